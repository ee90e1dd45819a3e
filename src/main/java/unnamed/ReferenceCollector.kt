/*
 * Visitor callback chosen by field. With 0 it appends a node's a to a shared list, creating the
 * list on first use, and skips that node's subtree. With any other value it stores the node itself
 * in the shared reference.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.internal.Ref

class ReferenceCollector(
    val `$all`: Ref.ObjectRef<Any?>,
    val field: Int,
) : Function1<Any, Any> {
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(it: Any): Any {
    when (this.field) {
      0 -> {
        it as kfc
        val referredExpressionName = (it as mfc).a
        var value = `$all`.element as MutableList<Any?>?
        when {
          value != null -> value.add(referredExpressionName)
          else -> value = mutableListOf<Any?>(referredExpressionName)
        }
        `$all`.element = value
        return jfc.SkipSubtreeAndContinueTraversal
      }
      else -> {
        it as em6
        this.`$all`.element = it

        return Unit
      }
    }
  }
}
