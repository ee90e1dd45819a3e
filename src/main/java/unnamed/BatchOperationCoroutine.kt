/*
 * Goes through the operations in order, handing each ADD or REMOVE to the processor with a running
 * index; NO_OP only advances the index.
 */
package unnamed

suspend fun runBatchOperations(
    ops: Array<ChangeOperation>,
    processor: OperationProcessor,
    target: OperationTarget,
) {
    var index = 0

    for (op in ops) {
        when (op) {
            ChangeOperation.NO_OP -> index++
            ChangeOperation.ADD -> processor.processAdd(target, index++)
            ChangeOperation.REMOVE -> processor.processRemove(target, index++)
        }
    }
}
