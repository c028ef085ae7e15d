/*
 * Turns an encrypted password and key bytes into plain text, and may throw.
 */
package net.ixdavel.pellatia.trip.infrastructure;

public interface PasswordDecryptor {
    String decrypt(String encryptedPassword, byte[] key) throws Exception;
}
