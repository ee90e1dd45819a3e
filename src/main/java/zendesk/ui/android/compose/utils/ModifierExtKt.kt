package zendesk.ui.android.compose.utils

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import unnamed.atf
import unnamed.e02
import unnamed.p82
import unnamed.sd6
import unnamed.u17
import unnamed.wpf
import unnamed.xa3

@Composable
fun Modifier.adaptiveWindowInsetsPadding(): Modifier {
    val windowInsetsType =
        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape and portrait read different inset sources from atf.I; landscape also ORs
            // wpf.e into the flags.
            u17(atf.I(currentComposer).l, wpf.e or 0x10)
        } else {
            u17(atf.I(currentComposer).k, 16)
        }
    return this.then(p82(sd6.a, xa3(windowInsetsType, 6)))
}

fun Modifier.mirror(): Modifier = this.then(MirrorElement)

@Composable
fun Modifier.notClickable(): Modifier {
    // Remembering the lambda passes the same instance on every recomposition, so the modifier does
    // not change needlessly.
    val onClick = remember { { } }
    return this.then(e02.b(Modifier, false, null, onClick, 14))
}
