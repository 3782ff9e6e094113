package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores the public fields of Java objects in SQL tables, one table per
 * class. Collections are kept in the orm_lists table.
 */
public class ObjectMapper {

	private final Database db;

	public ObjectMapper(Database db) {
		this.db = db;
	}

	// Mechanics

	/**
	 * Finds the next list id after currentKey that is not yet in use,
	 * wrapping around to 1 after Long.MAX_VALUE.
	 */
	private long nextListId(long currentKey) {
		SelectQuery q = new SelectQuery("orm_lists", "list_id");
		do {
			// Id 0 is never handed out: it holds the counter row, and list id 0 is read as no
			// list.
			currentKey = (currentKey == Long.MAX_VALUE) ? 1 : currentKey + 1;
			q.setValue("list_id", currentKey);
		} while (db.exists(q));
		return currentKey;
	}

	private long saveObject(Object o, Collection whitelist) throws WrappedException {
		String table = o.getClass().getSimpleName();

		InsertQuery insert = new InsertQuery(table);
		Field dbidField = null;

		// Fields with null values are skipped below so the insert leaves those columns at their
		// defaults.
		for (Field f : (Collection<Field>) fieldsOf(o.getClass(), whitelist)) {
			Object value;
			try {
				value = f.get(o);
			} catch (Exception e1) {
				throw WrappedException.wrap(e1);
			}

			if (value == null) {
				continue;
			}

			// A dbid of zero or less means not yet stored. With no counter recorded for this
			// table, the column is left out so the database assigns it; with one, e.g. 41, the
			// object gets 42.
			if (f.getName().equals("dbid") && ((Number)value).longValue() <= 0) {
				if (! dbidCounters.containsKey(table)) {
					dbidField = f;
					continue;
				}

				Long next = ((Long)dbidCounters.get(table)) + 1;
				dbidCounters.put(table, next);
				value = next.longValue();
				dbidField = f;
			}

			// Save values
			if (value instanceof Collection) {
				// Collections and unsupported types are stored by id, so the column holds a list
				// id or a row id in the other class's table.
				value = saveList((Collection)value);
			} else if (! CursorWrapper.isSupportedType(f.getType())) {
				value = saveObject(value, null);
			}
			insert.setValue(f.getName(), value);
		}

		db.execute(insert);

		long id = db.lastInsertId();

		// The id read after the insert is written back into the object's dbid field.
		if (dbidField != null) {
			try {
				dbidField.set(o, id);
			} catch (Exception e) {
				throw WrappedException.wrap(e);
			}
		}

		return id;
	}

	private long saveList(Collection c) throws WrappedException {
		long listId = nextId();

		// list_index keeps the iteration order, so loadCollection can rebuild the list sorted by
		// it.
		int i = 0;
		for (Object item : c) {
			InsertQuery q = new InsertQuery("orm_lists");
			q.setValue("list_id", listId);
			q.setValue("list_index", i);
			if (item != null) {
				Class type = item.getClass();
				q.setValue("item_type", type.getName());

				// Only nested Lists are stored as sub-lists; other collections nested in a list
				// are saved as objects.
				if (item instanceof List) {
					item = saveList((List)item);
				} else if (! CursorWrapper.isSupportedType(type)) {
					item = saveObject(item, null);
				}

				q.setValue("item", item);
			}

			db.execute(q);
			i += 1;
		}

		return listId;
	}

	/**
	 * Reads the named column and converts it to a value of the given field type.
	 * Lists, sets and other objects are stored as ids and loaded from their tables.
	 */
	private Object readValue(CursorWrapper cur, String columnName, Class type) throws WrappedException {
		Object o = cur.getObjectByName(columnName);
		if (o == null) {
			return null;
		} else if (List.class.isAssignableFrom(type)) {
			// The column holds a list id; List fields load as ArrayList and Set fields as HashSet.
			return loadCollection(ArrayList.class, ((Number)o).longValue());
		} else if (Set.class.isAssignableFrom(type)) {
			return loadCollection(HashSet.class, ((Number)o).longValue());
		} else if (! CursorWrapper.isSupportedType(type)) {
			return findById(type, ((Number)o).longValue());
		}

		if (type.equals(Boolean.TYPE) || type.equals(Boolean.class)) {
			// Booleans are stored as integers, 0 for false and any other value for true.
			return ((Number)o).intValue() != 0;
		} else if (type.equals(Float.TYPE) || type.equals(Float.class)) {
			return ((Number)o).floatValue();
		} else {
			return o;
		}
	}

	/** Returns the named public fields, or all of them when whitelist is null or empty. */
	private static Collection fieldsOf(Class cls, Collection whitelist) throws WrappedException {
		// An empty whitelist counts as no whitelist, so save() with no field names saves every
		// public field.
		if ((whitelist == null) || (whitelist.size() == 0)) {
			return RandomUtils.getPublicWritableFields(cls);
		} else {
			Collection<Field> fieldList = new ArrayList<Field>();
			for (Object obj : whitelist) {
				String name = (String)obj;
				try {
					// An unknown field name fails the whole lookup through the wrapped exception.
					fieldList.add(cls.getField(name));
				} catch (Exception e) {
					throw WrappedException.wrap(e);
				}
			}
			return fieldList;
		}
	}

	/**
	 * Load objects matching the given query.
	 */
	private List loadObjects(Class cls, SelectQuery query, Collection whitelist) {
		try {
			List result = new ArrayList();
			Collection<Field> fields = fieldsOf(cls, whitelist);

			for (CursorWrapper cur : (Iterable<CursorWrapper>)db.selectRow(query)) {
				Object instance;
				try {
					instance = cls.newInstance();
				} catch (Exception e) {
					throw WrappedException.wrap(e);
				}

				for (Field field : fields) {
					try {
						field.set(instance, readValue(cur, field.getName(), field.getType()));
					} catch (Exception e) {
						throw WrappedException.wrap(e);
					}
				}

				result.add(instance);
			}
			return result;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Load the list with the given listId. Load as a proper Java collection
	 * of type [[cls]].
	 */
	private Object loadCollection(Class cls, long listId) throws WrappedException {
		// List id 0 is the counter row and stands for no list.
		if (listId == 0) {
			return null;
		}

		Collection result = (Collection)RandomUtils.newInstance(cls);
		SelectQuery query = new SelectQuery("orm_lists");
		query.setValue("list_id", listId);
		query.setOrderBy("list_index");

		for (CursorWrapper cur : (Iterable<CursorWrapper>)db.selectRow(query)) {
			String itemTypeName = cur.getStringByName("item_type");
			if (itemTypeName == null) {
				result.add(null);
			} else {
				try {
					result.add(readValue(cur, "item", Class.forName(itemTypeName)));
				} catch (ClassNotFoundException e) {
					throw WrappedException.wrap(e);
				}
			}
		}

		return result;
	}

	/**
	 * Table where lists are stored. 
	 */
	private void createListTable() throws WrappedException {
		String listTable = "orm_lists";
		if (! db.tableExists(listTable)) {
			CreateTableQuery q = db.newTable(listTable);
			q.addColumn("list_id", Long.class, false);
			q.addColumn("list_index", Integer.class, false);
			q.addColumn("item_type", String.class, true);
			q.addColumn("item", Long.class, true);
			q.setPrimaryKey("list_id", "list_index");
			db.execute(q);

			// Initialize the list counter
			InsertQuery iq = new InsertQuery("orm_lists");
			iq.setValue("list_id", 0);
			iq.setValue("list_index", 0);
			iq.setValue("item", 1);
			db.execute(iq);
		}
	}

	private void deleteList(long listId) throws WrappedException {
		if (listId == 0) {
			return;
		}

		// Scan the list and recursively delete any sub-lists
		SelectQuery query = new SelectQuery("orm_lists");
		query.setValue("list_id", listId);

		for (CursorWrapper cur : (Iterable<CursorWrapper>)db.selectRow(query)) {
			String itemTypeName = cur.getStringByName("item_type");
			if (itemTypeName != null) {
				Class itemType;
				try {
					itemType = Class.forName(itemTypeName);
				} catch (ClassNotFoundException e) {
					throw WrappedException.wrap(e);
				}

				// Only List item types are followed as sub-lists, matching how saveList stores
				// them.
				if (List.class.isAssignableFrom(itemType)) {
					deleteList(cur.getLongByName("item"));
				} else if (! CursorWrapper.isSupportedType(itemType)) {
					deleteWhere(itemType, Arrays.asList(cur.getLongByName("item")));
				}
			}
		}

		DeleteQuery dq = new DeleteQuery("orm_lists");
		dq.setValue("list_id", listId);
		db.execute(dq);
	}

	/* Given: table(a, b, c)
	   [object = (a: 1, b: 2, c: 3), fields = (a, c)] 
	   => SELECT * FROM table WHERE a = 1 AND c = 3
	   */
	private SelectQuery buildQuery(Object obj, String... fields) throws WrappedException {
		Class cls = obj.getClass();
		String table = cls.getSimpleName();

		SelectQuery query = new SelectQuery(table);

		// With no field names given, fieldsOf returns all public fields, so every field is
		// matched.
		for (Field field : (Collection<Field>) fieldsOf(cls, Arrays.asList(fields))) {
			try {
				query.setValue(field.getName(), field.get(obj));
			} catch (Exception e) {
				throw WrappedException.wrap(e);
			}
		}

		return query;
	}

	// Public API

	/**
	 * Returns the next unused list id, kept as a counter in the orm_lists
	 * table. Ids wrap around to 1 after [[Long.MAX_VALUE]].
	 */
	public long nextId() throws WrappedException {
		// Reading and updating the counter are separate statements; callers that need them atomic
		// must run inside a transaction.
		long id = db.queryLong("SELECT item FROM orm_lists WHERE list_id = 0 AND list_index = 0");
		id = nextListId(id);
		db.update("UPDATE orm_lists SET item = %d WHERE list_id = 0 AND list_index = 0", id);
		return id;
	}

	public Object findById(Class cls, long dbid) { 
		SelectQuery query = new SelectQuery(cls.getSimpleName());
		query.setValue("dbid", dbid);
		// findById returns the single matching object through CollectionUtils.getOnly.
		return CollectionUtils.getOnly(loadObjects(cls, query, null));
	}

	/**
	 * Returns the single object whose columns, in table order, equal the given values.
	 */
	public Object findOne(Class cls, List where) throws WrappedException {
		return CollectionUtils.getOnly(selectWhere(cls, where));
	}

	/**
	 * Like findOne, with the column values given as arguments.
	 */
	public Object findOneBy(Class cls, Object... conditions) throws WrappedException {
		return findOne(cls, Arrays.asList(conditions));
	}

	/**
	 * Returns all objects stored in the table of cls.
	 */
	public List findAll(Class cls) {
		return loadObjects(cls, new SelectQuery(cls.getSimpleName()), null);
	}

	public List findAllFields(Class cls, String... fields) {
		return loadObjects(cls,  new SelectQuery(cls.getSimpleName()), Arrays.asList(fields));
	}

	/**
	 * Finds the objects that match obj on the fields named in match (all fields when
	 * none are given), loading only the given fields (all when empty).
	 */
	public List findMatching(Object obj, Collection fields, String... match) throws WrappedException {
		return loadObjects(obj.getClass(), buildQuery(obj, match), fields);
	}

	/**
	 * Renames the table oldTable, if it exists, to the table name of cls, and
	 * changes stored list item types from module.oldTable to the class name.
	 */
	public void renameTable(Class cls, String module, String oldTable) throws WrappedException {
		String newTable = cls.getSimpleName();
		if (! newTable.equals(oldTable)) {
			if (db.tableExists(oldTable)) {
				// Table and column names are formatted into the SQL unquoted.
				db.update("ALTER TABLE %s RENAME TO %s", oldTable, newTable);
			}
		}

		// Fix the list type
		UpdateQuery uq = new UpdateQuery("orm_lists");
		uq.setValue("item_type", cls.getName());
		// Stored item types of the form module.oldTable are rewritten to the class's full name.
		uq.addCondition("item_type", module + "." + oldTable);
		db.execute(uq);
	}

	/**
	 * Creates an index on the given fields, unique if requested.</p>
	 *
	 * Does not complain if the index already exists.
	 */
	public void createIndex(Class cls, boolean unique, String... fields) throws WrappedException {
		String tableName = cls.getSimpleName();
		// The index name joins the table and field names, e.g. Person with name and age gives
		// Person$name_age.
		String indexName = tableName + "$" + RandomUtils.joinArray(fields, "_");
		if (! db.indexExists(tableName, indexName)) {
			CreateIndex q = new CreateIndex(tableName, indexName, fields);
			q.setUnique(unique);
			db.execute(q);
		}
	}

	/**
	 * Delete all of the rows whose values for
	 * this schema match these objects.
	 */
	public void delete(Object obj) throws WrappedException {
		// Collect the object's values for every column of its table
		List values = new ArrayList();
		Class cls = obj.getClass();
		// The values follow the table's column order, the order deleteWhere pairs with
		// columnNames.
		for (Object columnName : db.columnNames(cls.getSimpleName())) {
			try {
				values.add(cls.getField((String)columnName).get(obj));
			} catch (Exception e) {
				throw WrappedException.wrap(e);
			}
		}

		deleteWhere(cls, values);
	}

	/** Highest dbid per table name, used while saving objects without dbids */
	private Map dbidCounters;

	/**
	 * Saves the object, first deleting the stored rows with the same column values.
	 * Null fields are left out of the insert so that column defaults apply.</p><p>
	 *
	 * If the object has no [dbid], it gets the id assigned in the DB.</p>
	 *
	 * @param tuple the object to save
	 * @param whitelist names of the fields to save; all public fields when empty
	 */
	public void save(Object tuple, String... whitelist) throws WrappedException {
		try {
			db.beginTransaction();

			// The counters live only for this save; deleteWhere fills in the table's highest dbid
			// while dbidCounters is not null.
			dbidCounters = new HashMap();

			// This might be a replacement for an existing value, so
			// remove any of it that we have
			delete(tuple);

			saveObject(tuple, Arrays.asList(whitelist));

			dbidCounters = null;

			db.endTransaction();
		} catch (WrappedException e) {
			try {
				db.abort();
			} catch (Throwable t) { }
			throw e;
		}
	}

	/**
	 * Returns the objects whose columns, in table order, equal the given values.
	 */
	public List selectWhere(Class cls, List fieldValues) throws WrappedException {
		String tableName = cls.getSimpleName();
		SelectQuery query = new SelectQuery(tableName);
		// Values are paired with columns by position, so the first value matches the first column
		// of the table.
		query.setValues(db.columnNames(tableName), fieldValues);
		return loadObjects(cls, query, null);
	}

	/**
	 * Query objects by example.
	 *
	 * @param match the fields to match on; all fields when none are given
	 */
	public List findLike(Object obj, String... match) throws WrappedException {
		return loadObjects(obj.getClass(), buildQuery(obj, match), null);
	}

	/**
	 * Creates the table of cls, with a column per public field and an
	 * auto-increment dbid column.</P><p>
	 *
	 * If the table exists, then nothing happens. 
	 *
	 * @param primaryKey Fields that should be in a primary key, if creating the table.
	 */
	public void createTable(Class cls, String... primaryKey) throws WrappedException {
		String tableName = cls.getSimpleName();
		if (! db.tableExists(tableName)) {
			CreateTableQuery create = db.newTable(tableName);

			// Convert the schema fields to columns
			for (Field field : (Collection<Field>) fieldsOf(cls, null)) {
				Class type = field.getType();
				String name = field.getName();
				// The dbid field is skipped here because it is added afterwards as the
				// auto-increment column.
				if (name.equals("dbid")) {
					continue;
				} else if (Collection.class.isAssignableFrom(type)) {
					// Fields that are lists or sets get a list table associated with them
					createListTable();
					create.addColumn(name, Long.class, true);
				} else if (CursorWrapper.isSupportedType(type)) {
					create.addColumn(name, type, true);
				} else {
					// Other objects are stored in their own table and referenced by id
					create.addColumn(name, Long.class, true);
				}
			}
			create.addAutoIncrementColumn("dbid");

			if ((primaryKey == null) || (primaryKey.length == 0)) {
				create.setPrimaryKey("dbid");
			} else {
				create.setPrimaryKey(primaryKey);
			}

			db.execute(create);
		}
	}

	/**
	 *  Deletes the rows whose columns, in table order, equal the given values,
	 *  together with the lists and objects that they reference.
	 */
	public void deleteWhere(Class cls, List values) throws WrappedException {
		try {
			// Transaction because we are deleting object data embedded within
			// lists and objects in other tables:
			db.beginTransaction();

			String tableName = cls.getSimpleName();
			List columnNames = db.columnNames(tableName);

			// Clean up lists and objects associated with the objects that we're about to delete,
			// since we may not have this data again after deleting the parent object
			SelectQuery query = new SelectQuery(tableName);
			query.setValues(columnNames, values);
			// Referenced lists and objects are removed before the parent rows, whose ids would
			// otherwise be lost.
			for (CursorWrapper row : (Iterable<CursorWrapper>)db.selectRow(query)) {
				for (Field field : (Collection<Field>) fieldsOf(cls, null)) {
					Class type = field.getType();
					// Delete lists
					if (Collection.class.isAssignableFrom(type)) {
						deleteList(row.getLongByName(field.getName()));
					} else if (! CursorWrapper.isSupportedType(type)) {
						deleteWhere(type, Arrays.asList(row.getLongByName(field.getName())));
					} else if (field.getName().equals("dbid") && (dbidCounters != null) && (! dbidCounters.containsKey(tableName))) {
						// Remember the table's highest dbid for the running save
						dbidCounters.put(tableName, db.queryLong("SELECT MAX(dbid) FROM %s", tableName));
					}
				}
			}

			DeleteQuery delete = new DeleteQuery(tableName);
			delete.setValues(columnNames, values);
			db.execute(delete);

			db.endTransaction();
		} catch (WrappedException e) {
			try {
				db.abort();
			} catch (Throwable f) { }
			throw e;
		}
	}

	/**
	 * Return true if there is a row in the table corresponding
	 * to Schema that has values for the columns that match the given schema.
	 */
	public boolean exists(Object obj, String... match) throws WrappedException {
		return db.exists(buildQuery(obj, match));
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
