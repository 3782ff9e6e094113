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

    // Leading run of characters that are all digits (flag true) or all non-digits
    private String chunkPrefix(String s, boolean flag) {
        for (int i = 1; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i)) != flag) {
                s = s.substring(0, i);
                break;
            }
        }

        return s;
    }

    public static void sort(List list) {
        Collections.sort(list, INSTANCE);
    }

    @Override
    public int compare(Object obj, Object other) {
        int result;
        String s;
        String s1;
        boolean flag;
        result = 0;
        s = ((Object) (obj)).toString();
        s1 = other.toString();
        // An empty string sorts before any non-empty one.
        if (s.length() == 0) {
            if (s1.length() != 0) {
                result = -1;
            }
        } else if (s1.length() == 0) {
            result = 1;
        } else {
            flag = Character.isDigit(s.charAt(0));
            // Chunks starting with a digit sort before chunks that do not.
            if (flag != Character.isDigit(s1.charAt(0))) {
                if (!flag) {
                    return 1;
                }
                return -1;
            }
            String s2 = chunkPrefix(s, flag);
            String s3 = chunkPrefix(s1, flag);
            int i;
            if (flag) {
                // BigInteger compares digit runs of any length without overflow, so "10" sorts
                // after "9" and "007" equals "7".
                i = (new BigInteger(s2)).compareTo(new BigInteger(s3));
            } else {
                i = COLLATOR.compare(s2, s3);
            }
            result = i;
            if (i == 0) {
                // If the chunks are equal, compares the rest recursively; the depth grows with the
                // number of chunks.
                result = compare(s.substring(s2.length()), s1.substring(s3.length()));
            }
        }
        return result;
    }

    static {
        COLLATOR = Collator.getInstance();
        // Strength 0 is Collator.PRIMARY, which ignores case and accents.
        COLLATOR.setStrength(0);
    }
}
