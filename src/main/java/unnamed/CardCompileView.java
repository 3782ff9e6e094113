/*
 * Base for views that fold a list of card sets into one result object: showCards starts a
 * CompileTask, which creates the result, reloads each set, passes each one to compileSet and
 * finally hands the result to onCompiled.
 */
package unnamed;

import java.util.List;

import telretro.flashtutor.common.datamodel.CardSet;

public abstract class CardCompileView extends CardSetListView
{
	public CardCompileView(BaseDialog activity)
	{
		super(activity);
	}
	
	public CardCompileView(BaseDialog activity, CardSet cardSet)
	{
		super(activity, cardSet);
	}

	protected abstract Object createResult();
	
	protected abstract void compileSet(CardSet cardSet, Object result);
	
	protected abstract void onCompiled(Object result);
	
	@Override
	protected void showCards(final List cardSets)
	{
		CompileTask task = new CompileTask(this, getMessage(), "Compiling cards", new Object[0], cardSets);
		task.perform();
	}
}
