package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Collection;

/** Allows any of the child views to be expanded. */
public class ExpandableScrollView extends ScrollView {
    public ExpandableScrollView() {
        super(AppActivity.getInstance());

        // Have just one view as a direct child.
        addView(container);
    }

    /** Resets for a new touch sequence. */
    private void resetTouch() {
        activeSection = null;
        intercepting = false;
    }

    /**
     * Finds the section in which the given point (in this view's coordinate system) lies, if any.
     */
    private void findSectionAt(int x, int y) {
        // When sections overlap, the last matching section in insertion order wins.
        for (Section section : (Collection<Section>) sections) {
            View view = section.view;
            int viewX = UiUtils.ancestorToChildX(x, this, view);
            int viewY = UiUtils.ancestorToChildY(y, this, view);
            // The bounds are exclusive, so a touch exactly on a section's edge does not select it.
            if (viewX > 0 && viewY > 0 && viewX < view.getWidth() && viewY < view.getHeight())
                activeSection = section;
        }
    }

    /**
     * Marks the rest of the touch sequence for handing over to the active section if its list can
     * scroll in the direction of the drag while the list stays within this view.
     */
    private void handleDrag(MotionEvent event) {
        // Only called while activeSection is non-null.
        SwipeDismissListView listView = activeSection.view;
        if (event.getY() > lastTouchY) {
            // Dragging down: the list must be able to scroll up and its top be in view.
            if (ViewCompat.canScrollVertically(listView, -1)
                    && UiUtils.childToAncestorY(0, listView, this) >= 0) {
                intercepting = true;
            }
        }
        else {
            // Dragging up: the list must be able to scroll down and its bottom be in view.
            if (ViewCompat.canScrollVertically(listView, 1)
                    && UiUtils.childToAncestorY(listView.getHeight(), listView, this) <= getHeight()) {
                intercepting = true;
            }
        }
    }

    /** Adds a child view for the given object. */
    public void addItem(Object item) {
        container.addView(UiUtils.toView(item));
    }

    /**
     * Adds a list as a new section that aims for the given fraction of this view's height.
     */
    public void addSection(SwipeDismissListView listView, float weight) {
        // Wrap-content height lets Section.applyHeight later replace it with the computed height.
        listView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        sections.add(new ListSection(listView, weight));
        addItem(listView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean returnValue;
        // Once intercepting is set, the scroll view stops stealing events so the active list
        // receives the drag.
        if (intercepting) {
            returnValue = false;
        }
        else {
            returnValue = super.onInterceptTouchEvent(event);
            // Recorded on every event so handleDrag can compare against the previous Y position.
            lastTouchY = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastEvent = event;
                    findSectionAt((int) event.getX(), lastTouchY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    resetTouch();
                    break;
            }
        }
        return returnValue;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero tells SectionContainer to skip redistributing heights.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
            contentHeight = 0;
        else
            contentHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeSection != null) {
                    handleDrag(event);
                    // Cancels this view's own scroll and replays the gesture so the list sees it
                    // as a fresh touch starting here.
                    if (intercepting) {
                        // Send cancel event to child view.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(event);

                        // Mark the last event as a down event and dispatch it, then the current one
                        // again.
                        lastEvent.setAction(MotionEvent.ACTION_DOWN);
                        // Re-dispatching with intercepting set makes onInterceptTouchEvent return
                        // false, routing the events to the child.
                        dispatchTouchEvent(lastEvent);
                        event.setAction(MotionEvent.ACTION_MOVE);
                        boolean returnValue = dispatchTouchEvent(event);
                        resetTouch();
                        return returnValue;
                    }
                    else {
                        lastEvent = event;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouch();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The expandable sections; also read by the container layout.
     */
    final Collection sections = new ArrayList();

    /**
     * The section under the current touch sequence, or {@code null} if none.
     */
    private Section activeSection;

    /** The last event seen in the current touch sequence. */
    private MotionEvent lastEvent;

    /** If true, touch events are no longer intercepted for the rest of the sequence. */
    private boolean intercepting;

    /** Y coordinate of the last intercepted event. */
    private int lastTouchY;

    /**
     * The height given to this view by its measure spec, or 0 if unspecified. Read by the
     * container view.
     */
    int contentHeight;

    /**
     * The container that holds all sections.
     */
    private final SectionContainer container = new SectionContainer(this);
}
