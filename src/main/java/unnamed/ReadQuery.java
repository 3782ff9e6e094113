package unnamed;

/**
 * Represents an SQL statement that returns a table
 */
public abstract class ReadQuery extends SqlStatement {

}
