/*
 * Callback that a KYC presenter invokes with a response, branching on a type fixed at
 * construction. With a nonzero type it takes a levels response, sorts the levels, and builds the
 * multi-level tab screen on the presenter's current view: visibility by level count, a segmented
 * control of level titles with the current level highlighted, and a vertical list backed by a
 * details adapter. With type zero it takes the user's KYC record, stores it on the screen and
 * refreshes that adapter if one exists. Both branches leave the screen alone when the presenter
 * has no view, and every path returns Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.taldaria.wazirx.models.UserKyc;
import com.taldaria.wazirx.models.UserProfile;
import com.taldaria.wazirx.models.VerificationStage;
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity;
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class KycMultiLevelTabCallback implements Function1 {
   /**
    * Selects the branch in invoke: 0 handles a UserKyc, any other value handles a
    * KycLevelsResponse.
    */
   public final int callbackType;
   /**
    * Presenter whose current view, cast to KycMultiLevelTabActivity, receives every update; the
    * view is fetched again at each step and may be null.
    */
   public final KycPresenter activityRef;

   public KycMultiLevelTabCallback(KycPresenter presenter, int type) {
      this.callbackType = type;
      this.activityRef = presenter;
   }

   @Override
   public final Object invoke(Object response) {
      int type = this.callbackType;
      // Colour for the selected option; it stays at 0 if the segment layout has no context when
      // the colour is resolved.
      int selectedTextColor = 0;
      KycView kycView;
      KycView errorView;
      if (type != 0) {
         // The response is cast without a type check, so a caller must pass a KycLevelsResponse or
         // null whenever callbackType is nonzero; the progress view is hidden even when the
         // response turns out to be null.
         KycLevelsResponse result = (KycLevelsResponse)response;
         kycView = (KycView)this.activityRef.getView();
         if (kycView != null) {
            ((KycMultiLevelTabActivity)kycView).hideProgressView();
         }

         if (result != null) {
            KycView tabView = (KycView)this.activityRef.getView();
            if (tabView != null) {
               KycMultiLevelTabActivity activity = (KycMultiLevelTabActivity)tabView;
               // Levels are listed in compliance level order; a level without a type goes last.
               java.util.Comparator<Object> comparator = java.util.Comparator.comparingInt(
                       level -> ((KycLevel) level).type == null ? Integer.MAX_VALUE : ((KycLevel) level).type.ordinal());
               // Sorting comes before anything reads the step list, so segment positions, the
               // current level index and the adapter's levels all share one order. Example: levels
               // with type ordinals 2, null, 0 become 0, 2, null.
               activity.setStepList(new ArrayList<Object>(CollectionsKt.sortedWith((Iterable) result.levels, comparator)));
               // Leaving this block with break skips all remaining setup, including hiding the
               // empty state view, and goes straight to returning Unit.
               setup: {
                  if (activity.getStepList().isEmpty()) {
                     // With no levels the content is hidden, but control still falls through: the
                     // empty state view is hidden and a current level is computed for a step count
                     // of 0, while the segment and list steps below are skipped by their emptiness
                     // checks.
                     activity.setContentVisibility(View.GONE);
                  } else if (activity.getStepList().size() == 1) {
                     activity.getBinding().listView.setVisibility(View.VISIBLE);
                     activity.getBinding().segmentLayout.setVisibility(View.GONE);
                     UserProfile userProfile = activity.getUserProfile();
                     if (userProfile != null) {
                        KycLevel firstLevel = (KycLevel)CollectionsKt.firstOrNull(activity.getStepList());
                        // A null first level or level type stops setup here, so the adapter below
                        // is never attached.
                        if (firstLevel == null) {
                           break setup;
                        }

                        ComplianceLevel level = firstLevel.type;
                        if (level == null) {
                           break setup;
                        }

                        // A single unverified level goes straight into the KYC journey.
                        if (userProfile.getKycLevelState(level.getValue()) == VerificationStage.KycState.UNVERIFIED) {
                           // The intent carries the activity's current country code and KYC type;
                           // the profile's values are copied onto the activity only further down.
                           Intent intent = new Intent(activity, KycJourneyActivity.class);
                           intent.putExtra("countryCode", activity.getCountryCode());
                           intent.putExtra("kycType", activity.getKycType());
                           intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                           activity.startActivity(intent);
                           activity.addKycAnalyticsProperties(firstLevel);
                           // Passing 0, 0 together with FLAG_ACTIVITY_NO_ANIMATION makes the
                           // switch to the journey screen happen without a transition before this
                           // screen finishes.
                           activity.overridePendingTransition(0, 0);
                           activity.finish();
                           break setup;
                        }
                     }
                  } else {
                     activity.setContentVisibility(View.VISIBLE);
                  }

                  activity.getBinding().emptyStateView.setVisibility(View.GONE);
                  UserProfile profile = activity.getUserProfile();
                  if (profile != null) {
                     // A current level that is already set is kept, so a repeated response does
                     // not move the selection; otherwise it comes from the requested level name if
                     // there is one, else from the profile's default, each given the step count.
                     // Without a profile none of this setup runs.
                     if (activity.getCurrentLevel() == null) {
                        String showLevel = activity.getShowLevel();
                        ArrayList steps = activity.getStepList();
                        if (showLevel != null) {
                           activity.setCurrentLevel(profile.getMultiTabIndex(showLevel, steps.size()));
                        } else {
                           activity.setCurrentLevel(profile.getDefaultMultiTabIndex(steps.size()));
                        }
                     }

                     if (profile.isKycL1Verified()) {
                        String countryCode = profile.getCountryCode();
                        if (countryCode != null) {
                           activity.setCountryCode(countryCode);
                        }

                        String kycType = profile.getkycType();
                        if (kycType != null) {
                           activity.setKycType(kycType);
                        }
                     }

                     if (!activity.getStepList().isEmpty()) {
                        SegmentedControl group = new SegmentedControl(activity);
                        // Converts 40 dp to pixels for the control height and truncates the float:
                        // 40 dp at density 2.625 gives 105, at 1.5 gives 60.
                        int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, activity.getResources().getDisplayMetrics());
                        group.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

                        // Options are added in step-list order, so child i of the group is step i,
                        // which the current level index below relies on.
                        for(Object step : activity.getStepList()) {
                           KycLevel levelItem = (KycLevel)step;
                           SegmentOption option = new SegmentOption(activity);
                           LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                           params.gravity = Gravity.CENTER;
                           option.setLayoutParams(params);
                           option.setText(levelItem.title);
                           option.setGravity(Gravity.CENTER);
                           Resources.Theme theme = activity.getTheme();
                           Lazy themeLazy = AppSessionManager.lazyHolder;
                           option.setTextColor(CommonUtils2.getThemeColor(
                              theme, ServiceLocator.getInstance().themeResId, new int[]{com.taldaria.wazirx.R.attr.main_text_secondary}, 0, 0
                           ));
                           option.setTextAppearance(com.taldaria.wazirx.R.style.small_medium);
                           group.addView(option);
                        }

                        group.setBackgroundResource(com.taldaria.wazirx.R.drawable.segment_group_background);
                        activity.getBinding().segmentLayout.addView(group);
                        Integer currentLevel = activity.getCurrentLevel();
                        if (currentLevel != null) {
                           int levelIndex = currentLevel;
                           group.setSelectedOptionListener(new SelectedOptionListener(levelIndex, group));
                           // getChildAt returns null for an index outside the children, and the
                           // instanceof check then skips the styling instead of failing.
                           View child = group.getChildAt(levelIndex);
                           TextView selectedView;
                           if (child instanceof SegmentOption) {
                              selectedView = (SegmentOption)child;
                           } else {
                              selectedView = null;
                           }

                           if (selectedView != null) {
                              // The selected option gets bold text here and the primary text
                              // colour below, set apart from the secondary colour the loop gave
                              // every option.
                              selectedView.setTextAppearance(com.taldaria.wazirx.R.style.small_bold);
                           }

                           View selectedChild = group.getChildAt(levelIndex);
                           if (selectedChild instanceof SegmentOption) {
                              SegmentOption selectedOption = (SegmentOption)selectedChild;
                              Context context = activity.getBinding().segmentLayout.getContext();
                              if (context != null) {
                                 Resources.Theme theme = context.getTheme();
                                 Lazy themeLazy = AppSessionManager.lazyHolder;
                                 selectedTextColor = CommonUtils2.getThemeColor(
                                    theme, ServiceLocator.getInstance().themeResId, new int[]{com.taldaria.wazirx.R.attr.main_text_primary}, 0, 0
                                 );
                              }

                              selectedOption.setTextColor(selectedTextColor);
                           }

                           group.setOnSelectedOptionChangeCallback(new KycLevelSelectCallback(activity, group));
                        }
                     }

                     if (!activity.getStepList().isEmpty()) {
                        // The adapter is created with empty item and level lists and stored as the
                        // activity's session helper, which is how the type-0 branch later reaches
                        // it.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        activity.getBinding().listView.setLayoutManager(layoutManager);
                        KycDetailsAdapter detailsAdapter = new KycDetailsAdapter();
                        detailsAdapter.items = new ArrayList();
                        detailsAdapter.levels = new ArrayList();
                        activity.setSessionHelper(detailsAdapter);
                        Integer selectedLevel = activity.getCurrentLevel();
                        if (selectedLevel != null) {
                           int levelIndex = selectedLevel.intValue();
                           KycDetailsAdapter adapter = activity.getSessionHelper();
                           if (adapter != null) {
                              // selectLevel receives the index and the sorted steps; the adapter
                              // then gets the activity, profile and KYC data and a full refresh
                              // before the list is given it, which happens only when a current
                              // level exists.
                              adapter.selectLevel(levelIndex, (java.util.List) activity.getStepList());
                           }

                           adapter = activity.getSessionHelper();
                           if (adapter != null) {
                              adapter.activity = activity;
                           }

                           if (adapter != null) {
                              adapter.setUserProfile(activity.getUserProfile());
                           }

                           if (adapter != null) {
                              adapter.setUserKyc(activity.getUserKyc());
                              adapter.notifyDataSetChanged();
                           }

                           activity.getBinding().listView.setAdapter(activity.getSessionHelper());
                        }
                     }
                  }
               }

               return Unit.INSTANCE;
            }
         }

         // Reached when the response is null or the view was gone at the second lookup; the popup
         // with code -2 is shown only if a view is present.
         errorView = (KycView)this.activityRef.getView();
         if (errorView != null) {
            PopupState error = new PopupState();
            error.code = -2;
            error.message = "An invalid response was received";
            ((KycMultiLevelTabActivity)errorView).showError(error);
         }

         return Unit.INSTANCE;
      } else {
         UserKyc userKyc = (UserKyc)response;
         if (userKyc != null) {
            errorView = (KycView)this.activityRef.getView();
            if (errorView != null) {
               KycMultiLevelTabActivity activity = (KycMultiLevelTabActivity)errorView;
               // The record is stored on the activity so an adapter built later by the other
               // branch reads it through getUserKyc; an adapter that already exists is updated and
               // redrawn directly. A null record is ignored.
               activity.setUserKyc(userKyc);
               KycDetailsAdapter adapter = activity.getSessionHelper();
               if (adapter != null) {
                  adapter.setUserKyc(userKyc);
                  adapter.notifyDataSetChanged();
               }
            }
         }

         return Unit.INSTANCE;
      }
   }
}
