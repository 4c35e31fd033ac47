/*
 * Login screen that prefills the last saved account and password and sends them as
 * REQUEST_LOGIN_EFUN once both are non-empty. Its other buttons push the register, retrieve
 * password, reset password and bind screens onto the host stack or step back.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.LoginView;

public class LoginFragment extends BaseFragment{

	private LoginView mLoginView;

	@Override
	protected View getContentView() {
		return new LoginView(mContext);
	}

	@Override
	protected void initViews() {
		mLoginView = (LoginView)mView;
	}

	@Override
	protected void initDatas() {
		//登录时填入上次登录的账号密码
		String accountStr = EfunDatabase.getSimpleString(mContext, Constant.DatabaseValue.EFUN_FILE, Constant.DatabaseValue.LOGIN_USERNAME);
		String passwordStr = EfunDatabase.getSimpleString(mContext, Constant.DatabaseValue.EFUN_FILE, Constant.DatabaseValue.LOGIN_PASSWORD);
		// Decrypts the values saved by PageContainer.saveInputsByEfunDES using the same isIC
		// choice; an empty or null stored value comes back as "", so a first run shows blank
		// fields.
		String[] values= decryptEfunData(new String[]{accountStr, passwordStr});
		mLoginView.getInputLayoutView().setContentValues(values);
	}

	@Override
	protected void initListeners() {
		mLoginView.getLoginBtn().setOnClickListener(this);
		mLoginView.getRegisterIV().setOnClickListener(this);
		mLoginView.getResetPwdBtn().setOnClickListener(this);
		mLoginView.getRetrievePwdBtn().setOnClickListener(this);
		mLoginView.getBindAccountBtn().setOnClickListener(this);
		mLoginView.getBackIV().setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only emptiness is checked here. When the login status reaches StatusObserver, it saves
		// these inputs again for the next prefill.
		if(v==mLoginView.getLoginBtn()){
			String[] values = mLoginView.getInputLayoutView().getContentValues();
			if(TextUtils.isEmpty(values[0])){
				toast("toast_empty_account");
			}else if(TextUtils.isEmpty(values[1])){
				toast("toast_empty_password");
			}else{
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_LOGIN_EFUN);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
		}else if(v==mLoginView.getRegisterIV()){
			// Each link pushes a new fragment instance under its own tag; the BIND tag is how
			// PageContainer routes the Facebook bind result.
			startFragment(new RegisterFragment(), Constant.FragmentTags.REGISTER);
		}else if(v==mLoginView.getRetrievePwdBtn()){
			startFragment(new RetrievePasswordFragment(), Constant.FragmentTags.FORGET_PASSWORD);
		}else if(v==mLoginView.getResetPwdBtn()){
			startFragment(new ResetPasswordFragment(), Constant.FragmentTags.RESET_PASSWORD);
		}else if(v==mLoginView.getBindAccountBtn()){
			startFragment(new BindAccountFragment(), Constant.FragmentTags.BIND);
		}else if(v==mLoginView.getBackIV()){
			finishFragment();
		}
	}

}
