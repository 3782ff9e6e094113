/*
 * Orders strings naturally by splitting each into runs of digits and non-digits. Numeric runs are
 * compared by value, text runs with a case- and accent-blind Collator, and when a run ties the
 * rest of both strings is compared by recursion. The static sort and INSTANCE use one shared
 * comparator.
 */
package unnamed;

import java.math.BigInteger;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NaturalOrderComparator implements Comparator {

    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();
    public static final Collator COLLATOR;

    public NaturalOrderComparator() {
    }

    // Leading run of characters that are all digits (digits true) or all non-digits
    private String chunkPrefix(String text, boolean digits) {
        // Starting at 1 is enough because the caller has already checked the first character; with
        // no change of class, the whole string is returned.
        for (int i = 1; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i)) != digits) {
                text = text.substring(0, i);
                break;
            }
        }

        return text;
    }

    public static void sort(List list) {
        Collections.sort(list, INSTANCE);
    }

    @Override
    public int compare(Object first, Object second) {
        int result;
        String firstText;
        String secondText;
        boolean digits;
        result = 0;
        // Any objects are compared by their toString text; a null argument throws
        // NullPointerException here.
        firstText = first.toString();
        secondText = second.toString();
        // An empty string sorts before any non-empty one, and two empties are equal.
        if (firstText.length() == 0) {
            if (secondText.length() != 0) {
                result = -1;
            }
        } else if (secondText.length() == 0) {
            result = 1;
        } else {
            digits = Character.isDigit(firstText.charAt(0));
            // When only one string starts with a digit, that one comes first.
            if (digits != Character.isDigit(secondText.charAt(0))) {
                if (!digits) {
                    return 1;
                }
                return -1;
            }
            String firstChunk = chunkPrefix(firstText, digits);
            String secondChunk = chunkPrefix(secondText, digits);
            int chunkOrder;
            if (digits) {
                // BigInteger takes digit runs of any length, so "file10" follows "file9": "file"
                // ties, then 10 > 9.
                chunkOrder = (new BigInteger(firstChunk)).compareTo(new BigInteger(secondChunk));
            } else {
                chunkOrder = COLLATOR.compare(firstChunk, secondChunk);
            }
            result = chunkOrder;
            if (chunkOrder == 0) {
                // Each side drops its own chunk length, since equal numbers such as 7 and 007
                // differ in length.
                result = compare(firstText.substring(firstChunk.length()), secondText.substring(secondChunk.length()));
            }
        }
        return result;
    }

    static {
        COLLATOR = Collator.getInstance();
        // PRIMARY ignores case and accents.
        COLLATOR.setStrength(Collator.PRIMARY);
    }
}
