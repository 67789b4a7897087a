/*
 * Mutable set whose contents live in a LinkedStore, with each operation delegated to the store's
 * key methods. add and clear rely on the store itself. remove and the bulk methods call
 * checkMutable first, before any element is looked at. EMPTY wraps the shared LinkedStore.EMPTY,
 * so every user of EMPTY sees one store.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class PersistentSet extends MutableSetBase implements Serializable 
{
	public static final PersistentSet EMPTY;
	public final LinkedStore map;

	@Override
	public final int getSize() 
	{
		return this.map.size;
	}

	@Override
	public final boolean add(Object element) 
	{
		// Reports true only when addKey returns a non-negative index.
		return this.map.addKey(element) >= 0;
	}

	@Override
	public final boolean addAll(Collection elements) 
	{
		elements.getClass();
		this.map.checkMutable();
		return super.addAll(elements);
	}

	@Override
	public final void clear() 
	{
		this.map.clear();
	}

	@Override
	public final boolean contains(Object element) 
	{
		return this.map.containsKey(element);
	}

	@Override
	public final boolean isEmpty() 
	{
		return this.map.isEmpty();
	}

	@Override
	public final Iterator iterator() 
	{
		LinkedStore map = this.map;
		map.getClass();
		return new KeyIterator(map, (byte)1);
	}

	@Override
	public final boolean remove(Object element) 
	{
		this.map.checkMutable();
		int index = this.map.findKey(element);
		// A negative findKey result means the element is absent, so nothing is removed and false
		// is returned.
		if (index < 0) 
		{
			return false;
		} 
		else 
		{
			this.map.removeAt(index);
			return true;
		}
	}

	@Override
	public final boolean removeAll(Collection elements) 
	{
		elements.getClass();
		this.map.checkMutable();
		return super.removeAll(elements);
	}

	@Override
	public final boolean retainAll(Collection elements) 
	{
		elements.getClass();
		this.map.checkMutable();
		return super.retainAll(elements);
	}

	public PersistentSet(LinkedStore backing) 
	{
		super(0);
		backing.getClass();
		this.map = backing;
	}

	public PersistentSet() 
	{
		super(0);
		this.map = new LinkedStore();
	}

	static 
	{
		EMPTY = new PersistentSet(LinkedStore.EMPTY);
	}
}
