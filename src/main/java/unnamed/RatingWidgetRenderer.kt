/*
 * Builds an Android rating-bar view for an in-app widget from its style configuration. Depending
 * on the rating type, it creates either a standard bar with a configurable star count, half-step
 * and colour, or a custom icon bar that reports changes through a listener. Both paths then share
 * the sizing, layout, margin, border and background setup before the finished view is returned to
 * the caller for insertion into the layout.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import com.moengage.inapp.internal.widgets.ratingbar.BaseRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar

internal class RatingWidgetRenderer(
    private val adConfig: AdConfig,
    private val ratingType: RatingType,
    private val inAppContainer: View
) : AbstractAndroidBackend(adConfig, 5) {

    private val logTag = "InApp_11.0.0_RatingWidget"

    fun createView(
        inAppWidget: InAppWidget,
        verticalLayout: LayoutContext,
        inAppContainerDimension: ViewDimension
    ): View {
        val widgetComponent = inAppWidget.component
        val density = adConfig.density
        val resourceProvider = adConfig.resourceProvider
        val sdkInstance = adConfig.request
        sdkInstance.logger.print { "$logTag body() : Will render Rating" }
        val widget: BaseRatingBar
        val ratingElement: StyleBase
        val ratingDimensions: ViewDimension

        // The widget's secondary component is cast to the config type that matches ratingType, and
        // a mismatch throws ClassCastException.
        if (ratingType == RatingType.RATING) {
            widget = MoERatingBar(adConfig.context).apply {
                val config = widgetComponent.secondary as RatingConfig
                ratingElement = config

                numStars = config.numStars
                // With half-step on, users can pick values such as 3.5 stars; otherwise only whole
                // stars are selectable.
                if (config.halfStep) {
                    stepSize = 0.5f
                } else {
                    stepSize = 1.0f
                }
                setColor(RatingViewHelper.parseColor(config.color))
            }
            // Width comes from the style's calculated size, and height is density times the height
            // factor, so density 2.0 and factor 24 give 48 px.
            ratingDimensions = ViewDimension(
                ViewSizeCalculator.calculateSize(resourceProvider.resources, ratingElement).width,
                (density * (ratingElement as RatingConfig).heightFactor).toInt()
            )
        } else {
            widget = MoECustomRatingBar(adConfig.context, StarType.STAR).apply {
                val config = widgetComponent.secondary as CustomRatingConfig
                ratingElement = config

                numStars = config.numStars
                stepSize = 1.0f
                // The component itself must also implement CustomRatingIconsHolder to supply the
                // icons.
                ratingIcons = (widgetComponent as CustomRatingIconsHolder).icons
            }
            ratingDimensions = ViewDimension(
                ViewSizeCalculator.calculateSize(resourceProvider.resources, ratingElement).width,
                (density * (ratingElement as CustomRatingConfig).heightFactor).toInt()
            )
            sdkInstance.logger.print { "$logTag body() : Setting custom rating icons to the rating widget." }
            (widget as MoECustomRatingBar).onRatingBarChangeListener =
                RatingBarChangeListener(this, inAppWidget, widget)
            sdkInstance.logger.print { "$logTag body() : Set onClick listener to the rating widget." }
        }

        // Both bar types accept user input rather than only displaying a value.
        widget.setIsIndicator(false)

        // For non-intrusive placements the container's width is subtracted from the rating width,
        // so 300 minus 40 leaves 260.
        if (adConfig.placement.type == "NON_INTRUSIVE") {
            ratingDimensions.width -= inAppContainerDimension.width
        }

        sdkInstance.logger.print { "$logTag body() : widgetDimension: $ratingDimensions" }
        val layoutParams = LinearLayout.LayoutParams(ratingDimensions.width, ratingDimensions.height)
            .also {
                RatingViewHelper.applyLayout(it, verticalLayout, ratingElement)
                // Margins from the style are converted through the app resources before being set
                // on the params.
                val margin = ViewSizeCalculator.calculateMargin(resourceProvider.resources, ratingElement.margin)
                it.setMargins(margin.left, margin.top, margin.right, margin.bottom)
            }
        widget.layoutParams = layoutParams

        // A fresh drawable receives a border only when one is configured, and it is applied as the
        // background either way.
        val backgroundDrawable = GradientDrawable()
        ratingElement.border?.let { border ->
            RatingViewHelper.applyBorder(border, backgroundDrawable, density)
        }
        RatingViewHelper.applyBackground(widget, backgroundDrawable)

        sdkInstance.logger.print { "$logTag body() : Rating Widget bars successfully rendered." }
        return widget
    }
}
