/*
 * Immutable holder of a layout's width, height, extras and callback. On dispatch it passes the
 * owning view model's scope to the onDispatch function. Every field is set once by the
 * constructor, and the getters return the fields as stored.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class BannerSpec implements LayoutSpec {
   public final int width;
   public final int height;
   public final Map extras;
   public final Function1 callback;
   public final Function1 onDispatch;
   public final DepositViewModel owner;

   public BannerSpec(int width, int height, Map extras, Function1 callback, Function1 onDispatch, DepositViewModel owner) {
      this.width = width;
      this.height = height;
      this.extras = extras;
      this.callback = callback;
      this.onDispatch = onDispatch;
      this.owner = owner;
   }

   @Override
   public final void dispatchEvent() {
      // The scope is read when the event is dispatched, not when the spec is built, so if
      // owner.scope is reassigned in between, the newer value is passed.
      LayoutScope scope = this.owner.scope;
      this.onDispatch.invoke(scope);
   }

   @Override
   public final Map getExtras() {
      return this.extras;
   }

   @Override
   public final Function1 getCallback() {
      return this.callback;
   }

   @Override
   public final int getHeight() {
      return this.height;
   }

   @Override
   public final int getWidth() {
      return this.width;
   }
}
