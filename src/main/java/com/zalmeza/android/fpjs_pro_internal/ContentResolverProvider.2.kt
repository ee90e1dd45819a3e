package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context

internal class ContentResolverProvider(private val context: Context): () -> ContentResolver {
    override fun invoke(): ContentResolver {
        // Read from the context on every call rather than stored.
        return context.contentResolver
    }
}
