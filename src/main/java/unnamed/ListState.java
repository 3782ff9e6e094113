package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * State that {@link FilterableListAdapter} restores from a fragment.
 */
class ListState {
    /**
     * visibleItems starts as an immutable empty list until the first refresh replaces it.
     */
    ListState() {
        allItems = new ArrayList();
        visibleItems = Collections.EMPTY_LIST;
    }

    public boolean sorted;

    public String filterText;

    public List allItems;

    public List visibleItems;
}
