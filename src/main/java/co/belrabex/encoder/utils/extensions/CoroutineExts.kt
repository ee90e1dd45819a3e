/*
 * Runs a suspending block on a chosen dispatcher with withContext and suspends the caller until it
 * finishes; the three helpers differ only in their default dispatcher, and exceptions from the
 * block reach the caller.
 */
package co.belrabex.encoder.utils.extensions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun onDefault(
    context: CoroutineDispatcher = Dispatchers.Default,
    block: suspend CoroutineScope.() -> Unit,
) = withContext(context, block)

suspend fun onIO(
    context: CoroutineDispatcher = Dispatchers.IO,
    block: suspend CoroutineScope.() -> Unit,
) = withContext(context, block)

/**
 * Dispatchers.Main needs a main-thread dispatcher on the classpath, such as Android's; without
 * one, using the default dispatcher throws.
 */
suspend fun onUI(
    context: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit,
) = withContext(context, block)
