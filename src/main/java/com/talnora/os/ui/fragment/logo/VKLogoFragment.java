/*
 * Shows a login chooser with MAC, Facebook, VK and more-options buttons, each click becoming a
 * login request to mManager or opening another screen. Facebook login runs in FacebookActivity and
 * comes back through onActivityResult, while VK login returns through a VKManager callback. Both
 * forward one login string as the request's only content value, and only when that string is
 * non-empty.
 */
package com.talnora.os.ui.fragment.logo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talnora.os.constant.Constant;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.FacebookActivity;
import com.talnora.os.ui.fragment.BaseFragment;
import com.talnora.os.ui.fragment.LoginFragment;
import com.talnora.os.ui.view.logo.VKLogoView;
import com.talnora.vk.callback.VKLoginCallback;
import com.talnora.vk.util.VKManager;

public class VKLogoFragment extends BaseFragment {
    
    private VKLogoView mVKLogoView;

    @Override
    protected View getContentView() {
        return new VKLogoView(mContext);
    }

    @Override
    protected void initViews() {
        mVKLogoView = (VKLogoView) mView;
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initListeners() {
        // Four buttons get this fragment as their listener, and onClick tells them apart by
        // identity comparison.
        mVKLogoView.getMacButton().setOnClickListener(this);
        mVKLogoView.getFacebookButton().setOnClickListener(this);
        mVKLogoView.getForMoreButton().setOnClickListener(this);
        mVKLogoView.getVKButton().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == mVKLogoView.getBackIV()){
            finishFragment();
        }else if(v == mVKLogoView.getMacButton()){
            SdkManager.Request request = new SdkManager.Request();
            // The MAC login request carries no content values, unlike the Facebook and VK
            // requests.
            request.setRequestType(SdkManager.Request.REQUEST_LOGIN_MAC);
            mManager.sdkRequest(mContext, request);
        }else if(v == mVKLogoView.getFacebookButton()){
            Intent intent = new Intent(mContext,FacebookActivity.class);
            startActivityForResult(intent, 4031);
        }else if(v == mVKLogoView.getForMoreButton()){
            // Opens LoginFragment under the LOGIN tag for the remaining login options.
            startFragment(new LoginFragment(),Constant.FragmentTags.LOGIN);
        }else if(v == mVKLogoView.getVKButton()){
            VKManager.getInstance().login(new VKLoginCallback.VKLoginListener() {
                @Override
                public void onLoginFinish(String loginInfo) {
                    // A null or empty loginInfo ends the flow silently, with no toast and no
                    // request.
                    if(!TextUtils.isEmpty(loginInfo)){
                        String[]values = new String[1];
                        values[0] = loginInfo;
                        SdkManager.Request request = new SdkManager.Request();
                        request.setRequestType(SdkManager.Request.REQUEST_LOGIN_VK);
                        request.setContentValues(values);
                        mManager.sdkRequest(mContext, request);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branching is on resultCode compared with COMMON_FACEBOOK_LOGIN; the 4031 request code is
        // not checked, and any other result code is ignored.
        switch (resultCode) {
        case Constant.ActivityResult.COMMON_FACEBOOK_LOGIN:
            String facebookUser = data.getStringExtra("data");
            // The extra named data must be non-null and non-empty before the Facebook request is
            // sent.
            if (null != facebookUser && !"".equals(facebookUser)) {
                String[] values = new String[1];
                values[0] = facebookUser;
                SdkManager.Request request = new SdkManager.Request();
                request.setRequestType(SdkManager.Request.REQUEST_LOGIN_FACEBOOK);
                request.setContentValues(values);
                mManager.sdkRequest(mContext, request);
            }
            break;
        default:
            break;
        }
    }

}
