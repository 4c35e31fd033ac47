/*
 * Subclasses receive each login with a status and each registration with its type.
 */
package com.talnora.os.control;

import android.content.Context;

/**
 * 广告事件监听，PageContainer 按 efunEventListenerName 创建，登录和注册成功后调用
 */
public abstract class AdsEventListener {

	public abstract void loginEvent(Context context, int status);

	public abstract void registerEvent(Context context, int regType);
}
