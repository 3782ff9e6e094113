/*
 * Passes a click on a list row to the adapter's onItemClick, with the item and position captured
 * when that row's view was built.
 */
package unnamed;

import android.view.View;

class AdapterItemClickListener extends ListenerAdapter {
    AdapterItemClickListener(FilterableListAdapter adapter, Object item, int position) {
        owner = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onViewClick(View view) throws WrappedException {
        owner.onItemClick(item, position);
    }

    final FilterableListAdapter owner;

    private final Object item;

    private final int position;
}
