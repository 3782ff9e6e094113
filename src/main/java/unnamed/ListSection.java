/*
 * Works out how tall a list section needs to be by measuring its adapter's rows one at a time, and
 * stops once the section's height target is reached. updateHeight resets the running count, and
 * each later adjustHeight call resumes measuring from the next unmeasured row. applyHeight ends
 * the pass and drops the reused row view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A section that holds a list view.
 */
class ListSection extends Section {
    private AbsListView.LayoutParams defaultParams = new AbsListView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public ListSection(SwipeDismissListView view, float weight) {
        super(view, weight);
    }

    @Override
    public int updateHeight(int totalHeight, int widthMeasureSpec) {
        itemIndex = 0;
        measuredTotal = 0;
        return super.updateHeight(totalHeight, widthMeasureSpec);
    }

    @Override
    public void applyHeight(int widthMeasureSpec) {
        super.applyHeight(widthMeasureSpec);
        recycledView = null;
    }

    @Override
    protected int computeHeight(int widthMeasureSpec) {
        // Once the running total has reached the target, no more rows are measured and the target
        // itself is the result.
        if (measuredTotal < partialHeight) {
            ListView listView = view;
            ListAdapter adapter = listView.getAdapter();
            while (itemIndex < adapter.getCount()) {
                View child = adapter.getView(itemIndex, recycledView, listView);
                if (child.getLayoutParams() == null)
                    child.setLayoutParams(defaultParams);
                // A height spec of 0 is UNSPECIFIED mode with size 0, so each row is measured at
                // its natural height.
                child.measure(widthMeasureSpec, 0);
                measuredTotal += child.getMeasuredHeight();
                ++itemIndex;
                // Dividers sit only between rows, so one is added after every row but the first.
                // For example, rows of 40 and 50 with a divider of 2 give a total of 92.
                if (itemIndex > 1)
                    measuredTotal += listView.getDividerHeight();
                if (measuredTotal >= partialHeight)
                    return partialHeight;
                // Only non-header rows are passed back to getView as the recycled view, so header
                // views are never reused for a normal row.
                if (itemIndex > listView.getHeaderViewsCount())
                    recycledView = child;
            }
            return measuredTotal;
        }
        else {
            return partialHeight;
        }
    }

    private View recycledView;
    private int itemIndex;
    private int measuredTotal;
}
