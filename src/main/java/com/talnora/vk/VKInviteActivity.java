/*
 * Runs a VKRequest handed over by registry ID in the launch intent's "request" extra and records
 * its outcome as text in resultStr, which is also logged. The activity sets no layout. When it is
 * recreated, it saves resultStr and re-registers the running request, then reattaches the listener
 * on restore. Lifecycle and activity-result callbacks are forwarded to the VKManager singleton.
 */
package com.talnora.vk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.talnora.vk.util.VKLogUtil;
import com.talnora.vk.util.VKManager;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

public class VKInviteActivity extends FragmentActivity {

    private VKRequest mVKRequest;
    private String resultStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        processRequestIfRequired();

    }

    /**
     * Does nothing without intent extras or when the ID is not registered. Otherwise it keeps the
     * request in mVKRequest so later lifecycle callbacks can save or cancel it, then starts it.
     */
    private void processRequestIfRequired() {
        VKRequest vkRequest = null;
        if (getIntent() == null || getIntent().getExtras() == null){
            return;
        }
        if (getIntent().hasExtra("request")) {
            long vkRequestID = getIntent().getExtras().getLong("request");
            vkRequest = VKRequest.getRegisteredRequest(vkRequestID);
            if (vkRequest != null) {
                // The request is taken out of the registry as soon as it is found, because it is
                // now held directly by this activity.
                vkRequest.unregisterObject();
            }
        }
        if (vkRequest != null) {
            mVKRequest = vkRequest;
            vkRequest.executeWithListener(mVKRequestListener);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The outcome is saved once resultStr has text. The request is re-registered for restore
        // even while it is still running, so the recreated activity gets its outcome.
        if (!TextUtils.isEmpty(resultStr)) {
            outState.putCharSequence("response", resultStr);
        }
        if (mVKRequest != null) {
            long id = mVKRequest.registerObject();
            outState.putLong("request", id);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        CharSequence chars = savedInstanceState.getCharSequence("response");
        if (chars != null) {
            resultStr = chars.toString();
        }
        // On restore the request is only given the listener again, not executed again, because
        // onDestroy left it running across the configuration change.
        long requestId = savedInstanceState.getLong("request");
        this.mVKRequest = VKRequest.getRegisteredRequest(requestId);
        if (this.mVKRequest != null) {
            this.mVKRequest.unregisterObject();
            this.mVKRequest.setRequestListener(this.mVKRequestListener);
        }
    }

    /**
     * onComplete and onError overwrite resultStr, while attemptFailed appends to it. For example,
     * if attempts 1/3 and 2/3 fail, resultStr holds "Attempt 1/3 failed\nAttempt 2/3 failed\n"
     * until a final onComplete or onError replaces it.
     */
    VKRequest.VKRequestListener mVKRequestListener = new VKRequest.VKRequestListener() {

        @Override
        public void onComplete(VKResponse response) {
            resultStr = response.json.toString();
            VKLogUtil.logD("invite-onComplete:",resultStr);
        }

        @Override
        public void onError(VKError error) {
            resultStr = error.toString();
            VKLogUtil.logD("invite-onError:",resultStr);
        }

        @Override
        public void onProgress(VKRequest.VKProgressType progressType, long bytesLoaded, long bytesTotal) {

        }

        @Override
        public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
            // A null resultStr is treated as empty, so the first failed attempt does not produce
            // the text "null".
            resultStr = (resultStr == null ? "" : resultStr) + String.format("Attempt %d/%d failed\n", attemptNumber, totalAttempts);
            VKLogUtil.logD("invite-attemptFailed:",resultStr);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // VKManager receives this activity on resume, on destroy and in onActivityResult, so it
        // can track the current screen and handle VK result intents.
        VKManager.getInstance().onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VKManager.getInstance().onDestroy(this);
        // Cancels any request still held when the activity is destroyed for good. Across a
        // configuration change it keeps running for the recreated activity.
        if (mVKRequest != null && !isChangingConfigurations()) {
            mVKRequest.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        VKManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
