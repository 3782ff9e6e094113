package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Describes a state object whose instances are counted per subclass
 */
public abstract class TrackedState {
    private static final Object lock = new Object();

    public final int id;

    /**
     * The number of instances that have been created
     */
    private static int instanceCounter = 0;
    /**
     * The number of instances that exist for each subclass
     */
    private static HashMap classCounts = new HashMap();

    /**
     * The properties defined for this state
     */
    private final ArrayList children = new ArrayList();

    /**
     * Assigns a process-wide unique id and bumps the live count for the concrete subclass, both
     * under one lock so concurrent constructors never share an id.
     */
    public TrackedState() {
        synchronized (lock) {
            id = instanceCounter++;
            // Keys use the runtime class, so each subclass is counted separately, not the abstract
            // base.
            Integer c = (Integer)classCounts.get(this.getClass());
            if (c == null) // Previously undeclared class
                classCounts.put(this.getClass(), 1);
            else
                classCounts.put(this.getClass(), c+1);
        }
        // Logged outside the lock; toString only reads the id and class name already set.
        AdLog.debug("State created: "+toString());
    }

    final void addChild(StateProperty p) {
        children.add(p);
    }

    @Override
    protected void finalize() throws Throwable {
        // Decrements the same per-subclass count when the collector finalizes the instance; the
        // entry always exists because the constructor created it.
        synchronized (lock) {
            Integer c = (Integer)classCounts.get(this.getClass());
            classCounts.put(this.getClass(), c - 1);
        }
        super.finalize();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName()+"["+id+"]";
    }
}
