/*
 * Base class for the login screens shown inside PageContainer. onCreateView copies the language,
 * SdkManager and event listener from the host and builds the subclass view. onActivityCreated then
 * calls initViews, initDatas and initListeners in that order. The helpers decrypt stored values
 * with the same isIC rule the host used to store them, show localized toasts, and open or close
 * screens through the host's stack.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.AdsEventListener;
import com.talnora.os.control.BtnSoundUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

	protected View mView;
	/**
	 * Set to the host activity in onAttach and returned by getContext, so it is null before
	 * attach.
	 */
	public Context mContext;
	protected String language;
	protected SdkManager mManager;
	protected AdsEventListener mEvent;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		language = Controls.instance().getAssignLanguage().toLowerCase();
		// These casts require the host activity to be a PageContainer.
		mManager=((PageContainer)getActivity()).getSdkManager();
		mEvent=((PageContainer)getActivity()).getEvent();
		mView = getContentView();
		BtnSoundUtil.init(mContext);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: subclasses cast mView in initViews and use that view in the two later
		// steps.
		initViews();
		initDatas();
		initListeners();
	}

	protected abstract View getContentView();

	protected abstract void initViews();

	protected abstract void initDatas();

	protected abstract void initListeners();

	@Override
	public void onClick(View v) {
		// Subclasses call super.onClick first, so every click plays the button sound.
		BtnSoundUtil.play();
	}
	
	public void finishActivity(){
		this.getActivity().finish();
	}
	
	@Override
	public Context getContext() {
		return mContext;
	}
	
	/**
	 * Null or empty input returns "" without touching the cipher, so a field that was never saved
	 * shows blank.
	 */
	String decryptEfunData(String str){
		if(TextUtils.isEmpty(str)){
			return "";
		}else{
			if(((PageContainer)getActivity()).isIC()){
				return EfunCipher.decryptEfunDES(str);
			}else{
				return EfunCipher.decryptEfunData(str);
			}
		}
	}
	
	/**
	 * Decrypts each element into a new array of the same length; str itself must not be null.
	 */
	String[] decryptEfunData(String[] str){
		String[] efunDesDatas = new String[str.length];
		for(int i=0;i<str.length;i++){
			efunDesDatas[i] = decryptEfunData(str[i]);
		}
		return efunDesDatas;
	}
	
	/**
	 * Prefixes the key with the language. For example, language "en" and key "toast_empty_account"
	 * look up en_toast_empty_account; with no language the bare key is used.
	 */
	public void toast(String key) {
		if (!TextUtils.isEmpty(language)) {
			key = language + "_" + key;
		}
		int msg = EfunResourceUtil.findStringIdByName(mContext, key);
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
	
	public void finishFragment(){
		((PageContainer)getActivity()).getCurrentStackFragment().goBack();
	}
	
	public void startFragment(Fragment fragment,String tag){
		((PageContainer)getActivity()).addFragment(fragment, tag);
	}
	
	public void startFragment(Fragment fragment,String tag,String values){
		((PageContainer)getActivity()).addFragment(fragment, tag,values);
	}

}
