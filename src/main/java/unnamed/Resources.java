/*
 * An empty class with only a public no-argument constructor.
 */
package unnamed;

public final class Resources {

    public Resources() {
    }

}
