package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.input.pointer.PointerInputEventHandler

/**
 * Selection handle bound to [state]. The height of the line at the handle's offset is
 * passed on to the handle drawing.
 */
@Composable
fun drawSelectionHandle(isStartHandle: Boolean, handlesCrossed: TextDirection, state: CardViewModel) {
    // Both the seek listener and the value mapper are rebuilt only when isStartHandle or state
    // changes, so they survive recomposition.
    val traversalMode = remember(isStartHandle, state) { SeekListener(state, isStartHandle) }
    val drawOffset = remember(isStartHandle, state) { ValueMapper(state, isStartHandle) }

    val offsetFromEdge = GeneralUtils.isReversed(state.currentValue().selection)
    // The packed selection holds the start offset in its high 32 bits and the end offset in its low 32 bits.
    val offset = (if (isStartHandle) {
        state.currentValue().selection shr 32
    } else {
        state.currentValue().selection and 0xffffffffL
    }).toInt()

    // This stays 0 when there is no layout, the offset is negative, the text is empty, or the
    // offset lies past the clamped line.
    var drawScaleFactor = 0f
    val layoutResult = state.layoutState?.layoutResult()
    if (layoutResult != null) {
        val textLayout = layoutResult.value
        if (offset >= 0) {
            val paragraphs = textLayout.paragraphs
            if (textLayout.input.annotatedText.text.length != 0) {
                val line = Math.min(paragraphs.getLineForOffset(offset), Math.min(paragraphs.lineCount - 1, paragraphs.maxLines - 1))
                val lineEnd = paragraphs.getLineEnd(line, false)
                // An offset beyond the end of the clamped line (text cut off by maxLines) leaves
                // the height at 0.
                if (offset <= lineEnd) {
                    paragraphs.checkLineIndex(line)
                    val info = paragraphs.paragraphInfoList[ParagraphLookup.findParagraphByLineIndex(line, paragraphs.paragraphInfoList)]
                    val localLine = line - info.startLineIndex
                    val layout = info.paragraph.layout
                    drawScaleFactor = layout.getLineBottom(localLine) - layout.getLineTop(localLine)
                }
            }
        }
    }

    // The handler is recreated only when traversalMode changes.
    val dragObserver: PointerInputEventHandler = remember(traversalMode) { PointerHandlerLambda(traversalMode, 7) }

    ComposeHelpers.drawDirectionalBrush(
        drawOffset,
        isStartHandle,
        handlesCrossed,
        offsetFromEdge,
        0L,
        drawScaleFactor,
        PointerInputElement(traversalMode, null, dragObserver, 6)
    )
}

// Checks whether the handle position lies inside the visible bounds of the layout.
fun isPositionVisible(cardViewModel: CardViewModel, isStartHandle: Boolean): Boolean {
    cardViewModel.layoutState?.layoutCoordinates()?.let { coordinates ->
        val visibleBounds = RelocationUtills.visibleBoundsOf(coordinates)
        val position = cardViewModel.handlePosition(isStartHandle)
        // The position packs the bits of the x float in the high 32 bits and the y float in the
        // low 32 bits.
        val x = Float.fromBits((position shr 32).toInt())
        val y = Float.fromBits((position and 0xffffffffL).toInt())
        // The bounds are inclusive on every edge. Without layout coordinates the result is false.
        return x in visibleBounds.left..visibleBounds.right &&
                y in visibleBounds.top..visibleBounds.bottom
    }
    return false
}

// Clears the shared session when one is active.
fun clearSharedSession() {
    // Any exception from the lookup or from clear is swallowed, so this never throws.
    try {
        // The repository is looked up on the first call and reused afterwards.
        if (!::sharedSessionRepository.isInitialized) {
            sharedSessionRepository = (LifecycleListener.getInstance().getEntryPoint(SessionEntryPoint::class.java) as SessionComponent)
                .sharedSessionRepositoryProvider.get() as SharedSessionRepository
        }
        if (sharedSessionRepository.hasSession) {
            sharedSessionRepository.clear()
        }
    } catch (_: Exception) {
    }
}

// Cached shared session repository
lateinit var sharedSessionRepository: SharedSessionRepository
