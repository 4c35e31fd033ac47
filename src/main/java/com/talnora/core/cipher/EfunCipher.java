/*
 * Encrypts and decrypts strings with fixed keys held in the class, through one shared path for
 * both the DES pair and the AES pair. The path UTF-8 encodes the text, runs the cipher in ECB mode
 * with PKCS5 padding, and Base64 encodes the bytes; decryption reverses each step. Text made by
 * one pair decrypts only with that same pair.
 */
package com.talnora.core.cipher;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher of the data the SDK stores (saved account, password, resource URLs): what one encrypt
 * method gives, its decrypt method reads back.
 */
public class EfunCipher {

	private static final byte[] DES_KEY = "efun2014".getBytes(StandardCharsets.UTF_8);
	private static final byte[] DATA_KEY = "efunDataCipher16".getBytes(StandardCharsets.UTF_8);

	public static String encryptEfunDES(String data) {
		return encrypt("DES", DES_KEY, data);
	}

	public static String decryptEfunDES(String data) {
		return decrypt("DES", DES_KEY, data);
	}

	public static String encryptEfunData(String data) {
		return encrypt("AES", DATA_KEY, data);
	}

	public static String decryptEfunData(String data) {
		return decrypt("AES", DATA_KEY, data);
	}

	/**
	 * Null input gives null, and any cipher failure is printed and also gives null, so a caller
	 * cannot tell a failure from null input.
	 */
	private static String encrypt(String algorithm, byte[] key, String data) {
		if (data == null) {
			return null;
		}
		try {
			byte[] out = cipher(algorithm, key, Cipher.ENCRYPT_MODE).doFinal(data.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(out);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decrypt(String algorithm, byte[] key, String data) {
		if (data == null) {
			return null;
		}
		try {
			// Input that is not Base64, or that was made with another algorithm or key, throws
			// here and ends in null.
			byte[] out = cipher(algorithm, key, Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(data));
			return new String(out, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Cipher cipher(String algorithm, byte[] key, int mode) throws Exception {
		Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, algorithm));
		return cipher;
	}
}
