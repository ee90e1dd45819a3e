/*
 * Lazily yields the entries of one directory and then the directory itself, one per computeNext
 * call, with null marking the end. Hooks from the walker's options shape the walk: onEnter can
 * veto it, onFail hears about a directory that cannot be listed, and onLeave runs after the root.
 */
package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FileWalkIterator extends WalkState {
   public boolean rootVisited;
   public File[] children;
   public int childIndex;
   /**
    * Set once listing fails, so the listing is not retried and the walk still yields the root.
    */
   public boolean failed;
   public final FileWalker walker;

   // Returns the children first and the directory itself last; null when done.
   @Override
   public final File computeNext() {
      WalkOptions options = this.walker.options;
      boolean failed = this.failed;
      File root = this.root;
      if (!failed && this.children == null) {
         Function1 onEnter = options.onEnter;
         // An onEnter that returns false ends the walk at once with nothing yielded, not even the
         // root.
         if (onEnter != null && !(Boolean) onEnter.invoke(root)) {
            return null;
         }

         this.children = root.listFiles();
         // listFiles returns null for a non-directory or on an I/O error. onFail is told and the
         // root is still returned afterwards.
         if (this.children == null) {
            Function2 onFail = options.onFail;
            if (onFail != null) {
               File dir = this.root;
               onFail.invoke(dir, new WalkException(dir, null, "Cannot list files in a directory", 2, null));
            }

            this.failed = true;
         }
      }

      File[] children = this.children;
      if (children != null && this.childIndex < children.length) {
         return children[this.childIndex++];
      }

      if (!this.rootVisited) {
         this.rootVisited = true;
         return root;
      }

      // Any call after the root has been returned invokes onLeave and returns null.
      Function1 onLeave = options.onLeave;
      if (onLeave != null) {
         onLeave.invoke(root);
      }

      return null;
   }

   public FileWalkIterator(FileWalker walker, File root) {
      super(root);
      this.walker = walker;
   }
}
