/*
 * Callbacks for toasts, a wait view and exiting.
 */
package com.selritra.api;

public interface ICommonDelegate {
	void showToast(int resource, int length);

	void showToast(String msg, int length);
	
	void exit();

	void showWaitView(int type);
	
	void hideWaitView();	
}
