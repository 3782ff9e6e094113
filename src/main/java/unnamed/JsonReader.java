package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads the characters of a JSON text for JsonParser, one at a time, with one step of push back.
 */
public class JsonReader {
	private final Reader reader;
	/**
	 * Holds only the last character, so only one step of push back is kept. Calling back twice in
	 * a row still returns that character just once.
	 */
	private char previous;
	private boolean usePrevious;
	private int position;

	public JsonReader(InputStream stream) {
		// Decodes with the platform's default charset.
		reader = new InputStreamReader(stream);
	}

	/**
	 * Returns the next character, or 0 at the end of the input.
	 */
	public char next() throws ImportException {
		if (usePrevious) {
			usePrevious = false;
		} else {
			int c;
			try {
				c = reader.read();
			} catch (IOException e) {
				throw new ImportException(e);
			}
			// End of input maps to 0, so a NUL character in the text also reads as the end.
			previous = c < 0 ? 0 : (char) c;
		}
		position++;
		return previous;
	}

	/**
	 * Steps back one character, so the next call to next returns it again.
	 */
	public void back() {
		if (position > 0) {
			usePrevious = true;
			position--;
		}
	}

	/**
	 * Returns the next character that is not white space, or 0 at the end of the input.
	 */
	public char nextClean() throws ImportException {
		char c;
		do {
			c = next();
		} while (c != 0 && c <= ' ');
		return c;
	}

	/**
	 * Reads the rest of a string whose opening quote has been read, unescaping as it goes.
	 */
	public String nextString(char quote) throws ImportException {
		StringBuilder sb = new StringBuilder();
		while (true) {
			char c = next();
			// A line break inside quotes is an error, as is reaching the end of input.
			if (c == 0 || c == '\n' || c == '\r')
				throw syntaxError("Unterminated string");
			if (c == quote)
				return sb.toString();
			if (c != '\\') {
				sb.append(c);
				continue;
			}
			c = next();
			switch (c) {
			case 'b': sb.append('\b'); break;
			case 't': sb.append('\t'); break;
			case 'n': sb.append('\n'); break;
			case 'f': sb.append('\f'); break;
			case 'r': sb.append('\r'); break;
			case 'u':
				StringBuilder hex = new StringBuilder();
				// Exactly four characters are read: "00e9" gives 'é'. Text that is not hex, or
				// input ending early, gives "Illegal escape".
				for (int i = 0; i < 4; i++)
					hex.append(next());
				try {
					sb.append((char) Integer.parseInt(hex.toString(), 16));
				} catch (NumberFormatException e) {
					throw syntaxError("Illegal escape");
				}
				break;
			// Other escapes keep the character as written: \" gives ", \/ gives / and \q gives q.
			default: sb.append(c);
			}
		}
	}

	/**
	 * Reads an object key: a quoted string, or the bare text up to the ':' or '=' after it.
	 */
	public Object nextKey() throws ImportException {
		char c = nextClean();
		if (c == '"' || c == '\'')
			return nextString(c);
		StringBuilder sb = new StringBuilder();
		// A bare key stops at a control character or at ':', '=', ',' or '}'. "name : 1" gives
		// "name" after the trim.
		while (c >= ' ' && ":=,}".indexOf(c) < 0) {
			sb.append(c);
			c = next();
		}
		// The stop character is pushed back so the caller reads the separator.
		back();
		String key = sb.toString().trim();
		if (key.length() == 0)
			throw syntaxError("Missing key");
		return key;
	}

	public ImportException syntaxError(String message) {
		// Position counts the characters returned by next, less those stepped back.
		return new ImportException(message + " at character " + position);
	}
}
