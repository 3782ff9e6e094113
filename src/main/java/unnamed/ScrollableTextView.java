/*
 * A TextView inside a ScrollView ancestor that can save and restore its scroll place as one float,
 * the scroll spot. The integer part is the character offset of the first line starting at or below
 * the viewport top, and the fraction is the pixel gap above that line divided by the line height.
 * getScrollSpot reads it from the ancestor's scrollY, and setScrollSpot stores a spot that the
 * next onLayout applies and then clears.
 */
package unnamed;

import android.text.Html;
import android.text.Layout;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

public class ScrollableTextView extends TextView
{
	/**
	 * A single EditText, created lazily and shared by all instances, used only to read the default
	 * edit-field typeface and size.
	 */
	private static EditText sizeProbe;
	
	private float scrollSpot;
	
	public ScrollableTextView()
	{
		super(AppActivity.getInstance());
	}
	
	public ScrollableTextView(String format, Object... params)
	{
		this();
		setFormattedText(format, params);
	}

	private ScrollView getScrollView()
	{
		return (ScrollView)UiUtils.findAncestor(this, ScrollView.class);
	}
	
	public void applyEditTextStyle()
	{
		if(sizeProbe == null)
		{
			sizeProbe = new NumericEditText();
		}
		setTypeface(sizeProbe.getTypeface());
		// getTextSize returns pixels, while setTextSize expects sp, hence the conversion.
		setTextSize(UiUtils.pxToSp(sizeProbe.getTextSize()));
	}
	
	public void setFormattedText(String format, Object... params)
	{
		setText(String.format(format, params));
	}
	
	public float getScrollSpot()
	{
		Layout layout = getLayout();
		// top is the viewport's top edge in this view's own coordinates.
		int top = getScrollView().getScrollY() - getTop();
		int containerTop = -layout.getTopPadding();
		float scrollSpot;
		if(top <= containerTop)
		{
			// Above the first line, the spot is just a fraction, so the character offset is 0.
			scrollSpot = ((float)(containerTop - top)) / getLineHeight();
		}
		else
		{
			int start = layout.getLineForVertical(top - 1) + 1;
			int startCharOffset = layout.getLineStart(start);
			scrollSpot = startCharOffset + ((float)(layout.getLineTop(start) - top)) / getLineHeight();
		}
		return scrollSpot;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);

		// Zero means nothing is pending, so a stored spot of exactly 0 is not applied.
		if(scrollSpot != 0)
		{
			int spotStart = Math.max(0, (int)scrollSpot);
			int partialLine = (int)((scrollSpot - spotStart) * getLineHeight());
			
			Layout layout = getLayout();
			int lineNumber = layout.getLineForOffset(spotStart);
			
			int lineTop = lineNumber == 0 ? -layout.getTopPadding() : layout.getLineTop(lineNumber);
			int scrollTop = lineTop - partialLine;
			getScrollView().scrollTo(0, scrollTop + getTop());
			// Clearing the spot keeps later layouts from scrolling again.
			scrollSpot = 0;
		}
	}
	
	public void setHtml(int resID)
	{
		setHtml(AppUtil.getResourceString(resID));
	}
	
	public void setHtml(String html)
	{
		setText(Html.fromHtml(html));
	}
	
	public void setScrollSpot(float scrollSpot)
	{
		this.scrollSpot = scrollSpot;
	}
	
	@Override
	public String toString()
	{
		return getText().toString();
	}
}
