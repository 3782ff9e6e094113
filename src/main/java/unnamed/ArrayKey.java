package unnamed;

import java.util.Arrays;

/**
 * Wraps an array, without copying it, so that it can serve as a key in maps, sets, etc.
 */
class ArrayKey {
	private final Object[] elements;

	public ArrayKey(Object[] elements)
	{
		super();
		this.elements = elements;
	}

	@Override
	public boolean equals(Object o)
	{
		// Cast without a type check, so comparing to a non-ArrayKey throws ClassCastException
		// instead of returning false.
		return Arrays.equals(elements, ((ArrayKey) o).elements);
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(elements);
	}

}
