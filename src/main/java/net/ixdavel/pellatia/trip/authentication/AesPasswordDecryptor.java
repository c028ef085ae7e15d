/*
 * Decrypts a password-protected blob laid out as a 16-byte initialization vector followed by
 * ciphertext. It uses AES in CFB mode without padding and takes the UTF-8 bytes of the user
 * password directly as the key.
 */
package net.ixdavel.pellatia.trip.authentication;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.ixdavel.pellatia.trip.infrastructure.PasswordDecryptor;

import org.apache.commons.lang3.ArrayUtils;

public class AesPasswordDecryptor implements PasswordDecryptor {

    public static final String AES = "AES";
    public static final String UTF_8 = "UTF-8";
    // The first 16 bytes of the data are the initialization vector
    public static final int START_INDEX_CONTENT = 16;
    public static final String ENCODING_METHOD = "AES/CFB/NoPadding";

    @Override
    public String decrypt(String userPassword, byte[] data) throws Exception {

        IvParameterSpec initializationVectorSpec = new IvParameterSpec(getInitializationVector(data));
        // The password is raw key material, so its UTF-8 encoding must be 16, 24 or 32 bytes long
        // or cipher.init throws.
        SecretKeySpec secretKey = new SecretKeySpec(userPassword.getBytes(StandardCharsets.UTF_8), AES);

        Cipher cipher = Cipher.getInstance(ENCODING_METHOD);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, initializationVectorSpec);

        byte[] resultBytes = cipher.doFinal(getContent(data));

        // The plaintext is decoded with the platform default charset.
        return new String(resultBytes);
    }

    private byte[] getContent(byte[] data) {
        return ArrayUtils.subarray(data, START_INDEX_CONTENT, data.length);
    }

    private byte[] getInitializationVector(byte[] data) {
        // Input shorter than 16 bytes yields a short IV, which cipher.init rejects for this mode.
        return ArrayUtils.subarray(data, 0, START_INDEX_CONTENT);
    }
}
