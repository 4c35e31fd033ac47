/*
 * Registration screen that checks account, password, confirmation and optional email in the same
 * order and with the same pattern as the bind form, then sends the four values as
 * REQUEST_REGISTER.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.RegisterView;

public class RegisterFragment extends BaseFragment{

	private RegisterView mRegisterView;

	@Override
	protected View getContentView() {
		return new RegisterView(mContext);
	}

	@Override
	protected void initViews() {
		mRegisterView = (RegisterView)mView;
	}

	@Override
	protected void initDatas() {
		
	}

	@Override
	protected void initListeners() {
		mRegisterView.getBackIV().setOnClickListener(this);
		mRegisterView.getRegisterBtn().setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v==mRegisterView.getBackIV()){
			finishFragment();
		}else if(v==mRegisterView.getRegisterBtn()){
			String[] values = mRegisterView.getInputLayoutView().getContentValues();
			// Checks stop at the first failure with one toast; for example, matching passwords
			// with email "x@y" stop at the email rule.
			if(TextUtils.isEmpty(values[0])){
				toast("toast_empty_account");
			}else if(TextUtils.isEmpty(values[1])){
				toast("toast_empty_password");
			}else if(TextUtils.isEmpty(values[2])){
				toast("toast_empty_confirm_password");
			}else if(!values[1].equals(values[2])){
				toast("toast_frond_behind_password_different");
			}else if(!TextUtils.isEmpty(values[3])&&!values[3].matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")){
				toast("toast_email_match");
			}else{
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_REGISTER);
				request.setContentValues(values);
				// On a register status, StatusObserver saves the account and password from the
				// response inputs and finishes the activity.
				mManager.sdkRequest(mContext, request);
			}
		}
	}
}
