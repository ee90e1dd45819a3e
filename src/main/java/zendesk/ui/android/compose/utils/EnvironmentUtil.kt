package zendesk.ui.android.compose.utils

import android.os.Build

/** Tells whether the code runs under a test (Robolectric, or an instrumented test run). */
object EnvironmentUtil {

    private val underTest: Boolean by lazy {
        Build.FINGERPRINT == "robolectric" ||
            runCatching { Class.forName("androidx.test.platform.app.InstrumentationRegistry") }.isSuccess
    }

    fun isUnderTest(): Boolean = underTest
}
