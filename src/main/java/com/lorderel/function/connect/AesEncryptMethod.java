/*
 * Encrypts the UTF-8 bytes of a string with AES/CBC/PKCS5Padding and returns single-line Base64.
 * The UTF-8 bytes of ApiConfig.aesKey and aesIv are used directly, so the key must be 16, 24 or 32
 * bytes and the IV exactly 16 bytes, or cipher.init throws.
 */
package com.lorderel.function.connect;

import android.util.Base64;

import com.lorderel.newapi.core.ApiConfig;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * mobileService2024.ashx 的 actionfun 參數加密：AES/CBC/PKCS5Padding，
 * 金鑰與 IV 取自 ApiConfig，結果為 Base64（NO_WRAP）字串。
 */
public class AesEncryptMethod {

    public static String AES_Encode(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(ApiConfig.aesKey.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(ApiConfig.aesIv.getBytes(StandardCharsets.UTF_8)));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null plain reaching getBytes, is rethrown as an unchecked
            // exception with the cause attached.
            throw new IllegalStateException("AES encode failed", e);
        }
    }
}
