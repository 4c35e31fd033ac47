/*
 * Resolves the command URL and the network-check URL, preferring values saved in the private
 * "Efun.db" preferences over the app's string resources. The setters store a URL under the
 * "CommandUrl" or "CheckUrl" key. The getters read that key back and fall back to a string
 * resource, which is used as written or passed through EfunCipher.decryptEfunDES.
 */
package com.talnora.checknet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;

public class HelperPingUtil {

	public static final String ONAPPSTART = "OnAppStart";
	public static final String NONE = ";";
	public static final String ONAPPSTART_PING = "1";
	public static final String FINISHLOGIN_PING = "2";
	public static final String STARTPAY_PING = "3";

	/**
	 * Editor shared by both setters; each call replaces it with a fresh editor before writing.
	 */
	static SharedPreferences.Editor editor;
	
	/**
	 * Looks up a string resource by its resource name instead of its generated ID.
	 */
	public static String getStringName(String name,Context context){
		return context.getResources().getString(EfunResourceUtil.findStringIdByName(context, name));
	}

	/**
	 * 当command更换的时候设置command
	 */
	public static void setCommandUrl(Context context,String CommandUrl) {
		// Empty input is ignored, so this method never clears a stored URL; commit writes to disk
		// before returning.
		if (EfunStringUtil.isAllNotEmpty(CommandUrl)) {
			editor = context.getSharedPreferences("Efun.db",
					Context.MODE_PRIVATE).edit();
			editor.putString("CommandUrl", CommandUrl);

			editor.commit();
		}
	}

	/**
	 * 当CheckUrl更换的时候设置CheckUrl
	 */
	public static void setCheckUrl(Context context,String CheckUrl) {
		if (EfunStringUtil.isAllNotEmpty(CheckUrl)) {
			editor = context.getSharedPreferences("Efun.db",
					Context.MODE_PRIVATE).edit();
			editor.putString("CheckUrl", CheckUrl);

			editor.commit();
		}
	}

	/**
	 * 当command更换的时候直接去app里拿
	 */
	public static String getCommandUrl(Context context) {
		String returnCommandUrl = context.getResources().getString(EfunResourceUtil.findStringIdByName(context, "efunGetCommand"));

		// The null default signals that no URL was saved, which sends control to the resource
		// fallback below.
		String userCommandUrl = context.getSharedPreferences("Efun.db",Context.MODE_PRIVATE).getString("CommandUrl", null);

		//sharedPreferences没有值的情况下，根据是否加密拿值
		if(EfunStringUtil.isEmpty(userCommandUrl)){

			// A resource value containing "http:" or ".com" counts as plain text and is returned
			// unchanged; any other value is decrypted.
			if(returnCommandUrl.contains("http:") || returnCommandUrl.contains(".com") ){
				userCommandUrl = returnCommandUrl;
			}else{
				userCommandUrl = EfunCipher.decryptEfunDES(returnCommandUrl);
			}
		}
		return userCommandUrl;
	}

	/**
	 * 当CheckUrl更换的时候直接去表上填写直接拿
	 */
	public static String getCheckUrl(Context context) {
		String returnCheckUrl = context.getResources().getString(EfunResourceUtil.findStringIdByName(context,"efunCheckNetWork"));
		String userCheckUrl = context.getSharedPreferences("Efun.db",Context.MODE_PRIVATE).getString("CheckUrl", null);

		//sharedPreferences没有值的情况下，根据是否加密拿值
		if(EfunStringUtil.isEmpty(userCheckUrl)){
			if(returnCheckUrl.contains("http:") || returnCheckUrl.contains(".com") ){
				userCheckUrl = returnCheckUrl;
			}else{
				userCheckUrl = EfunCipher.decryptEfunDES(returnCheckUrl);
			}
		}

		return userCheckUrl;
	}
}
