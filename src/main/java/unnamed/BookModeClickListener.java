/*
 * Click handler for order book controls whose behaviour is picked by the type given at
 * construction: type 0 flips the stored quote helper preference, and any other type flips the
 * order book mode between cumulative and amount. Both paths do nothing when the fragment has no
 * presenter. Otherwise they write the new value to a settings singleton and ask the presenter's
 * view, if one is attached, to show it. The mode path also passes the stored user profile to the
 * profile sync listener, when both exist, so it can react to the change.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.models.OrderBookMode;
import com.taldaria.wazirx.models.UserProfile;

import kotlin.Lazy;

public final class BookModeClickListener implements View.OnClickListener {
   public final int type;
   public final OrderBookFragment fragment;

   public BookModeClickListener(OrderBookFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   /**
    * The switch only tells 0 apart from everything else, so any other type value runs the mode
    * branch.
    */
   @Override
   public final void onClick(View view) {
      int type = this.type;
      BaseFragment fragment = this.fragment;
      switch(type) {
      case 0: {
         // Toggles the quote helper.
         BasePresenter presenter = (OrderBookPresenter) fragment.presenter;
         if (presenter != null) {
            Lazy lazyInstance = ServiceLocator.lazyInstance;
            boolean enabled = !UserPreferences.getInstance().quoteHelperEnabled;
            UserPreferences.getInstance().setQuoteHelperEnabled(enabled);
            OrderBookPresenterView orderBookView = (OrderBookPresenterView) presenter.getView();
            if (orderBookView != null) {
               ((OrderBookFragment) orderBookView).showQuoteHelper(enabled);
            }
         }
         return;
      }
      default: {
         // Switches between the cumulative and the amount order book mode.
         BasePresenter presenter = (OrderBookPresenter) fragment.presenter;
         if (presenter != null) {
            // Any mode other than CUMULATIVE, null included, becomes CUMULATIVE; only CUMULATIVE
            // becomes AMOUNT.
            OrderBookMode current = OrderBookSettings.getInstance().mode;
            OrderBookMode mode = OrderBookMode.CUMULATIVE;
            if (current == mode) {
               mode = OrderBookMode.AMOUNT;
            }
            OrderBookSettings.getInstance().setMode(mode);
            OrderBookPresenterView orderBookView = (OrderBookPresenterView) presenter.getView();
            if (orderBookView != null) {
               ((OrderBookFragment) orderBookView).showOrderBookMode(mode);
            }
            ProfileSync sync = ProfileSync.instance;
            if (sync != null) {
               ProfileListener listener = (ProfileListener) sync.listener;
               if (listener != null) {
                  Lazy lazyInstance = ServiceLocator.lazyInstance;
                  UserProfile profile = UserPreferences.getInstance().userProfile;
                  if (profile != null) {
                     listener.onProfileUpdated(profile);
                  }
               }
            }
         }
         return;
      }
      }
   }
}
