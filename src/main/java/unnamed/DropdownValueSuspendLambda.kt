/*
 * Stores the data source's fetched value in valueRef, or null when any link in the chain is
 * missing.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal suspend fun DropdownLookup(valueRef: Ref.ObjectRef<String?>, source: ActionCardSource) {
        valueRef.element = source.actionCardDataSource?.dataSource?.fetchValue()
    }
