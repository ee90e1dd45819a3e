/*
 * Three suspend helpers run a block through withContext and return its result. They default to the
 * Default, IO or Main dispatcher, and a caller may pass another.
 */
package co.belrabex.hypersnapsdk.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> onDefault(
  dispatcher: CoroutineDispatcher = Dispatchers.Default,
  block: suspend CoroutineScope.() -> T
) = withContext(dispatcher, block)

suspend fun <T> onIO(
  dispatcher: CoroutineDispatcher = Dispatchers.IO,
  block: suspend CoroutineScope.() -> T
) = withContext(dispatcher, block)

/**
 * Dispatchers.Main needs a main-thread dispatcher, such as the one Android supplies.
 */
suspend fun <T> onUI(
  dispatcher: CoroutineDispatcher = Dispatchers.Main,
  block: suspend CoroutineScope.() -> T
) = withContext(dispatcher, block)
