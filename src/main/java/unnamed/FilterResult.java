package unnamed;

import java.util.List;

class FilterResult {
    /**
     * requestId lets applyResult discard this result if a newer one was requested.
     */
    public FilterResult(FilterableListAdapter adapter, int requestId, List newItems) {
        super();
        owner = adapter;
        this.requestId = requestId;
        items = newItems;
    }

    final FilterableListAdapter owner;

    public int requestId;

    public List items;
}
