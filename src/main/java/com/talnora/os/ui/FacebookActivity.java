package com.talnora.os.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnora.os.constant.Constant;

import standin.SignInStandIn;

/**
 * Facebook 登录界面：Facebook sign-in is an outside service (the sign-in stand-in in stubs/
 * here). Answers with 1002 (login) or, with the extra "bind", 1003, and the Facebook user in
 * "data"; a cancelled sign-in answers RESULT_CANCELED. With "shareLink" it posts the share
 * instead, answering 10000 when posted.
 */
public class FacebookActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().hasExtra("shareLink")) {
			if (SignInStandIn.share("fb", getIntent().getStringExtra("shareName") + " " + getIntent().getStringExtra("shareLink"))) {
				setResult(10000);
			}
			finish();
			return;
		}
		String facebookUser = SignInStandIn.login("fb");
		if (!TextUtils.isEmpty(facebookUser)) {
			int resultCode = getIntent().getBooleanExtra("bind", false) ? Constant.ActivityResult.BIND_FACEBOOK_LOGIN
					: Constant.ActivityResult.COMMON_FACEBOOK_LOGIN;
			setResult(resultCode, new Intent().putExtra("data", facebookUser));
		}
		finish();
	}
}
