package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view that is part of a layout and can be expanded via
 * {@link ExpandableScrollView#addSection}.
 */
abstract class Section {
    /**
     * Returns the desired height, at most partialHeight, for the given width.
     */
    abstract protected int computeHeight(int widthMeasureSpec);

    public Section(SwipeDismissListView view, float weight) {
        this.view = view;
        this.weight = weight;
    }

    /**
     * Updates this section's desired height so that it consumes its weight's fraction of the
     * given total height. The actual height may be smaller if the view doesn't need that much
     * space.
     *
     * @return the difference between the desired and the measured height
     */
    public int updateHeight(int totalHeight, int widthMeasureSpec) {
        // For example, a total of 1000 with weight 0.3 gives a target of 300.
        partialHeight = (int) (totalHeight * weight);
        currentHeight = computeHeight(widthMeasureSpec);
        // A positive result means the view wants to grow beyond its current measured height.
        return currentHeight - view.getMeasuredHeight();
    }

    public void applyHeight(int widthMeasureSpec) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = currentHeight;
        // Re-measures only when the height changed, giving the view an exact height.
        if (currentHeight != view.getMeasuredHeight()) {
            int width = ExpandableScrollView.getChildMeasureSpec(widthMeasureSpec, 0,
                    view.getMeasuredWidth());
            int height = View.MeasureSpec.makeMeasureSpec(currentHeight, View.MeasureSpec.EXACTLY);
            view.measure(width, height);
        }
    }

    /**
     * Adds some height to the view without exceeding what its contents need.
     *
     * @param space the height by which to grow
     * @return the change in the desired height, which may be smaller than requested
     */
    public int adjustHeight(int space, int widthMeasureSpec) {
        // The growth accumulates, so repeated calls keep raising the target.
        partialHeight += space;
        int oldHeight = currentHeight;
        currentHeight = computeHeight(widthMeasureSpec);
        return currentHeight - oldHeight;
    }

    /** The view that will expand and contract. */
    protected final SwipeDismissListView view;

    /**
     * The maximum height this view is aiming for. If the actual view contents are bigger, the view
     * will be scrolled within this space.
     */
    protected int partialHeight;

    /** The desired height of the view at any given point in time. */
    private int currentHeight;

    /**
     * The fraction of the container's vertical area that this section should occupy. If the total
     * weight for all sections is less than 1, the leftover space will be distributed among the
     * remaining sections.
     */
    protected final float weight;
}
