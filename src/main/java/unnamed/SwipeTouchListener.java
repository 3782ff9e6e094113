package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Implements a touch listener that drags a List View entry by its handle view
 * and, when enabled, dismisses it by left/right swiping
 * 
 */
class SwipeTouchListener extends ListenerAdapter
{
	private final boolean dismissEnabled;

	private int downRawX;

	private int touchY;

	public SwipeTouchListener(boolean dismissEnabled)
	{
		this.dismissEnabled = dismissEnabled;
	}

	/**
	 * Computes the alpha that the entry should be rendered at, given the
	 * current touch x-coordinate and listView.
	 */
	private int computeAlpha(float touchRawX, SwipeDismissListView listView)
	{
		if(!dismissEnabled)
		{
			return 255;
		}
		
		if(isPastThreshold(touchRawX, listView))
		{
			return 0;
		}

		// Fades linearly: half the list width swiped gives 0. Above the 0.375 threshold it returns
		// 0 outright, e.g. 0.25 gives 127.
		return (int) ((1 - computeSwipeFraction(touchRawX, listView) * 2) * 255);
	}

	private boolean isPastThreshold(float touchRawX, SwipeDismissListView listView)
	{
		// A swipe counts as dismissing beyond 37.5% of the list width, in either direction.
		return dismissEnabled && computeSwipeFraction(touchRawX, listView) > 0.375f;
	}

	/**
	 * Computes the fraction of the width of listView that the entry has been
	 * dragged, given the current touch x-coordinate and listView.
	 */
	private float computeSwipeFraction(float touchRawX, SwipeDismissListView listView)
	{
		return Math.abs(touchRawX - downRawX) / listView.getWidth();
	}

	/**
	 * Finds the ListView belonging to v, adding each view's top to touchY on the way
	 */
	private SwipeDismissListView findListView(View v)
	{		
		// Adds each ancestor's top, turning the event y into a y in list coordinates.
		touchY += v.getTop();
		
		ViewParent parent = v.getParent();

		if(parent instanceof SwipeDismissListView)
		{
			return (SwipeDismissListView) parent;
		}

		if(parent instanceof View)
		{
			return findListView((View) parent);
		}

		return null;
	}

	@Override
	protected boolean onTouchEvent(View v, MotionEvent event)
	{		
		// Must be reset before findListView, which adds tops onto this value.
		touchY = (int)event.getY();
		
		SwipeDismissListView listView = findListView(v);

		if(listView == null)
		{
			return false;
		}

		int currentRawY = (int) event.getRawY();
		int currentRawX = (int) event.getRawX();

		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				downRawX = currentRawX;

				listView.startDrag(touchY, currentRawY);
				
				break;

			case MotionEvent.ACTION_UP:

				if(isPastThreshold(currentRawX, listView))
				{
					listView.dismissDragItem();
				}
				else
				{
					listView.endDrag(touchY);
				}

				break;

			case MotionEvent.ACTION_MOVE:
				
				// Raw y is passed, since the overlay is positioned in window coordinates.
				listView.updateDragView(currentRawY);

				listView.setDragAlpha(computeAlpha(currentRawX, listView));

				break;

			case MotionEvent.ACTION_CANCEL:

				listView.removeDragView();

				break;
		}

		return true;
	}
}
