/*
 * Game activity that wires EfunPlatform into the shell. onCreate installs the login and pay
 * handlers and registers listeners for third-party payment, message payment, web view, invite and
 * level-up calls from the game. The login handler later fills the inherited uId, serverId and
 * identityId that these listeners and the pay handler read. Lifecycle overrides show, hide and
 * remove the platform floating view, and pass resume, destroy and share results to the SDK.
 * isOpenWeb, set only when the web view opens, lets onPause skip its one-second delay.
 */
package com.synodex.slg.tank;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.os.callback.UILifecycleCallback;
import com.talnora.os.entrance.EfunPlatform;
import com.ixbetro.shell.BaseActivity;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallShell;
import com.ixbetro.shell.listener.ToCallShellListenerRegister;
import com.selritra.api.SelritraAPI;

public class Ixbetro_EFunActivity extends BaseActivity{

	/**
	 * True only between ShareVKFansListener opening the web view and the next onPause, which
	 * clears it.
	 */
	private boolean isOpenWeb = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EfunPlatform.getInstance().efunAds(this);
		// The handlers and listeners each keep a reference to this activity so they can reach the
		// ids stored on it.
		SelritraAPI.setLoginHandler(new EFunLoginHandler(this));
		SelritraAPI.setPayHandler(new EFunPayHandler(this));
		ToCallShellListenerRegister.registerToCallShell(ToCallShell.ThirdPartyPayment,
				new ThirdPartyPaymentListener(this));
		ToCallShellListenerRegister.registerToCallShell(ToCallShell.MessagePayment,
				new MessagePaymentListener(this));
		ToCallShellListenerRegister.registerToCallShell(ToCallShell.OpenWebView,
				new ShareVKFansListener(this));
		ToCallShellListenerRegister.registerToCallShell(ToCallShell.OpenVk,
				new OpenVKListener(this));
		ToCallShellListenerRegister.registerToCallShell(ToCallShell.UpgradeLvl, new UpgradeLvlListener(this));
		// Of the platform's lifecycle callbacks only onResume acts, calling onUIResume.
		EfunPlatform.getInstance().efunLoginLifecycle(this, new UILifecycleCallback.UILifecycleListener() {
			@Override
			public void onStop() {
			}
			
			@Override
			public void onStart() {
			}
			
			@Override
			public void onResume() {
				Ixbetro_EFunActivity.this.onUIResume();
			}
			
			@Override
			public void onPause() {
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result goes to super first, then to the platform's share-result handler.
		EfunPlatform.getInstance().efunFbShareResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EfunPlatform.getInstance().efunRemoveFloatView(this);
		EfunPlatform.getInstance().efunVKDestroy(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EfunPlatform.getInstance().efunVisibilityFloatView(this);
		EfunPlatform.getInstance().efunVKResume(this);
	}
	
	/**
	 * Runs BaseActivity's onResume alone, without this class's float view and efunVKResume steps.
	 */
	public void onUIResume() {
	    super.onResume();
	}

	@Override
	protected void onPause() {
		// Unless the pause comes from opening the web view, the UI thread blocks for one second
		// before super.onPause runs. The flag is cleared on every pause, so only one pause is
		// skipped.
		try {
			if(!isOpenWeb){
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		isOpenWeb = false;
		super.onPause();
		EfunPlatform.getInstance().efunHiddenFloatView(this);
	}

	/**
	 * These accessors store into and read fields declared in BaseActivity. getServerId and
	 * getIdentityId are inherited too.
	 */
	void setUserId(String userId) {
		uId = userId;
	}

	String getEfunUserId() {
		return uId;
	}

	void setServerId(String serverId) {
		this.serverId = serverId;
	}
	
	void setIdentityId(String identityId) {
		this.identityId = identityId;
	}

	public static class ThirdPartyPaymentListener implements
			IToCallListener {

		private Ixbetro_EFunActivity context;

		public ThirdPartyPaymentListener(Ixbetro_EFunActivity context) {
			this.context = context;
		}

		/**
		 * Passes the stored uId and serverId plus current player info to efunGuanWang on the
		 * calling thread, and returns an empty string to the caller.
		 */
		@Override
		public String toCall(String paramJson) {
			// 第三方支付
			String roleId = SelritraAPI.getLoginDelegate().getPlayerInfoByKey(
					"playerId");
			String lvl = SelritraAPI.getLoginDelegate().getPlayerInfoByKey("lvl");
			String playerName = SelritraAPI.getLoginDelegate().getPlayerInfoByKey(
					"playerName");
			EfunPlatform.getInstance().efunGuanWang(context,
					context.uId, roleId,
					context.serverId, lvl, playerName,null);
			return "";
		}

	}

	public static class MessagePaymentListener implements
	IToCallListener {

		private Ixbetro_EFunActivity context;

		public MessagePaymentListener(Ixbetro_EFunActivity context) {
			this.context = context;
		}

		@Override
		public String toCall(String paramJson) {
			// 短信支付
			
			final String roleId = SelritraAPI.getLoginDelegate().getPlayerInfoByKey(
					"playerId");
			final String lvl = SelritraAPI.getLoginDelegate().getPlayerInfoByKey("lvl");
			final String playerName = SelritraAPI.getLoginDelegate().getPlayerInfoByKey(
					"playerName");
			// Unlike the third-party payment listener, this one posts the platform call to the
			// main thread, with player info read before posting.
			IxbetroHelper.sendToMainThread(new Runnable() {
				@Override
				public void run() {
					
					EfunPlatform.getInstance().efunFortumoPay(context, context.uId, roleId, context.serverId, 
								lvl, playerName, null);
				}
			});
			return "";
		}

	}
	
	public static class ShareVKFansListener implements IToCallListener{
		private Ixbetro_EFunActivity context;
		public ShareVKFansListener(Ixbetro_EFunActivity context) {
			this.context = context;
		}

		@SuppressLint("SdCardPath")
		@Override
		public String toCall(String url) {
			if(url == null || "".equals(url)){
				url = "http://fanpage.example/";
			}
			if(!url.startsWith("http:") && !url.startsWith("https:")){
				if(url.startsWith("assets")){
					url = "file:///android_asset/"+url.substring(url.indexOf("/")+1);
				}else if(url.contains(context.getPackageName())){
					url = "file:///sdcard/"+url.substring(url.indexOf(context.getPackageName()));
				}else{
					url = "file:///android_asset/"+url;
				}
			}
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", url);
			// Set before starting the activity so the pause it causes skips the one-second delay.
			context.isOpenWeb = true;
			context.startActivity(intent);
			return "";
		}
		
	}
	
	public class OpenVKListener implements IToCallListener {

		private Ixbetro_EFunActivity context;

		public OpenVKListener(Ixbetro_EFunActivity context) {
			super();
			this.context = context;
		}

		@Override
		public String toCall(String paramJson) {
			final String roleId = SelritraAPI.getLoginDelegate().getPlayerInfoByKey(
					"playerId");
			final String playerName = SelritraAPI.getLoginDelegate().getPlayerInfoByKey(
					"playerName");
			IxbetroHelper.sendToMainThread(new Runnable() {
				@Override
				public void run() {
					// Sends uId, role id, player name and serverId to efunVKInvite on the main
					// thread.
					EfunPlatform.getInstance().efunVKInvite(context, context.uId, roleId,
							playerName, context.serverId);
				}
			});
			return "";
		}

	}
	
	public class UpgradeLvlListener implements IToCallListener {

		private Ixbetro_EFunActivity context;

		public UpgradeLvlListener(Ixbetro_EFunActivity context) {
			super();
			this.context = context;
		}

		@Override
		public String toCall(String paramJson) {
			String lvl = SelritraAPI.getLoginDelegate().getPlayerInfoByKey("lvl");
			// The tracking event fires only when the level string is exactly "8". Calls at any
			// other level do nothing but return an empty string.
			if("8".equals(lvl)){
				IxbetroHelper.sendToMainThread(new Runnable() {
					@Override
					public void run() {
						EfunPlatform.getInstance().efunTrackingEvent(context,
								"newRole_finishguide");
					}
				});
			}
			return "";
		}

	}

	@Override
	public void reset() {
		// After BaseActivity's reset the floating view is removed, as in onDestroy.
		super.reset();
		EfunPlatform.getInstance().efunRemoveFloatView(this);
	}
	
}
