package unnamed;

/**
 * Holds a property assignment for a `TrackedState` object
 */
public abstract class StateProperty {
    /**
     * Stores the state that owns this property
     */
    final TrackedState owner;
    /**
     * Stores the name of this property
     */
    protected final String name;
    /**
     * Stores the value of this property
     */
    protected Object value;

    /**
     * Every property starts with a null value and registers itself with its owner on construction.
     */
    StateProperty(TrackedState owner, String name) {
        this(owner, name, null);
    }

    private StateProperty(TrackedState owner, String name, Object value) {
        this.owner = owner;
        this.name = name;
        // Registration happens before value is assigned, so the owner may hold this property while
        // value is still null.
        owner.addChild(this);
        this.value = value;
    }

    @Override
    public String toString() {
        return owner.toString()+"."+name+" = "+value;
    }
}
