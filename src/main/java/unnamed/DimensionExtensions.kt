package unnamed

import android.content.Context

/** [dp] in whole pixels of this context's display, truncated (see DimensionUtils.dpToPx). */
fun Context.dpToPx(dp: Float): Int = DimensionUtils.dpToPx(this, dp)
