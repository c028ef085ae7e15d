/*
 * Removes URL-safe Base64 (which uses - and _) from the input before the inherited IV split and
 * AES decryption, so callers pass the Base64 text's bytes.
 */
package net.ixdavel.pellatia.login.enterprise.qrcode.processor.decoder;

import android.util.Base64;

public class AndroidAesPasswordDecryptor extends AesPasswordDecryptor {

    @Override
    public String decrypt(String decryptionKey, byte[] encryptedPassword) throws Exception {
        byte[] decodedPassword = Base64.decode(encryptedPassword, Base64.URL_SAFE);
        return super.decrypt(decryptionKey, decodedPassword);
    }
}
