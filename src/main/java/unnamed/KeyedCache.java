/*
 * Maps a sequence of key objects to a value. Each varargs array is wrapped in an ArrayKey, so
 * equal elements in the same order find the same entry.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class KeyedCache {
	private final Map map;

	public KeyedCache()
	{
		map = new HashMap();
	}

	public Object putByKeys(Object value, Object... keys)
	{
		return map.put(new ArrayKey(keys), value);
	}

	public Object getByKeys(Object... keys)
	{
		return map.get(new ArrayKey(keys));
	}

}
