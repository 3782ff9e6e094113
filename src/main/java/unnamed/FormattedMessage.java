/*
 * Holds one message string, set directly or built with String.format, and returned by both
 * getMessage and toString.
 */
package unnamed;

public class FormattedMessage {

    public FormattedMessage() {
    }

    public FormattedMessage(String format, Object... args) {
        formatMessage(format, args);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void formatMessage(String format, Object... args) {
        // A null format yields a null message rather than an exception, and args are then ignored.
        if (format == null) {
            setMessage(null);
        } else {
            setMessage(String.format(format, args));
        }
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Returns null when no message was set.
        return message;
    }

    private String message;
}
