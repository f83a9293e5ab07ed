/*
 * Produces random text of a fixed length by drawing each character from the ten digits and 26
 * lowercase letters, then uppercasing the result.
 */
package com.ralvivia.atlas.carspakistan.helpers;

import java.util.Random;

public class RandomString {
    /**
     * Generate a random string.
     */
    public String nextString() {
        // Refills the one buffer owned by this instance on every call; uppercasing maps the 36
        // symbols to digits and capitals, so length 4 may give 7QK2.
        for (int idx = 0; idx < buf.length; ++idx)
            buf[idx] = symbols[random.nextInt(symbols.length)];
        return new String(buf).toUpperCase();
    }

    private final Random random = new Random();

    private static final char[] symbols;

    private final char[] buf;

    // Digits followed by lowercase letters
    static {
        StringBuilder tmp = new StringBuilder();
        for (char ch = '0'; ch <= '9'; ++ch)
            tmp.append(ch);
        for (char ch = 'a'; ch <= 'z'; ++ch)
            tmp.append(ch);

        symbols = tmp.toString().toCharArray();
    }

    public RandomString(int length) {
        // A length of zero or less is rejected, so nextString always returns at least one
        // character.
        if (length < 1) throw new IllegalArgumentException("length < 1: " + length);

        buf = new char[length];
    }

}
