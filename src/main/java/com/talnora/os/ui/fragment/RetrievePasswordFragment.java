/*
 * Drives a retrieve-password screen: it fills in the stored login name, and the retrieve button
 * requires an account and an email before sending a retrieve-password request through mManager.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.RetrievePasswordView;

public class RetrievePasswordFragment extends BaseFragment {

    private RetrievePasswordView mRetrievePasswordView;
    
    @Override
    protected View getContentView() {
        return new RetrievePasswordView(mContext);
    }

    @Override
    protected void initViews() {
        // The cast relies on mView being the RetrievePasswordView returned by getContentView.
        mRetrievePasswordView = (RetrievePasswordView) mView;
    }

    @Override
    protected void initDatas() {
        String accountStr = EfunDatabase.getSimpleString(mContext
                , Constant.DatabaseValue.EFUN_FILE, Constant.DatabaseValue.LOGIN_USERNAME);
        // The single stored username is passed through decryptEfunData and handed to the input
        // layout as its content values.
        String[] values = decryptEfunData(new String[]{accountStr});
        mRetrievePasswordView.getInputLayoutView().setContentValues(values);
    }

    @Override
    protected void initListeners() {
        mRetrievePasswordView.getBackIV().setOnClickListener(this);
        mRetrievePasswordView.getRetrieveBtn().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == mRetrievePasswordView.getBackIV()){
            finishFragment();
        }else if(v == mRetrievePasswordView.getRetrieveBtn()){
            String[] values = mRetrievePasswordView.getInputLayoutView().getContentValues();
            // Index 0 is the account and index 1 the email; the account is checked first, so with
            // both empty only the account toast appears and no request is sent.
            if(TextUtils.isEmpty(values[0])){
                toast("toast_empty_account");
                return;
            }
            if(TextUtils.isEmpty(values[1])){
                toast("toast_empty_email");
                return;
            }
            SdkManager.Request request = new SdkManager.Request();
            request.setRequestType(SdkManager.Request.REQUEST_RETRIEVE_PASSWORD);
            request.setContentValues(values);
            mManager.sdkRequest(mContext, request);
        }
    }

}
