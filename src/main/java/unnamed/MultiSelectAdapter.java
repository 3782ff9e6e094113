package unnamed;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A list adapter that allows multiple selection via check boxes next to each item.
 */
public class MultiSelectAdapter extends FilterableListAdapter {
    /**
     * Creates an adapter with the given items.
     */
    public MultiSelectAdapter(Object... items) {
        super(items);
        enableItemClicks();
    }

    @Override
    protected View createView(View recycledView, Object item, int position) {
        CheckBox checkBox;
        if (recycledView instanceof CheckBox) {
            checkBox = (CheckBox) recycledView;

            // Set the listener to null so that setting the check status does not trigger an
            // useless event.
            checkBox.setOnCheckedChangeListener(null);
        }
        else {
            checkBox = new CheckBox(AppActivity.getInstance());
            checkBox.setTypeface(getTypeface());
        }
        checkBox.setText(item.toString());
        // Selection is tracked by equality, so equal items share one checked state.
        checkBox.setChecked(selected.contains(item));
        checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, item));
        return checkBox;
    }

    /**
     * Sets the current selection to the given items.
     *
     * @param items some of the items in this list.
     */
    public void setSelectedItems(Iterable items) {
        selected.clear();
        // Items not in the list are ignored.
        Set allItems = new HashSet(getItems());
        Iterator i = items.iterator();
        while (i.hasNext()) {
            Object item = i.next();
            if (allItems.contains(item))
                selected.add(item);
        }
        refresh();
    }

    /**
     * Loads or restores the list of currently selected items.
     */
    @Override
    public void loadState(String tag) {
        // The selection is stored under its own key next to the list state, and registered if
        // nothing is saved yet.
        Set savedValues = (Set) AppActivity.getInstance().getFragmentValue(tag + " Selection");
        if (savedValues == null)
            AppActivity.getInstance().showFragment(tag + " Selection", selected);
        else
            selected = savedValues;
        super.loadState(tag);
    }

    /**
     * Sets or clears the selected status.
     */
    public void setSelected(Object item, boolean select) {
        // Does not refresh the list; the check box already shows the change.
        if (select)
            selected.add(item);
        else
            selected.remove(item);
    }

    /**
     * Whether an item is selected.
     */
    public boolean isSelected(Object item) {
        return selected.contains(item);
    }

    @Override
    public void clearItems() {
        selected.clear();
        super.clearItems();
    }

    /**
     * Returns the selected items in list order.
     */
    public List getSelectedItems() {
        List filteredList = new ArrayList();
        Iterator i = getItems().iterator();
        while (i.hasNext()) {
            Object item = i.next();
            if (selected.contains(item))
                filteredList.add(item);
        }
        return filteredList;
    }

    public void clearSelection() {
        selected.clear();
        refresh();
    }

    /**
     * Replaced by the restored set in loadState.
     */
    private Set selected = new HashSet();
}
