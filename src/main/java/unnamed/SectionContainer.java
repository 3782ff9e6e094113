package unnamed;

import android.widget.LinearLayout;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A layout that allows the children to occupy their desired height, up to the height of the
 * parent scroll view.
 */
class SectionContainer extends LinearLayout {
    public SectionContainer(ExpandableScrollView scrollView) {
        super(AppActivity.getInstance());
        owner = scrollView;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Grows sections by weight until the content fills the scroll view's height.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // With an unspecified height there is no target to fill, so the plain measurement stands.
        if (owner.contentHeight <= 0)
            return;

        int newHeight = getMeasuredHeight();
        for (Section section : (Collection<Section>) owner.sections)
            newHeight += section.updateHeight(owner.contentHeight, widthSpec);

        // If we still have space left, distribute the leftovers among the remaining sections.
        if (newHeight < owner.contentHeight) {
            Set remainingSections = new HashSet(owner.sections);
            // Stops once the space is filled or no section can grow further.
            while (newHeight < owner.contentHeight && !remainingSections.isEmpty()) {
                int leftoverSpace = owner.contentHeight - newHeight;
                int dividend = remainingSections.size();
                for (Iterator iterator = remainingSections.iterator(); iterator.hasNext();) {
                    Section section = (Section) iterator.next();
                    // Splits the leftover evenly among the sections not yet served this pass. For
                    // example, 90 left over across 3 sections offers 30 to the first.
                    int chunkSize = section.adjustHeight(leftoverSpace / dividend, widthSpec);

                    // A section that takes no more space is dropped from the distribution.
                    if (chunkSize == 0) {
                        iterator.remove();
                    }
                    else {
                        leftoverSpace -= chunkSize;
                        newHeight += chunkSize;
                    }
                    // Decrements whether or not the section grew, so later sections share what is
                    // left.
                    --dividend;
                }
            }
        }

        // Now that we know how big everything should be, actually update the layout.
        for (Section section : (Collection<Section>) owner.sections)
            section.applyHeight(widthSpec);
        // Fixes this container's height so the scroll view sees the computed total.
        getLayoutParams().height = newHeight;
        if (newHeight != getMeasuredHeight())
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
    }

    final ExpandableScrollView owner;
}
