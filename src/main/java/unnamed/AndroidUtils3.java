package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.io.File;
import java.io.IOException;

public abstract class AndroidUtils3 {

  public static void ensureParentDirectory(File file) throws IOException {
    File canonicalFile = file.getCanonicalFile();
    File parentFile = canonicalFile.getParentFile();
    if (parentFile == null) {
      /*
       * The given file sits at a filesystem root, so there are no parent directories to create.
       */
      return;
    }
    parentFile.mkdirs();
    if (!parentFile.isDirectory()) {
      ChecksHelper.reportFailure(file, "Unable to create parent directories of ");
    }
  }

  /** Walks up from the given view and returns the first saved state owner set as a view tag, or null. */
  public static final SavedStateOwner findSavedStateOwner(View currentView) {
    while (currentView != null) {
      Object tag = currentView.getTag(ViewTreeResIds.view_tree_saved_state_registry_owner);

      SavedStateOwner owner;
      if (tag instanceof SavedStateOwner) {
        owner = (SavedStateOwner) tag;
      } else {
        owner = null;
      }

      if (owner != null) {
        return owner;
      }

      ViewParent parent = ViewModelUtils.findViewTreeParent(currentView);
      if (parent instanceof View) {
        currentView = (View) parent;
        continue;
      }
      currentView = null;
    }

    return null;
  }
}
