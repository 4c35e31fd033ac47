/*
 * Hosts the sign-in screens in a ChildContent container with a fixed view id, places the VK logo
 * screen in it once, and lets callers step back through the child back stack.
 */
package com.talnora.os.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.fragment.logo.VKLogoFragment;
import com.talnora.os.ui.view.ChildContent;

/**
 * 登录界面栈：从 VK 登录首页开始，addFragment 打开的界面按返回依次退回
 */
public class StackFragment extends Fragment {

	private ChildContent mChildContent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The child transactions find the container by this id, so it must be unique in the
		// activity's view tree.
		mChildContent = new ChildContent(getActivity(), 789457);
		return mChildContent;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Skipped when the logo is already present, as after a restore, so it is not added twice.
		if (getChildFragmentManager().findFragmentByTag(Constant.FragmentTags.LOGO) == null) {
			getChildFragmentManager().beginTransaction()
					.replace(mChildContent.getLayoutId(), new VKLogoFragment(), Constant.FragmentTags.LOGO).commit();
		}
	}

	public ChildContent getChildFragment() {
		return mChildContent;
	}

	public void goBack() {
		getChildFragmentManager().popBackStack();
	}
}
