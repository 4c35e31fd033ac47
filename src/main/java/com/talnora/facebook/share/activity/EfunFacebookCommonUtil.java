package com.talnora.facebook.share.activity;

import android.app.Activity;
import android.content.Intent;

import com.talnora.os.ui.FacebookActivity;

/**
 * Facebook 分享：opens the Facebook screen with the post; its answer comes back to the
 * activity's onActivityResult with request code 2 (result 10000 when posted).
 */
public class EfunFacebookCommonUtil {

	public static void efunFacebookShare(Activity activity, String link, String picture, String name, String caption,
			String description) {
		Intent intent = new Intent(activity, FacebookActivity.class);
		intent.putExtra("shareLink", link);
		intent.putExtra("sharePicture", picture);
		intent.putExtra("shareName", name);
		intent.putExtra("shareCaption", caption);
		intent.putExtra("shareDescription", description);
		activity.startActivityForResult(intent, 2);
	}
}
