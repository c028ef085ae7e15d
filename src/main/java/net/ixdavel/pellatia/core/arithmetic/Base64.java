/*
 * Converts between bytes and Base64 text by hand. encode packs each 3-byte group into four 6-bit
 * values and maps them onto the standard alphabet. decode reverses that mapping and repacks four
 * values into three bytes. The String overloads convert through String.getBytes with the platform
 * default charset.
 */
package net.ixdavel.pellatia.core.arithmetic;

/**
 * Utility class for Base64 encoding and decoding strings.
 */
@Deprecated
public class Base64 {
    private Base64() {
    }

    /**
     * Encode the byte data to Base64
     */
    public final static String encode(byte in[]) {
        if (in == null) {
            return null;
        }

        int ix = 0;

        // Two zero bytes of slack let the loop read in2[ix + 1] and in2[ix + 2] past the last real
        // byte. ac3 gets four slots per started triple: 4 bytes give an in2 of length 6 and 8
        // output characters.
        byte in2[] = new byte[in.length + 2];
        System.arraycopy(in, 0, in2, 0, in.length);
        byte ac3[] = new byte[(in2.length / 3) * 4];
        int ix3 = 0;
        while (ix < in.length) {
            // Each byte is sign-extended to int before shifting, so the & masks keep only the
            // wanted 6, 4 or 2 bits.
            ac3[ix3] = (byte) ((in2[ix] >>> 2) & 63);
            ac3[ix3 + 1] = (byte) ((in2[ix] << 4) & 63 | (in2[ix + 1] >>> 4) & 15);
            ac3[ix3 + 2] = (byte) ((in2[ix + 1] << 2) & 63 | (in2[ix + 2] >>> 6) & 3);
            ac3[ix3 + 3] = (byte) (in2[ix + 2] & 63);
            ix += 3;
            ix3 += 4;
        }
        for (int i = 0; i < ac3.length; i++) {
            if (ac3[i] < 26) {
                ac3[i] = (byte) (ac3[i] + 65);
            } else if (ac3[i] < 52) {
                ac3[i] = (byte) ((ac3[i] - 26) + 97);
            } else if (ac3[i] < 62) {
                ac3[i] = (byte) ((ac3[i] - 52) + 48);
            } else if (ac3[i] < 63) {
                ac3[i] = 43;
            } else {
                ac3[i] = 47;
            }
        }

        // Replaces the trailing characters that came only from slack bytes with '='. For 4 input
        // bytes i is 16 / 3 = 5, so slots 7 and 6 become padding.
        int k = ac3.length - 1;
        for (int i = (in.length * 4) / 3; k > i; k--) {
            ac3[k] = 61;
        }

        return new String(ac3);
    }

    /**
     * Encode the String data to Base64
     */
    public final static String encode(String s) {
        return encode(s.getBytes());
    }

    /**
     * Decode the Base64-encoded String data
     */
    public final static byte[] decode(String s) {
        if (s == null) {
            return null;
        }

        return decode(s.getBytes());
    }

    /**
     * Decode the Base64-encoded byte data
     */
    public static final byte[] decode(byte in[]) {
        // Expects in to be non-empty and not made only of '=', because this loop walks back from
        // the last byte over trailing '='.
        int iLen = in.length;
        while (in[iLen - 1] == 61) {
            iLen--;
        }
        // Each group of four characters carries three bytes, so subtracting one per group from the
        // unpadded length gives the byte count: 8 characters with two '=' give 6 - 2 = 4.
        int oLen = iLen - in.length / 4;
        byte out[] = new byte[oLen];
        int ip = 0;
        // Rewrites the caller's array in place, turning each alphabet character back into its
        // 6-bit value and '=' into 0.
        for (int i = 0; i < in.length; i++) {
            if (in[i] == 61) {
                in[i] = 0;
            } else if (in[i] == 47) {
                in[i] = 63;
            } else if (in[i] == 43) {
                in[i] = 62;
            } else if (in[i] >= 48 && in[i] <= 57) {
                in[i] = (byte) (in[i] + 4);
            } else if (in[i] >= 97 && in[i] <= 122) {
                in[i] = (byte) (in[i] - 71);
            } else if (in[i] >= 65 && in[i] <= 90) {
                in[i] = (byte) (in[i] - 65);
            }
        }

        int is = 0;
        // Decodes whole groups while at least three output bytes remain, and the two checks below
        // fill the one or two bytes of a partial last group. For oLen 4 this gives one full group,
        // then out[3].
        while (is < oLen - 2) {
            out[is] = (byte) (((in[ip] << 2) & 255) | ((in[ip + 1] >>> 4) & 3));
            out[is + 1] = (byte) (((in[ip + 1] << 4) & 255) | ((in[ip + 2] >>> 2) & 15));
            out[is + 2] = (byte) (((in[ip + 2] << 6) & 255) | (in[ip + 3] & 63));
            ip += 4;
            is += 3;
        }
        if (is < oLen) {
            out[is] = (byte) (((in[ip] << 2) & 255) | ((in[ip + 1] >>> 4) & 3));
        }
        is++;
        if (is < oLen) {
            out[is] = (byte) (((in[ip + 1] << 4) & 255) | ((in[ip + 2] >>> 2) & 15));
        }

        return out;
    }
}
