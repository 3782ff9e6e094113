/*
 * A checked exception that carries any failure. wrap reuses an existing WrappedException or builds
 * one whose message is the original's class name and message, with the original's stack trace
 * copied but not kept as the cause.
 */
package unnamed;

public class WrappedException extends Exception {

    public WrappedException(String format, Object... args) {
        super(String.format(format, args));
    }

    private WrappedException(Throwable throwable) {
        super(throwable.getClass().getName() + ": " + throwable.getMessage());
        setStackTrace(throwable.getStackTrace());
    }

    public static WrappedException wrap(Throwable throwable) {
        if (throwable instanceof WrappedException) {
            return (WrappedException) throwable;
        }
        return new WrappedException(throwable);
    }
}
