package unnamed;

import java.util.Arrays;
import java.util.List;

import telretro.flashtutor.common.datamodel.CardSet;

/**
 * The framework for a view that works with one or more cards, and can learn from the results.
 * 
 */
public abstract class LearningMethod extends CardCompileView {
	/**
	 * Indexes here line up with methodNames below, so the dialog's selection picks the matching
	 * queue. Both lists must keep the same order and length.
	 */
	private static final List methods =
		Arrays.asList(
			new SpacedRepetitionQueue(),
			new ShuffleCardQueue(false, false),
			new ShuffleCardQueue(false, true),
			new ShuffleCardQueue(true, false),
			new ShuffleCardQueue(true, true));

	/**
	 * Display names, one per entry of methods and in the same order.
	 */
	final static List methodNames = Arrays.asList("Tutor", "In Order Once Through", "In Order and Repeating", "Random Once Through", "Random and Repeating");

	/**
	 * Creates a view that learns from the chosen cards.
	 *
	 * @param defaultMethod the learning method chosen until the user picks another
	 */
	public LearningMethod(String defaultMethod) {
		super(new LearningMethodOption(defaultMethod));
	}
	
	/**
	 * Creates a view that learns from the chosen cards.
	 *
	 * @param set the initial set of cards to use
	 * @param defaultMethod the learning method chosen until the user picks another
	 */
	public LearningMethod(CardSet set, String defaultMethod) {
		super(new LearningMethodOption(defaultMethod), set);
	}
	
	@Override
	protected void compileSet(CardSet set, Object object) {
		learn(set, (CardQueue) object);
	}
	
	/**
	 * Adds every card of the set to the queue that the compiled result is built into.
	 */
	protected void learn(CardSet set, CardQueue to) {
		to.addSet(set);
	}

	@Override
	protected Object createResult() {
		return getCurrentMethod();
	}
	
	/**
	 * Returns a copy, so each session gets its own queue and the shared templates in methods are
	 * never changed.
	 */
	protected CardQueue getCurrentMethod() {
		return ((CardQueue) methods.get(((ItemListDialog) activity).getSelection())).copy();
	}
}
