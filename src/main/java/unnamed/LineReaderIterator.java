/*
 * Iterates over the lines of the BufferedReader held in InspectorProperties, reading one line
 * ahead. hasNext fills pendingLine only when it is empty, so repeated hasNext calls skip no lines.
 * next hands out that buffered line and clears it. Once readLine returns null, endReached prevents
 * any further reads.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;

public final class LineReaderIterator implements Iterator, KMappedMarker {
   public final InspectorProperties reader;
   public String pendingLine;
   public boolean endReached;

   public LineReaderIterator(InspectorProperties reader) {
      this.reader = reader;
   }

   @Override
   public final boolean hasNext() {
      try {
         // Short-circuit order matters: the reader is touched only when no line is buffered and
         // the end has not yet been seen.
         if (this.pendingLine == null && !this.endReached
               && (this.pendingLine = ((BufferedReader)this.reader.bufferedReader).readLine()) == null) {
            this.endReached = true;
         }

         return this.pendingLine != null;
      } catch (Throwable thrown) {
         // Exceptions from the reader propagate unchanged and unwrapped, even though hasNext
         // declares none.
         throw rethrow(thrown);
      }
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         String line = this.pendingLine;
         this.pendingLine = null;
         return line;
      } else {
         ChecksHelper.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   // Rethrows checked exceptions from the reader without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
