/*
 * Forwards the adapter view's item-selection events to ObjectSpinner.onItemSelected, leaving out
 * the parent argument.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener extends ListenerAdapter
{
	final ObjectSpinner spinner;
	
	ItemSelectedListener(ObjectSpinner spinner)
	{
		this.spinner = spinner;
	}
	
	@Override
	protected void onItemSelectedEvent(AdapterView parent, View view, int position, long id)
	{
		spinner.onItemSelected(view, position, id);
	}
}
