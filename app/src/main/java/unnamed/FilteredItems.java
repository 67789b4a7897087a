/*
 * Snapshot of a tree node's data plus the ids of its children, taken from childrenOf(4, ...), that
 * the IdFilter accepts, kept in list order.
 */
package unnamed;

import java.util.List;

public final class FilteredItems
{
	public final NodeData source;
	public final IntCollection selected;
	
	public FilteredItems(final TreeNode filter, final IdFilter allow)
	{
		source = filter.data;
		List sorted = TreeNode.childrenOf(4, filter);
		selected = new IntCollection(sorted.size());
		for(int i = 0, size = sorted.size(); i < size; i++)
		{
			TreeNode subtype = (TreeNode)sorted.get(i);
			if(allow.accepts(subtype.id))
			{
				selected.add(subtype.id);
			}
		}
	}
}
