/*
 * Study screen for a session held in static state, so a new view picks up the same card, side and
 * scroll spots. startSession must run before a view is built, since the constructor reads the
 * current card. The buttons and taps call answer, goBack or flipCard, which save scroll, move the
 * session, then call updateView to redraw the card side, the progress bar and the visible buttons.
 * A listener on the current card redraws the view when that card changes.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.Card.ChangeType;
import telretro.flashtutor.common.datamodel.Preferences;

/**
 * The user interface for studying a set of cards.
 */
public class StudyView extends AnchoredRelativeLayout {
	/**
	 * Shared by every StudyView and read directly by UndoButton; null after endSession until the
	 * next startSession.
	 */
	static StudySession session;
	/**
	 * Kept on the class, so the shown side and scroll spots carry over to any new view.
	 */
	private static boolean showingBack = false;
	private static float frontScroll = 0;
	private static float backScroll = 0;
	private final Card.Listener cardListener = new CardChangeListener(this);
	private CardInfoView cardView;
	private ScrollableTextView cardText;
	private ScrollView scroller;
	private ActionButton previousButton;
	private ActionButton skipButton;
	private ActionButton undoButton;
	private StretchTableLayout answerButtons;
	private ResultBarView progressBar;
	
	public StudyView() {
		session.getCurrentCard().addListener(cardListener);
		cardView = new CardInfoView();
		cardText = new ScrollableTextView();
		cardText.setGravity(Gravity.CENTER);
		AppActivity activity = AppActivity.getInstance();
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		cardText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(cardView);
		layout.addView(cardText);
		layout.setOnClickListener(new FlipCardListener(this));
		scroller = new AttributeScrollView(layout);
		scroller.setFillViewport(true);
		previousButton = new PreviousButton(this, "  <  ");
		skipButton = new SkipCardButton(this, "  >  ");
		CorrectButton correctButton = new CorrectButton(this, "Correct");
		IncorrectButton incorrectButton = new IncorrectButton(this, "Incorrect");
		undoButton = new UndoButton(this, "");
		answerButtons = new StretchTableLayout();
		answerButtons.addRowValues("", incorrectButton, "", correctButton, "");
		// Stretching the empty columns 0, 2 and 4 centers the two answer buttons with even gaps.
		answerButtons.setStretchColumns(0, 2, 4);
		progressBar = new ResultBarView(session);
		addViewWithArgs(progressBar, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
		addViewWithArgs(previousButton, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ABOVE, progressBar);
		addViewWithArgs(skipButton, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ABOVE, progressBar);
		addViewWithArgs(undoButton, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ABOVE, progressBar);
		addViewWithArgs(answerButtons, RelativeLayout.RIGHT_OF, previousButton, RelativeLayout.LEFT_OF, skipButton, RelativeLayout.ABOVE, progressBar);
		// Each control sits above the progress bar, and the scroller fills from the top down to
		// the button row.
		addViewWithArgs(scroller, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ABOVE, previousButton);
	}

	public static void startSession(CardQueue queue) {
		session = new StudySession(queue);
		showingBack = false;
		frontScroll = 0;
		backScroll = 0;
	}
	
	void answer(ChangeType type) throws WrappedException {
		saveScroll(false);
		ChangeType previous = session.getCurrentChangeType();
		// Records only a real change: a skip records nothing except at the end, and repeating the
		// mark a card already has is not recorded again.
		if (session.isAtEnd() || (type != ChangeType.SKIP && type != previous)) session.getCurrentCard().recordAnswer(type, true);
		session.advance();
		showingBack = false;
		// onSessionDone runs before the redraw, while the current card is blank.
		if (session.isCurrentBlank()) onSessionDone();
		updateView(true);
	}

	/**
	 * Called when an answer leaves the session without a current card.
	 * Does nothing by default.
	 */
	protected void onSessionDone() {}
	
	void saveScroll(boolean updateShowingBack) {
		// Detaches the listener from the current card; the answer, back, flip and card-change
		// paths then call updateView, which attaches it to whichever card is current.
		session.getCurrentCard().removeListener(cardListener);
		// Only paths that stay on the same card save the spot; answer and goBack pass false
		// because updateView(true) zeroes both spots.
		if (updateShowingBack) {
			if (showingBack) backScroll = cardText.getScrollSpot();
			else frontScroll = cardText.getScrollSpot();
		}
	}
	
	void updateView(boolean refresh) {
		// Removed first, so that the constructor's registration and this one do not stack up.
		session.getCurrentCard().removeListener(cardListener);
		session.getCurrentCard().addListener(cardListener);
		// After answer or goBack both sides start at the top; otherwise the saved spot for the
		// side now shown is restored.
		if (refresh) {
			frontScroll = 0;
			backScroll = 0;
		} else {
			cardText.setScrollSpot(showingBack ? backScroll : frontScroll);
		}
		progressBar.invalidate();
		// A blank current card means the session is done; only going back to an earlier card stays
		// possible.
		if (session.isCurrentBlank()) {
			cardView.setVisibility(View.GONE);
			cardText.setTextSize(42);
			cardText.setText("Done!");
		} else {
			if (showingBack) {
				cardView.setCard(session.getCurrentCard());
				cardView.setVisibility(View.VISIBLE);
				// The back view shows the side opposite the one shown first, so a reversed card
				// shows its front here.
				showCardSide(!session.isCurrentReversed());
			} else {
				cardView.setVisibility(View.GONE);
				showCardSide(session.isCurrentReversed());
			}
		}
		if (session.isCurrentBlank()) {
			previousButton.setEnabled(session.hasPrevious());
			skipButton.setEnabled(false);
			undoButton.setVisibility(View.INVISIBLE);
			answerButtons.setVisibility(View.INVISIBLE);
		} else {
			previousButton.setEnabled(session.hasPrevious());
			skipButton.setEnabled(true);
			ChangeType previous = session.getCurrentChangeType();
			// At the end, or after a skip, the card still awaits an answer, so the answer buttons
			// show; a card already marked shows only Undo naming that mark.
			if (session.isAtEnd() || previous == ChangeType.SKIP) {
				undoButton.setVisibility(View.INVISIBLE);
				answerButtons.setVisibility(View.VISIBLE);
			} else {
				if (previous == ChangeType.CORRECT) undoButton.setText("Undo \"Correct\"");
				else {
					undoButton.setText("Undo \"Incorrect\"");
				}
				answerButtons.setVisibility(View.INVISIBLE);
				undoButton.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public static boolean hasSession() {
		return session != null;
	}
	
	public static void endSession() {
		// Requires an active session, since finish is called on it before it is cleared.
		session.finish();
		session = null;
	}
	
	private void showCardSide(boolean back) {
		// Font sizes are read from the cached preferences on each draw, so saved size changes
		// apply at the next updateView.
		Preferences prefs = FlashcardDatabase.getCachedPreferences();
		if (back) {
			cardText.setTextSize(prefs.textSizeCardBack);
			cardText.setText(session.getCurrentCard().back);
		} else {
			cardText.setTextSize(prefs.textSizeCardFront);
			cardText.setText(session.getCurrentCard().front);
		}
	}

	public static StudySession getSession() {
		return session;
	}

	final void flipCard() {
		// The Done! screen has no card to flip.
		if (!session.isCurrentBlank()) {
			saveScroll(true);
			showingBack = !showingBack;
			updateView(false);
		}
	}

	final void goBack() {
		saveScroll(false);
		session.back();
		showingBack = false;
		updateView(true);
	}
	
	public boolean isSessionRepeating() {
		return session.getQueue().isRepeating();
	}
	
	public void refresh() {
		updateView(false);
	}

	public void saveScrollPosition() {
		saveScroll(true);
	}

    public void setTypeface(Typeface typeface) {
    	cardView.setTypeface(typeface);
        cardText.setTypeface(typeface);
    }
}
