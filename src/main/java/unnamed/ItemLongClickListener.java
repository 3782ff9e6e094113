/*
 * Passes a long press on a list row to the adapter's onItemLongClick, with the item and position
 * captured when that row was built.
 */
package unnamed;

class ItemLongClickListener extends ListenerAdapter {
    ItemLongClickListener(FilterableListAdapter adapter, Object item, int position) {
        owner = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    protected void handleEvent() {
        owner.onItemLongClick(item, position);
    }

    final FilterableListAdapter owner;

    private final Object item;

    private final int position;
}
