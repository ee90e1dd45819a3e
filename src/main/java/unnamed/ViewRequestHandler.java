package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class ViewRequestHandler {
   public abstract d4d handleView(View view,int i);
   public abstract d4d handleViews(View[] views,int i);
   /**
    * Returns the shared immutable empty list, so callers must not add to it.
    */
   public List emptyList(){
      return Collections.emptyList();
   }
}
