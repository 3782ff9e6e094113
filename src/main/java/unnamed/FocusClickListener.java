/*
 * Clicks the spinner on the focus change it was installed for, unregistering itself first so it
 * fires only once.
 */
package unnamed;

import android.view.View;

class FocusClickListener extends ListenerAdapter
{
	final ObjectSpinner spinner;
	
	FocusClickListener(ObjectSpinner spinner)
	{
		this.spinner = spinner;
	}
	
	@Override
	protected void onViewFocusChange(View view, boolean gainFocus)
	{
		spinner.setOnFocusChangeListener(null);
		spinner.performClick();
	}
}
