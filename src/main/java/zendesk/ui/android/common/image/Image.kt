package zendesk.ui.android.common.image

import android.graphics.drawable.ColorDrawable
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import unnamed.ca5
import unnamed.nsb
import zendesk.ui.android.compose.utils.EnvironmentUtil

@Composable
fun Image(
    model: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
    animate: Boolean = true,
    @DrawableRes placeholderResId: Int? = null,
    @DrawableRes errorResId: Int? = null,
    placeholderTint: Color? = null,
    errorTint: Color? = null,
    placeholder: Painter? = null
) {
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // The platform decoder is only available from Android P.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            }
            add(ca5())
            add(nsb())
        }
        .also {
            if (EnvironmentUtil.isUnderTest()) {
                // We do not want to hit any cache or the network when testing.
                it.memoryCachePolicy(CachePolicy.DISABLED)
                it.diskCachePolicy(CachePolicy.DISABLED)
                it.networkCachePolicy(CachePolicy.DISABLED)
            }
        }
        .build()

    // The model string is both the data and the disk cache key, so equal strings share one disk
    // entry.
    val imageRequest = ImageRequest.Builder(context)
        .data(model)
        .crossfade(100)
        .also {
            // Under test, set the size directly instead of resolving it from the layout.
            if (EnvironmentUtil.isUnderTest()) {
                // Size.ORIGINAL decodes at the image's intrinsic size, so the result does not
                // depend on layout.
                it.size(Size.ORIGINAL)
            }
        }
        .also {
            // Only a false flag touches the request. Otherwise the decoder's own repeat setting
            // stands.
            if (!animate) {
                // Play the animation only once instead of repeating it.
                it.setParameter("coil#repeat_count", 0)
            }
        }
        .also { requestBuilder ->
            requestBuilder.applyPlaceholder(
                resourceId = placeholderResId,
                tint = placeholderTint
            )
        }
        .also { requestBuilder ->
            requestBuilder.applyError(
                resourceId = errorResId,
                tint = errorTint
            )
        }
        .diskCacheKey(model)
        .diskCachePolicy(if (EnvironmentUtil.isUnderTest()) CachePolicy.DISABLED else CachePolicy.ENABLED)
        .build()

    // The same contentScale goes to the painter so the size it requests matches how the image is
    // drawn. A placeholder painter, when given, is drawn while loading instead of the request's
    // placeholder.
    androidx.compose.foundation.Image(
        painter = rememberAsyncImagePainter(
            model = imageRequest,
            imageLoader = imageLoader,
            placeholder = placeholder,
            contentScale = contentScale
        ),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
}

@Preview
@Composable
private fun SmallImagePreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            model = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRMrSKCU00zc6mm0j-T2Sgm6txurUiT1TMw85N1Rq2DUwc0x4Ln3jMurYwLiOmef1ECGvMw7GhAStqfp55hqI0663wsMHLD6lqR5bFj-w&s=10",
            modifier = Modifier.size(200.dp),
            contentDescription = "Small image preview"
        )
    }
}

/**
 * The resource id wins over the tint. The tint becomes a solid ColorDrawable, so Color.Red gives
 * 0xFFFF0000. With both null, no error drawable is set.
 */
private fun ImageRequest.Builder.applyError(
    @DrawableRes resourceId: Int?,
    tint: Color?
): ImageRequest.Builder {
    if (resourceId != null) {
        error(resourceId)
    } else if (tint != null) {
        error(ColorDrawable(tint.toArgb()))
    }
    return this
}

/**
 * Same precedence as applyError. The result is set as the request's placeholder, shown while loading.
 */
private fun ImageRequest.Builder.applyPlaceholder(
    @DrawableRes resourceId: Int?,
    tint: Color?
): ImageRequest.Builder {
    if (resourceId != null) {
        placeholder(resourceId)
    } else if (tint != null) {
        placeholder(ColorDrawable(tint.toArgb()))
    }
    return this
}
