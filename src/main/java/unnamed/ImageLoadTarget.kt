/*
 * A Glide view target that sends each stage of a load to the same image view: the loaded drawable
 * on success, the placeholder while loading and on clear, and the error drawable on failure. The
 * kind is stored but never read.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/** Shows a loaded image (and meanwhile the placeholder) in [imageView]; [kind] 1: a captured document or selfie. */
class ImageLoadTarget(private val imageView: ImageView, private val kind: Int) :
    CustomViewTarget<ImageView, Drawable>(imageView) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView.setImageDrawable(resource)
    }

    override fun onResourceLoading(placeholder: Drawable?) {
        imageView.setImageDrawable(placeholder)
    }

    /**
     * Glide calls this when it releases the request; putting the placeholder, which may be null,
     * in the view drops the view's reference to the released image.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        imageView.setImageDrawable(placeholder)
    }

    /**
     * A null error drawable leaves the view empty.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        imageView.setImageDrawable(errorDrawable)
    }
}
