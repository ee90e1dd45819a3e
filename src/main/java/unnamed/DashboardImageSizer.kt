package unnamed

import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase

/**
 * Posted to a dashboard image once it is laid out: sets its height from its width at the image's
 * aspect ratio, then loads the image for the current theme.
 */
class DashboardImageSizer(
    private val holder: DashboardImageViewHolder,
    private val image: DashboardItemBase.DashboardItemImage.DashboardImage
) : Runnable {
    override fun run() {
        val imageView = holder.binding.imageView
        // Height keeps the image's aspect ratio, e.g. view width 1000 and image 800x400 give
        // 1000 * 400 / 800 = 500; an image width of 0 throws ArithmeticException.
        val height = (imageView.width * image.height) / image.width
        val params = imageView.layoutParams
        params.height = height
        imageView.layoutParams = params
        // The dark theme shows the image's dark variant.
        val url = if (ServiceLocator.getInstance().getUserDefinedThemeName() == "dark") image.darkUrl else image.lightUrl
        ImageLoader.load(imageView, url)
    }
}
