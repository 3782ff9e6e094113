/*
 * Static facade over one SQLite-backed schema held in instance, which onCreateSchema assigns and
 * which every static call goes through. It stores cards, card sets, named selections of set ids
 * (the one named current drives study), one Preferences row with id 1, and a key/value vars table.
 * Loaded sets have each card's link back to its set restored. Preferences are cached after the
 * first read and replaced on save.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.common.datamodel.Preferences;
import telretro.flashtutor.common.datamodel.Selection;

public abstract class FlashcardDatabase extends SqliteDatabaseHelper
{
	protected static FlashcardDatabase instance;
	/**
	 * Filled by getCachedPreferences and replaced by savePreferences; getPreferences does not
	 * touch it.
	 */
	private static Preferences preferences;
	
	/**
	 * Each set is reloaded by its dbid, so the input may be shallow listings such as listCardSets
	 * returns; input order is kept.
	 */
	public static List loadCardSets(Iterable cardSets)
	{
		List loadedSets = new ArrayList();
		for (Object set : cardSets)
			loadedSets.add(reloadCardSet((CardSet)set));
		return loadedSets;
	}
	
	public static CardSet loadCardSet(long databaseId)
	{
		// Stored cards come back without their owning set, so each is pointed at it here;
		// CardInfoView, for one, reads card.getCardSet().
		CardSet cardSet = (CardSet)instance.schema.findById(CardSet.class, databaseId);
		for (Object card : cardSet.cards)
			((Card)card).setCardSet(cardSet);
		return cardSet;
	}
	
	public static void setVar(String key, String value) throws WrappedException
	{
		WriteQuery query;
		// A null value deletes the key; otherwise an InsertQuery built with true writes the value,
		// and the key is set on either query kind.
		if (value == null)
			query = new DeleteQuery("vars");
		else
		{
			query = new InsertQuery("vars", true);
			query.setValue("value", value);
		}
		query.setValue("key", key);
		instance.database.execute(query);
	}
	
	public static void saveCard(Card card) throws WrappedException
	{
		instance.schema.save(card);
	}	
	
	public static void saveCardSet(CardSet cardSet) throws WrappedException
	{
		instance.schema.save(cardSet);
	}
	
	public static void savePreferences(Preferences prefs) throws WrappedException
	{
		// Preferences always use row 1, the id getCachedPreferences reads, and the cache then
		// holds the saved object.
		prefs.dbid = 1L;
		instance.schema.save(prefs);
		preferences = prefs;
	}
	
	public static void saveSelection(Selection selection) throws WrappedException
	{
		instance.schema.save(selection);
	}
	
	public static CardSet findCardSet(String name) throws WrappedException
	{
		// Matches the exact name and loads only dbid and name, so the returned set carries no
		// cards.
		return (CardSet)CollectionUtils.getOnly(instance.schema.findMatching(new CardSet(name),
				Arrays.asList("dbid", "name"), "name"));
	}

	public static void deleteCardSet(CardSet set) throws WrappedException
	{
		instance.schema.delete(set);
		List selections = instance.schema.findAll(Selection.class);
		for (Object o : selections)
		{
			Selection selection = (Selection)o;
			for (Iterator i=selection.setIds.iterator(); i.hasNext();)
			{
				// Stored ids may come back as any Number type, so they are compared as longs.
				long setId = ((Number)i.next()).longValue();
				if (setId == set.dbid)
				{
					i.remove();
					saveSelection(selection);
					break;
				}
			}
		}
	}

	public static void makeCurrent(Selection selection) throws WrappedException
	{
		// Renaming to current makes the save write the selection that loadCurrentSelection reads.
		selection.name = "current";
		FlashcardDatabase.saveSelection(selection);
	}

	public static CardSet loadCardSetByName(String name) throws WrappedException
	{
		// Looks the set up with findLike on name and requires a single hit through getOnly; cards
		// are linked to their set only when a set came back.
		List sets = instance.schema.findLike(new CardSet(name), "name");
		CardSet set = (CardSet)CollectionUtils.getOnly(sets);
		if (set != null)
		{
			for (Object card : set.cards)
				((Card)card).setCardSet(set);
		}
		return set;
	}

	public static CardSet reloadCardSet(CardSet set)
	{
		return loadCardSet(set.dbid);
	}

	public static List listCardSets()
	{
		return instance.schema.findAllFields(CardSet.class, "dbid", "name");
	}

	public static boolean cardSetExists(String name) throws WrappedException
	{
		return instance.schema.exists(new CardSet(name), "name");
	}

	public static List loadSelectedCardSets() throws WrappedException
	{
		// Each id in the current selection is looked up separately and yields dbid-and-name
		// records; an id with no stored set adds nothing.
		Selection selection = FlashcardDatabase.loadCurrentSelection();
		List sets = new ArrayList(selection.setIds.size());
		CardSet example = new CardSet();
		for (Iterator i=selection.setIds.iterator(); i.hasNext();)
		{
			// One example object is reused with only its dbid changed; the cast to Long holds
			// because loadCurrentSelection copies every id as a long.
			example.dbid = ((Long)i.next()).longValue();
			List matches = instance.schema.findMatching(example,
					Arrays.asList("dbid", "name"), "dbid");
			sets.addAll(matches);
		}
		return sets;
	}

	public static Selection loadSelection(String name) throws WrappedException
	{
		return (Selection)instance.schema.findOneBy(Selection.class, name);
	}
	
	public static Selection loadCurrentSelection() throws WrappedException
	{
		// Ids are copied into a fresh Selection as longs, so callers can cast them to Long and
		// edit the copy without touching the loaded object.
		Selection dbSelection = (Selection)instance.schema.findOneBy(Selection.class, "current");
		Selection copy = new Selection("current");
		for (Iterator i=dbSelection.setIds.iterator(); i.hasNext();)
			copy.setIds.add(((Number)i.next()).longValue());
		return copy;
	}

	public static void deleteSelection(String name) throws WrappedException
	{
		instance.schema.deleteWhere(Selection.class, Arrays.asList(name));
	}

	public static String getVar(String key)
	{
		SelectQuery query = new SelectQuery("vars", "value");
		query.setValue("key", key);
		return instance.database.selectString(query);
	}

	public static List listSelectionNames()
	{
		// Lists saved selection names, leaving out the working selection.
		return instance.database.queryList(
				"SELECT name FROM Selection WHERE name <> 'current'");
	}

	public FlashcardDatabase(int version) throws WrappedException
	{
		super("FlashcardTutor", version);
	}
	
	public static Preferences getPreferences()
	{
		// Returns what the subclass's createPreferences builds; nothing is read from the database
		// or cached.
		return instance.createPreferences();
	}
	
	public static Preferences getCachedPreferences()
	{
		if (preferences == null)
		{
			// The first call reads row 1, and later calls reuse it until savePreferences replaces
			// it.
			preferences = (Preferences)instance.schema.findById(Preferences.class, 1L);
			// normalize the stored intervals to Long values
			for (int i = preferences.intervals.size() - 1; i >= 0; --i)
				preferences.intervals.set(i, ((Number)preferences.intervals.get(i)).longValue());
		}
		return preferences;
	}
	
	@Override
	protected void onCreateSchema() throws WrappedException
	{
		// Set first, because saveSelection and savePreferences below go through instance.
		instance = this;
		schema.createTable(Card.class);
		schema.createTable(CardSet.class);
		schema.createIndex(CardSet.class, true, "name");
		
		{
			schema.createTable(Selection.class, "name");
			// The current selection must exist from the start, since loadCurrentSelection reads
			// it.
			saveSelection(new Selection("current"));
		}
		
		schema.createTable(Preferences.class);
		// The subclass defaults become stored row 1.
		savePreferences(createPreferences());
		
		database.update("CREATE TABLE vars (" +
				"  key TEXT," +
				"  value TEXT," +
				"  PRIMARY KEY (key))");
	}
	
	protected abstract Preferences createPreferences();
	/**
	 * Moves the old per-set selected flags into a current selection, then rebuilds CardSet with
	 * only dbid, name and cards by copying the rows through a temporary table.
	 */
	protected void upgradeSchema() throws WrappedException
	{
		schema.createTable(Selection.class, "name");
		Selection current = new Selection("current");
		current.setIds = new HashSet(
				database.queryList("SELECT dbid FROM CardSet WHERE selected = 1"));
		saveSelection(current);
		
		String table = "CardSet";
		String temp = "tmp";
		database.update("ALTER TABLE " + table + " RENAME TO " + temp);
		schema.createTable(CardSet.class);
		database.update("INSERT INTO " + table + " (dbid, name, cards) SELECT dbid, name, cards FROM " + temp);
		database.update("DROP TABLE " + temp);
		// The old table's name index moved with it to tmp, so the new one is made once that is gone.
		schema.createIndex(CardSet.class, true, "name");
	}
}
