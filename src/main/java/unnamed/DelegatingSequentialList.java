/*
 * List that forwards size, emptiness and range removal to a backing list, and iterates by wrapping
 * the delegate's list iterator in a FilteredListIterator with mode 1.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class DelegatingSequentialList extends AbstractSequentialList implements Serializable {
   public final List delegate;
   public final ElementFilter filter;

   public DelegatingSequentialList(List delegate, ElementFilter filter) {
      // Null check: a null delegate fails here with NullPointerException.
      delegate.getClass();
      this.delegate = delegate;
      this.filter = filter;
   }

   public boolean isEmpty() {
      return this.delegate.isEmpty();
   }

   public ListIterator listIterator(int index) {
      return new FilteredListIterator(this, this.delegate.listIterator(index), 1);
   }

   @Override
   public void removeRange(int fromIndex, int toIndex) {
      // Clearing the subList view writes the removal through to the delegate.
      this.delegate.subList(fromIndex, toIndex).clear();
   }

   public int size() {
      return this.delegate.size();
   }
}
