package unnamed;

import java.util.List;

/**
 * An SQL statement.
 * 
 */
public abstract class SqlStatement {

  /** Returns an SQL statement. */
  public abstract String sql();

  /**
   * Returns a string representation of the given value.<ul>
   *
   * <li>Numbers are returned as simple strings
   * <li>Booleans are represented by 1 for true and 0 for false
   * <li>For anything else, the string representation is surrounded
   *     by single quotes and escaped as appropriate for the database<ul>
   */
  public static String sqlLiteral(Object value) {
    if (value == null) {
      return "NULL";    
    } else if (value instanceof Number) {
      return value.toString();
    } else if (value instanceof Boolean) {
      return ((Boolean)value).booleanValue() ? "1" : "0";
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append('\'');
      // Single quotes are doubled, so O'Brien becomes 'O''Brien'.
      sb.append(value.toString().replace("'", "''"));
      sb.append('\'');
      return sb.toString();
    }
  }

  /**
   * Statement types that take column values override this; the rest reject it.
   */
  public void setValue(String column, Object value){ 
    throw new UnsupportedOperationException();
  }

  /**
   * Sets multiple values simultaneously.
   * @param columns the i<sup>th</sup> element is the i<sup>th</sup> column
   * @param values  the i<sup>th</sup> element is the i<sup>th</sup> value
   */
  public void setValues(List columns, List values) {
    // Only as many columns as values are set; extra columns stay unset and match anything. Columns
    // are walked from last to first.
    for (int i = values.size() - 1; i >= 0; --i) {
      setValue((String)columns.get(i), values.get(i));
    }
  }

  /** Returns the SQL query. */
  public String toString() {
    return sql();
  }
}
