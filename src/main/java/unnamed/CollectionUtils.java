/*
 * Static helpers that build lists and sets from arrays and pick elements out of collections.
 * concatToList builds on Lists.listOf, and getRandom builds on getAt.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CollectionUtils
{
	
	/**
	 * An empty collection gives null. With more than one element, the assert fires only when
	 * assertions are enabled; otherwise the first iterated element is returned.
	 */
	public static Object getOnly(Collection collection)
	{
		Object single;
		if(collection.size() == 0)
		{
			single = null;
		}
		else
		{
			assert(collection.size() == 1);
			single = collection.iterator().next();
		}
		return single;
	}
	
	/**
	 * A non-List is walked with its iterator: index 2 skips two elements and returns the third.
	 */
	public static Object getAt(Collection collection, int index)
	{
		if(!(collection instanceof List))
		{
			Iterator elements = collection.iterator();
			while(index-- > 0)
			{
				elements.next();
			}
			return elements.next();
		}
		else
		{
			return ((List)collection).get(index);
		}
	}
	
	public static List listOf(Object... elements)
	{
		List list = new ArrayList();
		for(Object element : elements)
		{
			list.add(element);
		}
		return list;
	}
	
	/**
	 * Returns a new mutable list: first followed by rest.
	 */
	public static List concatToList(Object[] first, Object... rest)
	{
		// For example, first [A] with rest (B, C) gives [A, B, C].
		List list = Lists.listOf(first);
		addAll(list, rest);
		return list;
	}
	
	public static void addAll(Collection collection, Object... elements)
	{
		for(Object element : elements)
		{
			collection.add(element);
		}
	}
	
	public static <T> Iterable<T> toIterable(Collection<T> collection)
	{
		// The copy means later changes to the collection do not affect iteration.
		return new ArrayList<T>(collection);
	}
	
	public static Set setOf(Object... entries)
	{
		Set set = new HashSet();
		// A null array gives an empty set, and duplicate entries collapse to one.
		if(entries != null)
		{
			for(Object entry : entries)
			{
				set.add(entry);
			}
		}
		return set;
	}
	
	public static Object getRandom(Collection collection)
	{
		// The index depends on the collection's size, and getAt walks non-List collections up to
		// that index.
		return getAt(collection, RandomUtils.nextInt(collection.size()));
	}
	
	/**
	 * Every element must implement CopyableItem, or the loop throws ClassCastException.
	 */
	public static List cloneAll(Collection collection)
	{
		List clones = new ArrayList();
		for(CopyableItem value : (Collection<CopyableItem>)collection)
		{
			clones.add(value.clone());
		}
		return clones;
	}
}
