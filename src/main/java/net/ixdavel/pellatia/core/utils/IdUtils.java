package net.ixdavel.pellatia.core.utils;

import java.security.SecureRandom;

/**
 * Short random ids, e.g. for a tour created on the device: 8 characters from digits and upper-case
 * letters without the look-alikes 0/O and 1/I.
 */
public class IdUtils {

    private static final String ALPHABET = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int SHORT_ID_LENGTH = 8;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getShortId() {
        StringBuilder id = new StringBuilder(SHORT_ID_LENGTH);
        for (int i = 0; i < SHORT_ID_LENGTH; i++) {
            id.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        return id.toString();
    }
}
