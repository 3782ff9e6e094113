package unnamed;

public class FormattedMessage {

    public FormattedMessage() {
    }

    public FormattedMessage(String s, Object... args) {
        formatMessage(s, args);
    }

    public void setMessage(String s) {
        message = s;
    }

    /**
     * A null pattern clears the message instead of throwing; a bad pattern makes String.format
     * throw.
     */
    public void formatMessage(String s, Object... args) {
        if (s == null) {
            setMessage(null);
            return;
        } else {
            setMessage(String.format(s, args));
            return;
        }
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }

    private String message;
}
