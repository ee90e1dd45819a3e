package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.taldaria.wazirx.views.base.BottomSheetView;

/** The bottom sheet's cancel text (@OnClick tappedOnCancel), debounced as ButterKnife binds clicks. */
public final class CancelClickListener extends DebouncingOnClickListener {
    public final BottomSheetView target;
    public final int kind;

    public CancelClickListener(BottomSheetView target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void doClick(View view) {
        target.tappedOnCancel();
    }
}
