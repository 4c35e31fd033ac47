/*
 * Loads config.properties from this class's package on the first instance() call. Its known keys
 * become final fields, and any other key is read through getString. The uuid does not come from
 * the file; it is derived from the device's build fingerprint, model and serial.
 */
package com.ixbetro.shell;

import java.io.InputStream;
import java.util.Properties;
import java.util.UUID;

import android.os.Build;

/**
 * The shell's settings, read from config.properties that ships beside this class.
 */
public class Config {

	private static Config instance;

	private final Properties settings = new Properties();
	public final int QD_Code1;
	public final int QD_Code2;
	public final String Game_Key;
	public final String QD_Key;
	public final String uuid;
	public final String Service_Url;
	public final String BridgeUrl;

	private Config() {
		// The name is resolved relative to this class's package. A missing file gives a null
		// stream, which load rejects, so every read failure becomes IllegalStateException.
		try (InputStream in = Config.class.getResourceAsStream("config.properties")) {
			settings.load(in);
		} catch (Exception e) {
			throw new IllegalStateException("config.properties could not be read", e);
		}
		// A missing key gives 0, but a value that is not a number throws NumberFormatException
		// from the constructor.
		QD_Code1 = Integer.parseInt(getString("QD_Code1", "0"));
		QD_Code2 = Integer.parseInt(getString("QD_Code2", "0"));
		Game_Key = getString("Game_Key", "");
		QD_Key = getString("QD_Key", "");
		Service_Url = getString("Service_Url", "");
		BridgeUrl = getString("BridgeUrl", "");
		// nameUUIDFromBytes is deterministic, so the same three build values always give the same
		// uuid; getBytes uses the platform's default charset.
		uuid = UUID.nameUUIDFromBytes((Build.FINGERPRINT + Build.MODEL + Build.SERIAL).getBytes()).toString();
	}

	public static synchronized Config instance() {
		if (instance == null) {
			instance = new Config();
		}
		return instance;
	}

	public String getString(String key, String defaultValue) {
		return settings.getProperty(key, defaultValue);
	}
}
