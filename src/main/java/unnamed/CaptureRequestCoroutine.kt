/*
 * Submits one capture-stage request, waits for all of its results, then emits null to sink.
 */
package unnamed

suspend fun captureRequest(sink: ResultEmitter,
	repository: CoroutineOwner, intValue: Int, i: Int, requestId: Int) {
	repository.submitRequests(
		listOf(
			if (requestId == 0) CaptureStage.POST_CAPTURE else CaptureStage.PRE_CAPTURE
		), intValue, i, 1, null
	).forEachSuspend()
	sink.emit(null)
}
