package unnamed;

/**
 * Represents an SQL statement that doesn't return any rows
 */
public abstract class WriteQuery extends SqlStatement {

}
