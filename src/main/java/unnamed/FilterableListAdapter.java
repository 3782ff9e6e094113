package unnamed;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Supports filtering of long lists.
 */
public class FilterableListAdapter extends BaseAdapter implements Filterable {
    public void onItemClick(Object item, int position) throws WrappedException {
    }

    public FilterableListAdapter(Collection items) {
        setItems(items);
    }

    public FilterableListAdapter(Object... items) {
        replaceItems(items);
    }

    /**
     * Has no effect before API 11, where no selectable background was obtained.
     */
    public static void setSelectableBackground(View view) {
        if (selectionBackground != null)
            view.setBackgroundDrawable(selectionBackground.getDrawable(0));
    }

    /**
     * Changes the size of any text returned from {@link #createView}.
     */
    public void setTextSize(float size) {
        textSize = size;
        // Refreshes synchronously so visible text takes the new size at once.
        refresh(false);
    }

    /**
     * Sets whether list items will be sorted alphabetically.
     */
    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    /**
     * Changes the font in any text items returned from {@link #createView}.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Makes list items invoke {@link #onItemClick} and {@link #onItemLongClick}.
     */
    public void enableItemClicks() {
        clickable = true;
    }

    /**
     * Restores the state stored under the given key, or stores the current one if there is none.
     */
    public void loadState(String key) {
        // If nothing is stored, the current model is registered under the key so it can be
        // restored later.
        ListState state = (ListState) AppActivity.getInstance().getFragmentValue(key);
        if (state == null)
            AppActivity.getInstance().showFragment(key, model);
        else {
            this.model = state;
            refresh();
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new ListFilter(this);
        return filter;
    }

    @Override
    public View getView(int position, View recycledView, ViewGroup parent) {
        // Any failure while building a row becomes an error row instead of breaking the list.
        try {
            Object item = getItem(position);
            View view = createView(recycledView, item, position);
            if (clickable) {
                view.setOnClickListener(new AdapterItemClickListener(this, item, position));
                view.setOnLongClickListener(new ItemLongClickListener(this, item, position));
            }
            return view;
        }
        catch (Exception e) {
            UiUtils.logError(e);
            return new ScrollableTextView("Error");
        }
    }

    @Override
    public int getCount() {
        // Counts only the filtered items, not all of them.
        return model.visibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        return model.visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Object removeItem(int index) {
        Object object = model.allItems.remove(index);
        refresh();
        return object;
    }

    public void setItem(int index, Object item) {
        model.allItems.set(index, item);
        // Changing an item may break the sort order.
        model.sorted = false;
        refresh();
    }

    /**
     * Postpones invocations of {@link #refresh()} until {@link #endBatch} is called.
     */
    public void beginBatch() {
        ++disableCount;
    }

    /**
     * Resumes refreshing the list after a call to {@link #beginBatch}.
     */
    public void endBatch() {
        // Every endBatch must pair with an earlier beginBatch.
        assert disableCount > 0;
        --disableCount;
        refresh();
    }

    /**
     * Empties the list.
     */
    public void clearItems() {
        model.allItems.clear();
        // An empty list is trivially sorted.
        model.sorted = true;
        refresh();
    }

    /**
     * Adds items to the list at the given position.
     */
    public void insertItems(int index, Object... newItems) {
        insertAll(index, Arrays.asList(newItems));
    }

    /**
     * Adds a collection to the list at the given position.
     */
    public void insertAll(int index, Collection newItems) {
        // An index beyond the current size throws IndexOutOfBoundsException.
        model.allItems.addAll(index, newItems);
        model.sorted = false;
        refresh();
    }

    public void replaceItems(Object... newItems) {
        setItems(Arrays.asList(newItems));
    }

    /**
     * Adds items to the list, sorting if enabled.
     */
    public void addItems(Object... newItems) {
        addAll(Arrays.asList(newItems));
    }

    /**
     * Sets the current filter string and updates the list.
     */
    public void setFilterText(String text, boolean async) {
        model.filterText = text;
        refresh(async);
    }

    /**
     * Returns the list of items in their unfiltered form.
     */
    public List getItems() {
        return model.allItems;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Refreshes the list to match the current state.
     */
    public void refresh() {
        refresh(false);
    }

    /**
     * Removes all items and adds the given collection.
     */
    public void setItems(Collection newItems) {
        model.allItems.clear();
        addAll(newItems);
    }

    /**
     * Adds a collection of entries to the list, sorting if enabled.
     */
    public void addAll(Collection newItems) {
        insertAll(model.allItems.size(), newItems);
    }

    /**
     * Should return a view for a particular line item. The default implementation returns views
     * as they are and shows any other item's {@code toString()} as text.
     *
     * @param recycledView a view that was previously returned by this method, or {@code null} if
     * none.
     */
    protected View createView(View recycledView, Object item, int position) {
        // Item views are returned as they are and never recycled or restyled.
        if (item instanceof View) {
            return (View) item;
        }

        TextView textView;
        if (recycledView instanceof TextView) {
            textView = (TextView) recycledView;
        }
        else {
            // Typeface, padding and background are set only on new views; recycled views keep
            // theirs.
            textView = new ScrollableTextView();
            textView.setTypeface(typeface);
            textView.setPadding(5, 5, 5, 5);
            if (clickable)
                setSelectableBackground(textView);
        }
        textView.setText(item.toString());
        textView.setTextSize(textSize);
        return textView;
    }

    /**
     * Whether an item should be displayed based on the current filter text. If {@code filter} is
     * {@code null} or empty, all items should be accepted. The default implementation tests
     * whether the given filter string occurs anywhere in the item's {@code toString()}
     * representation.
     *
     * @param filter a string entered by the user, or {@code null}
     */
    protected boolean matchesFilter(Object item, String filter) {
        if (filter == null || filter.length() == 0)
            return true;

        String string = item.toString();
        // Scans every window as long as the filter. For example, "abcde" with filter "cd" checks
        // starts 3 down to 0. A filter longer than the text gives a negative last, so nothing
        // matches.
        int last = string.length() - filter.length();
        for (int start = last; start >= 0; --start) {
            int end = start + filter.length();
            // Compares with the collator, so matching follows its rules, such as its handling of
            // case, rather than exact characters.
            if (NaturalOrderComparator.COLLATOR.equals(string.substring(start, end), filter))
                return true;
        }
        return false;
    }

    public void onItemLongClick(Object item, int position) {
    }

    /**
     * Sorts the list if enabled and filters it, in the background if {@code async} is set.
     */
    protected void refresh(boolean async) {
        if (disableCount > 0)
            return;
        // Sorting always runs on the calling thread, even when filtering is async.
        if (sortEnabled && !model.sorted) {
            Collections.sort(model.allItems, NaturalOrderComparator.INSTANCE);
            model.sorted = true;
        }
        if (async)
            new FilterTask(this).execute(new Void[0]);
        else
            applyResult(filterItems());
    }

    FilterResult filterItems() {
        // Each run takes a new id; an older run sees the counter change and stops early.
        int requestId = counter.incrementAndGet();
        List visibleItems = new ArrayList();
        try {
            Iterator i = model.allItems.iterator();
            while (i.hasNext()) {
                Object item = i.next();
                if (matchesFilter(item, model.filterText))
                    visibleItems.add(item);
                if (counter.get() != requestId)
                    return null;
            }
        }
        catch (ConcurrentModificationException e) {
            return null;
        }
        return new FilterResult(this, requestId, visibleItems);
    }

    void applyResult(FilterResult result) {
        // Applies only the most recent request's result; stale or aborted (null) results are
        // ignored.
        if (result != null && result.requestId == counter.get()) {
            model.visibleItems = result.items;
            notifyDataSetChanged();
        }
    }

    /**
     * Background for selectable items, if the platform provides one.
     */
    private static TypedArray selectionBackground;

    /**
     * Counts filter requests so that results of outdated ones are dropped.
     */
    private final AtomicInteger counter = new AtomicInteger();

    /**
     * The size of any text items generated for the list.
     */
    private float textSize = 16f;

    private Filter filter;

    /**
     * The font to use for any generated text items.
     */
    private Typeface typeface;

    /**
     * If clickable, {@link #onItemClick} will be invoked when a list item is clicked.
     */
    private boolean clickable;

    /**
     * If {@code > 0}, refreshes are blocked.
     */
    private int disableCount;

    private boolean sortEnabled;

    ListState model = new ListState();

    static {
        // selectableItemBackground exists only from API 11 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            int[] attrs = { android.R.attr.selectableItemBackground };
            selectionBackground = AppActivity.getInstance().obtainStyledAttributes(attrs);
        }
    }
}
