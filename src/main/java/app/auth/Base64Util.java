/*
 * Standard Base64 codec over the A–Z, a–z, 0–9, '+', '/' alphabet with '=' padding, built on two
 * lookup tables filled once in the static initializer. encode walks the input three bytes at a
 * time, splitting each 24-bit group into four 6-bit indexes, and pads a final one- or two-byte
 * tail. decode first squeezes whitespace out of the input and requires a multiple of four
 * characters. It then decodes every group but the last without accepting padding, handles the last
 * group separately, and returns null on any malformed input.
 */
package app.auth;

public final class Base64Util {

    // The normal valid range of a byte.
    public static final int ASCII_SIZE = 128;

    public static final int CHARSET_SIZE = 64;

    public static final int BITS_PER_GROUP = 24;

    public static final int BITS_PER_BYTE = 8;

    /**
     * Used by encode as a bit count: a 16-bit remainder means two leftover bytes.
     */
    public static final int SHIFT_16 = 16;

    public static final int CHARS_PER_GROUP = 4;

    // Sign bit of a byte.
    public static final int SIGN = -128;

    // Padding character.
    public static char PAD_CHAR = '=';

    // Mapping table from a character to a 6-bit Base64 value.
    public static byte[] DECODE_TABLE = new byte[ASCII_SIZE];

    // Mapping table from a 6-bit Base64 value to a Base64 character.
    public static char[] ENCODE_TABLE = new char[CHARSET_SIZE];

    static {

        // Initialize the mapping table
        for (int idx = 0; idx < ASCII_SIZE; idx++) {
            // Every slot starts at -1 so isBase64Char can treat any character outside the
            // alphabet, '=' included, as invalid.
            DECODE_TABLE[idx] = -1;
        }
        for (int idx = 'Z'; idx >= 'A'; idx--) {
            DECODE_TABLE[idx] = (byte) (idx - 'A');
        }
        for (int idx = 'z'; idx >= 'a'; idx--) {
            DECODE_TABLE[idx] = (byte) (idx - 'a' + 26);
        }
        for (int idx = '9'; idx >= '0'; idx--) {
            DECODE_TABLE[idx] = (byte) (idx - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // Inverse of DECODE_TABLE: index 0–25 gives 'A'–'Z', 26–51 gives 'a'–'z', and 52–61 gives
        // '0'–'9'.
        for (int idx = 0; idx <= 25; idx++) {
            ENCODE_TABLE[idx] = (char) (idx + 'A');
        }
        for (int idx = 26, offset = 0; idx <= 51; idx++, offset++) {
            ENCODE_TABLE[idx] = (char) (offset + 'a');
        }
        for (int idx = 52, offset = 0; idx <= 61; idx++, offset++) {
            ENCODE_TABLE[idx] = (char) (offset + '0');
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    // test if a char is a Base64 char
    public static boolean isBase64Char(char ch) {
        // The range test comes first, so a char of 128 or above is rejected rather than used as an
        // index past the table.
        return ch < ASCII_SIZE && DECODE_TABLE[ch] != -1;
    }

    // test if a char is a pad char
    public static boolean isPadChar(char ch) {
        return ch == PAD_CHAR;
    }

    // Encode a byte array in Base64
    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int length = bytes.length * BITS_PER_BYTE;
        if (length == 0) {
            return "";
        }
        int remainder = length % BITS_PER_GROUP;
        int groups = length / BITS_PER_GROUP;
        // Worked example: four bytes are 32 bits, giving one full group and a remainder of 8, so
        // the array holds 8 chars.
        char[] base64 = new char[(remainder != 0 ? groups + 1 : groups) * CHARS_PER_GROUP];
        byte b0, b1, b2;
        int dataIdx = 0;
        int idx = 0;
        for (int i = 0; i < groups; i++) {
            b0 = bytes[dataIdx++];
            b1 = bytes[dataIdx++];
            b2 = bytes[dataIdx++];
            byte l1 = (byte) (b1 & 0xf);
            byte l2 = (byte) (b0 & 0x3);
            // SIGN masks only the top bit, so this tests whether the byte is negative. A negative
            // byte shifts in sign bits, and the XOR clears the ones that would land in the index,
            // so c0 stays in 0–63. For 0xF0 (-16), -16 >> 2 is 0x…FC, and XOR 0xC0 leaves 0x3C,
            // which is 60.
            byte c0 = (byte) ((b0 & SIGN) == 0 ? b0 >> 2 : (b0 >> 2) ^ 0xc0);
            byte c1 = (byte) ((b1 & SIGN) == 0 ? b1 >> 4 : (b1 >> 4) ^ 0xf0);
            byte c2 = (byte) ((b2 & SIGN) == 0 ? b2 >> 6 : (b2 >> 6) ^ 0xfc);
            byte c3 = (byte) (b2 & 0x3f);
            // For "Man" (0x4D 0x61 0x6E): c0 = 19, (1 << 4) | 6 = 22, (1 << 2) | 1 = 5 and c3 =
            // 46, giving "TWFu".
            base64[idx++] = ENCODE_TABLE[c0];
            base64[idx++] = ENCODE_TABLE[(l2 << 4) | c1];
            base64[idx++] = ENCODE_TABLE[(l1 << 2) | c2];
            base64[idx++] = ENCODE_TABLE[c3];
        }
        // One leftover byte: its top six bits and its low two bits shifted up make two chars,
        // followed by two pads; here c1 holds the top bits and c0 the low bits, the reverse of the
        // loop above.
        if (remainder == BITS_PER_BYTE) {
            b0 = bytes[dataIdx];
            byte c0 = (byte) (b0 & 0x3);
            byte c1 = (byte) ((b0 & SIGN) == 0 ? b0 >> 2 : (b0 >> 2) ^ 0xc0);

            base64[idx] = ENCODE_TABLE[c1];
            base64[idx + 1] = ENCODE_TABLE[c0 << 4];

            base64[idx + 3] = base64[idx + 2] = PAD_CHAR;

        } else if (remainder == SHIFT_16) {
            // Two leftover bytes make three chars and one pad; the third char carries b1's low
            // four bits shifted left by two.
            b0 = bytes[dataIdx];
            b1 = bytes[dataIdx + 1];
            byte l1 = (byte) (b1 & 0xf);
            byte l2 = (byte) (b0 & 0x3);
            byte c0 = (byte) ((b0 & SIGN) == 0 ? b0 >> 2 : (b0 >> 2) ^ 0xc0);
            byte c1 = (byte) ((b1 & SIGN) == 0 ? b1 >> 4 : (b1 >> 4) ^ 0xf0);

            base64[idx] = ENCODE_TABLE[c0];
            base64[idx + 1] = ENCODE_TABLE[c1 | (l2 << 4)];
            base64[idx + 2] = ENCODE_TABLE[l1 << 2];

            base64[idx + 3] = PAD_CHAR;
        }
        return new String(base64);
    }

    // Decode the base64 character array to a byte array
    public static byte[] decode(String str) {
        if (str == null) {
            return null;
        }
        char[] base64 = str.toCharArray();
        // Whitespace is moved out in place, leaving the kept chars at the front; only the first
        // length chars are read after this.
        int length = removeWhitespace(base64);
        if (length % CHARS_PER_GROUP != 0) {
            return null;
        }
        int groups = length / CHARS_PER_GROUP;
        if (groups == 0) {
            return new byte[0];
        } else {
            byte[] bytes = new byte[groups * 3];
            byte b0, b1, b2, b3;
            char ch0, ch1, ch2, ch3;
            int i = 0;
            int idx = 0;
            int idx2 = 0;
            // Every group but the last must be four alphabet chars, so a '=' anywhere before the
            // last group returns null.
            for (; i < groups - 1; i++) {
                ch0 = base64[idx++];
                ch1 = base64[idx++];
                ch2 = base64[idx++];
                ch3 = base64[idx++];
                if (!isBase64Char(ch0)) {
                    return null;
                } else if (!isBase64Char(ch1)) {
                    return null;
                } else if (!isBase64Char(ch2)) {
                    return null;
                } else if (!isBase64Char(ch3)) {
                    return null;
                }
                b0 = DECODE_TABLE[ch0];
                b1 = DECODE_TABLE[ch1];
                b2 = DECODE_TABLE[ch2];
                b3 = DECODE_TABLE[ch3];

                // b1 >> 4 keeps b1's top two bits, (b2 >> 2) & 0xf keeps b2's top four, and the
                // (byte) casts drop any bits shifted above eight.
                bytes[idx2++] = (byte) ((b0 << 2) | (b1 >> 4));
                bytes[idx2++] = (byte) (((b1 & 0xf) << 4) | (((b2 >> 2) & 0xf)));
                bytes[idx2++] = (byte) ((b2 << 6) | b3);
            }

            // last group, which may contain padding
            ch0 = base64[idx++];
            if (!isBase64Char(ch0)) {
                return null;
            }
            ch1 = base64[idx++];
            if (!isBase64Char(ch1)) {
                return null;
            }
            b0 = DECODE_TABLE[ch0];
            b1 = DECODE_TABLE[ch1];
            ch2 = base64[idx++];
            ch3 = base64[idx];
            if (isBase64Char(ch2) && isBase64Char(ch3)) {
                b2 = DECODE_TABLE[ch2];
                b3 = DECODE_TABLE[ch3];
                bytes[idx2] = (byte) ((b0 << 2) | (b1 >> 4));
                bytes[idx2 + 1] = (byte) (((b1 & 0xf) << 4) | (((b2 >> 2) & 0xf)));
                bytes[idx2 + 2] = (byte) (b3 | (b2 << 6));
                return bytes;
            }
            if (isPadChar(ch2) && isPadChar(ch3)) {
                // The second char's low four bits must be zero, since only its top two bits belong
                // to the byte. "TQ==" decodes to 19 and 16, so the single byte is (19 << 2) | 1 =
                // 77.
                if ((b1 & 0xf) != 0) {
                    return null;
                }
                // After the loop i is groups - 1, so i * 3 equals idx2 and this copy keeps every
                // earlier byte.
                byte bytes2[] = new byte[i * 3 + 1];
                System.arraycopy(bytes, 0, bytes2, 0, i * 3);
                bytes2[idx2] = (byte) ((b0 << 2) | (b1 >> 4));
                return bytes2;
            }
            if (!isPadChar(ch2) && isPadChar(ch3)) {
                b2 = DECODE_TABLE[ch2];
                // The third char's low two bits must be zero. "TWE=" decodes 19, 22 and 4 into 77
                // and (6 << 4) | 1 = 97.
                if ((b2 & 0x3) != 0) {
                    return null;
                }
                byte bytes3[] = new byte[i * 3 + 2];
                System.arraycopy(bytes, 0, bytes3, 0, i * 3);
                bytes3[idx2] = (byte) ((b0 << 2) | (b1 >> 4));
                bytes3[idx2 + 1] = (byte) ((b2 >> 2 & 0xf) | ((b1 & 0xf) << 4));
                return bytes3;
            }
            // Any other tail, such as a pad followed by an alphabet char, is rejected.
            return null;
        }
    }

    // Remove white space from a char array, return count of non-white space characters
    public static int removeWhitespace(char[] base64) {
        if ( base64 == null) {
            return 0;
        }
        int idx2 = 0;
        for (int idx = 0, length = base64.length; idx < length; idx++) {
            if ( !isWhitespace(base64[idx])) {
                base64[idx2++] = base64[idx];
            }
        }
        return idx2;
    }

    /** Determine whether a char is white space */
    public static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }
}
