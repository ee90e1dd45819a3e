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
    public TextColorAnimationListener(BaseViewHolder owner, int color1, int color2, int color3, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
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
                StatusViewHolder holder = (StatusViewHolder) owner;
                View container = holder.binding.container;
                // 4 is View.INVISIBLE, so the view keeps its layout space.
                container.setVisibility(View.INVISIBLE);
                TradeRowBinding binding = holder.binding;
                binding.icon.setTextColor(color1);
                binding.primaryText.setTextColor(color2);
                binding.secondaryText.setTextColor(color3);
                break;
            default:
                StatusViewHolder statusViewHolder = (StatusViewHolder) owner;
                View statusContainer = statusViewHolder.binding.container;
                statusContainer.setVisibility(View.INVISIBLE);
                TradeRowBinding statusBinding = statusViewHolder.binding;
                statusBinding.icon.setTextColor(color1);
                statusBinding.primaryText.setTextColor(color2);
                statusBinding.secondaryText.setTextColor(color3);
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
