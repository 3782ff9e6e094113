/*
 * Reads rows by column index. Subclasses supply the getters, column lookup, row advance and close,
 * and each ByName method feeds getColumnIndex into the matching index getter.
 */
package unnamed;

public abstract class Cursor {

    public Cursor() {
    }

    public abstract int getInt(int index);

    public abstract int getColumnIndex(String name);

    public abstract boolean moveToNext();

    public int getIntByName(String name) {
        return getInt(getColumnIndex(name));
    }

    public abstract long getLong(int index);

    protected abstract void close();

    public long getLongByName(String name) {
        return getLong(getColumnIndex(name));
    }

    /**
     * Any Exception from close is swallowed, so this can always be called during cleanup.
     */
    public void closeQuietly() {
        try {
            close();
        } catch(Exception exception) {
        }
    }

    public abstract String getString(int index);

    public String getStringByName(String name) {
        return getString(getColumnIndex(name));
    }

    public abstract Object getObject(int index);

    public Object getObjectByName(String name) {
        return getObject(getColumnIndex(name));
    }
}
