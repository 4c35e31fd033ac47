/*
 * Bind screen. Once the form passes check, the MAC button sends the four form values as
 * REQUEST_BIND_MAC. The Facebook and VK buttons first obtain an id from those services and then
 * send the values plus that id as a fifth entry. The Facebook id arrives through onActivityResult.
 */
package com.talnora.os.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talnora.os.constant.Constant;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.FacebookActivity;
import com.talnora.os.ui.view.BindAccountView;
import com.talnora.vk.callback.VKLoginCallback;
import com.talnora.vk.util.VKManager;

public class BindAccountFragment extends BaseFragment{

	private BindAccountView mBindView;

	@Override
	protected View getContentView() {
		return new BindAccountView(mContext);
	}

	@Override
	protected void initViews() {
		mBindView = (BindAccountView)mView;
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initListeners() {
		mBindView.getBackIV().setOnClickListener(this);
		mBindView.getBindFacebookBtn().setOnClickListener(this);
		mBindView.getBindVKBtn().setOnClickListener(this);
		mBindView.getBindMacBtn().setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Every bind path runs check first, so no request or external login starts with an
		// incomplete form.
		if(mBindView.getBackIV()==v){
			finishFragment();
		}else if(mBindView.getBindMacBtn()==v){
			if(check()){
				String[] values = mBindView.getInputLayoutView().getContentValues();
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_BIND_MAC);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
		}else if(mBindView.getBindFacebookBtn()==v){
			if(check()){
				Intent it = new Intent(mContext,FacebookActivity.class);
				it.putExtra("bind", true);
				// 1315 is only the request code; the result is recognized by resultCode
				// BIND_FACEBOOK_LOGIN in onActivityResult.
				startActivityForResult(it, 1315);				
			}
		}else if(mBindView.getBindVKBtn()==v){
			if(check()){
				// The form is read again inside the callback, so any edits made while the VK login
				// ran are what gets sent; an empty user id sends nothing.
				VKManager.getInstance().login(new VKLoginCallback.VKLoginListener() {
					@Override
					public void onLoginFinish(String userId) {
						String[] values = mBindView.getInputLayoutView().getContentValues();
						if(!TextUtils.isEmpty(userId)){
							// Order is account, password, confirm password, email, then the
							// service id.
							String[] newValues = {values[0],values[1],values[2],values[3],userId};
							SdkManager.Request request = new SdkManager.Request();
							request.setRequestType(SdkManager.Request.REQUEST_BIND_VK);
							request.setContentValues(newValues);
							mManager.sdkRequest(mContext, request);
						}
					}
				});
			}
		}
	}
	
	private boolean check(){
		String[] values = mBindView.getInputLayoutView().getContentValues();
		if(TextUtils.isEmpty(values[0])){
			toast("toast_empty_account");
			return false;
		}
		if(TextUtils.isEmpty(values[1])){
			toast("toast_empty_password");
			return false;
		}
		if(TextUtils.isEmpty(values[2])){
			toast("toast_empty_confirm_password");
			return false;
		}
		if(!values[1].equals(values[2])){
			toast("toast_frond_behind_password_different");
			return false;
		}
		if(!TextUtils.isEmpty(values[3])&&!values[3].matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")){
			toast("toast_email_match");
			return false;
		}
		return true;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data must be non-null for this resultCode; a null or empty id sends nothing.
		if(resultCode==Constant.ActivityResult.BIND_FACEBOOK_LOGIN){
			String facebookId = data.getStringExtra("data");
			String[] values = mBindView.getInputLayoutView().getContentValues();
			if(facebookId!=null && !"".equals(facebookId)){
				String[] newValues = {values[0],values[1],values[2],values[3],facebookId};
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_BIND_FACEBOOK);
				request.setContentValues(newValues);
				mManager.sdkRequest(mContext, request);
			}
		}
	}

}
