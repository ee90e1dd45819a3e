/*
 * Extends BaseIndex with a pair of accessors that report an upper and a lower bound.
 */
package unnamed;

public interface BoundedIndex extends BaseIndex
{
	int getMax();

	int getMin();
}
