/*
 * Turns a string into Base64 text of its Blowfish ciphertext and back, using the raw bytes of a
 * password string as the key. Each call builds its own SecretKeySpec and Cipher, so the two
 * methods share no state and can be called in any order.
 */
package net.ixdavel.pellatia.app.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public final static String BLOWFISH_ALGORITHM = "Blowfish";

    /**
     * Text and password are converted with the platform default charset, so the key length follows
     * the password's encoded byte count; asking for the algorithm name alone leaves mode and
     * padding to the provider's defaults.
     */
    public static String encrypt(String stringToEncode, String password) throws Exception {
        final byte[] passwordBytes = password.getBytes();
        final SecretKeySpec secretKeySpec = new SecretKeySpec(passwordBytes, BLOWFISH_ALGORITHM);
        final Cipher cipher = Cipher.getInstance(BLOWFISH_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        final byte[] encryptedBytes = cipher.doFinal(stringToEncode.getBytes());
        final byte[] base64EncodedBytes = Base64.encode(encryptedBytes, Base64.DEFAULT);
        return new String(base64EncodedBytes);
    }

    /**
     * Decodes the text, then decrypts with a key built exactly as in encrypt; a wrong password or
     * damaged input can make doFinal throw, and that exception reaches the caller.
     */
    public static String decrypt(String encryptedString, String password) throws Exception {
        final byte[] passwordBytes = password.getBytes();
        final SecretKeySpec secretKeySpec = new SecretKeySpec(passwordBytes, BLOWFISH_ALGORITHM);
        final Cipher cipher = Cipher.getInstance(BLOWFISH_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        final byte[] encryptedBytes = Base64.decode(encryptedString, Base64.URL_SAFE);
        final byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
        return new String(decryptedBytes);
    }
}
