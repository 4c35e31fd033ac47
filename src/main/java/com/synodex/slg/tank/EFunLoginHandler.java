/*
 * Connects the game's login flow to EfunPlatform. onLogin starts the platform login with a
 * LoginCallbackListener, whose success codes hand the platform user id, sign and timestamp to the
 * login delegate. onLoginCompleted then copies the user, server and identity ids into the
 * activity, where the pay handler and the activity's call listeners read them.
 * onLoginCompletedWithGame uses those ids plus player info to create the floating view. A "1101"
 * result instead asks the player to quit or retry.
 */
package com.synodex.slg.tank;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.EldeZo.efun.R;
import com.talnora.os.entrance.EfunPlatform;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.ToCallGame;
import com.selritra.api.EventArgs;
import com.selritra.api.ILoginHandler;
import com.selritra.api.SelritraAPI;

import java.util.HashMap;
import java.util.Map;

public class EFunLoginHandler implements ILoginHandler {

	private Ixbetro_EFunActivity activity;

	public EFunLoginHandler(Ixbetro_EFunActivity context) {
		super();
		this.activity = context;
	}

	/**
	 * Each call starts a fresh platform login. The retry path in LoginCallbackListener calls this
	 * again with an empty EventArgs, which this method never reads.
	 */
	@Override
	public void onLogin(EventArgs e) {
		// 方法调用之后，如果有个string返回参数是 1101，表示需要重试一次
		EfunPlatform.getInstance().efunLogin(activity,
				new LoginCallbackListener());
	}

	@Override
	public void onLoginCompleted(EventArgs e) {// 当游戏的登录、帐户绑定被成功完成后，调用此方法
		// efun：调uid 服务器id 角色id
		activity.setUserId(e.getEventData("userId"));
		// These ids stay on the activity until the next completed login overwrites them, and are
		// read back by EFunPayHandler and the activity's call listeners.
		activity.setServerId(e.getEventData("serverId"));
		activity.setIdentityId(e.getEventData("identityId"));
	}

	@Override
	public void onLoginError(EventArgs e) {
		// 当游戏的登录、帐户绑定由于非取消操作而失败时，调用此方法。
	}

	@Override
	public boolean isAccountManager() {
		// 是否是全局帐户管理菜单，如果是，展开的子菜单由游戏自行实现
		return false;
	}

	@Override
	public void onAccountManage(EventArgs e) {
		// 当onLoginCompleted后,可在此方法里调出游戏的绑定、帐户管理菜单
	}

	@Override
	public void onLoginCompletedWithGame(EventArgs e) {
		// Values are read on the calling thread and captured as finals, so the posted Runnable
		// only passes them to efunCreateFloatView on the main thread. serverId comes from the
		// activity, not from player info.
		final String userId = activity.getEfunUserId();
		final String roleId = SelritraAPI.getLoginDelegate().getPlayerInfoByKey(
				"playerId");
		final String serverId = String.valueOf(activity.getServerId());
		final String lvl = SelritraAPI.getLoginDelegate().getPlayerInfoByKey(
				"lvl");
		final String playerName = SelritraAPI.getLoginDelegate()
				.getPlayerInfoByKey("playerName");
		IxbetroHelper.sendToMainThread(new Runnable() {
			@Override
			public void run() {
				EfunPlatform.getInstance().efunCreateFloatView(activity,
						userId, serverId, roleId, playerName, lvl, "", roleId,
						true);
			}
		});
	}

	/**
	 * Handles the platform's login result by its code string. Codes other than "1000", "1006" and
	 * "1101" are ignored, leaving any wait view as it is.
	 */
	public class LoginCallbackListener implements OnEfunLoginListener {
		@Override
		public void onFinishLoginProcess(LoginParameters efun_params) {
			// efun: 1000 平台登录完成 1006
			// 后台验证完成。两种code可以共用一个回调。1006代表后台验证通过、1000代表未通过，此时后台会自动验证
			if ("1000".equals(efun_params.getCode())
					|| "1006".equals(efun_params.getCode())) {
				// 交给登录代理完成服务端验证
				Map<String, String> loginParams = new HashMap<String, String>();
				// userName is filled with the same user id as userId, and both the id and
				// timestamp are turned into strings with String.valueOf.
				loginParams.put("userId",
						String.valueOf(efun_params.getUserId()));
				loginParams.put("userName", String.valueOf(efun_params.getUserId()));
				loginParams.put("sign", efun_params.getSign());
				loginParams.put("tstamp",
						String.valueOf(efun_params.getTimestamp()));
				// The wait view is hidden straight after the delegate's login call returns.
				SelritraAPI.getLoginDelegate().login(loginParams);
				SelritraAPI.getCommonDelegate().hideWaitView();
			} else if ("1101".equals(efun_params.getCode())) {
				// On "1101" the game is first told to show its login button, then a dialog offers
				// to quit or try again.
				IxbetroCom.callGameFunction(ToCallGame.ShowLoginButton.getValue(),"");
				new AlertDialog.Builder(activity)
						.setIcon(activity.getApplicationInfo().icon)
						.setTitle(R.string.shell_tank_ru_tips)
						.setMessage(R.string.shell_tank_ru_confirm_exit)
						.setPositiveButton(R.string.shell_tank_ru_confirm,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Confirm ends the activity and then the whole process
										// with System.exit(0).
										dialog.dismiss();
										activity.finish();
										System.exit(0);
									}
								})
						.setNegativeButton(R.string.shell_tank_ru_cancel, new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
					        	// Cancel starts a new platform login, since onLogin ignores its
					        	// argument.
					        	onLogin(new EventArgs());
					            dialog.dismiss();
					        }
					    })
						.show();
			}
		}
	}

}
