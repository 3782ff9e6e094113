/*
 * Editor row for one Tutor interval: a prompt naming the streak, with a numeric field below it and
 * a unit spinner to the field's right. setInterval fills all three from milliseconds, and
 * getIntervalMillis converts back by multiplying the typed number by the chosen unit's millis.
 */
package unnamed;

import android.widget.RelativeLayout;

class IntervalEditor extends AnchoredRelativeLayout {
	private final ScrollableTextView label;
	private final NumericEditText input;
	private final ObjectSpinner unitSpinner;
	private int index;

	public IntervalEditor() {
		label = new ScrollableTextView();
		input = new NumericEditText();
		unitSpinner = new ObjectSpinner(PreferenceScreen.intervalUnits);
		input.setNumericInput(true, false);
		input.setMinEms(3);
		addViewAlignedTop(true, label);
		addViewWithArgs(input, RelativeLayout.BELOW, label, RelativeLayout.ALIGN_PARENT_LEFT);
		addViewWithArgs(unitSpinner, RelativeLayout.ALIGN_BASELINE, input, RelativeLayout.RIGHT_OF, input);
	}

	public long getIntervalMillis() {
		String newText = input.getText().toString();
		// An empty field falls back to the queue's built-in interval for this streak; otherwise,
		// for example, 1.5 with hour chosen gives 1.5 × 3,600,000 = 5,400,000 ms.
		return newText.equals("") ? SpacedRepetitionQueue.intervalForStreak(index)
			: (long) (input.getDoubleValue(0) * ((TimeUnit) unitSpinner.getSelectedItem()).millis);
	}
	
	public void setInterval(long ms, int streak) {
		index = streak;
		label.setFormattedText(
			"When you get a card correct %s time(s) in a row, how long before you" +
			" should see it again?", streak);
		// The largest unit the interval reaches is used for both the number and the spinner, so
		// 28,800,000 ms shows as 8 with hour selected.
		int unit = PreferenceScreen.unitIndex(ms);
		input.setText(PreferenceScreen.formatInterval(ms, unit));
		unitSpinner.setSelection(unit);
	}
}
