/*
 * Acts as a one-argument function whose behaviour is fixed by mode when it is built, working on
 * the text layout state of its SimpleTextNode owner. Mode 0 builds a LayoutResult from the owner's
 * layout cache and appends it to a caller-supplied list. Mode 1 installs or updates a
 * SubstitutionState holding replacement text and its own TextLayoutCache. Any other mode switches
 * that substitution's isShowing flag. The boolean return tells the caller whether the step took
 * effect.
 */
package unnamed

class DebuggerStateFunction(
    val owner: SimpleTextNode,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // 0: add the current layout result to the list, 1: set the substitution text, else: show or hide the substitution
        when (mode) {
            0 -> {
                val childList = p0 as MutableList<Any?>
                val cache = owner.layoutCache()
                // The owner's style is copied with defaultColor passed in as the second argument;
                // the result is used for both the layout input and the intrinsics.
                val ctx = TextStyling.copyWith(owner.style, ColorValues.defaultColor, 0L, null, null, null, 0L, null, 0, 0L, 16777214)
                val direction = cache.layoutDirection
                val density = cache.density
                // A result needs both a layout direction and a density from the cache; if either
                // is missing the function returns false and the list is left as it was.
                val layoutResult: LayoutResult? =
                    if (direction == null || density == null) {
                        null
                    } else {
                        val parent = StyledText(cache.text)
                        if (cache.intrinsics == null || cache.paragraph == null) {
                            null
                        } else {
                            // Clears bits 2 to 32 of the previous constraints and keeps the rest;
                            // the same value feeds both LayoutInput and ParagraphSet so they
                            // agree.
                            val planMask = cache.prevConstraints and 0x1fffffffcL.inv()

                            // The new result reuses the size already stored in the cache rather
                            // than measuring again.
                            LayoutResult(
                                LayoutInput(
                                    parent,
                                    ctx,
                                    emptyList(),
                                    cache.maxLines,
                                    cache.softWrap,
                                    cache.overflow,
                                    density,
                                    direction,
                                    cache.fontResolver,
                                    planMask
                                ),
                                ParagraphSet(
                                    ParagraphSetIntrinsics(parent, ctx, emptyList(), density, cache.fontResolver),
                                    planMask,
                                    cache.maxLines,
                                    cache.overflow
                                ),
                                cache.layoutSize
                            )
                        }
                    }

                if (layoutResult == null) return false
                childList.add(layoutResult)
                return true
            }
            1 -> {
                // p0 must be a StyledText here, otherwise the cast throws; only its text is kept.
                val newEdge = (p0 as StyledText).text
                val curEdge = owner.substitution

                // On the first call the substitution records the owner's current text next to the
                // new text, and its fresh cache takes the owner's density.
                if (curEdge == null) {
                    val newChild = SubstitutionState(owner.text, newEdge)
                    newChild.layoutCache = TextLayoutCache(
                        newEdge,
                        owner.style,
                        owner.fontResolver,
                        owner.overflow,
                        owner.softWrap,
                        owner.maxLines,
                        owner.minLines
                    ).apply { updateDensity(owner.layoutCache().density) }
                    owner.substitution = newChild
                } else if (newEdge != curEdge.substitution) {
                    // Runs only when the text differs; an equal text leaves the state untouched
                    // but still invalidates below.
                    curEdge.substitution = newEdge
                    // With no cache only the text is replaced; otherwise the cache is resynced to
                    // every current owner setting, not just the text.
                    curEdge.layoutCache?.let {
                        it.text = newEdge
                        it.style = owner.style
                        it.fontResolver = owner.fontResolver
                        it.overflow = owner.overflow
                        it.softWrap = owner.softWrap
                        it.maxLines = owner.maxLines
                        it.minLines = owner.minLines
                        // took becomes took * 4 + 2, so a value of 1 ends as 6.
                        it.took *= 4L
                        it.took += 2L
                        it.invalidate()
                    }
                }
                // Semantics, measurement and drawing are all invalidated whenever a text arrives,
                // even if it matched.
                LayoutNodes.requireLayoutNode(owner).invalidateSemantics()
                LayoutNodes.requireLayoutNode(owner).invalidateMeasurement()
                DrawNodes.invalidateDraw(owner)
                return true
            }
            else -> {
                // Any mode other than 0 or 1 expects a Boolean, otherwise the cast throws.
                val noClip = p0 as Boolean
                // Without a substitution there is nothing to show or hide, so false is returned
                // and nothing is invalidated.
                val curEdge = owner.substitution ?: return false
                curEdge.isShowing = noClip
                LayoutNodes.requireLayoutNode(owner).invalidateSemantics()
                LayoutNodes.requireLayoutNode(owner).invalidateMeasurement()
                DrawNodes.invalidateDraw(owner)
                return true
            }
        }
    }
}
