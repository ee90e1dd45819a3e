package unnamed;

import android.view.View;
import android.view.animation.Animation;


// 用于处理 StatusViewHolder 和 ItemViewHolder3 视图的动画结束后的状态

public final class TextColorAnimationListener implements Animation.AnimationListener {
    public final BaseViewHolder owner;
    public final int color1;
    public final int color2;
    public final int color3;
    public final int kind;

    /**
     * kind comes last. The three colours go to the binding's icon, primaryText and secondaryText in that order.
     */
    public TextColorAnimationListener(BaseViewHolder baseViewHolder, int i, int i2, int i3, int i4) {
        this.kind = i4;
        this.owner = baseViewHolder;
        this.color1 = i;
        this.color2 = i2;
        this.color3 = i3;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        int kind = this.kind;
        int color3 = this.color3;
        int color2 = this.color2;
        int color1 = this.color1;
        BaseViewHolder owner = this.owner;
        animation.getClass();
        // Both kinds do the same work on a TradeRowBinding and differ only in how owner is cast. A
        // mismatched kind throws ClassCastException.
        switch (kind) {
            case 0:
                StatusViewHolder itemViewHolder3 = (StatusViewHolder) owner;
                View view = itemViewHolder3.binding.container;
                // 4 is View.INVISIBLE, so the view keeps its layout space.
                view.setVisibility(View.INVISIBLE);
                TradeRowBinding binding = itemViewHolder3.binding;
                binding.icon.setTextColor(color1);
                binding.primaryText.setTextColor(color2);
                binding.secondaryText.setTextColor(color3);
                break;
            default:
                StatusViewHolder statusViewHolder = (StatusViewHolder) owner;
                View view2 = statusViewHolder.binding.container;
                view2.setVisibility(View.INVISIBLE);
                TradeRowBinding binding2 = statusViewHolder.binding;
                binding2.icon.setTextColor(color1);
                binding2.primaryText.setTextColor(color2);
                binding2.secondaryText.setTextColor(color3);
                break;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        animation.getClass();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        animation.getClass();
    }
}
