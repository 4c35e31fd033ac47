/*
 * Hosts the login screens in one FragmentActivity. onCreate builds a ChildContent root, loads the
 * SdkManager and AdsEventListener classes named in string resources, and places a single
 * StackFragment tagged STACK. addFragment swaps each screen inside that fragment's child manager.
 * Fragments send requests to the SdkManager, and StatusObserver handles the results: it fires ad
 * events, stores the encrypted account and password, then either finishes the activity or pops one
 * screen. Back presses, activity results and each lifecycle step are passed on to the stack, the
 * tagged child fragments, VKManager and the registered UILoginLifecycleListener.
 */
package com.talnora.os.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.AdsEventListener;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.callback.UILoginLifecycleCallback;
import com.talnora.os.ui.fragment.StackFragment;
import com.talnora.os.ui.view.ChildContent;
import com.talnora.vk.util.VKManager;

import java.util.Observable;
import java.util.Observer;

public class PageContainer extends FragmentActivity {

	/**
	 * The StackFragment placed in onCreate. addFragment reads its child container id from this
	 * field, while the other methods look the same fragment up by tag.
	 */
	private StackFragment stack;
	private FragmentManager manager;
	/**
	 * Loaded by reflection in initSdkListner or set through setSdkManager; it stays null when the
	 * resource name is empty or does not start with "com.".
	 */
	private SdkManager mManager;
	/**
	 * Optional event sink; StatusObserver checks it for null before any call.
	 */
	protected AdsEventListener mEvent;
	
	/**
	 * Flags passed to setUILoginLifecycleListener, one per activity lifecycle callback; only their
	 * being distinct matters.
	 */
	private static final int ONCREATE = 0x0001;
	private static final int ONSTART = 0x0002;
	private static final int ONRESUME = 0x0003;
	private static final int ONPAUSE = 0x0004;
	private static final int ONSTOP = 0x0005;
	private static final int ONDESTROY = 0x0006;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener hears onCreate before the content view and the stack fragment exist.
		setUILoginLifecycleListener(ONCREATE);
		ChildContent TabContent = new ChildContent(this, 789456);//此值任意，只要不是和容器里的子组件id冲突即可
		setContentView(TabContent);
		try {
			// Reflection failures are only printed, so the screens still appear with mManager or
			// mEvent left null.
			initSdkListner();
		} catch (IllegalAccessException e) {

			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		stack = new StackFragment();
		manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		// replace removes whatever fragment already sits in the container, so only one fragment
		// holds the STACK tag there.
		ft.replace(TabContent.getLayoutId(), stack, Constant.FragmentTags.STACK);
		// commit is asynchronous, so a findFragmentByTag for STACK made before the transaction
		// runs finds nothing.
		ft.commit();
	}

	/**
	 * Looks the fragment up by tag rather than using the field, so it returns whatever the manager
	 * currently holds under STACK, or null before the first commit has run.
	 */
	public StackFragment getCurrentStackFragment() {
		return (StackFragment) manager.findFragmentByTag(Constant.FragmentTags.STACK);
	}

	/**
	 * Shows fragment in the stack's child container and adds the step to the child back stack so
	 * it can be popped with the back animations; the tag lets onBackPressed and onActivityResult
	 * find the LOGO or BIND screen later.
	 */
	public void addFragment(Fragment fragment, String tag) {
		FragmentManager fm = ((StackFragment) manager.findFragmentByTag(Constant.FragmentTags.STACK))
				.getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The four animations are enter and exit for going forward, then enter and exit for
		// popping back.
		ft.setCustomAnimations(
				EfunResourceUtil.findAnimIdByName(this, "fragment_enter_go"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_exit_go"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_enter_back"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_exit_back"));
		ft.addToBackStack(null);
		ft.replace(stack.getChildFragment().getLayoutId(), fragment, tag);
		// Allowing state loss lets a screen change run even after the state has been saved; the
		// change is lost if the activity is then recreated.
		ft.commitAllowingStateLoss();
	}
	
	/**
	 * Same transaction as the two-argument form, but first stores values under the key "data" in a
	 * new Bundle that replaces any arguments the fragment already had.
	 */
	public void addFragment(Fragment fragment, String tag, String values) {
		FragmentManager fm = ((StackFragment) manager.findFragmentByTag(Constant.FragmentTags.STACK))
				.getChildFragmentManager();
		Bundle bundle = new Bundle();
		bundle.putString("data", values);
		fragment.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(
				EfunResourceUtil.findAnimIdByName(this, "fragment_enter_go"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_exit_go"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_enter_back"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_exit_back"));
		ft.addToBackStack(null);
		ft.replace(stack.getChildFragment().getLayoutId(), fragment, tag);
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onBackPressed() {
		// While the LOGO screen is not visible, the stack steps back one screen. On the LOGO
		// screen the press becomes a REQUEST_BACK sent to the SdkManager; if that status reaches
		// StatusObserver, it finishes the activity without sending an ad event.
		if (!((StackFragment) manager.findFragmentByTag(Constant.FragmentTags.STACK))
				.getChildFragmentManager().findFragmentByTag(Constant.FragmentTags.LOGO)
				.isVisible()) {
			getCurrentStackFragment().goBack();
		} else {
			SdkManager.Request request = new SdkManager.Request();
			request.setRequestType(SdkManager.Request.REQUEST_BACK);
			mManager.sdkRequest(PageContainer.this, request);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first so that results started by fragments are handed to them.
		super.onActivityResult(requestCode, resultCode, data);
		if((requestCode>>16)!=0){//Fragment 发起的请求，super 已交给该 Fragment
		}else if(resultCode==Constant.ActivityResult.COMMON_FACEBOOK_LOGIN){
			getCurrentStackFragment().getChildFragmentManager().findFragmentByTag(Constant.FragmentTags.LOGO).onActivityResult(requestCode, resultCode, data);
		}else if(resultCode==Constant.ActivityResult.BIND_FACEBOOK_LOGIN){//绑定facebook回调
			getCurrentStackFragment().getChildFragmentManager().findFragmentByTag(Constant.FragmentTags.BIND).onActivityResult(requestCode, resultCode, data);
		}else if(resultCode==Constant.ActivityResult.COMMON_GOOGLE_LOGIN){
			getCurrentStackFragment().getChildFragmentManager().findFragmentByTag(Constant.FragmentTags.LOGO).onActivityResult(requestCode, resultCode, data);
		}
		//vk回调
		VKManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}
	
	/**
	 * Reacts to changes on an SdkManager.Response. Status, code and inputs are read from the
	 * Observable itself, and the data argument is ignored.
	 */
	private class StatusObserver implements Observer{

		@Override
		public void update(Observable observable, Object data) {
			int status = ((SdkManager.Response)observable).getStatus();
			String code = ((SdkManager.Response)observable).getCode();
			String[] inputs = ((SdkManager.Response)observable).getInputs();
		
			// Login, register and back statuses end the whole flow; any other status, such as a
			// password reset, only pops one screen.
			if(status == SdkManager.Request.REQUEST_LOGIN_EFUN || status == SdkManager.Request.REQUEST_REGISTER
					|| status == SdkManager.Request.REQUEST_LOGIN_MAC || status == SdkManager.Request.REQUEST_LOGIN_FACEBOOK
					|| status == SdkManager.Request.REQUEST_LOGIN_GOOGLE || status == SdkManager.Request.REQUEST_LOGIN_TWITTER
					|| status == SdkManager.Request.REQUEST_BACK || status == SdkManager.Request.REQUEST_LOGIN_VK){
				// REQUEST_LOGIN_EFUN always counts as a login. Other login types are classed by
				// code: 1000 is sent as a registration, 1006 as a login, and any other code sends
				// no event. For example, a Google login answered with code 1000 goes to
				// registerEvent. code is dereferenced here, so these statuses need a non-null
				// code.
				if(mEvent != null && status != SdkManager.Request.REQUEST_BACK){
					if(status == SdkManager.Request.REQUEST_LOGIN_EFUN){
						mEvent.loginEvent(PageContainer.this,status);
					}else if(code.equals("1000")){
						mEvent.registerEvent(PageContainer.this,status);
					}else if(code.equals("1006")){
						mEvent.loginEvent(PageContainer.this,status);
					}
				}
				// Only these two statuses store inputs; the other statuses in this group save
				// nothing before finishing.
				if(status == SdkManager.Request.REQUEST_LOGIN_EFUN || status == SdkManager.Request.REQUEST_REGISTER){
					saveInputsByEfunDES(inputs);
				}
				finishActivity();
			}else{
				// For a reset, the new password is taken from inputs[2] rather than inputs[1].
				if(status == SdkManager.Request.REQUEST_RESET_PASSWORD){
					saveInputsByEfunDES(inputs, true);
				}
				((StackFragment)getSupportFragmentManager().findFragmentByTag(Constant.FragmentTags.STACK)).goBack();
			}

		}
	}
	
	/**
	 * Stores the account from index 0 and the password from index 1.
	 */
	private void saveInputsByEfunDES(String[] inputs){
		saveInputsByEfunDES(inputs, false);
	}
	
	/**
	 * Encrypts the account and one password, using the DES cipher when isIC is true and
	 * encryptEfunData otherwise, then saves both under the keys that LoginFragment.initDatas reads
	 * back. Null inputs save nothing, and each call overwrites the previous pair.
	 * BaseFragment.decryptEfunData must make the same isIC choice to read them.
	 */
	private void saveInputsByEfunDES(String[] inputs, boolean isResetPassword){
		if(inputs != null){
			String accountStr;
			String passwordStr;
			if(isIC()){
				accountStr = EfunCipher.encryptEfunDES(inputs[0]);
				if(isResetPassword){
					passwordStr = EfunCipher.encryptEfunDES(inputs[2]);
				}else{
					passwordStr = EfunCipher.encryptEfunDES(inputs[1]);
				}
			}else{
				accountStr = EfunCipher.encryptEfunData(inputs[0]);
				if(isResetPassword){
					passwordStr = EfunCipher.encryptEfunData(inputs[2]);
				}else{
					passwordStr = EfunCipher.encryptEfunData(inputs[1]);
				}
			}
			EfunDatabase.saveSimpleInfo(this, Constant.DatabaseValue.EFUN_FILE, Constant.DatabaseValue.LOGIN_USERNAME, accountStr);
			EfunDatabase.saveSimpleInfo(this, Constant.DatabaseValue.EFUN_FILE, Constant.DatabaseValue.LOGIN_PASSWORD, passwordStr);
		}
	}
	
	/**
	 * 判断Gamecode是否ic游戏
	 */
	public boolean isIC() {
		// An empty or null efunGameCode throws instead of defaulting; any letter case of "ic"
		// returns true.
		String gameCode = EfunResourceUtil.findStringByName(this,
				"efunGameCode");
		if (TextUtils.isEmpty(gameCode)) {
			throw new NullPointerException("efunGameCode is null");
		} else if (gameCode.equalsIgnoreCase("ic")) {
			return true;
		}else{
			return false;
		}
	}
	
	public void finishActivity(){
		this.finish();
	}
	
	/**
	 * Each part runs only while its field is still null, so values set through setSdkManager or
	 * setEvent before onCreate are kept. A class name is used only if it is non-empty and starts
	 * with "com.", and the class is built through its no-argument constructor.
	 */
	private void initSdkListner() throws IllegalAccessException, InstantiationException, ClassNotFoundException{
		if(mManager==null){
			String requestlistener = EfunResourceUtil.findStringByName(this, "efunLoginListenerName");
			if(!TextUtils.isEmpty(requestlistener)&&requestlistener.startsWith("com.")){
				@SuppressWarnings("unchecked")
				Class<SdkManager> clazz =(Class<SdkManager>)Class.forName(requestlistener);
				if(null!=clazz){
					mManager=clazz.newInstance();
					// Subscribes StatusObserver to a new Response that starts at status 0 with a
					// null code.
					SdkManager.Response response = new SdkManager.Response();
					response.setStatus(0,null);
					response.addObserver(new StatusObserver());
				}
			}
		}
		if(mEvent==null){
			String eventlistener = EfunResourceUtil.findStringByName(this, "efunEventListenerName");
			if(!TextUtils.isEmpty(eventlistener)&&eventlistener.startsWith("com.")){
				@SuppressWarnings("unchecked")
				Class<AdsEventListener> clazz =(Class<AdsEventListener>)Class.forName(eventlistener);
				if(null!=clazz){
					mEvent=clazz.newInstance();//AdsEventListener 需自行实现
				}
			}
		}
	}

	public SdkManager getSdkManager() {
		return mManager;
	}

	/**
	 * Fragments copy the manager in onCreateView, so screens already built keep the old one.
	 */
	public void setSdkManager(SdkManager mManager) {
		this.mManager = mManager;
	}
	
	public AdsEventListener getEvent() {
		return mEvent;
	}

	/**
	 * Like the manager, fragments copy this in onCreateView.
	 */
	public void setEvent(AdsEventListener mEvent) {
		this.mEvent = mEvent;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Each lifecycle step is forwarded after super returns.
		setUILoginLifecycleListener(ONSTART);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setUILoginLifecycleListener(ONRESUME);
		// VKManager is told only of resume and destroy; start, pause and stop are not forwarded to
		// it.
		VKManager.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		setUILoginLifecycleListener(ONPAUSE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		setUILoginLifecycleListener(ONSTOP);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setUILoginLifecycleListener(ONDESTROY);
		VKManager.getInstance().onDestroy(this);
	}

	/**
	 * Reads the singleton's listener on every call, so a listener set or cleared at any time
	 * applies from the next lifecycle step. With none registered nothing happens, and unknown
	 * flags are ignored.
	 */
	private void setUILoginLifecycleListener(int flag) {
		if (null != UILoginLifecycleCallback.getInstance()
				.getUILoginLifecycleListener()) {
			UILoginLifecycleCallback.UILoginLifecycleListener listnener = UILoginLifecycleCallback
					.getInstance().getUILoginLifecycleListener();
			switch (flag) {
			case ONCREATE:
				listnener.onCreate();
				break;
			case ONSTART:
				listnener.onStart();
				break;
			case ONRESUME:
				listnener.onResume();
				break;
			case ONPAUSE:
				listnener.onPause();
				break;
			case ONSTOP:
				listnener.onStop();
				break;
			case ONDESTROY:
				listnener.onDestroy();
				break;
			default:
				break;
			}
		}
	}

}
