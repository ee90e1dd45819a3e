package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase;

public final class DashboardImageViewHolder extends DashboardViewHolder {

    public final ImageHolderViews binding;

    public DashboardImageViewHolder(ImageHolderViews imageHolderViews) {
        super(imageHolderViews.root);
        this.binding = imageHolderViews;
    }

    @Override
    public final void bind(DashboardItemBase dashboardItemBase) {
        DashboardItemBase.DashboardItemImage dashboardItemImage = dashboardItemBase instanceof DashboardItemBase.DashboardItemImage ? (DashboardItemBase.DashboardItemImage) dashboardItemBase : null;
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
        ImageView imageView2 = imageHolderViews.imageView;
        ImageView imageView3 = imageHolderViews.imageView;
        imageView2.post(new DashboardImageSizer(this, image));
        BaseAction action = dashboardItemImage.getAction();
        if (action != null) {
            imageView3.setOnTouchListener(new PressScaleTouchListener());
            imageView3.setClickable(true);
            imageView3.setOnClickListener(new ActionTriggerClickListener(action));
        } else {
            imageHolderViews.imageView.setOnTouchListener(null);
            ImageView imageView4 = imageHolderViews.imageView;
            imageView4.setClickable(false);
            imageView4.setOnClickListener(null);
        }
    }
}
