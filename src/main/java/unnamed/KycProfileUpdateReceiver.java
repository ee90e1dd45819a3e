/*
 * Broadcast receiver bound to one KycMultiLevelTabActivity. For the matching action, it hides the
 * activity's content, shows a progress view on the toolbar layout through the presenter's view,
 * and asks the service locator to fetch the account settings again with a
 * UserProfileRefreshCallback tied to the presenter. It ignores intents that fail the CommonUtils2
 * check, have a null action or carry any other action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public final class KycProfileUpdateReceiver extends BroadcastReceiver {
   public final KycMultiLevelTabActivity activity;

   public KycProfileUpdateReceiver(KycMultiLevelTabActivity activity) {
      this.activity = activity;
   }

   public final void onReceive(Context context, Intent intent) {
      if (CommonUtils2.getIntentAction(context, intent) != null) {
         String name = intent.getAction();
         if (name != null) {
            // The hash comparison is a quick reject; equals then confirms the exact action, since
            // different strings can share a hash.
            if (name.hashCode() != -1738825493) {
               return;
            }

            if (!name.equals("update_user_profile")) {
               return;
            }

            int stateCode = KycMultiLevelTabActivity.DEFAULT_STATUS;
            KycMultiLevelTabActivity target = this.activity;
            // Content is hidden even when the presenter is null; in that case, no progress view or
            // fetch follows.
            target.setContentVisibility(View.GONE);
            KycPresenter presenter = (KycPresenter)target.getPresenter();
            if (presenter != null) {
               KycView view = (KycView)presenter.getView();
               if (view != null) {
                  // The view is cast to the activity type, so a view of any other type throws
                  // ClassCastException.
                  KycMultiLevelTabActivity act = (KycMultiLevelTabActivity)view;
                  ConstraintLayout parent = act.getBinding().toolbar;
                  // getClass() serves as a null check: a missing root view throws
                  // NullPointerException here.
                  parent.getClass();
                  // show progress on root layout with no extra views
                  act.showProgressView(parent, CollectionsKt.emptyList(), false, 0);
               }

               Lazy sessionLazy = AppSessionManager.lazyHolder;
               ServiceLocator.getInstance().fetchAccountSettings(true, new UserProfileRefreshCallback(presenter, 4));
            }
         }
      }

   }
}
