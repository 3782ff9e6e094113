/*
 * Static helpers: random numbers and strings from Math.random, null-aware comparison, reflective
 * construction, reading streams and URLs into strings, joining, escaping, and collecting public
 * writable fields. join is what the query classes use to build their SQL lists.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class RandomUtils {

    public RandomUtils() {
    }

    /**
     * Returns a value from 0 to bound - 1.
     */
    public static int nextInt(int bound) {
        return randomInRange(0, bound);
    }

    /**
     * For example, randomInRange(3, 7) scales Math.random() by 4, truncates to 0..3 and adds 3,
     * giving 3..6.
     */
    public static int randomInRange(int min, int max) {
        // The result is in [min, max); when max equals min it always returns min.
        return (int) (Math.random() * (max - min)) + min;
    }

    /**
     * null sorts before any value, and two nulls are equal.
     */
    public static int compareNullable(Comparable first, Comparable second) {
        if (first == null) {
            return second != null ? -1 : 0;
        } else {
            if (second == null) {
                return 1;
            } else {
                return first.compareTo(second);
            }
        }
    }

    public static Object newInstance(Class type, Object... args) throws WrappedException{
        // The constructor is looked up by each argument's exact runtime class, so one declared
        // with a supertype or primitive parameter is not matched. A null argument throws
        // NullPointerException here, outside the try, so it is not wrapped.
        Class[] argTypes = new Class[args.length];
        int i = args.length;
        while (--i >= 0) {
            argTypes[i] = args[i].getClass();
        }

        try{
            // Any failure, including one thrown by the constructor itself, is rethrown as
            // WrappedException.
            return type.getConstructor(argTypes).newInstance(args);
        }catch(Throwable throwable) {
            throw WrappedException.wrap(throwable);
        }
    }

    public static String randomString(int length, String alphabet) {
        int alphabetSize = alphabet.length();
        StringBuilder stringbuilder = new StringBuilder(length);
        // The alphabet must not be empty, or charAt throws.
        for (int k = length; --k >= 0;) {
            // Each character is drawn independently and uniformly through nextInt.
            stringbuilder.append(alphabet.charAt(nextInt(alphabetSize)));
        }

        return stringbuilder.toString();
    }

    public static String readStream(InputStream stream) throws IOException {
        return readAll(new InputStreamReader(stream));
    }

    public static String readAll(Reader reader) throws IOException {
        StringWriter stringwriter = new StringWriter();
        copy(reader, stringwriter);
        return stringwriter.toString();
    }

    public static String join(Iterable iterable, String separator) {
        StringBuilder stringbuilder = new StringBuilder();
        Object item;
        boolean first = true;
        // Each item's toString is appended after the separator check; a null item throws.
        for (Iterator iterator = iterable.iterator(); iterator.hasNext(); stringbuilder.append(item.toString())) {
            item = iterator.next();
            // The separator goes before every item but the first, even when that one is empty.
            if (!first) {
                stringbuilder.append(separator);
            }
            first = false;
        }

        return stringbuilder.toString();
    }

    public static String escape(String text, String quote) {
        // Doubles each occurrence of quote; for example escape("a'b", "'") gives "a''b".
        return escapeWithMap(text, quote, Collections.singletonMap(quote, quote));
    }

    // Replaces every occurrence of a map key with the escape prefix followed by the key's mapped
    // value
    public static String escapeWithMap(String text, String prefix, Map replacements) {
        // The initial capacity assumes the output at most doubles.
        StringBuilder stringbuilder = new StringBuilder(text.length() * 2);
        int i = 0;
        do {
            if (i >= text.length()) {
                break;
            }
            boolean unmatched = true;
            // Keys are tried in the map's iteration order, and the first that matches at i wins.
            Iterator iterator = replacements.keySet().iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                String key = (String) iterator.next();
                if (!text.startsWith(key, i)) {
                    continue;
                }
                stringbuilder.append(prefix);
                stringbuilder.append((String) replacements.get(key));
                // Skips the rest of the matched key, since the outer i++ covers its last
                // character. For example, text "xaby" with key "ab" mapped to "Z" and prefix "!"
                // appends "!Z" at 1, resumes at 3 and gives "x!Zy".
                i += key.length() - 1;
                unmatched = false;
                break;
            } while (true);
            if (unmatched) {
                stringbuilder.append(text.charAt(i));
            }
            i++;
        } while (true);
        return stringbuilder.toString();
    }

    public static String fetchUrl(String formatUrl, Object... args) throws IOException {
        // The stream is read with the platform's default charset, then closed.
        InputStream in = (new URL(String.format(formatUrl, args))).openConnection().getInputStream();
        try {
            return readStream(in);
        } finally {
            // The stream is closed even when reading fails.
            in.close();
        }
    }

    public static String joinArray(String[] array, String delimiter) {
        return join(Arrays.asList(array), delimiter);
    }

    /**
     * getFields returns public fields, inherited ones included; the loop keeps those that are not
     * static, final or transient, that is, assignable instance fields.
     */
    public static Collection getPublicWritableFields(Class aClass) {
        Collection collection = new ArrayList();
        Field[] fields = aClass.getFields();
        int count = fields.length;
        for (int i = 0; i < count; i++) {
            Field field = fields[i];
            int modifiers = field.getModifiers();
            if (!Modifier.isPublic(modifiers)) {
                continue;
            }
            if (Modifier.isStatic(modifiers)) {
                continue;
            }
            if (Modifier.isFinal(modifiers)) {
                continue;
            }
            if (Modifier.isTransient(modifiers)) {
                continue;
            }
            collection.add(field);
        }

        return collection;
    }

    public static void copy(Reader reader, Writer writer) throws IOException {
        // Copies in 1024-char blocks until read reports no more data; neither the reader nor the
        // writer is closed here.
        char[] chars = new char[1024];
        do {
            int n = reader.read(chars);
            if (n <= 0) {
                break;
            }
            writer.write(chars, 0, n);
        } while (true);
    }

    public static String randomAlphanumeric(int length) {
        // A 62-character alphabet: digits plus both letter cases.
        return randomString(length, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz");
    }

    private static String[] SUFFIXES = {
        "", "K", "M", "B", "T", "Q"
    };

}
