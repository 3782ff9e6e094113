/*
 * Copies the given elements into a new ArrayList presized to their count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Lists
{
	public static List listOf(Object... elements)
	{
		List list = new ArrayList(elements.length);
		for(Object element : elements)
		{
			list.add(element);
		}
		return list;
	}
}
