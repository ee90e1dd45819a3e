/*
 * Composable helper that emits one Layout per range; each Layout renders the range's composable
 * with the part of child between the range's start and end.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout

abstract class ItemsRenderer internal constructor() {
    companion object {
        @Composable
        fun renderItems(child: ew, ranges: List<dw>) {
            for (range in ranges) {
                val composable = range.a as @Composable (String) -> Unit
                val start = range.b
                val end = range.c

                // Each range's content gets its own layout node with the shared measure policy
                Layout(
                    content = {
                        composable.invoke(
                            child.subSequence(
                                start,
                                end
                            ).b
                        )
                    },
                    measurePolicy = remember { iw.b }
                )
            }
        }

        /**
         * A pair of two empty lists shared through the companion.
         */
        val emptyListsPair = Pair(
            emptyList<Any>(),
            emptyList<Any>()
        )
    }
}
