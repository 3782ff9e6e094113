package unnamed;

/**
 * An exception that occurs during importing.
 */
public class ImportException extends Exception {

	/**
	 * The cause of this exception.
	 */
	private Throwable cause;


	/**
	 * Create an instance.
	 * @param message The exception message.
	 */
	public ImportException(final String message) {
		super(message);
	}


	/**
	 * Create an instance.
	 * @param throwable The cause of the exception.
	 */
	public ImportException(final Throwable throwable) {
		// The message is copied from the cause, so a cause with no message yields an exception
		// with a null message.
		super(throwable.getMessage());
		// Kept in this class's own field, which getCause below returns.
		cause = throwable;
	}


	@Override
	public Throwable getCause() {
		// Null when the message-only constructor was used.
		return cause;
	}
}
