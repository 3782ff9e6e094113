package unnamed;

/**
 * Marks a list row view that has a drag handle.
 */
public interface DraggableRow {
}
