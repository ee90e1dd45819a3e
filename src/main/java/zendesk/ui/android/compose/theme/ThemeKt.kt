/*
 * Wraps content in MaterialTheme with one of two fixed color schemes, choosing the dark one when
 * the caller asks for it or, by default, when the device configuration reports night mode.
 */
package zendesk.ui.android.compose.theme

import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.graphics.Color

private val LightColors =
    lightColorScheme(
        background = Color.White,
        onBackground = Color.Black,
        surfaceVariant = Color.Gray,
        onSurfaceVariant = Color.Black,
    )

private val DarkColors =
    darkColorScheme(
        background = Color.Black,
        onBackground = Color.White,
        surfaceVariant = Color.Gray,
        onSurfaceVariant = Color.White,
    )

/**
 * The default masks uiMode with UI_MODE_NIGHT_MASK so that other mode bits do not affect the
 * check; passing darkTheme explicitly overrides it.
 */
@Composable
fun UiComposeAndroidTheme(
    darkTheme: Boolean =
        (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        content = content,
    )
}
