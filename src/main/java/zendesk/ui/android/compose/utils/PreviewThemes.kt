package zendesk.ui.android.compose.utils

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Shows a composable preview twice: in the light theme and in the dark theme. */
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
public annotation class PreviewThemes
