/*
 * Immutable result handed to the login listener: the flow code and, for sign-ins, the user id,
 * sign and timestamp; back answers carry 0, an empty sign and 0.
 */
package com.talnora.platform.login.comm.bean;

/**
 * 登录结果：流转代码、用户id、签名、时间戳
 */
public class LoginParameters {

	private final String code;
	private final long userId;
	private final String sign;
	private final long timestamp;

	public LoginParameters(String code, long userId, String sign, long timestamp) {
		this.code = code;
		this.userId = userId;
		this.sign = sign;
		this.timestamp = timestamp;
	}

	public String getCode() {
		return code;
	}

	public long getUserId() {
		return userId;
	}

	public String getSign() {
		return sign;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
