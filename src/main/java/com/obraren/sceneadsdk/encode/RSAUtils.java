/*
 * Decrypts ciphertext one modulus-sized block at a time and joins the plaintext of all the blocks.
 * Any failure is logged and yields null.
 */
package com.obraren.sceneadsdk.encode;

import android.util.Base64;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA decryption of the ad server's encrypted configuration values. */
public final class RSAUtils {

    private static final String TAG = "RSAUtils";

    private RSAUtils() {
    }

    /**
     * Decrypts Base64 text, encrypted block by block with the public key, by the Base64 PKCS#8 private key.
     * Returns the UTF-8 plain text, or null when the key or the text is not valid.
     */
    public static String decryptByPrivate(String text, String privateKey) {
        try {
            // The key must be Base64 of a PKCS#8 DER private key; other key encodings throw here.
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            // The padding must match the encrypting side: PKCS#1 v1.5 in ECB mode, one block per
            // cipher call.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.decode(text, Base64.DEFAULT);
            // Each ciphertext block is exactly the modulus length in bytes. A 2048-bit key gives
            // (2048 + 7) / 8 = 256, so 512 bytes of input decrypt as two blocks.
            int block = (key.getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                // Each doFinal resets the cipher for the next block. A short or corrupted block
                // throws, and the whole result becomes null.
                plain.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            // The bytes are decoded as UTF-8 only after all blocks are joined, so a multi-byte
            // character split across two blocks stays intact.
            return new String(plain.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            return null;
        }
    }
}
