/*
 * Progress task that builds a CardCompileView's result: compute reloads each given set by id, so
 * shallow id-and-name listings gain their cards, and feeds each to compileSet; handleResult passes
 * the result to onCompiled.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import telretro.flashtutor.common.datamodel.CardSet;

class CompileTask extends ProgressTask
{
	final CardCompileView owner;
	
	CompileTask(CardCompileView owner, String title, String message, Object[] args, List sets)
	{
		super(title, message, args);
		this.owner = owner;
		this.sets = sets;
	}

	private final List sets;

	@Override
	protected void handleResult(Object result)
	{
		owner.onCompiled(result);
	}

	@Override
	protected Object compute()
	{
		Object result = owner.createResult();
		List cardSets = FlashcardDatabase.loadCardSets(sets);
		for (Iterator i=cardSets.iterator(); i.hasNext();)
		{
			CardSet cardSet = (CardSet)i.next();
			owner.compileSet(cardSet, result);
		}
		return result;
	}
}
