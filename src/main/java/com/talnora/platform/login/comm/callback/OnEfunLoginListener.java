/*
 * Game-side hook called with the result when the sign-in flow ends.
 */
package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.LoginParameters;

/**
 * 登录流程结束回调：1000、1006 登录成功，1101 退出登录界面
 */
public interface OnEfunLoginListener {

	void onFinishLoginProcess(LoginParameters params);
}
