/*
 * Decrypts QR code text with Blowfish. The content is decoded from URL-safe Base64, deciphered
 * with a key made from the bytes of QR_CODE_ENCRYPTION_KEY, and turned back into a string. Base64
 * or cipher failures propagate as exceptions.
 */
package net.ixdavel.pellatia.authentication.qrcode.processor.decoder;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BlowfishDecoder implements QrCodeDecoder {

    private static final String BLOWFISH_ALGORITHM = "Blowfish";
    /**
     * The key is not final and is read on every decode call, so a new value applies from the next
     * call.
     */
    protected static String QR_CODE_ENCRYPTION_KEY = "<QR_CODE_ENCRYPTION_KEY>";

    @Override
    public String decode(String content) throws Exception {
        byte[] encryptionKeyBytes = QR_CODE_ENCRYPTION_KEY.getBytes();
        SecretKeySpec keySpec = new SecretKeySpec(encryptionKeyBytes, BLOWFISH_ALGORITHM);
        Cipher cipher = Cipher.getInstance(BLOWFISH_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] encryptedContent = Base64.decode(content, Base64.URL_SAFE);
        byte[] decryptedBytes = cipher.doFinal(encryptedContent);
        return new String(decryptedBytes);
    }
}
