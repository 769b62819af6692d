package com.galterix.generalappnew.util;

/**
 * Decrypts with the fixed key and salt fields and a 16-byte IV that holds zeros unless code
 * changes it.
 */
public class Encryptor {

	String key = "ENCRYPTION_KEY_PLACEHOLDER";
	String salt = "ENCRYPTION_SALT_PLACEHOLDER";
	byte[] iv = new byte[16];

	public String decrypt(String input) {

		return b.a.a.a_2.a(key, salt, iv).c(input);
	}
}
