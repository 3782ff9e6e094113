package unnamed;

import java.util.Iterator;
import java.util.Set;

public class CursorWrapper implements Iterable {

    /**
     * Set by CursorIterator when a step fails; after that each getter that checks it throws the
     * stored exception.
     */
    WrappedException pendingException;
    private static final Set supportedTypes = CollectionUtils.setOf(new Class[]{Boolean.class, Boolean.TYPE, Integer.class, Integer.TYPE, Long.class, Long.TYPE, Double.class, Double.TYPE, Float.class, Float.TYPE, String.class
    });
    private final Cursor cursor;

    public CursorWrapper(Cursor c) {
        cursor = c;
    }

    public static boolean isSupportedType(Class class1) {
        return supportedTypes.contains(class1);
    }

    public int getIntByName(String s) throws WrappedException {
        if(pendingException != null) {
            throw pendingException;
        }
        int i;
        try {
            i = cursor.getIntByName(s);
        } catch(Throwable throwable) {
            throw WrappedException.wrap(throwable);
        }
        return i;
    }

    /**
     * Throws WrappedException without declaring it, through sneakyThrow.
     */
    public Object getObject(int i) {
        if(pendingException != null) {
            throw sneakyThrow(pendingException);
        }
        Object obj;
        try {
            obj = cursor.getObject(i);
        } catch(Throwable throwable) {
            throw sneakyThrow(WrappedException.wrap(throwable));
        }
        return obj;
    }

    /**
     * Does not check pendingException, so iteration can still advance after a failure.
     */
    public boolean moveToNext() {
        boolean flag;
        try {
            flag = cursor.moveToNext();
        } catch(Throwable throwable) {
            throw sneakyThrow(WrappedException.wrap(throwable));
        }
        return flag;
    }

    public long getLongByName(String s) throws WrappedException {
        if(pendingException != null) {
            throw pendingException;
        }
        long l;
        try {
            l = cursor.getLongByName(s);
        } catch(Throwable throwable) {
            throw WrappedException.wrap(throwable);
        }
        return l;
    }

    public void close() {
        // Uses closeQuietly, so close never throws.
        cursor.closeQuietly();
    }

    public String getStringByName(String s) throws WrappedException {
        if(pendingException != null) {
            throw pendingException;
        }
        String s1;
        try {
            s1 = cursor.getStringByName(s);
        } catch(Throwable throwable) {
            throw WrappedException.wrap(throwable);
        }
        return s1;
    }

    public Object getObjectByName(String s) throws WrappedException {
        if(pendingException != null) {
            throw pendingException;
        }
        Object obj;
        try {
            obj = cursor.getObjectByName(s);
        } catch(Throwable throwable) {
            throw WrappedException.wrap(throwable);
        }
        return obj;
    }

    @Override
    public Iterator iterator() {
        // Each iterator yields this same wrapper, already moved to the current row.
        return new CursorIterator(this);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original Throwable is thrown as is and the return
        // is never reached.
        throw (T) thrown;
    }
}
