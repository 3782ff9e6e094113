package unnamed;

import java.util.Iterator;

/**
 * hasNext both moves the cursor and closes it at the end, so it must be called exactly once before
 * each next().
 */
class CursorIterator implements Iterator {

    CursorIterator(CursorWrapper owner) {
        this.owner = owner;
    }

    public CursorWrapper getOwner() {
        return owner;
    }

    @Override
    public boolean hasNext() {
        try {
            if (false) {
                // moveToNext() throws WrappedException undeclared; this lets the catch below compile
                throw (WrappedException) null;
            }
            if(!owner.moveToNext()) {
                owner.close();
                return false;
            } else {
                return true;
            }
        } catch(WrappedException e) {
            // The failure is stored instead of thrown; returning true lets the caller's next
            // getter call raise it, and the cursor is closed now since no later hasNext ends it.
            owner.close();
            owner.pendingException = e;
        }
        return true;
    }

    @Override
    public Object next() {
        // Returns the shared wrapper rather than a row copy; its values change on the next
        // hasNext.
        return getOwner();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    final CursorWrapper owner;
}
