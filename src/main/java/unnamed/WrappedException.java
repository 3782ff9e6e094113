package unnamed;

public class WrappedException extends Exception {

    public WrappedException(String s, Object... args) {
        super(String.format(s, args));
    }

    private WrappedException(Throwable throwable) {
        // The wrapped cause is not chained; only its class name, message and stack trace are kept.
        super((new StringBuilder(String.valueOf(throwable.getClass().getName()))).append(": ").append(throwable.getMessage()).toString());
        setStackTrace(throwable.getStackTrace());
    }

    public static WrappedException wrap(Throwable throwable) {
        Object obj;
        // An existing WrappedException is returned as is, so wrapping twice adds no layer.
        if (throwable instanceof WrappedException) {
            obj = (WrappedException) throwable;
        } else {
            obj = new WrappedException(throwable);
        }
        return ((WrappedException) (obj));
    }
}
