/*
 * Builds Compose size, fill and wrap-content modifiers, each appending one element to the chain
 * through then. The fill and wrap elements are created once when the file loads and shared across
 * calls. The wrap functions return a shared element when the alignment matches one that was
 * prebuilt, and build a new WrapElement only for other alignments.
 */
package unnamed

import androidx.compose.ui.Modifier

/**
 * These instances are shared by every modifier chain that uses them, so they must not carry
 * per-call state.
 */
val fillWidth = FillElement(Direction.Horizontal, "fillMaxWidth")
val fillSize = FillElement(Direction.Both, "fillMaxSize")
val wrapWidthStart = WrapElement(Direction.Horizontal, OffsetLambda(AlignmentConstants.zeroRatio, 29), AlignmentConstants.zeroRatio, "wrapContentWidth")
val wrapWidthEnd = WrapElement(Direction.Horizontal, OffsetLambda(AlignmentConstants.negativeRatio, 29), AlignmentConstants.negativeRatio, "wrapContentWidth")
val wrapHeightTop = WrapElement(Direction.Vertical, AlignLambda(AlignmentConstants.zeroScale, 0), AlignmentConstants.zeroScale, "wrapContentHeight")
val wrapHeightBottom = WrapElement(Direction.Vertical, AlignLambda(AlignmentConstants.negativeScale, 0), AlignmentConstants.negativeScale, "wrapContentHeight")
val wrapSizeCenter = WrapElement(Direction.Both, AlignLambda(AlignmentConstants.centerOrigin, 1), AlignmentConstants.centerOrigin, "wrapContentSize")
val wrapSizeCorner = WrapElement(Direction.Both, AlignLambda(AlignmentConstants.topLeft, 1), AlignmentConstants.topLeft, "wrapContentSize")

fun Modifier.pairedSize(first: Float, second: Float): Modifier {
   return then(Size5(first, second))
}

fun Modifier.size(size: Float): Modifier {
   // The single value is passed twice, so width and height are equal.
   return then(SizeElement(size, size, true, Defaults2.instance))
}

fun Modifier.size(width: Float, height: Float): Modifier {
   return then(SizeElement(width, height, true, Defaults2.instance))
}

fun Modifier.fixedWidth(width: Float): Modifier {
   // NaN in the second slot leaves the height unset, so only the width is fixed.
   return then(SizeElement(width, Float.NaN, false, Defaults2.instance))
}

fun Modifier.fixedSize(size: Float): Modifier {
   val info = Defaults2.instance
   // The same value is used for all four bounds, which pins both dimensions to it.
   return then(SizeElement(size, size, size, size, false, info))
}

// Bits 2, 4 and 8 of mask leave the matching bound unset (NaN)
fun Modifier.fixedSizeIn(minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, mask: Int): Modifier {
   // With mask 6, minHeight and maxWidth become NaN while minWidth and maxHeight are kept; no bit
   // is checked for minWidth, so it always passes through.
   val resolvedMinHeight = if ((mask and 2) != 0) Float.NaN else minHeight
   val resolvedMaxWidth = if ((mask and 4) != 0) Float.NaN else maxWidth
   val resolvedMaxHeight = if ((mask and 8) != 0) Float.NaN else maxHeight
   return then(SizeElement(minWidth, resolvedMinHeight, resolvedMaxWidth, resolvedMaxHeight, false, Defaults2.instance))
}

fun Modifier.sizeBounds(size: Float): Modifier {
   val info = Defaults2.instance
   // The arguments are the same as in fixedSize; the two differ only in the boolean passed to
   // SizeElement.
   return then(SizeElement(size, size, size, size, true, info))
}

fun Modifier.sizeBounds(width: Float, height: Float): Modifier {
   val info = Defaults2.instance
   return then(SizeElement(width, height, width, height, true, info))
}

fun Modifier.wrapContentHeight(): Modifier {
   val alignment = AlignmentConstants.zeroScale
   // The first test compares alignment with itself, which normally holds, so the shared
   // wrapHeightTop element is returned rather than a new WrapElement.
   return then(
      if (alignment == alignment) wrapHeightTop
      else if (alignment == AlignmentConstants.negativeScale) wrapHeightBottom
      else WrapElement(Direction.Vertical, AlignLambda(alignment, 0), alignment, "wrapContentHeight")
   )
}

fun Modifier.wrapContentSize(): Modifier {
   val alignment = AlignmentConstants.centerOrigin
   return then(
      if (alignment == alignment) wrapSizeCenter
      else if (alignment == AlignmentConstants.topLeft) wrapSizeCorner
      else WrapElement(Direction.Both, AlignLambda(alignment, 1), alignment, "wrapContentSize")
   )
}

fun Modifier.wrapContentWidth(): Modifier {
   val alignment = AlignmentConstants.defaultRatio
   return then(
      if (alignment == AlignmentConstants.zeroRatio) wrapWidthStart
      else if (alignment == AlignmentConstants.negativeRatio) wrapWidthEnd
      else WrapElement(Direction.Horizontal, OffsetLambda(alignment, 29), alignment, "wrapContentWidth")
   )
}
