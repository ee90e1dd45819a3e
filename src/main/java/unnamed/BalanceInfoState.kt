/*
 * Pairs the Ref.ObjectRef totalUsd with a Context so that both can be passed together.
 */
package unnamed

import android.content.Context
import kotlin.jvm.internal.Ref

class BalanceInfoState(val totalUsd: Ref.ObjectRef<*>, val context: Context)
