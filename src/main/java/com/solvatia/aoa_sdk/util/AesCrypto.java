/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, using a key read from the manifest
 * meta-data and a fixed IV. The constructor picks the key and builds the specs and the cipher, and
 * encrypt and decrypt re-initialise that cipher on every call. encrypt returns raw bytes but
 * decrypt takes hex text, so getEncryptPassword and getDecryptPassword bridge the two with
 * bytesToHex and hexToBytes and turn any failure into null.
 */
package com.solvatia.aoa_sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    /**
     * Its 16 characters give the 16-byte IV that AES-CBC requires, and every call reuses it.
     */
    private String iv = "60032283dc3a4675";
    private IvParameterSpec ivSpec;
    private SecretKeySpec keySpec;
    private Cipher cipher;

    // The AES key is read from the application's manifest meta-data
    public AesCrypto(Context ctx, boolean isAd){
        String key;
        // If the package lookup throws, the constructor returns early and the specs and cipher
        // stay null, so encrypt and decrypt then fail inside their try blocks.
        try {
            if(isAd) {
                key = ctx.getPackageManager().getApplicationInfo(
                        ctx.getPackageName(),
                        PackageManager.GET_META_DATA).metaData.getString("aoa_secret_key_ad");
            }else{
                key = ctx.getPackageManager().getApplicationInfo(
                        ctx.getPackageName(),
                        PackageManager.GET_META_DATA).metaData.getString("aoa_secret_key");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }

        ivSpec = new IvParameterSpec(iv.getBytes());
        // The key text's bytes are used as they are, so the key must encode to 16, 24 or 32 bytes
        // or cipher.init throws later.
        keySpec = new SecretKeySpec(key.getBytes(), "AES");

        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public byte[] encrypt(String plainText) throws Exception {
        if (plainText == null || plainText.length() == 0) {
            throw new Exception("Empty string");
        }

        byte[] encrypted = null;

        try {
            // Re-initialising on each call lets one instance switch between modes; with the fixed
            // IV, equal plaintexts give equal ciphertexts.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new Exception("[encrypt] " + e.getMessage());
        }

        return encrypted;
    }

    public byte[] decrypt(String cryptedText) throws Exception {
        if (cryptedText == null || cryptedText.length() == 0) {
            throw new Exception("Empty string");
        }

        byte[] decrypted = null;

        try {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            decrypted = cipher.doFinal(hexToBytes(cryptedText));
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
        return decrypted;
    }

    /**
     * Each byte, masked with 0xFF, becomes two lower-case hex digits padded with a leading zero:
     * -1 gives ff and 10 gives 0a.
     */
    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return null;
        }

        int len = data.length;
        String str = "";
        for (int i=0; i<len; i++) {
            if ((data[i]&0xFF)<16)
                str = str + "0" + java.lang.Integer.toHexString(data[i]&0xFF);
            else
                str = str + java.lang.Integer.toHexString(data[i]&0xFF);
        }
        return str;
    }

    /**
     * Reads two characters per byte and ignores an odd last character: 0aff0 gives {10, -1}, since
     * parseInt returns 255 and the byte cast wraps it. Input under two characters returns null,
     * and non-hex text throws NumberFormatException.
     */
    public static byte[] hexToBytes(String str) {
        if (str==null) {
            return null;
        } else if (str.length() < 2) {
            return null;
        } else {
            int len = str.length() / 2;
            byte[] buffer = new byte[len];
            for (int i=0; i<len; i++) {
                buffer[i] = (byte) Integer.parseInt(str.substring(i*2,i*2+2),16);
            }
            return buffer;
        }
    }

    public static String getEncryptPassword(Context ctx, String pw, boolean isAd) {
        String sResult = "";
        try {
            AesCrypto aes = new AesCrypto(ctx, isAd);
            sResult = bytesToHex(aes.encrypt(pw));
        } catch (Exception e) {
            e.printStackTrace();
            sResult = null;
        }
        return sResult;
    }

    public static String getDecryptPassword(Context ctx, String pw, boolean isAd) {
        String sResult = "";
        try {
            AesCrypto aes = new AesCrypto(ctx, isAd);
            sResult = new String(aes.decrypt(pw), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            sResult = null;
        }
        return sResult;
    }
}
