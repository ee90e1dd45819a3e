/*
 * Modifier extensions that pick inset padding by screen orientation, mirror content through
 * MirrorElement, and make an element clickable with an empty handler.
 */
package zendesk.ui.android.compose.utils

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding

@Composable
fun Modifier.adaptiveWindowInsetsPadding(): Modifier {
    val windowInsetsType =
        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape and portrait read different inset sources; landscape also keeps the
            // horizontal sides.
            WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
        } else {
            // In portrait only the top system bar inset is applied, so the side and bottom insets
            // are not padded here.
            WindowInsets.systemBars.only(WindowInsetsSides.Top)
        }
    return this.then(Modifier.windowInsetsPadding(windowInsetsType))
}

fun Modifier.mirror(): Modifier = this.then(MirrorElement)

@Composable
fun Modifier.notClickable(): Modifier {
    // The empty lambda is remembered so clickable gets the same instance on every recomposition;
    // the element still consumes clicks, but a click does nothing.
    val onClick = remember { { } }
    return this.then(Modifier.clickable(onClick = onClick))
}
