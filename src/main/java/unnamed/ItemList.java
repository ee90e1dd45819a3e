/*
 * A List extension that adds copying, key listing, indexed item lookup and a callback setter.
 */
package unnamed;

import java.util.List;

public interface ItemList
	extends List
{
	ItemList copy();

	List getKeys();

	void setCallback(ByteChunk value);

	Object getItem(int i);
}
