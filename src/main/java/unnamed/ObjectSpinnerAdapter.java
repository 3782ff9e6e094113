/*
 * Renders each spinner value as a TextView holding its toString. The closed view and the dropdown
 * rows use the platform's simple spinner layouts, and a recycled view is reused whenever it is a
 * TextView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collection;

class ObjectSpinnerAdapter extends FilterableListAdapter
{
	final ObjectSpinner spinner;
	
	ObjectSpinnerAdapter(ObjectSpinner spinner, Collection wrappedList)
	{
		super(wrappedList);
		this.spinner = spinner;
	}
	
	private View createTextView(View convertView, Object value, int inflateId, ViewGroup parent)
	{
		TextView view;
		if(convertView instanceof TextView)
		{
			view = (TextView)convertView;
		}
		else
		{
			// The inflated layout's root must be a TextView for this cast to hold.
			view = (TextView)UiUtils.inflate(inflateId, parent);
		}
		// A null value fails here, because toString is called on it.
		view.setText(value.toString());
		return view;
	}
	
	@Override
	protected View createView(View convertView, Object value, int position)
	{
		// createView receives no parent, so the spinner serves as the inflation parent.
		return createTextView(convertView, value, android.R.layout.simple_spinner_item, spinner);
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		return createTextView(convertView, getItem(position), android.R.layout.simple_spinner_dropdown_item, parent);
	}
}
