/*
 * Exposes the game-facing entry points of the SDK through one lazily created singleton: ads setup,
 * login, Google Play, web and Fortumo payments, a floating platform view, Facebook and VK sharing,
 * VK invites and event tracking. Many methods store the caller's listener in a shared callback
 * holder, then start an activity or pass parameters on to another library. Login must come before
 * Google Play payment, because efunLogin sets the assigned language that efunGooglePlay checks.
 * Several overloads just forward with a null listener.
 */
package com.talnora.os.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.ads.appsflyer.EfunAF;
import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.facebook.share.activity.EfunFacebookCommonUtil;
import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.googlepay.efuntask.EfunPayUtil;
import com.talnora.invite.entry.EfunFBInviteEntry;
import com.talnora.os.callback.FbFeedCallback;
import com.talnora.os.callback.GuanWangFinishCallback;
import com.talnora.os.callback.OnPayListener;
import com.talnora.os.callback.UILifecycleCallback;
import com.talnora.os.callback.VKFeedCallback;
import com.talnora.os.constant.AppUiConfiguration;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.google.BillingActivity;
import com.talnora.os.google.EfunWebClient;
import com.talnora.os.listeners.SdkListener;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.callback.UILoginLifecycleCallback;
import com.talnora.os.vk.FansWebClient;
import com.talnora.pay.fortumo.EfunFortumoEntrance;
import com.talnora.pay.fortumo.callback.PaymentCallback;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.vk.callback.VKShareCallback;
import com.talnora.vk.util.VKManager;
import com.epd.app.entrance.PlatformManager;

import java.util.HashMap;

public class EfunPlatform {

	private static EfunPlatform egPL = null;

	private EfunPlatform() {
	}

	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public static EfunPlatform getInstance() {
		if (egPL != null) {
			return egPL;
		}
		egPL = new EfunPlatform();
		return egPL;
	}

	/**
	 * 广告信息统计
	 */
	public void efunAds(Activity act) {
		// VK is initialised here, before either ads path runs.
		VKManager.getInstance().init(act);
		// With channel settings enabled, the configured advertiser and partner names are used.
		// Otherwise the server-to-server ads init runs.
		if(AppUiConfiguration.getChannelEnable(act)){
			String advertisersName = AppUiConfiguration.getChannelAdvertiser(act);
			String partner = AppUiConfiguration.getChannelPartner(act);
			// An empty or missing advertiser or partner falls back to "efun".
			if (TextUtils.isEmpty(advertisersName)){
				advertisersName = "efun";
			}
			if (TextUtils.isEmpty(partner)){
				partner = "efun";
			}
			EfunAdsPlatform.initEfunAdsWithPartner(act, advertisersName, partner);
		}else{
			EfunAdsPlatform.initEfunAdsS2S(act);
		}

	}

	/**
	 * efun 自主登录
	 * @param context          上下文
	 * @param onEfunLoginListener       成功结果回调
	 */
	public void efunLogin(Context context,
						  OnEfunLoginListener onEfunLoginListener) {
		// Login always fixes the language to "ru_RU". This also makes the language check in
		// efunGooglePlay pass.
		efunAssignLanguage("ru_RU");
		Controls.instance().setPlatformLoginType(Constant.PlatformLoginType.PLATFORM_VK);
		// The listener is kept in SdkManager's static field so it can be fetched later through
		// getEfunLoginListener.
		SdkManager.setEfunLoginListener(onEfunLoginListener);
		Intent it = new Intent(context, PageContainer.class);
		context.startActivity(it);
	}

	/**
	 * efun 统一登录后，才能调用
	 * @param creditId        efun平台的消耗道具id
	 * @param serverCode      efun平台的服务代码；表示区服
	 * @param paramSku		      谷歌商品列表的id
	 * @param paramWing		      谷歌商品列表的wing个数
	 * @param paramMoney		  谷歌商品列表的money数额
	 * @param efunLevel           efun平台的角色对应当前游戏级别；例如：1
	 * @param efunRole	          efun平台的角色；例如：Legend
	 * @param remark	          备注数据
	 * @param onPayListener	      成功结果回调
	 */
	public void efunGooglePlay(Context ctx, String efunUserId, String creditId, String serverCode,
							   String paramSku, String paramWing, String paramMoney,
							   String efunLevel, String efunRole, String remark, final OnPayListener onPayListener) {
		// An empty assigned language is treated as "not logged in". In that case the call only
		// logs and no purchase screen opens.
		if (TextUtils.isEmpty(Controls.instance().getAssignLanguage())) {
			Log.i("efun", "请先进行登录操作");
		}else {
			// Purchase state 100000 is reported as OnSuccess and every other state as OnOthers.
			// With a null onPayListener the result is ignored.
			EfunWalletService.getInstance().addWalletListeners(new EfunWalletListener() {
				public void efunWallet(EfunBaseWalletBean state) {
					if(onPayListener!=null){
						if(state.getPurchaseState() == 100000) {//支付成功
							onPayListener.OnSuccess();
						} else{//支付失败
							onPayListener.OnOthers();
						}
					}
				}
			});
			// BillingActivity receives all purchase parameters as string extras under these keys.
			Intent it = new Intent(ctx, BillingActivity.class);
			Bundle extras = new Bundle();
			extras.putString("userId", efunUserId);
			extras.putString("creditId", creditId);
			extras.putString("serverCode", serverCode);
			extras.putString("paramSku", paramSku);
			extras.putString("paramWing", paramWing);
			extras.putString("paramMoney", paramMoney);
			extras.putString("efunLevel", efunLevel);
			extras.putString("efunRole", efunRole);
			extras.putString("remark", remark);
			it.putExtras(extras);
			ctx.startActivity(it);
		}

	}

	/**
	 * efun 统一登录后，才能调用
	 * @param creditId        efun平台的消耗道具id
	 * @param serverCode      efun平台的服务代码；表示区服
	 * @param paramSku		      谷歌商品列表的id
	 * @param paramWing		      谷歌商品列表的wing个数
	 * @param paramMoney	      谷歌商品列表的money数额
	 * @param efunLevel           efun平台的角色对应当前游戏级别；例如：1
	 * @param efunRole	   		  efun平台的角色；例如：Legend
	 * @param remark	 		  备注数据
	 */
	public void efunGooglePlay(Context ctx, String efunUserId, String creditId, String serverCode,
							   String paramSku, String paramWing, String paramMoney,
							   String efunLevel, String efunRole, String remark) {
		// Same flow without a result listener.
		efunGooglePlay(ctx, efunUserId, creditId, serverCode,paramSku, paramWing, paramMoney,
				efunLevel, efunRole, remark, null);
	}

	/**
	 * 进入efun 官网充值接口
	 * @param creditId        efun平台的消耗道具id
	 * @param serverCode      efun平台的服务代码；表示区服
	 * @param efunLevel           efun平台的角色对应当前游戏级别；例如：1
	 * @param efunRole	          efun平台的角色；例如：Legend
	 * @param remark	          备注数据
	 * @param _mGuanWangFinishListener 成功结果回调
	 */
	public void efunGuanWang(Context ctx, String efunUserId, String creditId, String serverCode,
									String efunLevel, String efunRole, String remark, GuanWangFinishCallback.GuanWangFinishListener _mGuanWangFinishListener) {
		// The listener is stored before the web wallet starts so the finish callback can find it.
		GuanWangFinishCallback.getInstance().setGuanWangFinishListener(_mGuanWangFinishListener);
		String payfrom = "efun";
		// The pay source is "efun" unless channel settings are enabled and give a non-empty
		// pay-from value.
		if(AppUiConfiguration.getChannelEnable(ctx)){
			payfrom = AppUiConfiguration.getChannelPayFrom(ctx);
			if (TextUtils.isEmpty(payfrom)){
				payfrom = "efun";
			}
		}
		WebOrderBean orderBean = new WebOrderBean();
		orderBean.setUserId(efunUserId);
		orderBean.setCreditId(creditId);
		orderBean.setServerCode(serverCode);
		orderBean.setEfunRole(efunRole);
		orderBean.setEfunLevel(efunLevel);
		orderBean.setPayFrom(payfrom);
		orderBean.setPayType("moblie");
		// A null remark is sent as an empty string.
		orderBean.setRemark(remark != null ? remark : "");
		// The language comes from the one set by efunLogin or efunAssignLanguage.
		orderBean.setLanguage(Controls.instance().getAssignLanguage());
		Intent intent = new Intent(ctx, EfunWebClient.class);
		EfunPayUtil.startGWWallet(ctx, orderBean, intent);
	}

	/**
	 * 进入efun 官网充值接口
	 * @param creditId        efun平台的消耗道具id
	 * @param serverCode      efun平台的服务代码；表示区服
	 * @param efunLevel           efun平台的角色对应当前游戏级别；例如：1
	 * @param efunRole	          efun平台的角色；例如：Legend
	 * @param remark	          备注数据
	 */
	public void efunGuanWang(Context ctx, String efunUserId, String creditId, String serverCode,
							 String efunLevel, String efunRole, String remark) {
		// Same flow with a null finish listener.
		efunGuanWang(ctx, efunUserId, creditId, serverCode, efunLevel,efunRole, remark, null);
	}

	/**
	 * fortumo计费支付
	 * @param efunUserId efun平台的用户id
	 * @param creditId      计费点
	 * @param serverCode   服务器码
	 * @param efunLevel     角色等级
	 * @param efunRole      角色名称
	 * @param remark     备注数据
	 * @param callback   结果回调
	 */
	public void efunFortumoPay(Activity ctx, String efunUserId, String creditId, String serverCode, String efunLevel,
							   String efunRole, String remark, PaymentCallback callback) {
		// Arguments are passed in a different order from this method's parameters: serverCode
		// comes before creditId, and efunRole before efunLevel. The literals "hjtk", "efun" and
		// "RUB" are fixed here. Keep this order when changing the signature.
		EfunFortumoEntrance.getInstance().fortumoPay(ctx,efunUserId, "hjtk", serverCode, creditId, remark,efunRole,efunLevel, "efun", "RUB", callback);
	}

	/**
	 * fortumo计费支付
	 * @param efunUserId efun平台的用户id
	 * @param creditId      计费点
	 * @param serverCode   服务器码
	 * @param efunLevel     角色等级
	 * @param efunRole      角色名称
	 * @param remark     备注数据
	 */
	public void efunFortumoPay(Activity ctx, String efunUserId, String creditId, String serverCode, String efunLevel,
							   String efunRole, String remark) {
		// Same payment with a null callback.
		efunFortumoPay(ctx, efunUserId, creditId, serverCode, efunLevel, efunRole, remark, null);
	}

	/**
	 * 默认语言设置
	 */
	public void efunAssignLanguage(String assignLanguage) {
		// Shared language checked by efunGooglePlay and sent with web orders.
		Controls.instance().setAssignLanguage(assignLanguage);

	}

	/**
	 * 创建浮标
	 * @param uid           efun平台的用户id
	 * @param serverCode    efun平台的服务器码
	 * @param roleId        efun平台的角色id
	 * @param efunRole      efun平台的角色名称
	 * @param level         efun平台的角色等级
	 * @param remark        备注数据
	 * @param creditId      efun平台的计费点id
	 * @param isOrderNumber 未使用
	 */
	public void efunCreateFloatView(Context context,String uid,String serverCode,String roleId,String efunRole,String level,String remark,String creditId,boolean isOrderNumber) {
		// Parameters handed to the floating platform view. area is fixed to "ru", and efunRole and
		// isOrderNumber are not put into the map.
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("area", "ru");
		paramsMap.put("uid", uid);
		paramsMap.put("gameCode", EfunResConfiguration.getGameCode(context));
		paramsMap.put("serverCode", serverCode);
		paramsMap.put("roleId", roleId);
		paramsMap.put("efunLevel", level);
		paramsMap.put("creditId", creditId);
		paramsMap.put("remark", remark);
		paramsMap.put("language", EfunResConfiguration.getLanguage(context));
		// sign, timestamp and loginType are read from static fields in SdkListener, so they
		// reflect whatever was stored there last.
		paramsMap.put("sign", SdkListener.platform_sign);
		paramsMap.put("timestamp",SdkListener.platform_timeStamp);
		paramsMap.put("loginType",SdkListener.platform_loginType);
		paramsMap.put("platformType", EfunResConfiguration.getAppPlatform(context));
		paramsMap.put("appKey", EfunResConfiguration.getAppKey(context));
		String payform = "";
		// A non-empty "efunChannelPayForm" string resource overrides the default pay source
		// "efun".
		if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(context,"efunChannelPayForm"))){
			payform = EfunResourceUtil.findStringByName(context,"efunChannelPayForm");
		}else {
			payform = "efun";
		}
		paramsMap.put("payFrom", payform);

		PlatformManager.getInstance().startPlatform(context, paramsMap);
	}

	/**
	 * 删除浮标
	 */
	public void efunRemoveFloatView(Context context) {
			// Remove, show and hide map to the platform manager's destory, resume and pauseAndStop
			// calls.
			PlatformManager.getInstance().destory(context);
	}

	/**
	 * 显示浮标
	 */
	public void efunVisibilityFloatView(Context context) {
		PlatformManager.getInstance().resume(context);
	}

	/**
	 * 隐藏浮标
	 */
	public void efunHiddenFloatView(Context context) {
		PlatformManager.getInstance().pauseAndStop(context);
	}

	/**
	 * 空方法，不需要调用
	 * @deprecated 不需要调用
	 */
	@Deprecated
	public void efunFbShareInit(Bundle savedInstanceState, Activity _context) {
	}

	public void efunFbShareFeed(Activity _context,String _link,String _picture,String _name,String _caption,String _description,FbFeedCallback.FbFeedListener _mFbFeedListener) {
		// The listener is stored first so efunFbShareResult can report the outcome later.
		FbFeedCallback.getInstance().setFbFeedListener(_mFbFeedListener);
		EfunFacebookCommonUtil.efunFacebookShare(_context, _link, _picture, _name, _caption, _description);
	}

	/**
	 * 空方法，不需要使用
	 * @deprecated 不需要使用
	 */
	@Deprecated
	public void efunFbShareStop() {

	}

	public void efunFbShareResult(int requestCode, int resultCode, Intent data) {
		FbFeedCallback.FbFeedListener listener = FbFeedCallback.getInstance().getFbFeedListener();
		if (listener != null) {
			// Only request code 2 is handled. Result code 10000 counts as success and any other
			// result as failure. Without a stored listener nothing is reported.
			if (requestCode == 2) {
				if (resultCode == 10000) {
					listener.onSuccess();
				} else {
					listener.onFail();
				}
			}
		}

	}


	/**
	 * 空方法，不需要调用
	 * @deprecated 不需要调用
	 */
	@Deprecated
	public void efunFbShareSaveInstanceState(Bundle outState) {
	}

	/**
	 * 空方法，不需要调用
	 * @deprecated 不需要调用
	 */
	@Deprecated
	public void efunFbShareDestroy() {
	}


	public void efunVKShare(Context _context, FragmentManager fm, String _message,String _picPath, String _linkCaption, String _linkUrl, boolean _needQQZone, VKFeedCallback.VKFeedListener _mVKFeedListener) {
		// The feed listener is stored in the shared holder and is also called directly from the
		// share callback below.
		VKFeedCallback.getInstance().setVKFeedListener(_mVKFeedListener);
		VKManager.getInstance().share(_context, _message, _picPath, _linkCaption, _linkUrl, false, new VKShareCallback.VKShareListener() {
			@Override
			public void onComplete() {
				// Completion and cancellation are forwarded only when a listener was supplied.
				if(_mVKFeedListener != null)
				_mVKFeedListener.onComplete();
			}

			@Override
			public void onCancel() {
				if(_mVKFeedListener != null)
				_mVKFeedListener.onCancel();
			}
		});
	}

	/**
	 * vk邀请好友接口
	 */
	public void efunVKInvite(Context _context,String _uid, String _roleid,String _rolename,String _servercode) {
		// The language comes from the resource configuration, not from the assigned language, and
		// the user name comes from SdkListener's static field.
		EfunFBInviteEntry.startVKInvite(_context,_uid, EfunResConfiguration.getLanguage(_context),_roleid,_rolename,_servercode,SdkListener.platform_userName);
	}

	public void efunVKResume(Activity _context){
		// The VK resume, destroy and activity-result hooks pass straight to VKManager and must be
		// called from the host activity's matching callbacks.
		VKManager.getInstance().onResume(_context);
	}

	public void efunVKDestroy(Activity _context){
		VKManager.getInstance().onDestroy(_context);
	}

	public void efunVKActivityResult(Activity _context, int requestCode, int resultCode, Intent data){
		VKManager.getInstance().onActivityResult(_context,requestCode,resultCode,data);
	}

	/**
	 * efun 打开vk官方页面
	 */
	public void efunVKFansPage(Context context,String url) {
		// An empty or null URL is ignored and no page opens.
		if(!TextUtils.isEmpty(url)) {
			Intent intent = new Intent(context, FansWebClient.class);
			intent.putExtra("activityUrl", url);
			context.startActivity(intent);
		}
	}

	public void efunLoginLifecycle(Context context,UILifecycleCallback.UILifecycleListener uiLifecycleListener){
		// Wraps the caller's listener. start, resume, pause and stop are forwarded; create and
		// destroy are not forwarded.
		UILoginLifecycleCallback.getInstance().setUILoginLifecycleListener(new UILoginLifecycleCallback.UILoginLifecycleListener(){

			@Override
			public void onCreate() {

			}

			@Override
			public void onStart() {
				// Each forwarded event checks for a null listener, so passing null is allowed.
				if (uiLifecycleListener!=null){
					uiLifecycleListener.onStart();
				}
			}

			@Override
			public void onResume() {
				if (uiLifecycleListener!=null){
					uiLifecycleListener.onResume();
				}
			}

			@Override
			public void onPause() {
				if (uiLifecycleListener!=null){
					uiLifecycleListener.onPause();
				}
			}

			@Override
			public void onStop() {
				if (uiLifecycleListener!=null){
					uiLifecycleListener.onStop();
				}
			}

			@Override
			public void onDestroy() {

			}});
	}

	public void efunGooglePlayLifecycle(Context context, UILifecycleCallback.UILifecycleListener uiLifecycleListener){
		// Unlike the login variant, the caller's listener is stored directly, so every event it
		// defines reaches it.
		UILifecycleCallback.getInstance().setUILifecycleListener(uiLifecycleListener);
	}

	/**
	 * 统计渠道自定义事件
	 * @param eventName 事件名
	 */
	public void efunTrackingEvent(Context context,String eventName){
		// The event name is passed unchanged to the AppsFlyer wrapper.
		EfunAF.getInstance().addGameTrackingEvent(context,eventName);
	}
}
