package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object read from text, whose parse and lookup errors are reported as ImportException.
 */
public class JsonObj {
	/**
	 * The same marker that org.json uses for a JSON null.
	 */
	public static final Object NULL = JSONObject.NULL;

	private final JSONObject object;

	public JsonObj(String json) throws ImportException {
		try {
			object = new JSONObject(json);
		} catch (JSONException e) {
			throw new ImportException(e);
		}
	}

	/**
	 * Turns true, false, null or a number into its value; any other text stays a string.
	 */
	public static Object parseLiteral(String string) {
		// Case sensitive: "True" or "NULL" stays a string.
		if (string.equals("true"))
			return Boolean.TRUE;
		if (string.equals("false"))
			return Boolean.FALSE;
		if (string.equals("null"))
			return NULL;
		try {
			// Text without '.', 'e' or 'E' is parsed as an integer: "12" gives Integer 12,
			// "3000000000" gives Long, "1.5" and "1e3" give Double. "NaN" and "Infinity" also
			// become Double.
			if (string.indexOf('.') < 0 && string.indexOf('e') < 0 && string.indexOf('E') < 0) {
				long value = Long.parseLong(string);
				// The value stays an Integer only if the cast to int keeps it unchanged.
				return value == (int) value ? Integer.valueOf((int) value) : Long.valueOf(value);
			}
			return Double.valueOf(string);
		} catch (NumberFormatException e) {
			// Text that is no number, such as "abc" or "", comes back unchanged.
			return string;
		}
	}

	public String getStringValue(String key) throws ImportException {
		try {
			return object.getString(key);
		} catch (JSONException e) {
			throw new ImportException(e);
		}
	}

	public int getIntValue(String key) throws ImportException {
		try {
			return object.getInt(key);
		} catch (JSONException e) {
			throw new ImportException(e);
		}
	}
}
