/*
 * Wraps a Cursor so failures surface as WrappedException, and makes it Iterable through
 * CursorIterator, which advances with moveToNext. When an advance fails, the iterator closes the
 * cursor and stores the exception in pendingException. Each getter throws that stored exception
 * before touching the cursor, so a loop body learns of a failed advance on its first read.
 * getObject and moveToNext throw WrappedException without declaring it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public class CursorWrapper implements Iterable {

    /**
     * Set only by CursorIterator and never cleared, so once set, every later getter call throws
     * it.
     */
    WrappedException pendingException;
    /**
     * The types isSupportedType accepts: boxed and primitive boolean, int, long, double and float,
     * plus String.
     */
    private static final Set supportedTypes = CollectionUtils.setOf(new Class[]{Boolean.class, Boolean.TYPE, Integer.class, Integer.TYPE, Long.class, Long.TYPE, Double.class, Double.TYPE, Float.class, Float.TYPE, String.class
    });
    private final Cursor cursor;

    public CursorWrapper(Cursor cursor) {
        this.cursor = cursor;
    }

    public static boolean isSupportedType(Class type) {
        return supportedTypes.contains(type);
    }

    public int getIntByName(String name) throws WrappedException {
        if(pendingException != null) {
            throw pendingException;
        }
        try {
            return cursor.getIntByName(name);
        } catch(Throwable throwable) {
            // wrap passes a WrappedException through unchanged, so a cause is never wrapped twice.
            throw WrappedException.wrap(throwable);
        }
    }

    public Object getObject(int index) {
        if(pendingException != null) {
            // sneakyThrow lets this method, which declares nothing, throw the checked exception;
            // its RuntimeException return type only serves the throw statement.
            throw sneakyThrow(pendingException);
        }
        try {
            return cursor.getObject(index);
        } catch(Throwable throwable) {
            throw sneakyThrow(WrappedException.wrap(throwable));
        }
    }

    /**
     * No pendingException check here, since this is the call that can create one.
     */
    public boolean moveToNext() {
        try {
            return cursor.moveToNext();
        } catch(Throwable throwable) {
            throw sneakyThrow(WrappedException.wrap(throwable));
        }
    }

    public long getLongByName(String name) throws WrappedException {
        if(pendingException != null) {
            throw pendingException;
        }
        try {
            return cursor.getLongByName(name);
        } catch(Throwable throwable) {
            throw WrappedException.wrap(throwable);
        }
    }

    /**
     * Close errors are ignored.
     */
    public void close() {
        cursor.closeQuietly();
    }

    public String getStringByName(String name) throws WrappedException {
        if(pendingException != null) {
            throw pendingException;
        }
        try {
            return cursor.getStringByName(name);
        } catch(Throwable throwable) {
            throw WrappedException.wrap(throwable);
        }
    }

    public Object getObjectByName(String name) throws WrappedException {
        if(pendingException != null) {
            throw pendingException;
        }
        try {
            return cursor.getObjectByName(name);
        } catch(Throwable throwable) {
            throw WrappedException.wrap(throwable);
        }
    }

    /**
     * Each call makes a new iterator over the same cursor, so a second loop resumes where the
     * first stopped.
     */
    @Override
    public Iterator iterator() {
        return new CursorIterator(this);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable passes through unchanged whatever its
        // type.
        throw (T) thrown;
    }
}
