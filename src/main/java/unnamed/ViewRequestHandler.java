/*
 * Abstract source of data bindings for one view or an array of views, each with an int argument,
 * plus a default immutable empty list.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public abstract class ViewRequestHandler {
   public abstract ViewDataBinding handleView(View view,int i);
   public abstract ViewDataBinding handleViews(View[] views,int i);
   public List emptyList(){
      return Collections.emptyList();
   }
}
