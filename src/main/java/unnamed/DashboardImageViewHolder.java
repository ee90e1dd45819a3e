/*
 * Binds a dashboard item to the single image view of a list row. An item that is not an image item
 * resets the view to no bitmap and no touch or click handling, so a recycled row keeps nothing
 * from its last item. An image item gets its sizing posted, and the view becomes pressable and
 * clickable only when the item carries an action.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase;

public final class DashboardImageViewHolder extends DashboardViewHolder {

    public final ImageHolderViews binding;

    public DashboardImageViewHolder(ImageHolderViews binding) {
        super(binding.root);
        this.binding = binding;
    }

    @Override
    public final void bind(DashboardItemBase item) {
        DashboardItemBase.DashboardItemImage dashboardItemImage = item instanceof DashboardItemBase.DashboardItemImage ? (DashboardItemBase.DashboardItemImage) item : null;
        ImageHolderViews imageHolderViews = this.binding;
        if (dashboardItemImage == null) {
            imageHolderViews.imageView.setImageBitmap(null);
            imageHolderViews.imageView.setOnTouchListener(null);
            ImageView imageView = imageHolderViews.imageView;
            imageView.setClickable(false);
            imageView.setOnClickListener(null);
            return;
        }
        DashboardItemBase.DashboardItemImage.DashboardImage image = dashboardItemImage.getImage();
        ImageView imageToSize = imageHolderViews.imageView;
        ImageView clickableImage = imageHolderViews.imageView;
        // Posting defers the sizing to the view's message queue instead of running it during bind.
        imageToSize.post(new DashboardImageSizer(this, image));
        BaseAction action = dashboardItemImage.getAction();
        if (action != null) {
            clickableImage.setOnTouchListener(new PressScaleTouchListener());
            clickableImage.setClickable(true);
            clickableImage.setOnClickListener(new ActionTriggerClickListener(action));
        } else {
            // The listeners are cleared here as well, because a recycled holder may still hold an
            // earlier item's action and press effect.
            imageHolderViews.imageView.setOnTouchListener(null);
            ImageView imageView = imageHolderViews.imageView;
            imageView.setClickable(false);
            imageView.setOnClickListener(null);
        }
    }
}
