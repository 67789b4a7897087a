/*
 * Iterator over the values of an owner's SparseEntries, walking positions from 0 to size minus
 * one.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator implements Iterator, CollectionMarker
{
	public boolean canRemove;
	public final OwnerHolder owner;
	public int index;
	
	public ElementIterator(final OwnerHolder filter)
	{
		owner = filter;
		index = -1;
	}
	
	@Override
	public final boolean hasNext()
	{
		return index + 1 < ((SparseEntries)owner.entries).size();
	}
	
	@Override
	public final Object next()
	{
		if(hasNext())
		{
			canRemove = true;
			return (EntryRecord)((SparseEntries)owner.entries).valueAt(++index);
		}
		IterationErrors.noSuchElement();
		return null;
	}
	
	@Override
	public final void remove()
	{
		// Without a preceding next(), or after a remove, this logs an error and returns instead of
		// removing.
		if(!canRemove)
		{
			Log2.error("You must call next() before you can remove an element");
			return;
		}
		SparseEntries collection = (SparseEntries)owner.entries;
		EntryRecord target = (EntryRecord)collection.valueAt(index);
		target.owner = null;
		int position = index;
		Object[] values = collection.values;
		Object deleted = Sentinels.DELETED;
		if(values[position] != deleted)
		{
			values[position] = deleted;
			collection.garbage = true;
		}
		// Stepping back makes the following next() read this position again. canRemove is cleared
		// so that a second remove is refused.
		index--;
		canRemove = false;
	}
}
