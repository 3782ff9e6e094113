/*
 * A list that refuses duplicates. items keeps the order, and indexes maps each element to its
 * position for constant-time contains and indexOf. Every change to items must be followed by
 * reindexFrom at the first shifted position, and removed elements must be dropped from indexes, or
 * positions go stale.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;

public class OrderedSet implements List, Set {

	private final List items;
	private final Map indexes;

	/**
	 * put overwrites each entry from startIndex to the end; it never removes keys, so callers drop
	 * removed elements themselves.
	 */
	private void reindexFrom(int startIndex)
	{
		int size = items.size();
		for (int i = startIndex; i < size; i++) {
			indexes.put(items.get(i), i);
		}
	}

	private boolean insertUnique(Object item, int index)
	{
		if (indexes.containsKey(item)) {
			return false;
		} else {
			items.add(index, item);
			reindexFrom(index);
			return true;
		}
	}

	public OrderedSet()
	{
		items = new ArrayList();
		indexes = new HashMap();
	}

	/**
	 * Returns the stored instance equal to the argument, which may be a different object from the
	 * one passed in.
	 */
	public Object getElement(Object equalToThisOne)
	{
		Integer i = (Integer) indexes.get(equalToThisOne);
		return i == null ? null : items.get(i);
	}

	// List methods

	@Override
	public void add(int index, Object object)
	{
		if (!insertUnique(object, index)) {
			throw new IllegalStateException("Already contains that element.");
		}
	}

	@Override
	public boolean add(Object object)
	{
		return insertUnique(object, size());
	}

	@Override
	public boolean addAll(int index, Collection collection)
	{
		if (index < 0 || index > items.size()) {
			throw new IndexOutOfBoundsException();
		}

		// Assigns positions while filtering. Example: for [a,b], addAll(1,[x,a,y]) keeps x→1 and
		// y→2, skips a, leaves index 3, inserts to get [a,x,y,b], then reindexFrom(3) moves b to
		// 3.
		Collection toAdd = new ArrayList(collection.size());
		for (Object object : collection) {
			if (!indexes.containsKey(object)) {
				toAdd.add(object);
				indexes.put(object, index);
				index++;
			}
		}
		if (toAdd.isEmpty()) {
			return false;
		} else {
			items.addAll(index - toAdd.size(), toAdd);
			reindexFrom(index);
			return true;
		}
	}

	@Override
	public boolean addAll(Collection collection)
	{
		return addAll(items.size(), collection);
	}

	@Override
	public void clear()
	{
		items.clear();
		indexes.clear();
	}

	@Override
	public boolean contains(Object object)
	{
		return indexes.containsKey(object);
	}

	@Override
	public boolean containsAll(Collection collection)
	{
		for (Object element : collection) {
			if (!indexes.containsKey(element))
				return false;
		}
		return true;
	}

	@Override
	public Object get(int index)
	{
		return items.get(index);
	}

	@Override
	public int indexOf(Object object)
	{
		Integer i = (Integer) indexes.get(object);
		return i == null ? -1 : i.intValue();
	}

	@Override
	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	@Override
	public Iterator iterator()
	{
		return items.iterator();
	}

	@Override
	public int lastIndexOf(Object object)
	{
		// Each element is held once, so its first and last index are the same.
		return indexOf(object);
	}

	@Override
	public ListIterator listIterator()
	{
		return items.listIterator();
	}

	@Override
	public ListIterator listIterator(int index)
	{
		return items.listIterator(index);
	}

	@Override
	public Object remove(int index)
	{
		Object removed = items.remove(index);
		indexes.remove(removed);
		// Later elements shift down one, so their indexes are rewritten from here on.
		reindexFrom(index);
		return removed;
	}

	@Override
	public boolean remove(Object object)
	{
		int i = indexOf(object);
		if (i == -1) {
			return false;
		} else {
			remove(i);
			return true;
		}
	}

	@Override
	public boolean removeAll(Collection collection)
	{
		int changeFrom = Integer.MAX_VALUE;
		for (Object object : collection) {
			Integer i = (Integer) indexes.remove(object);
			if (i != null) {
				int index = i.intValue();
				items.remove(index);
				reindexFrom(index);
				if (index < changeFrom) {
					changeFrom = index;
				}
			}
		}
		reindexFrom(changeFrom);
		// True only if some element was removed. When nothing matched,
		// reindexFrom(Integer.MAX_VALUE) loops zero times.
		return changeFrom < Integer.MAX_VALUE;
	}

	@Override
	public boolean retainAll(Collection collection)
	{
		if (items.retainAll(collection)) {
			indexes.keySet().retainAll(collection);
			// Survivors may have moved anywhere, so every index is rebuilt.
			reindexFrom(0);
			return true;
		}
		return false;
	}

	@Override
	public Object set(int index, Object object)
	{
		// An element already held at another index is refused, as inserts refuse duplicates.
		if (indexes.containsKey(object) && ((Integer) indexes.get(object)) != index)
			throw new IllegalArgumentException("Already in the set at another index");
		Object old = items.set(index, object);
		// Removes the old key before adding the new one, so setting an element at its own index
		// leaves its entry in place.
		indexes.remove(old);
		indexes.put(object, index);
		return old;
	}

	@Override
	public int size()
	{
		return items.size();
	}

	@Override
	public List subList(int fromIndex, int toIndex)
	{
		return items.subList(fromIndex, toIndex);
	}

	@Override
	public Object[] toArray()
	{
		return items.toArray();
	}

	@Override
	public Object[] toArray(Object[] contents)
	{
		return items.toArray(contents);
	}


	@Override
	public Spliterator spliterator() {
		// Both List and Set supply a default spliterator, so this class must choose one. The flags
		// state that the order is fixed and the elements distinct.
		return Spliterators.spliterator(this, Spliterator.ORDERED | Spliterator.DISTINCT);
	}
}
