/*
 * Touches on a row's handle view drive the drag and dismiss flow. On touch down, startDrag copies
 * the row's drawing cache into an image in a separate window and hides the row. Moves call
 * updateDragView and setDragAlpha. On release, the row is either removed by dismissDragItem or
 * moved by endDrag to the position under the finger, while a cancelled touch only removes the
 * image. The adapter must be a FilterableListAdapter, and scroll position is kept in a ScrollState
 * that restoreScrollState can exchange with the activity by ID.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A listview whose items can be dragged by a handle to reorder them and, with a
 * dismiss-enabled handle, swiped sideways to fade them out and remove them.
 * 
 */
public class SwipeDismissListView extends ListView
{
	/**
	 * Paths are cached by width and height, so each size is built once.
	 */
	private static KeyedCache pathCache = new KeyedCache();
	
	/**
	 * Constructed with dismiss disabled, so it only drags; rightSwipeListener below is the
	 * dismiss-enabled one.
	 */
	public static final View.OnTouchListener leftSwipeListener = new SwipeTouchListener(false);
	
	public static final View.OnTouchListener rightSwipeListener = new SwipeTouchListener(true);
	
	/**
	 * The path is drawn on a 64-unit grid and then scaled: a width of 32 gives factor 0.5, putting
	 * the apex at x 15.75. Callers of the same size share the same cached Path instance.
	 */
	static Path getArrowPath(int width, int height)
	{
		Path path = (Path)pathCache.getByKeys(width, height);
		if(path == null)
		{
			path = new Path();
			path.moveTo(6,19);
			path.lineTo(31.5f, 6);
			path.lineTo(57,19);
			path.close();
			path.addRect(6,25,57,38, Path.Direction.CW);
			path.moveTo(6,44);
			path.lineTo(57,44);
			path.lineTo(31.5f, 57);
			path.close();
			Matrix matrix = new Matrix();
			matrix.setScale(width/64f, height/64f);
			path.transform(matrix);
			pathCache.putByKeys(path, width, height);
		}
		return path;
	}

	public static View createHandleView(boolean swipeDismiss)
	{
		Paint paint = new Paint(0);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(127, 127, 127, 127));
		View arrow = new SortArrowView(AppActivity.getInstance(), paint);
		// true selects rightSwipeListener, the listener that can dismiss.
		if(swipeDismiss)
			arrow.setOnTouchListener(rightSwipeListener);
		else
			arrow.setOnTouchListener(leftSwipeListener);
		return arrow;
	}

	private FilterableListAdapter adapter;

	private WindowManager.LayoutParams dragLayoutParams;

	/**
	 * dragPosition is the adapter index of the row being dragged, excluding header views.
	 */
	private int dragPosition;
	
	/**
	 * dragOffset is the row's top minus the touch y, so the image keeps its offset from the
	 * finger.
	 */
	private int dragOffset;
	
	private ImageView dragImage;
	
	private ScrollState scrollState = new ScrollState();
	
	public SwipeDismissListView()
	{
		super(AppActivity.getInstance());
	}
	
	public SwipeDismissListView(FilterableListAdapter adapter)
	{
		this();
		setAdapter(adapter);
	}
	
	/**
	 * Non-strict lookup returns the raw index, which is negative over a header. Strict lookup maps
	 * a point between or outside rows to the first or last visible row and then clamps the result
	 * into 0 to count - 1. Example: with one header, a y over the header gives 0 - 1 = -1, which
	 * strict mode clamps to 0.
	 */
	private int positionAt(int y, boolean strict)
	{
		int insertAt = pointToPosition(0, y);
		if(strict && insertAt == INVALID_POSITION)
		{
			View first = getChildAt(0);
			if(y < first.getBottom())
			{
				insertAt = getFirstVisiblePosition();
			}
			else
			{
				insertAt = getLastVisiblePosition();
			}
		}
		insertAt -= getHeaderViewsCount();
		if(strict)
		{
			insertAt = Math.min(Math.max(0, insertAt), adapter.getCount() - 1);
		}
		return insertAt;
	}

	final void dismissDragItem()
	{
		// Removing the drag view first makes the source row visible again before the adapter drops
		// its item.
		removeDragView();
		adapter.removeItem(dragPosition);
	}
	
	/**
	 * A buffer reused by every updateDragView call for getLocationInWindow.
	 */
	private int[] location = new int[2];
	
	/**
	 * touchY is the raw screen y from the move event. The image's y is clamped between the window
	 * tops of the first and last item rows, skipping visible headers, so it cannot drift past the
	 * list's items.
	 */
	void updateDragView(int touchY)
	{
		if(dragImage != null)
		{
			int firstPos = getFirstVisiblePosition();
			int headers = getHeaderViewsCount();
			View topView = getChildAt(Math.max(0, headers - firstPos));
			topView.getLocationInWindow(location);
			int top = location[1];
			getChildAt(Math.min(getChildCount() - 1, headers + adapter.getCount() - 1 - firstPos)).getLocationInWindow(location);
			int bottom = location[1];
			dragLayoutParams.y = Math.min(Math.max(top, dragOffset + touchY), bottom);
			getWindowManager().updateViewLayout(dragImage, dragLayoutParams);
		}
	}

	final void removeDragView()
	{
		// This does nothing when no drag is active.
		if(dragImage != null)
		{
			getDragItem().setVisibility(View.VISIBLE);
			getWindowManager().removeView(dragImage);
			dragImage.setImageDrawable(null);
			dragImage = null;
		}
	}
	
	final void setDragAlpha(int alpha)
	{
		// A drag must be in progress, because dragImage is dereferenced without a check.
		dragImage.setAlpha(alpha);
	}

	/**
	 * The item is moved by removing it and inserting it at the clamped target inside one adapter
	 * batch, and nothing happens when the target equals its own position.
	 */
	final void endDrag(int touchY)
	{
			removeDragView();
			int insertAt = positionAt(touchY, true);
			if(insertAt != dragPosition)
			{
				adapter.beginBatch();
				adapter.insertItems(insertAt, adapter.removeItem(dragPosition));
				adapter.endBatch();
			}
	}
	
	/**
	 * touchY is in list coordinates, and touchRawY is in screen coordinates. A drag starts only
	 * when the touch is on an adapter item rather than a header or footer.
	 */
	final void startDrag(int touchY, int touchRawY)
	{
		dragPosition = positionAt(touchY, false);
		if(dragPosition >= 0 && dragPosition < adapter.getCount())
		{
			Context context = getContext();
			dragImage = new ImageView(context);
			View srcItem = getDragItem();
			srcItem.setDrawingCacheEnabled(true);
			dragImage.setImageBitmap(Bitmap.createBitmap(srcItem.getDrawingCache()));
			srcItem.setDrawingCacheEnabled(false);
			// The window parameters are built on the first drag and reused afterwards. The flags
			// keep the image from taking focus or touches, so events continue to reach the list.
			if(dragLayoutParams == null)
			{
				dragLayoutParams = new WindowManager.LayoutParams();
				dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
				dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
				dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
				dragLayoutParams.format = PixelFormat.TRANSLUCENT;
				dragLayoutParams.windowAnimations = 0;
			}
			// Example: a row top of 100 and a touch at 130 give -30, so the image sits 30 px above
			// the raw finger y.
			dragOffset = srcItem.getTop() - touchY;
			dragLayoutParams.y = dragOffset + touchRawY;
			getWindowManager().addView(dragImage, dragLayoutParams);
			setDragAlpha(255);
			srcItem.setVisibility(View.INVISIBLE);
			// This stops parents from intercepting the drag's touch stream, for example to scroll.
			requestDisallowInterceptTouchEvent(true);
		}
	}

	private View getDragItem()
	{
		// The child index is the header count plus the adapter position minus the first visible
		// position.
		return getChildAt(getHeaderViewsCount() + dragPosition - getFirstVisiblePosition());
	}
	
	private WindowManager getWindowManager()
	{
		return ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
	}
	
	/**
	 * If the activity holds no value for ID, this list's live ScrollState is handed to
	 * showFragment under ID so that scrolling keeps it current. Otherwise the stored state is
	 * adopted and its position is shown at offset 0.
	 */
	public void restoreScrollState(String ID)
	{
		ScrollState beforeScroll = (ScrollState)AppActivity.getInstance().getFragmentValue(ID);
		if(beforeScroll == null)
		{
			AppActivity.getInstance().showFragment(ID, scrollState);
		}
		else
		{
			scrollState = beforeScroll;
			setSelectionFromTop(scrollState.position, 0);
		}
	}
	
	public FilterableListAdapter getFilterableAdapter()
	{
		return adapter;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);	
		scrollState.position = getFirstVisiblePosition();
		View first = getChildAt(0);
		if(first == null)
		{
			scrollState.scrollRatio = 0;
		}
		else
		{
			// Example: a first child with top -25 and height 100, with scrollY 0, gives a ratio of
			// 0.25.
			scrollState.scrollRatio = (getScrollY() - first.getTop()) / (double)first.getHeight(); 
		}
	}	
	
	@Override
	public void setAdapter(ListAdapter adapter)
	{
		super.setAdapter(adapter);
		// The cast requires a FilterableListAdapter, and the drag methods use this field.
		this.adapter = (FilterableListAdapter)adapter;
	}
}
