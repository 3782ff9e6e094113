package unnamed;

import java.util.List;

class FilterResult {
    /**
     * requestId2 lets applyResult discard this result if a newer one was requested.
     */
    public FilterResult(FilterableListAdapter adapter, int requestId2, List newItems) {
        super();
        owner = adapter;
        requestId = requestId2;
        items = newItems;
    }

    final FilterableListAdapter owner;

    public int requestId;

    public List items;
}
