/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying ciphertext as
 * Base64 text through Base64Coder. Keys are the platform-default bytes of the two static strings,
 * which AES requires to be 16, 24 or 32 bytes long. decrypt uses only the first key, so text
 * encrypted with the second key cannot be read back here.
 */
package com.brabelor.lib;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AES_Util {

    public static String key = "AES_KEY_PLACEHOLDER_0123456789AB";
    public static String key2 = "AES_KEY2_PLACEHOLDER_0123456789A";
    
    /**
     * Base64-decodes the input, decrypts it and strips the padding, then builds a String with the
     * platform charset. A wrong key or corrupted input surfaces as BadPaddingException or
     * IllegalBlockSizeException.
     */
    public static String decrypt(String poText) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5PADDING");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, skeySpec);
        byte[] enc = Base64Coder.decode(poText);
        byte[] rt = cipher.doFinal(enc);
        return new String(rt);
    }

    public static String encrypt(String pwdTxt) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Uses the first key, which is the one decrypt expects.
        return encrypt(pwdTxt, false);
    }
    /**
     * Null input returns an empty string without touching the cipher; usePrivateKey chooses the
     * second key. PKCS5 always adds at least one padding byte, so 5 input bytes become one 16-byte
     * block, while exactly 16 input bytes become 32.
     */
    public static String encrypt(String pwdTxt, boolean usePrivateKey) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String enStr = "";
        if ( pwdTxt == null ) {
            enStr = "";
        } else {
            SecretKeySpec skeySpec;
            if (usePrivateKey) {
                skeySpec = new SecretKeySpec(key2.getBytes(), "AES");
            } else {
                skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            }

            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5PADDING");

            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, skeySpec);

            byte[] enArr = cipher.doFinal(pwdTxt.getBytes());

            enStr = new String(Base64Coder.encode(enArr));
        }

        return enStr;
    }
}
