package com.ixbetro.shell.listener;

/**
 * A shell function the game calls: takes the game's parameter, returns the answer.
 */
public interface IToCallListener {
	String toCall(String param);
}
