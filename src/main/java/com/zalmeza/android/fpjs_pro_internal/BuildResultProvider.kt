/*
 * Function object that returns its source's buildResult on every invocation.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class BuildResultProvider(private val source: BuildResultSource) : () -> BuildResult {
    override fun invoke(): BuildResult = source.buildResult()
}
