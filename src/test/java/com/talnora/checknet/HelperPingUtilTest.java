/*
 * Checks HelperPingUtil's command and check URLs: without saved values they come from resources,
 * once set the saved values win, and setting an empty command URL keeps the saved one instead of
 * clearing it.
 */
package com.talnora.checknet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.talnora.checknet.utils.HelperPingUtil;

@RunWith(RobolectricTestRunner.class)
public class HelperPingUtilTest {

	@Test
	public void savedUrlWinsOverResourceAndEmptyDoesNotClearIt() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("http://127.0.0.1:18080/command", HelperPingUtil.getCommandUrl(context));
		assertEquals("http://127.0.0.1:18080/check", HelperPingUtil.getCheckUrl(context));

		HelperPingUtil.setCommandUrl(context, "saved-command");
		HelperPingUtil.setCheckUrl(context, "saved-check");
		HelperPingUtil.setCommandUrl(context, "");
		assertEquals("saved-command", HelperPingUtil.getCommandUrl(context));
		assertEquals("saved-check", HelperPingUtil.getCheckUrl(context));
	}
}
