package unnamed;

import android.view.View;

class ItemClickListener2 extends ListenerAdapter {
    ItemClickListener2(FilterableListAdapter adapter, Object item, int position) {
        owner = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onViewClick(View _view) throws WrappedException {
        owner.onItemClick(item, position);
    }

    final FilterableListAdapter owner;

    private final Object item;

    private final int position;
}
