package unnamed;

public abstract class Cursor {

    public Cursor() {
    }

    public abstract int getInt(int i);

    public abstract int getColumnIndex(String s);

    public abstract boolean moveToNext();

    /**
     * Looks up the column index by name on every call; callers reading many rows may cache the
     * index.
     */
    public int getIntByName(String s) {
        return getInt(getColumnIndex(s));
    }

    public abstract long getLong(int i);

    protected abstract void close();

    public long getLongByName(String s) {
        return getLong(getColumnIndex(s));
    }

    /**
     * Swallows any exception thrown by close(), so a failed close goes unseen.
     */
    public void closeQuietly() {
        try {
            close();
        } catch(Exception exception) {
        }
    }

    public abstract String getString(int i);

    public String getStringByName(String s) {
        return getString(getColumnIndex(s));
    }

    public abstract Object getObject(int i);

    public Object getObjectByName(String s) {
        return getObject(getColumnIndex(s));
    }
}
