/*
 * Adapts two renderers to one callback that takes a nullable r82 composer and an Int; mode, fixed
 * by which constructor is used, selects the branch on every invoke. Mode 0 casts the composer to
 * z65 and, when the check on the low two bits of i passes, draws SheetLayouts.content with
 * state.layoutState. Mode 1 passes scope, content and the composer to state.render.
 */
package unnamed

class ContentLambda4 : Function2<r82?, Int, Unit> {

    val mode: Int
    val scope: ChildView
    val state: ContentOwner
    val content: Function2<r82?, Int, Unit>

    constructor(
        interactionSource: ChildView,
        sheetState: ContentOwner,
        sheetContent: Function2<r82?, Int, Unit>
    ) {
        mode = 0
        scope = interactionSource
        state = sheetState
        content = sheetContent
    }

    /**
     * Mode 1 constructor: flags is accepted but not stored anywhere.
     */
    constructor(
        sheetState: ContentOwner,
        interactionSource: ChildView,
        sheetContent: Function2<r82?, Int, Unit>, flags: Int
    ) {
        mode = 1
        state = sheetState
        scope = interactionSource
        content = sheetContent
    }

    override fun invoke(composer: r82?, i: Int) {
        when (mode) {
            0 -> {
                val composerImpl = composer as z65
                if (com.taldaria.wazirx.R(i and 0b01, (i and 0b11) != 0b10)) {
                    composerImpl.Z(866651995)
                    SheetLayouts.content(scope, state.layoutState, content, composerImpl, 0)
                    composerImpl.q(false)
                } else {
                    composerImpl.U()
                }
            }

            else -> {
                state.render(scope, content, composer, m6f.b(1))
            }
        }
    }
}
