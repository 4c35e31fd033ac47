/*
 * Drives a change-password screen: the stored login name is filled in when data is set up, and the
 * reset button checks four inputs before sending a reset-password request through mManager. The
 * inputs are read by position as account, old password, new password and confirmation.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.ResetPasswordView;

public class ResetPasswordFragment extends BaseFragment {

    private ResetPasswordView mResetPasswordView;
    
    @Override
    protected View getContentView() {
        return new ResetPasswordView(mContext);
    }

    @Override
    protected void initViews() {
        // The cast assumes mView holds the ResetPasswordView built by getContentView; any other
        // view type throws ClassCastException.
        mResetPasswordView = (ResetPasswordView) mView;
    }

    @Override
    protected void initDatas() {
        String accountStr = EfunDatabase.getSimpleString(mContext
                , Constant.DatabaseValue.EFUN_FILE, Constant.DatabaseValue.LOGIN_USERNAME);
        // Only the saved username is read, so a one-element array goes through decryptEfunData and
        // becomes the input layout's content values.
        String[] values = decryptEfunData(new String[]{accountStr});
        mResetPasswordView.getInputLayoutView().setContentValues(values);
    }

    @Override
    protected void initListeners() {
        mResetPasswordView.getBackIV().setOnClickListener(this);
        mResetPasswordView.getResetPasswordBtn().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == mResetPasswordView.getBackIV()){
            finishFragment();
        }else if(v == mResetPasswordView.getResetPasswordBtn()){
            String[] values = mResetPasswordView.getInputLayoutView().getContentValues();
            // Checks run in field order and stop at the first failure, so only one toast shows;
            // with both the old and new password empty, only the old-password message appears.
            if(TextUtils.isEmpty(values[0])){
                toast("toast_empty_account");
                return;
            }
            if(TextUtils.isEmpty(values[1])){
                toast("toast_empty_old_password");
                return;
            }
            if(TextUtils.isEmpty(values[2])){
                toast("toast_empty_new_password");
                return;
            }
            if(TextUtils.isEmpty(values[3])){
                toast("toast_empty_confirm_new_password");
                return;
            }
            // The match is exact and case-sensitive; on success the whole four-value array,
            // confirmation included, is sent as the request's content values.
            if(!values[2].equals(values[3])){
                toast("toast_frond_behind_password_different");
                return;
            }
            SdkManager.Request request = new SdkManager.Request();
            request.setRequestType(SdkManager.Request.REQUEST_RESET_PASSWORD);
            request.setContentValues(values);
            mManager.sdkRequest(mContext, request);
        }
    }

}
