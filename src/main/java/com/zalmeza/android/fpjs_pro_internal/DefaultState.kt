/*
 * Empty BaseState subclass; its private constructor allows instances only from inside the class.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class DefaultState private constructor() : BaseState()
