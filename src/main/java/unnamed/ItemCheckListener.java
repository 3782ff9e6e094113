/*
 * Records each toggle of a row's check box in the adapter's selection set, for the item that box
 * was created for.
 */
package unnamed;

import android.widget.CompoundButton;

class ItemCheckListener extends ListenerAdapter {
    ItemCheckListener(MultiSelectAdapter adapter, Object item) {
        owner = adapter;
        this.item = item;
    }

    @Override
    public void onCheckChange(CompoundButton button, boolean checked) {
        owner.setSelected(item, checked);
    }

    final MultiSelectAdapter owner;

    private final Object item;
}
