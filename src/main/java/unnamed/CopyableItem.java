/*
 * Requires implementers to expose clone publicly, returning Object.
 */
package unnamed;

public interface CopyableItem extends Cloneable {

    public abstract Object clone();
}
