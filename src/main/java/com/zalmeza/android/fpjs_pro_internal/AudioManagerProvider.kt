/*
 * Looks up the system audio service, ignoring the timeout context passed in; the safe cast returns
 * null rather than throwing if no AudioManager comes back.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.media.AudioManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class AudioManagerProvider(
    private val appContext: Context
) : Function1<SafeWithTimeoutProContext, AudioManager?> {

    override fun invoke(context: SafeWithTimeoutProContext): AudioManager? =
        appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
}
