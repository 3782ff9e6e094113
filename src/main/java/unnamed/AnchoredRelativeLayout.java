/*
 * A RelativeLayout that gives each added child a numeric ID and lets later children be placed
 * relative to earlier ones by passing the earlier view itself. addViewWithRules reads a flat list
 * of rule verbs. Parent-relative and centring verbs stand alone, and any other verb takes the next
 * element as its anchor view, or null for the most recently added child. The aligned helpers
 * append fixed rules to the caller's rules and delegate to addViewWithRules.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.Arrays;
import java.util.List;

public class AnchoredRelativeLayout extends RelativeLayout
{
	/**
	 * When every child is added through addViewWithRules, the child at index i has ID
	 * startingChildId + i, and getAnchorId relies on that mapping.
	 */
	private int startingChildId = 1;
	
	public AnchoredRelativeLayout()
	{
		super(AppActivity.getInstance());
	}
	
	/**
	 * A null anchor means the last child: with a starting ID of 1 and three children, it returns
	 * 3. Otherwise the child's index is found by scanning from the end and converted back to its
	 * ID.
	 */
	private int getAnchorId(View anchor)
	{
		if(anchor == null)
		{
			return startingChildId + getChildCount() - 1;
		}
		
		int i = getChildCount();
		while(--i >= 0)
		{
			if(getChildAt(i) == anchor)
			{
				return i + startingChildId;
			}
		}
		throw new IllegalArgumentException("Cannot anchor to a child that has not been added");
	}
	
	private int getNextId()
	{
		return startingChildId + getChildCount();
	}
	
	/**
	 * Rules alternate freely: for example, [BELOW, viewA, ALIGN_PARENT_LEFT] adds BELOW with
	 * viewA's ID and then ALIGN_PARENT_LEFT alone. Any verb outside the seven standalone cases
	 * takes the following element as its anchor, so that element must be a View already added, or
	 * null.
	 */
	public View addViewWithRules(Object childValue, List rules)
	{
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		for(int i = 0; i < rules.size(); i++)
		{
			int rule = (Integer)rules.get(i);
			switch(rule)
			{
				case ALIGN_PARENT_TOP:
				case ALIGN_PARENT_LEFT:
				case ALIGN_PARENT_RIGHT:
				case ALIGN_PARENT_BOTTOM:
				case CENTER_HORIZONTAL:
				case CENTER_VERTICAL:
				case CENTER_IN_PARENT:
					lp.addRule(rule);
					break;
				default:
					// ++i skips the anchor element so the loop does not read it as a rule.
					lp.addRule(rule, getAnchorId((View)rules.get(++i)));
			}
		}
		
		View child = UiUtils.toView(childValue);
		// The ID is taken before addView, while getChildCount still excludes this child: with a
		// starting ID of 1 and two existing children, the new child gets 3.
		child.setId(getNextId());
		addView(child, lp);
		return child;
	}
	
	public View addViewWithArgs(Object childValue, Object... rules)
	{
		return addViewWithRules(childValue, Arrays.asList(rules));
	}
	
	public View addViewAlignedTop(boolean stretchHorizontal, Object child, Object... rules)
	{
		// Aligning to both the left and right parent edges makes the child span the full width.
		return stretchHorizontal ? addViewWithRules(child, CollectionUtils.concatToList(rules, ALIGN_PARENT_TOP, ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT))
						 : addViewWithRules(child, CollectionUtils.concatToList(rules, ALIGN_PARENT_TOP));
	}
	
	public View addViewAlignedBottom(boolean stretchHorizontal, Object child, Object... rules)
	{
		return stretchHorizontal ? addViewWithRules(child, CollectionUtils.concatToList(rules, ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM))
						 : addViewWithRules(child, CollectionUtils.concatToList(rules, ALIGN_PARENT_BOTTOM));
	}
	
	// Places the child below the most recently added child
	public View addViewBelowLast(boolean stretchHorizontal, Object child, Object... rules)
	{
		// The null after BELOW resolves in getAnchorId to the most recently added child.
		return stretchHorizontal ? addViewWithRules(child, CollectionUtils.concatToList(rules, BELOW, null, ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT))
						: addViewWithRules(child, CollectionUtils.concatToList(rules, BELOW, null));
	}
	
	/**
	 * Call this before adding children, because existing IDs are not renumbered and anchors are
	 * resolved from indexes.
	 */
	public void setStartingChildId(int ID)
	{
		startingChildId = ID;
	}
}
