/*
 * Decodes Base64 text in the standard A-Z, a-z, 0-9, +, / alphabet into bytes, through a reverse
 * lookup table built once when the class loads.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class Base642 {

    private static final char ALPHABET[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    private static byte decodeTable[];

    public Base642() {
    }

    static {
        decodeTable = new byte[128];
        // Each alphabet character's code indexes its 6-bit value; every other entry stays 0.
        for (int i = ALPHABET.length; --i >= 0;) {
            decodeTable[ALPHABET[i]] = (byte) i;
        }

    }

    public static byte[] decode(String s) {
        // i: bit buffer, j: number of pending bits, k: input position
        int i = 0;
        int j = 0;
        int k = 0;
        int i1 = s.length();
        // Three output bytes per four input characters sizes the buffer.
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream((i1 * 3) / 4);
        // Trailing padding is taken off the count, so those characters are never read.
        if (s.endsWith("==")) {
            i1 -= 2;
        } else if (s.endsWith("=")) {
            i1--;
        }
        for (; k < i1;) {
            // Six bits are added per character until at least eight are pending, then the top
            // eight are written. For example "TWE=" reads 19 and 22, writes 1238 >> 4 = 77 ('M'),
            // then reads 4 and writes 'a'. Bits pushed off the top of i do not matter, since write
            // keeps only the low eight.
            for (; j < 8; j += 6) {
                i = i << 6 | decodeTable[s.charAt(k++)];
            }

            bytearrayoutputstream.write(i >> j - 8);
            j -= 8;
        }

        return bytearrayoutputstream.toByteArray();
    }

}
