/*
 * Builds a layout with the card's front and set name at the top, answer statistics below on the
 * left and scheduling details below on the right. The constructor creates and positions every view
 * once. setCard then fills them from a Card, taking the due time and interval from
 * SpacedRepetitionQueue. show wraps a new instance in a scrollable dialog part titled History,
 * with the caller's action as its neutral button.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.Gravity;

import telretro.flashtutor.common.datamodel.Card;

public class CardInfoView extends AnchoredRelativeLayout
{
	private ScrollableTextView front = new ScrollableTextView();
	private ScrollableTextView timesSeen;
	private ScrollableTextView correctPercent;
	private ScrollableTextView inARow;
	private ScrollableTextView importanceView;
	private ScrollableTextView dueView;
	private ScrollableTextView intervalView;
	
	/**
	 * Value cells are right-aligned; the constructor makes all six statistic and schedule values
	 * with this.
	 */
	public ScrollableTextView createValueView()
	{
		ScrollableTextView textView = new ScrollableTextView();
		textView.setGravity(Gravity.RIGHT);
		return textView;
	}
	
	public CardInfoView()
	{
		front.setGravity(Gravity.CENTER);
		timesSeen = createValueView();
		correctPercent = createValueView();
		inARow = createValueView();
		importanceView = createValueView();
		dueView = createValueView();
		intervalView = createValueView();
		StretchTableLayout statsPanel = new StretchTableLayout();
		statsPanel.addRowValues("Times Seen: ", timesSeen);
		statsPanel.addRowValues("Correct: ", correctPercent, "% ");
		statsPanel.addRowValues("In A Row: ", inARow);
		StretchTableLayout schedulePanel = new StretchTableLayout();
		schedulePanel.addRowValues("Importance:", importanceView);
		schedulePanel.addRowValues("Due: ", dueView);
		schedulePanel.addRowValues("Interval: ", intervalView);
		addViewWithArgs(front, ALIGN_PARENT_TOP, CENTER_HORIZONTAL);
		addViewWithArgs(schedulePanel, BELOW, front, ALIGN_PARENT_RIGHT);
		addViewWithArgs(statsPanel, BELOW, front, ALIGN_PARENT_LEFT);
	}

	public void setCard(Card card)
	{
		front.setFormattedText("%s%n%s", card.front, card.getCardSet().name);
		int count = card.numCorrect + card.numIncorrect;
		timesSeen.setFormattedText("%d", count);
		// With no answers yet the percentage would divide by zero, so 0 is shown; otherwise, for
		// example, 3 correct out of 4 gives 75.
		if (count == 0)
			correctPercent.setText("0");
		else
			correctPercent.setFormattedText("%.0f", 100.0 *
					card.numCorrect / count);
		inARow.setFormattedText("%d", card.correctStreak);
		importanceView.setText(card.importance == Card.UNKNOWN_IMPORTANCE ? "?" :
			String.valueOf(card.importance));
		// Negative once the card is already due.
		long dueIn = SpacedRepetitionQueue.dueTime(card) - System.currentTimeMillis();
		// Order matters: a card with history that is not promoted reads demoted even if its due
		// time is far off. Otherwise a wait over one second is shown as a duration, and a due card
		// then reads yes, promoted or no.
		if (card.hasHistory() && !card.promoted)
			dueView.setText("demoted");
		else if (dueIn > 1000)
			dueView.setText(Units.formatDuration(dueIn, -1, -1, 1));
		else if (card.hasHistory())
			dueView.setText("yes");
		else if (card.promoted)
			dueView.setText("promoted");
		else
			dueView.setText("no");
		intervalView.setText(Units.formatDuration(SpacedRepetitionQueue.intervalFor(card), -1, -1, 1));
	}

	public void setTypeface(Typeface typeface)
	{
		front.setTypeface(typeface);
	}
	
	public static void show(Card card, Typeface typeface, Action originalOption)
	{
		CardInfoView cardInfo = new CardInfoView();
		cardInfo.setTypeface(typeface);
		cardInfo.setCard(card);
		ViewDialogPart historyPart = new ViewDialogPart(new AttributeScrollView(cardInfo), "History");
		historyPart.setNeutralAction(originalOption);
		historyPart.perform();
	}
}
