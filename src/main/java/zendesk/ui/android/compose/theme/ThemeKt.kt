package zendesk.ui.android.compose.theme

import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import unnamed.w22

/**
 * Light and dark schemes swap background and onBackground so text keeps contrast, while
 * surfaceVariant is shared.
 */
private val LightColors =
    lightColorScheme(
        background = w22.e,
        onBackground = w22.b,
        surfaceVariant = w22.c,
        onSurfaceVariant = w22.b,
    )

private val DarkColors =
    darkColorScheme(
        background = w22.b,
        onBackground = w22.e,
        surfaceVariant = w22.c,
        onSurfaceVariant = w22.e,
    )

/**
 * Defaults to the night-mode bits of the current configuration; pass darkTheme explicitly to force
 * either scheme.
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
