/*
 * A ScrollView created on the app activity's context, optionally wrapping a single child passed to
 * its constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

public class AttributeScrollView extends ScrollView
{
	private final Map attributes = new HashMap();
	
	public AttributeScrollView()
	{
		super(AppActivity.getInstance());
	}

	public AttributeScrollView(View child)
	{
		this();
		addView(child);
	}
}
