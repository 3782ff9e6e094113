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

    public static int nextInt(int i) {
        return randomInRange(0, i);
    }

    public static int randomInRange(int i, int j) {
        // The result is in [i, j); when j equals i it always returns i.
        return (int) (Math.random() * (double) (j - i)) + i;
    }

    public static int compareNullable(Comparable comparable1, Comparable comparable2) {
        int i;
        if (comparable1 == null) {
            i = ((Object) (comparable2)) != null ? -1 : 0;
        } else {
            if (comparable2 == null) {
                i = 1;
            } else {
                i = comparable1.compareTo(comparable2);
            }
        }
        return i;
    }

    public static Object newInstance(Class type, Object... args) throws WrappedException{
        Class argTypes[] = new Class[args.length];
        int i = args.length;
        while (--i >= 0) {
            // Uses the runtime classes, so a constructor taking primitives or supertypes will not
            // match, and a null arg throws NullPointerException.
            argTypes[i] = args[i].getClass();
        }

        Object instance;
        try{
            instance = type.getConstructor(argTypes).newInstance(args);
        }catch(Throwable throwable) {
            throw WrappedException.wrap(throwable);
        }
        return instance;
    }

    public static String randomString(int i, String s) {
        int j = s.length();
        StringBuilder stringbuilder = new StringBuilder(i);
        // The alphabet s must not be empty, or charAt throws.
        for (int k = i; --k >= 0;) {
            stringbuilder.append(s.charAt(nextInt(j)));
        }

        return stringbuilder.toString();
    }

    public static String readStream(InputStream inputstream) throws IOException {
        return readAll(new InputStreamReader(inputstream));
    }

    public static String readAll(Reader reader) throws IOException {
        StringWriter stringwriter = new StringWriter();
        copy(reader, stringwriter);
        return stringwriter.toString();
    }

    public static String join(Iterable iterable, String s) {
        StringBuilder stringbuilder = new StringBuilder();
        Object obj;
        boolean first = true;
        for (Iterator iterator = iterable.iterator(); iterator.hasNext(); stringbuilder.append(obj.toString())) {
            obj = iterator.next();
            // The separator goes before every item but the first, even when that one is empty.
            if (!first) {
                stringbuilder.append(s);
            }
            first = false;
        }

        return stringbuilder.toString();
    }

    public static String escape(String s, String s1) {
        // Doubles each occurrence of s1; for example escape("a'b", "'") gives "a''b".
        return escapeWithMap(s, s1, Collections.singletonMap(s1, s1));
    }

    // Replaces every occurrence of a map key with the escape prefix s1 followed by the key's mapped value
    public static String escapeWithMap(String s, String s1, Map map) {
        StringBuilder stringbuilder = new StringBuilder(s.length() * 2);
        int i = 0;
        do {
            if (i >= s.length()) {
                break;
            }
            boolean flag = true;
            // With overlapping keys, the first key in the map's iteration order wins.
            Iterator iterator = map.keySet().iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                String s2 = (String) iterator.next();
                if (!s.startsWith(s2, i)) {
                    continue;
                }
                stringbuilder.append(s1);
                stringbuilder.append((String) map.get(s2));
                // Moves past the matched key; the i++ below adds the last step.
                i += s2.length() - 1;
                flag = false;
                break;
            } while (true);
            if (flag) {
                stringbuilder.append(s.charAt(i));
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
            in.close();
        }
    }

    public static String joinArray(String[] array, String delimiter) {
        return join(Arrays.asList(array), delimiter);
    }

    public static Collection getPublicWritableFields(Class aClass) {
        Collection collection = new ArrayList();
        Field fields[] = aClass.getFields();
        int count = fields.length;
        for (int i = 0; i < count; i++) {
            Field field = fields[i];
            int j = field.getModifiers();
            // getFields already returns only public fields, so this test never skips any.
            if (!Modifier.isPublic(j)) {
                continue;
            }
            if (Modifier.isStatic(j)) {
                continue;
            }
            if (Modifier.isFinal(j)) {
                continue;
            }
            if (Modifier.isTransient(j)) {
                continue;
            }
            collection.add(field);
        }

        return collection;
    }

    public static void copy(Reader reader, Writer writer) throws IOException {
        char chars[] = new char[1024];
        do {
            int n = reader.read(chars);
            // read returns -1 at end of stream; n of 0 also stops the copy.
            if (n <= 0) {
                break;
            }
            writer.write(chars, 0, n);
        } while (true);
    }

    public static String randomAlphanumeric(int i) {
        return randomString(i, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz");
    }

    private static String SUFFIXES[] = {
        "", "K", "M", "B", "T", "Q"
    };

}
