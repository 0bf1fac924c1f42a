/*
 * Encrypts and decrypts strings with AES, using a key built from the app's package name. The name
 * is cut or repeated to 16 characters, and the 256-bit form doubles that to 32. One shared
 * instance is kept, and each getInstance call replaces its context. Ciphertext travels as Base64
 * text, and decryptString reverses encryptString only when both use the same package name.
 */
package com.brabelor.code.parser;

import android.content.Context;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionHelper {
	/**
	 * Replaced on every getInstance call; both key builders read the package name through it.
	 */
	Context context;
	static EncryptionHelper encryptionHelper;

	public static EncryptionHelper getInstance(Context context)
			throws NoSuchAlgorithmException {
		if (encryptionHelper != null) {
			encryptionHelper.context = context;
			return encryptionHelper;
		} else {
			encryptionHelper = new EncryptionHelper(context);
			return encryptionHelper;
		}
	}

	/**
	 * Example: a 6-character name gives diff = 2, doubles to 12 and then 24 characters, and is
	 * trimmed to 16. Doubling diff times multiplies the length by at least diff + 1, so the result
	 * always reaches 16.
	 */
	private byte[] getKey128() {
		String key = context.getApplicationContext().getPackageName();
		if (key.length() > 16)
			key = key.substring(0, 16);
		else if (key.length() < 16) {
			int diff = 16 / key.length();
			for (int i = 0; i < diff; i++) {
				if (key.length() < 16)
					key += key;
				else
					break;
			}
			if (key.length() > 16)
				key = key.substring(0, 16);
		}
		return key.getBytes();
	}

	/**
	 * 
	 * @return 128 bit secret key
	 */
	public Key getSecretKey128() {
		return new SecretKeySpec(getKey128(), "AES");
	}

	/**
	 * 
	 * @return 256 bit secret key
	 */
	public Key getSecretKey256() {
		return new SecretKeySpec(getKey256(), "AES");
	}

	private EncryptionHelper(Context context) {
		this.context = context;

	}

	public String encryptString(String string) throws NoSuchPaddingException,
			NoSuchAlgorithmException, InvalidKeyException,
			BadPaddingException, IllegalBlockSizeException {
		byte[] bytes = string.getBytes();

		// Encrypt.
		Cipher aesCipher = Cipher.getInstance("AES");
		// Plain "AES" lets the provider choose its default mode and padding. decryptString uses
		// the same string, so the two methods match.
		aesCipher.init(Cipher.ENCRYPT_MODE, getSecretKey256());
		byte[] encrypted = aesCipher.doFinal(bytes);

		// encrypted cypher text
		return Base64.encodeToString(encrypted, Base64.DEFAULT);
	}

	public String decryptString(String encString)
			throws NoSuchPaddingException, NoSuchAlgorithmException,
			InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
		// Base64.DEFAULT in both directions; the line breaks that encodeToString inserts are
		// accepted on decode.
		byte[] encrypted = Base64.decode(encString, Base64.DEFAULT);

		// Decrypt.
		Cipher aesCipher = Cipher.getInstance("AES");
		aesCipher.init(Cipher.DECRYPT_MODE, getSecretKey256());
		byte[] decrypted = aesCipher.doFinal(encrypted);

		// Bytes are turned back into text with the default charset, the same one getBytes used in
		// encryptString.
		return new String(decrypted);
	}

	/**
	 * Creates 256 bit key from packagename
	 */
	public byte[] getKey256() {
		String key = context.getApplicationContext().getPackageName();
		if (key.length() > 16)
			key = key.substring(0, 16);
		else if (key.length() < 16) {
			int diff = 16 / key.length();
			for (int i = 0; i < diff; i++) {
				if (key.length() < 16)
					key += key;
				else
					break;
			}
			if (key.length() > 16)
				key = key.substring(0, 16);
		}
		// Appending the 16-character key to itself gives the 32 bytes AES-256 needs; the two
		// halves are identical.
		key += key;
		return key.getBytes();
	}
}
