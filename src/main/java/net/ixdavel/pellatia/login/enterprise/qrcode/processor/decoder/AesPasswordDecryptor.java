/*
 * Decrypts a password blob whose first 16 bytes are the AES IV and whose remainder is AES/CFB
 * ciphertext without padding, using the UTF-8 bytes of the key string as the AES key.
 */
package net.ixdavel.pellatia.login.enterprise.qrcode.processor.decoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.ixdavel.pellatia.trip.infrastructure.PasswordDecryptor;

import org.apache.commons.lang3.ArrayUtils;

public class AesPasswordDecryptor implements PasswordDecryptor {
    public static final String ENCODING_METHOD = "AES/CFB/NoPadding";
    public static final String AES = "AES";
    public static final String UTF_8 = "UTF-8";
    /**
     * Serves as both the IV length and the offset of the ciphertext: a 40-byte blob gives IV bytes
     * 0–15 and 24 ciphertext bytes, which decrypt to 24 bytes because CFB without padding keeps
     * the length.
     */
    public static final int START_INDEX_CONTENT = 16;

    @Override
    public String decrypt(String decryptionKey, byte[] encryptedPassword) throws Exception {
        IvParameterSpec ivSpec = new IvParameterSpec(getInitializationVector(encryptedPassword));

        // The key string's UTF-8 length must be 16, 24 or 32 bytes, otherwise cipher.init throws.
        SecretKeySpec secretKeySpec = new SecretKeySpec(decryptionKey.getBytes(StandardCharsets.UTF_8), AES);
        Cipher cipher = Cipher.getInstance(ENCODING_METHOD);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);

        byte[] decodedPassword = cipher.doFinal(getContent(encryptedPassword));

        return new String(decodedPassword);
    }

    private byte[] getContent(byte[] encryptedPassword) {
        return ArrayUtils.subarray(encryptedPassword, START_INDEX_CONTENT, encryptedPassword.length);
    }

    private byte[] getInitializationVector(byte[] encryptedPassword) {
        return ArrayUtils.subarray(encryptedPassword, 0, START_INDEX_CONTENT);
    }
}
