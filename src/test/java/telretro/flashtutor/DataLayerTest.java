/*
 * Checks the storage layer below the screens: the schema and defaults a first start writes,
 * saving, loading and deleting card sets and selections, and upgrading a database left at schema
 * version 20. It also covers CSV parsing into cards, the lookahead reader and circular buffer used
 * in reading, and the object mapper storing a set-valued field. Most tests call startHome first so
 * the app opens its database the normal way. The mapper test builds its own in-memory SQLite
 * database instead.
 */
package telretro.flashtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.common.datamodel.Preferences;
import telretro.flashtutor.common.datamodel.Selection;
import unnamed.CircularCharBuffer;
import unnamed.CsvTable;
import unnamed.FlashcardDatabase;
import unnamed.LookaheadReader;
import unnamed.ObjectMapper;
import unnamed.SqliteDatabase;

public class DataLayerTest extends AppTestCase {
	@Test
	public void freshInstallCreatesTheSchemaWithTheWelcomeSet() throws Exception {
		startHome();
		// A first start seeds the Welcome! set with four cards, an empty current selection and
		// default preferences.
		CardSet welcome = FlashcardDatabase.findCardSet("Welcome!");
		assertEquals(4, FlashcardDatabase.reloadCardSet(welcome).cards.size());
		assertTrue(FlashcardDatabase.loadCurrentSelection().setIds.isEmpty());
		Preferences prefs = FlashcardDatabase.getCachedPreferences();
		assertEquals(18, prefs.textSizeList, 0);
		assertEquals(Arrays.asList(120000L, 300000L, 28800000L, 86400000L), prefs.intervals);
		// getVar yields null for a key never set, and a value stored by setVar reads straight
		// back.
		assertNull(FlashcardDatabase.getVar("login command"));
		FlashcardDatabase.setVar("login command", "import");
		assertEquals("import", FlashcardDatabase.getVar("login command"));
	}

	@Test
	public void cardSetRoundTripsAndLeavesSelectionsWhenDeleted() throws Exception {
		startHome();
		CardSet set = new CardSet("Spanish");
		set.addCard(new Card("hola", "hello", 3));
		set.addCard(new Card("adios", "bye"));
		FlashcardDatabase.saveCardSet(set);
		Selection saved = new Selection("mine");
		// The selection refers to the set by the dbid that saveCardSet filled in.
		saved.setIds.add(set.dbid);
		FlashcardDatabase.saveSelection(saved);

		CardSet loaded = FlashcardDatabase.loadCardSetByName("Spanish");
		assertEquals(2, loaded.cards.size());
		Card first = (Card) loaded.cards.get(0);
		assertEquals("hola", first.front);
		assertEquals(3, first.importance);
		// A card made without an importance reloads as UNKNOWN_IMPORTANCE, while the explicit 3
		// survives the round trip.
		assertEquals(Card.UNKNOWN_IMPORTANCE, ((Card) loaded.cards.get(1)).importance);

		// Deleting the set also strips its id from saved selections, leaving mine present but
		// empty.
		FlashcardDatabase.deleteCardSet(loaded);
		assertFalse(FlashcardDatabase.cardSetExists("Spanish"));
		assertTrue(FlashcardDatabase.loadSelection("mine").setIds.isEmpty());
	}

	@Test
	public void version20DatabaseWithNameIndexUpgrades() throws Exception {
		// Builds, by hand and under the app's own file name, a database in the older layout, with
		// a unique name index on CardSet and cards linked through orm_lists rows; startHome must
		// then open and upgrade it.
		File file = RuntimeEnvironment.getApplication().getDatabasePath("FlashcardTutor");
		file.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE Card (front TEXT, back TEXT, correctStreak INTEGER, lastAnsweredTime INTEGER,"
				+ " promoted INTEGER, numCorrect INTEGER, numIncorrect INTEGER, importance INTEGER, dbid INTEGER PRIMARY KEY)");
		db.execSQL("CREATE TABLE CardSet (name TEXT, cards INTEGER, selected INTEGER, dbid INTEGER PRIMARY KEY)");
		db.execSQL("CREATE UNIQUE INDEX `CardSet$name` ON CardSet (name)");
		db.execSQL("CREATE TABLE orm_lists (list_id INTEGER, list_index INTEGER, item_type TEXT, item,"
				+ " PRIMARY KEY (list_id, list_index))");
		db.execSQL("CREATE TABLE vars (key TEXT, value TEXT, PRIMARY KEY (key))");
		// List 0 holds set id 1, which the assertions below expect to read back as the current
		// selection.
		db.execSQL("INSERT INTO orm_lists VALUES (0, 0, NULL, 1)");
		db.execSQL("INSERT INTO CardSet VALUES ('Spanish', 1, 1, 1)");
		// French has a NULL cards list id and must still count as an existing set after the
		// upgrade.
		db.execSQL("INSERT INTO CardSet VALUES ('French', NULL, 0, 2)");
		db.execSQL("INSERT INTO orm_lists VALUES (1, 0, 'telretro.flashtutor.common.datamodel.Card', 1)");
		// This card is stored with importance 0 and must reload as UNKNOWN_IMPORTANCE after the
		// upgrade.
		db.execSQL("INSERT INTO Card VALUES ('hola', 'hello', 1, 5, 1, 1, 0, 0, 1)");
		db.setVersion(20);
		db.close();

		startHome();
		CardSet spanish = FlashcardDatabase.loadCardSetByName("Spanish");
		assertEquals("hola", ((Card) spanish.cards.get(0)).front);
		assertEquals(Card.UNKNOWN_IMPORTANCE, ((Card) spanish.cards.get(0)).importance);
		assertEquals(Arrays.asList(1L), Arrays.asList(FlashcardDatabase.loadCurrentSelection().setIds.toArray()));
		assertTrue(FlashcardDatabase.cardSetExists("French"));
	}

	@Test
	public void csvWithQuotesAndEmptyFieldsReadsIntoCards() throws Exception {
		startHome();
		// The second cell of the header row becomes the set name. The rows cover a quoted comma,
		// doubled quotes inside quotes, an empty last field, an empty quoted field, and a quoted
		// final line with no trailing newline.
		String csv = "Name:,Words\n\"a, b\",\"say \"\"hi\"\"\"\nempty,\n\"q\",\"\"\nlast,\"end \"\"quote\"\"\"";
		CsvTable table = new CsvTable(new ByteArrayInputStream(csv.getBytes("UTF-8")));
		CardSet set = new CardSet();
		set.readRows(table, false);
		assertEquals("Words", set.name);
		assertEquals(4, set.cards.size());
		assertEquals("a, b", ((Card) set.cards.get(0)).front);
		assertEquals("say \"hi\"", ((Card) set.cards.get(0)).back);
		assertEquals("", ((Card) set.cards.get(1)).back);
		assertEquals("", ((Card) set.cards.get(2)).back);
		assertEquals("end \"quote\"", ((Card) set.cards.get(3)).back);

		// A doubled quote just before the closing quote and newline, and CRLF line ends, must not
		// leak into cells; getCell takes the row first, then the column.
		CsvTable lastLine = new CsvTable(new ByteArrayInputStream("x,\"say \"\"hi\"\"\"\n".getBytes("UTF-8")));
		assertEquals("say \"hi\"", lastLine.getCell(0, 1));
		CsvTable crlf = new CsvTable(new ByteArrayInputStream("\"a\",\"b\"\r\nc,d\r\n".getBytes("UTF-8")));
		assertEquals("c", crlf.getCell(1, 0));
	}

	@Test
	public void csvReaderPeeksAheadAndEndsLikeAnyReader() throws Exception {
		LookaheadReader reader = new LookaheadReader(new StringReader("abc"));
		// startsWith only peeks, so the next read still returns all three characters, and the read
		// after that returns -1 for end of input.
		assertTrue(reader.startsWith("ab"));
		assertEquals(3, reader.read(new char[8], 0, 8));
		assertEquals(-1, reader.read(new char[8], 0, 8));

		// A buffer of capacity 4 given 5 characters keeps the last 4: after ab and cde the oldest,
		// a, is dropped, leaving bcde.
		CircularCharBuffer buffer = new CircularCharBuffer(4);
		buffer.write("ab".toCharArray(), 0, 2);
		buffer.write("cde".toCharArray(), 0, 3);
		assertEquals("bcde", buffer.toString());
	}

	@Test
	public void aTableWhoseOnlyCollectionIsASetStoresIt() throws Exception {
		// SQLiteDatabase.create(null) opens an in-memory database, apart from the app's file.
		// Selection is keyed by name, and the 5L it holds must read back as [5].
		ObjectMapper schema = new ObjectMapper(new SqliteDatabase(SQLiteDatabase.create(null)));
		schema.createTable(Selection.class, "name");
		Selection saved = new Selection("mine");
		saved.setIds.add(5L);
		schema.save(saved);
		assertEquals("[5]", ((Selection) schema.findOneBy(Selection.class, "mine")).setIds.toString());
	}
}
