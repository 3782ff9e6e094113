package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * SQL query interface.
 * 
 */
public abstract class Database {

  /**
   * Return a cursor for iterating over the result set.
   * @param sql SQL SELECT query statement string
   */
  protected abstract Cursor executeQuery(String sql);

  /** Evaluate the SQL update query statement. */
  protected abstract void executeUpdate(String sql);

  /**
   * Return the value of the last inserted ID.
   */
  public abstract long lastInsertId();

  protected abstract boolean hasTable(String tableName);

  protected abstract boolean hasIndex(String table, String indexName);

  public abstract CreateTableQuery newTable(String tableName);

  /**
   * Return the names of the columns in a table in the order that they appear in.
   */
  public abstract List columnNames(String table) throws WrappedException;

  /** Starts a database transaction. */
  protected abstract void begin();

  protected abstract void commit();

  protected abstract void rollback();

  // Nesting depth of the current transaction
  private AtomicInteger transactionDepth = new AtomicInteger();

  /**
   * Returns true if the table exists in the database.
   */
  public boolean tableExists(String tableName) throws WrappedException {
    try {
      return hasTable(tableName);
    } catch (Exception e) {
      throw WrappedException.wrap(e);
    }
  }

  /**
   * Returns true if an index with indexName exists for the table
   * with name tableName.
   */
  public boolean indexExists(String tableName, String indexName) throws WrappedException {
    try {
      return hasIndex(tableName, indexName);
    } catch (Exception e) {
      throw WrappedException.wrap(e);
    }
  }

  /**
  * Formats and executes an SQL statement that returns no rows.
  *
  * @param sqlString a string with Java-java.util.Formatter arguments
  * @param args the arguments for sqlString corresponding to the % arguments
  */
  public void update(String sqlString, Object... args) throws WrappedException {
    try {
      // The statement is passed through String.format, so a literal '%' in SQL passed this way
      // must be written as %%.
      String sql = String.format(sqlString, args);
      executeUpdate(sql);
    } catch (Exception e) {throw WrappedException.wrap(e);}
  }

  /**
   * Executes a write statement.
   */
  public void execute(WriteQuery query) throws WrappedException {
    // The SQL is passed as an argument, not as the format, so '%' characters in it are kept
    // unchanged.
    update("%s", query.sql());
  }

  /**
   * Takes a Java formatting specification as the first argument, for example,
   * queryRow("SELECT foo, bar FROM table WHERE foo < %d AND bar LIKE %s", 15, "'A%'");
   */
  public CursorWrapper queryRow(String sqlString, Object... args) {
    try {
      try {
        String str = String.format(sqlString, args);
        return new CursorWrapper(executeQuery(str));
      } catch (Exception e) {throw WrappedException.wrap(e);}
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Runs the query and returns a cursor over its rows.
   */
  public CursorWrapper selectRow(ReadQuery query) {
    return queryRow("%s", query.sql());
  }

  /** Runs the query and returns the first column of its single row as a string. */
  public String selectString(ReadQuery query) {
    return queryString("%s", query.sql());
  }

  /**
   * Returns the given column of every row of the result as a list.
   * 
   * @param columnNumber the number of the column to select. The first is 1.
   */
  public List queryColumn(int columnNumber, String sqlString, Object... args) {
    List ans = new ArrayList();
    for (CursorWrapper row : (Iterable<CursorWrapper>)queryRow(sqlString, args)) {
      ans.add(row.getObject(columnNumber));
    }
    return ans;
  }

  /** Alias for queryColumn(1, sqlString, args). */
  public List queryList(String sqlString, Object... args) {
    return queryColumn(1, sqlString, args);
  }

  /**
   * Returns the first column of the single result row as a string.
   */
  public String queryString(String query, Object... args) {
    return (String)queryValue(query, args);
  }

  /**
   * Returns the first column of the single result row as a long.
   */
  public long queryLong(String query, Object... args) {
    return ((Number)queryValue(query, args)).longValue();
  }

  /** Executes a query and returns the wrapped first column of the first row. */
  public Object queryValue(String sqlString, Object... args) {
    CursorWrapper m = queryRow(sqlString, args);
    Object ans = null;
    try {
      if (m.moveToNext()) {
        ans = m.getObject(1);
      }
      // A second row fails only when assertions are enabled; otherwise only the first row counts.
      assert !m.moveToNext();
    } finally {
      m.close();
    }

    return ans;
  }

  /** Returns true if the query selects at least one row */
  public boolean exists(ReadQuery query) {
    CursorWrapper cur = selectRow(query);
    boolean ans = cur.moveToNext();

    cur.close();

    return ans;
  }

  /** Start a transaction. Calls can nest. */
  public void beginTransaction() throws WrappedException {
    try {
      if (transactionDepth.get() == 0) {
        begin();
      }

      transactionDepth.incrementAndGet();
    } catch (Exception e) {
      throw WrappedException.wrap(e);
    }
  }

  /**
   * End a transaction.  If nested in multiple transactions,
   * will only commit if this is the outermost transaction.
   */
  public void endTransaction() throws WrappedException {
    // Extra endTransaction calls with no open transaction do nothing.
    if (transactionDepth.get() == 0) {
      return;
    }

    try {
      if (transactionDepth.decrementAndGet() == 0) {
        commit();
      }
    } catch (Exception e) {
      throw WrappedException.wrap(e);
    }
  }

  /** Abort a transaction, whether nested or not. */
  public void abort() throws WrappedException {
    try {
      // Any depth rolls back the whole transaction and resets the count, so outer endTransaction
      // calls then do nothing.
      if (transactionDepth.get() > 0) {
        rollback();
      }
      transactionDepth.set(0);
    } catch (Exception e) {
      throw WrappedException.wrap(e);
    }
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
