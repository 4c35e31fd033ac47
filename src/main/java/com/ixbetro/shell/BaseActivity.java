/*
 * Base Cocos2d-x activity that plays a logo sequence over the game view, installs SDK delegates
 * and shell listeners, records install and startup statistics, and releases listeners and services
 * on destroy. onCreate plays the logo sequence. _showLogo1 fades the first logo in and out, and
 * _showLogo3 fades in a second logo. After that the sequence either ends at once or pulses until
 * closeLogoView sets _closeLogoSignal; _showLogo3End then fades the view out and _closeLogoView
 * hides it and tells the game. isCocos2dx, set only when the default logo runs, chooses between
 * the underscore lifecycle methods and the normal ones. The user, server and identity fields hold
 * session values that reset restores to defaults.
 */
package com.ixbetro.shell;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.EldeZo.shell.R;
import com.ixbetro.components.stat.InstalledStat;
import com.ixbetro.components.stat.StepStat;
import com.ixbetro.shell.delegate.CommonDelegate;
import com.ixbetro.shell.delegate.LoginDelegate;
import com.ixbetro.shell.delegate.PayDelegate;
import com.ixbetro.shell.listener.ToCallGame;
import com.ixbetro.shell.listener.ToCallShell;
import com.ixbetro.shell.listener.ToCallShellListenerRegister;
import com.ixbetro.shell.listener.impl.GetConfigListener;
import com.ixbetro.shell.services.AlarmReceiver;
import com.ixbetro.shell.services.ScreenObserverService;
import com.ixbetro.shell.utils.AlarmUtil;
import com.ixbetro.shell.utils.ImgUtil;
import com.ixbetro.shell.utils.Log;
import com.ixbetro.shell.utils.NotifyUtil;
import com.ixbetro.util.StringUtil;
import com.selritra.api.SelritraAPI;

import java.util.concurrent.atomic.AtomicInteger;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BaseActivity extends Cocos2dxActivity {
	
    /**
     * Session values; serverId is parsed by getServerId, so it must hold a decimal integer.
     */
    protected String uId = "";
    protected String serverId = "0";
    protected String identityId = "";

	/**
	 * Only one view added through showView is in the frame layout at a time.
	 */
	private View mCurrentView = null;// 曾经显示过的view
	private LinearLayout mLogoView = null;
	private ImageView imgLogo = null;
	private Handler mHandler = new Handler();
	/**
	 * Set by closeLogoView and read by the animation callbacks; the logo closes only once this is
	 * set and the sequence reaches one of its checks.
	 */
	private Boolean _closeLogoSignal = false;
	private ScreenObserverService observer = new ScreenObserverService(this);
	/**
	 * Becomes true only in _showLogoView and selects which resume and pause path runs.
	 */
	private boolean isCocos2dx = false;
	protected boolean isShowDefaultLogo = true;
	protected boolean isShowDefaultExitView = true;
	
	@Override
	public void finish() {
		// Pending alarms are cancelled and the game is asked for its local notification data
		// before the activity finishes.
		AlarmUtil.cancelAllAlarm(this, AlarmReceiver.class,AlarmReceiver.BROADCAST_ACTION);
		IxbetroCom.callGameFunction(ToCallGame.GetLocalNotificationData.getValue(), "");
		super.finish();
		this.onDestroy();
	}

    /**
     * 重载，设置客户端的颜色参数
     * @return
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green and blue sizes 5, 6 and 5, no alpha, a 16-bit depth buffer and
        // an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

	public Handler getHandler() {
		return mHandler;
	}
	
	public ScreenObserverService getScreenObserverService(){
		return this.observer;
	}

	/**
	 * 显示view
	 * 
	 * @param view
	 *            view
	 */
	public void showView(View view) {
		// The previously shown view is removed before the new one is added.
		if (mCurrentView != null) {
			framelayout.removeView(mCurrentView);
		}
		view.setVisibility(View.VISIBLE);
		framelayout.addView(view);
		mCurrentView = view;
	}

	/**
	 * 隐藏出示view
	 * 
	 * @param view
	 */
	public void hideView(View view) {
		if (view != null) {
			// The view is hidden but stays in the layout; clearing mCurrentView stops the next
			// showView from removing it.
			if (mCurrentView == view) mCurrentView = null;
			view.setVisibility(View.GONE);
		}
	}
	public View getLogoView() {
		return mLogoView;
	}
	
	private boolean checkPixels(){
		DisplayMetrics dm = getResources().getDisplayMetrics();
       // Screens shorter than 700 pixels make _showLogo3 show the forbid dialog and do not close
       // the logo.
       return dm.heightPixels >= 700;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The logo sequence starts right after the engine's own onCreate.
		this.showLogoView();
		//取消所有广播服务定时
		AlarmUtil.cancelAllAlarm(this, AlarmReceiver.class,AlarmReceiver.BROADCAST_ACTION);
		//移除所有本地通知
		NotifyUtil.clearAllNotification(BaseActivity.this);
	}
	@Override
	protected void onCreating(Bundle savedInstanceState) {
		//设置屏幕常量
		this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//初始化接入SDK委托函数
		SelritraAPI.setCommonDelegate(new CommonDelegate());
		SelritraAPI.setLoginDelegate(new LoginDelegate());
		SelritraAPI.setPayDelegate(new PayDelegate());
		
		//注册接口
		ToCallShellListenerRegister.registerAll();

		//初始化
		IxbetroHelper.init(this);
		
		observer.registerScreenListener(new ScreenObserverService.ScreenStatusListener(){
			@Override
			public void on() {
				Log.d("ScreenStatusListener", "俺解屏了！！！！");
			}
			@Override
			public void off() {
				Log.d("ScreenStatusListener", "俺锁屏了！！！！");
			}
		});
		
		//激活设备安装统计
		String version=IxbetroHelper.getVersion();
		// The install statistic is saved only if none is recorded yet for this uuid, Game_Key,
		// QD_Key and version; its type is 1 for a fresh install and 3 when an older version is on
		// record.
		if(!InstalledStat.isSaved(BaseActivity.this, Config.instance().uuid, Config.instance().Game_Key, Config.instance().QD_Key, version)){
			String old_version=InstalledStat.getOldVersion(this);
			int installedType=1;
			if(!StringUtil.isEmpty(old_version)){
				//已安装旧版本
				installedType=3;
			}
			
			InstalledStat.save(Config.instance().Service_Url,
							   BaseActivity.this, 
							   Config.instance().uuid, 
							   Config.instance().Game_Key, 
							   Config.instance().QD_Key, 
							   version, 
							   installedType,old_version);
		}
		//启动统计
		IxbetroHelper.statStepOfStartUp(StepStat.StepType.StartUpGame);
		
		//注入游戏名称
		GetConfigListener configListener=(GetConfigListener)ToCallShellListenerRegister.getCallShell(ToCallShell.GetConfig);
		// The gameName string resource is optional: getIdentifier returns 0 when it is missing,
		// and the name is then not passed on.
		int gameName=getResources().getIdentifier("gameName", "string",getPackageName());
		if(gameName!=0)
			configListener.putGameName(getString(gameName));
	}
	
	@Override
	protected void onResume() {
		//移除所有本地通知
		NotifyUtil.clearAllNotification(BaseActivity.this);
		// With no default logo, isCocos2dx stays false and the underscore resume variant is called
		// instead.
		if(!this.isCocos2dx){
			super._onResume();
		}else{
			super.onResume();
		}
	}

	@Override
	protected void onPause() {
		if(!this.isCocos2dx){
			super._onPause();
		}else{
			try {
				// Before the engine's pause runs, the calling thread sleeps for 300 ms.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			super.onPause();
		}
	}
	
	/**
	 * 关闭保暖界面
	 */
	private void _closeLogoView() {
		// Does nothing unless closeLogoView has been called; the teardown is posted to the shared
		// helper's handler.
		if(this._closeLogoSignal){
			IxbetroHelper.getHandler().post(new Runnable() {
				@Override
				public void run() {
					Log.d("IxbetroCom", "_closeLogoView");
					mLogoView.setVisibility(View.GONE);
					mLogoView.clearAnimation();
					IxbetroHelper.getActivity().hideView(mLogoView);
					mLogoView.removeAllViews();
					imgLogo = null;
					Log.d("IxbetroCom", "hideLogoView");
					IxbetroCom.callGameFunction(ToCallGame.LogoClosed.getValue(), "");
				}
			});
		}
	}
	
	/**
	 * 关闭保暖界面
	 */
	public void closeLogoView(){
		this._closeLogoSignal=true;
	}
	private void showLogoView() {
		Log.d("BaseActivity", "showLogoView");
		
		PreLoad.exe();

		// The update check runs whether or not the default logo is shown.
		IxbetroUpdate.checkUpdateServices();
		
		if(this.isShowDefaultLogo){
			this._showLogoView();
		}
	}
	protected void _showLogo1(){
		Log.i("BaseActivity", "_showLogo1");

		// The logo image is replaced by a copy with a reflection, drawn from the ixbetro_logo2
		// drawable.
		int imgLogo1 = getContext().getResources().getIdentifier("ixbetro_logo2", "drawable",getPackageName());
		imgLogo.setImageResource(imgLogo1);
		Bitmap bitmap= ImgUtil.drawableToBitmap(imgLogo.getDrawable());
		Bitmap b=ImgUtil.createReflectionImageWithOrigin(bitmap);
		imgLogo.setImageBitmap(b);
		
		showView(mLogoView);

		// out is built before in so that in's end callback can start it: fade in 0 to 1, fade out
		// 1 to 0, then _showLogo3.
		final AlphaAnimation out=new AlphaAnimation(1, 0);
		out.setStartTime(500);
		out.setDuration(1000);
		out.setFillEnabled(true);
		out.setFillAfter(true);
		out.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation) {
				Log.i("BaseActivity", "1 out start");
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				Log.i("BaseActivity", "1 out end");
				_showLogo3();
			}
		});
		AlphaAnimation in=new AlphaAnimation(0,1);
		in.setStartTime(500);
		in.setDuration(1000);
		in.setFillEnabled(true);
		in.setFillAfter(true);
		in.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation) {
				Log.i("BaseActivity", "1 in start");
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				Log.i("BaseActivity", "1 in end");
				mLogoView.startAnimation(out);
			}
		});
		mLogoView.startAnimation(in);	
	}
	private void _showLogo3(){
		Log.i("BaseActivity", "_showLogo3");

		int imgLogo3 = getContext().getResources().getIdentifier("ixbetro_logo3", "drawable",getPackageName());
		imgLogo.setImageResource(imgLogo3);
		
		final AlphaAnimation in=new AlphaAnimation(0,1);
		in.setDuration(1000);
		in.setFillEnabled(true);
		in.setFillAfter(true);
		in.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation) {
				Log.i("BaseActivity", "3 in start");
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				Log.i("BaseActivity", "3 in end");
				//验证分辨率
				if(BaseActivity.this.checkPixels()){
					if(BaseActivity.this._closeLogoSignal){
						_showLogo3End(1);
					}else{
						_showLogo3InFade();
					}
				}else{
					IxbetroHelper.showForbidDialog();
				}
			}
		});
		mLogoView.startAnimation(in);		
	}
	private void _showLogo3InFade(){
		final AlphaAnimation in=new AlphaAnimation(1,0.5f);
		// An AtomicInteger serves as a mutable counter that the anonymous listener can update.
		final AtomicInteger repeatIndex=new AtomicInteger(0);
		in.setDuration(1000);
		in.setRepeatMode(Animation.REVERSE);
		// With REVERSE, odd repeats run 0.5 to 1 and even repeats run 1 to 0.5. At the first
		// repeat (index 1) alpha is 0.5, at index 2 it is 1.0, and the parity check picks the
		// matching start alpha.
		in.setRepeatCount(10000);
		in.setFillEnabled(true);
		in.setFillAfter(true);
		in.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation) {
				Log.i("BaseActivity", "3 in fade start");
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				repeatIndex.addAndGet(1);
				Log.i("BaseActivity", "3 in fade repeat repeatIndex="+repeatIndex.get());
				if(BaseActivity.this._closeLogoSignal){
					in.cancel();
					Log.i("BaseActivity", "3 in fade cancel repeatIndex="+repeatIndex.get());
					if(repeatIndex.get() % 2 ==0){
						_showLogo3End(1.0f);
					}else{
						_showLogo3End(0.5f);
					}
				}
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				Log.i("BaseActivity", "3 in fade end");
			}
		});
		mLogoView.startAnimation(in);
	}
	private void _showLogo3End(float alpha){
		Log.i("BaseActivity", "_showLogo3End");
		// The fade starts from the alpha the view currently shows, so there is no visible jump.
		final AlphaAnimation out=new AlphaAnimation(alpha,0);
		out.setDuration(1000);
		out.setFillEnabled(true);
		out.setFillAfter(true);
		out.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation) {
				Log.i("BaseActivity", "3 ed start");
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				Log.i("BaseActivity", "3 ed end");
				_closeLogoView();
			}
		});
		mLogoView.startAnimation(out);	
	}

	protected void _showLogoView(){
		// Marks that the default logo sequence is running, which switches resume and pause to the
		// normal lifecycle.
		this.isCocos2dx=true;
		mLogoView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.ixbetro_logo_view, null);
		imgLogo = (ImageView) mLogoView.findViewById(R.id.imgLogo);
		this._showLogo1();
	}

	@Override
	protected void onDestroy() {
		// Screen listener, shell listeners and services are released after the engine's own
		// destroy.
		super.onDestroy();
		
		//屏幕状态监听注销
		getScreenObserverService().unregisterScreenListener();
		//移除所有接口委托注册
		ToCallShellListenerRegister.clearListener();
		//服务关闭
		IxbetroHelper.closeService();
	}
	
	public int getServerId() {
		// Integer.valueOf throws NumberFormatException if serverId is not numeric; the default "0"
		// gives 0.
		return Integer.valueOf(serverId);
	}
	public String getIdentityId() {
		return identityId;
	}
	
	/**
	 * 退出 特权 界面
	 */
	public void showExitView(){
	}
	/**
	 * 是否显示退出 界面
	 **/
	public boolean isShowDefaultExitView(){
		// Reports the protected flag, which defaults to true and which subclasses may change.
		return this.isShowDefaultExitView;
	}

	/**
	 * Restores the same defaults the fields start with: empty user and identity, server "0".
	 */
	public void reset() {
		uId = "";
		identityId = "";
		serverId = "0";
	}
}
