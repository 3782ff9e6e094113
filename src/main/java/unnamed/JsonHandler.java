/*
 * Receives JSON parse events; every callback here does nothing.
 */
package unnamed;

public class JsonHandler {

	public void endObject() { }

	public void startObject() { }

	public void key(String name) { }

	public void value(Object value) { }

	public void endArray() { }

}
