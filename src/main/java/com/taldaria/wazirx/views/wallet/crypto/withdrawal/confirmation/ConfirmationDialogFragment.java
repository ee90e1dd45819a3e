/*
 * Shows a full-width, bottom-aligned dialog that hosts a ConfirmationFragment child, passing it
 * the Withdrawal from this fragment's "withdrawal" argument. Callers drive the child's
 * confirmSlider through showSuccess, showSuccessAndDismiss, resetSlider and resetSliderLoading.
 * These need the child's views to be bound and the child to be attached. dismiss only starts an
 * exit animation on the container, and the real dismissal goes through superDismiss, which
 * dismissImmediately exposes.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Withdrawal;

import unnamed.ConfirmationDialogListener;
import unnamed.VisibilityAnimationListener;

public class ConfirmationDialogFragment extends DialogFragment {

    @BindView(R.id.container_layout)
    protected View dialogContainerView;

    @BindView(R.id.dialog_background)
    protected RelativeLayout backgroundView;

    public ConfirmationFragment confirmationFragment;

    public ConfirmationDialogListener dialogListener;

    /**
     * This is a static route to the private superDismiss, which skips the animated dismiss
     * override.
     */
    public static void dismissImmediately(ConfirmationDialogFragment fragment) {
        fragment.superDismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_wd_confirm_dialog, container, false);
        ButterKnife.bind(this, view);

        // A new child is created on every onCreateView and given a back reference, so the slider
        // methods below always act on the most recently created child.
        confirmationFragment = new ConfirmationFragment();
        confirmationFragment.setConfirmationDialog(this);

        // getArguments must be non-null here, or this line throws a NullPointerException. A
        // missing "withdrawal" entry is passed on to the child as null.
        Withdrawal withdrawal = (Withdrawal) getArguments().getSerializable("withdrawal");

        Bundle bundle = new Bundle();
        bundle.putSerializable("withdrawal", withdrawal);
        confirmationFragment.setArguments(bundle);

        showConfirmationFragment(confirmationFragment);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, because the dialog and its window are created after
        // this and take the theme then.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.WDConfirmDialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window dialogWindow = getDialog().getWindow();
        // The window background is made transparent so that only the inflated layout's own
        // backgrounds are drawn.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        backgroundView.setGravity(Gravity.BOTTOM);

        // Tapping outside the container goes through the animated dismiss below.
        backgroundView.setOnClickListener(v -> dismiss());
        // The container width is set to the display width in pixels. For example, a display
        // reported as 1080 px wide gives params.width = 1080.
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;

        ViewGroup.LayoutParams params = dialogContainerView.getLayoutParams();
        params.width = screenWidth;
        dialogContainerView.setLayoutParams(params);
    }

    /**
     * This shows the success icon and message but sets complete to false. Unlike
     * showSuccessAndDismiss, it leaves the dialog open.
     */
    public void showSuccess() {
        ConfirmationFragment fragment = confirmationFragment;
        fragment.confirmSlider.setSliderHandleText(fragment.getString(R.string.icon_done));
        fragment.confirmSlider.setSliderLabelText(fragment.getString(R.string.wd_success_message));
        fragment.confirmSlider.setComplete(false);
        fragment.confirmSlider.setLoading(false);
    }

    public void showSuccessAndDismiss() {
        ConfirmationFragment fragment = confirmationFragment;
        fragment.confirmSlider.setSliderHandleText(fragment.getContext().getString(R.string.icon_done));
        fragment.confirmSlider.setSliderLabelText(fragment.getContext().getString(R.string.wd_success_message));
        fragment.confirmSlider.setLoading(false);
        fragment.confirmSlider.setComplete(true);
        // Handler() takes the calling thread's Looper, so this method must run on a thread that
        // has one, such as the main thread.
        Handler handler = new Handler();
        // The task runs 1000 ms later, leaving the success state visible for one second.
        // By then the user may have closed the dialog already; a detached fragment has no context
        // for the exit animation.
        handler.postDelayed(() -> {
            if (isAdded()) {
                dismiss();
            }
        }, 1000);
    }

    public void resetSlider() {
        ConfirmationFragment fragment = confirmationFragment;
        fragment.confirmSlider.setSliderHandleText(fragment.getString(R.string.icon_arrow_right));
        fragment.confirmSlider.setSliderLabelText(fragment.getString(R.string.slide_to_confirm));
        fragment.confirmSlider.resetSlider();
    }

    /**
     * This differs from resetSlider by also clearing the loading state. It resets the slider first
     * and then sets the label and icon.
     */
    public void resetSliderLoading() {
        ConfirmationFragment fragment = confirmationFragment;
        fragment.confirmSlider.resetSlider();
        fragment.confirmSlider.setLoading(false);
        fragment.confirmSlider.setSliderLabelText(fragment.getContext().getString(R.string.slide_to_confirm));
        fragment.confirmSlider.setSliderHandleText(fragment.getContext().getString(R.string.icon_arrow_right));
    }

    private void superDismiss() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // Loading the animation needs an attached context. The dialog closes only when the
        // animation listener ends it, not when this method returns.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_dismiss_bottom_sheet);
        animation.setAnimationListener(new VisibilityAnimationListener(this, 0));
        dialogContainerView.startAnimation(animation);
    }

    /**
     * When a child with this tag already exists, the top back-stack entry is popped before the new
     * child is added under the same tag.
     */
    private void showConfirmationFragment(Fragment fragment) {

        final String TAG = "confirmation_fragment_tag";
        Fragment presentFragment = getChildFragmentManager().findFragmentByTag(TAG);

        if (presentFragment != null) {
            presentFragment.isVisible();
        }

        if (presentFragment != null) {
            FragmentManager childFM = getChildFragmentManager();
            childFM.popBackStack(null, 0);
        }

        FragmentManager childFM = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = childFM.beginTransaction();
        fragmentTransaction.add(R.id.container_layout, fragment, TAG);
        fragmentTransaction.addToBackStack(TAG);
        // commitAllowingStateLoss does not throw if the state has already been saved, but the
        // transaction may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
