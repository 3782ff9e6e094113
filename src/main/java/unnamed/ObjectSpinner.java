/*
 * A Spinner over arbitrary objects. ObjectSpinnerAdapter shows each value through its toString,
 * and selections reach the overridable onItemSelected through ItemSelectedListener. A touch that
 * focuses the spinner also opens it, by way of FocusClickListener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

public class ObjectSpinner extends Spinner
{
	final private ListenerAdapter focusListener = new FocusClickListener(this);
	
	public ObjectSpinner(List values)
	{
		super(AppActivity.getInstance());
		// In touch mode, the tap that focuses a focusable view does not click it, and the focus
		// listener below makes up for that.
		setFocusableInTouchMode(true);
		setAdapter(new ObjectSpinnerAdapter(this, values));
		setOnItemSelectedListener(new ItemSelectedListener(this));
	}
	
	public ObjectSpinner(Object... values)
	{
		this(Arrays.asList(values));
	}
	
	public void onItemSelected(View view, int position, long ID)
	{}
	
	@Override
	public FilterableListAdapter getAdapter()
	{
		return (FilterableListAdapter)super.getAdapter();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// The listener is installed only when this touch will bring focus, so that focus
				// gain triggers the click.
				if(!this.hasFocus())
				{
					setOnFocusChangeListener(focusListener);
				}
				break;
				
			case MotionEvent.ACTION_CANCEL:
				// After a cancelled touch, the listener is removed so that a later focus change
				// does not open the spinner.
				setOnFocusChangeListener(null);
				break;
		}
		return super.onTouchEvent(event);
	}
	
	public void setSelected(Object value)
	{
		// Lookup uses equals through indexOf, so a value not in the list passes -1 to
		// setSelection.
		setSelection(getAdapter().getItems().indexOf(value));
	}
}
