/*
 * List field for the Tutor intervals, with one IntervalEditor row per streak. Each stored Long is
 * shown as a line that starts with the streak and gives the interval in its best unit. Rows are
 * read back as milliseconds, and only a nonempty list replaces the working preferences' intervals.
 */
package unnamed;

import android.view.View;

import java.util.List;

class IntervalsPref extends ListField {
	final PreferenceScreen owner;

	IntervalsPref(
		PreferenceScreen callback, FormActivity form, String label, String description, List intervals, String secondDescription) {
		super(form, label, description, intervals, secondDescription);
		owner = callback;
	}

	@Override
	protected Object defaultValue(int index) {
		// A row with no stored value defaults to the queue's built-in interval for that streak.
		return getIntervalAt(index);
	}

	@Override
	protected Object readValue(View view) {
		return getIntervalFromView(view);
	}

	protected String formatInterval(Long interval, int streak) {
		// For example, 28,800,000 ms reaches the hour unit (3,600,000) but not the day unit
		// (86,400,000), so streak 2 shows the number 8 with the hour unit name.
		int unit = PreferenceScreen.unitIndex(interval.longValue());
		return String.format("%d: %s %s", streak, PreferenceScreen.formatInterval(interval.longValue(), unit),
			PreferenceScreen.intervalUnits.get(unit));
	}
	
	@Override
	protected String formatValue(Object object, int index) {
		return formatInterval((Long) object, index);
	}

	@Override
	protected void setValue(Object object) {
		setIntervals((List) object);
	}
	
	protected boolean matchesIntervals(List intervals) {
		// An empty list counts as valid, and setIntervals ignores it, leaving the existing
		// intervals in place.
		return (intervals.size() == 0) || intervals.equals(owner.prefs.intervals);
	}

	protected View createView(Long initialValue, int index) {
		IntervalEditor result = new IntervalEditor();
		result.setInterval(initialValue.longValue(), index);
		return result;
	}
	
	@Override
	protected View buildItemView(Object object, int index) {
		return createView((Long) object, index);
	}

	protected Long getIntervalAt(int index) {
		return SpacedRepetitionQueue.intervalForStreak(index);
	}

	protected Long getIntervalFromView(View view) {
		return ((IntervalEditor) view).getIntervalMillis();
	}

	protected void setIntervals(List intervals) {
		if (intervals.size() > 0) owner.prefs.intervals = intervals;
	}
	
	@Override
	protected boolean isValid(Object object) {
		return matchesIntervals((List) object);
	}

}
