/*
 * Lets the AES password decryptor take its key as URL-safe Base64 bytes, decoding them with
 * Android's Base64 before the parent class decrypts.
 */
package net.ixdavel.pellatia.authentication.qrcode.processor.decoder;

import android.util.Base64;

import net.ixdavel.pellatia.trip.authentication.AesPasswordDecryptor;

public class AndroidAesPasswordDecryptor extends AesPasswordDecryptor {
    @Override
    public String decrypt(String password, byte[] key) throws Exception {
        return super.decrypt(password, Base64.decode(key, Base64.URL_SAFE));
    }
}
