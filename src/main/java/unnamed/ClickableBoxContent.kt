/*
 * Builds a chain of modifiers from the stored fields and emits one node that holds the supplied
 * content. The chain starts with a border made from borderColor, strokeWidth, shape, cornerRadius
 * and a value derived from tabWidth. It then gets a clickable wrapper driven by enabled and
 * onClick, and a further wrapper from f21(15). Only then is the node emitted and content invoked
 * inside it.
 */
package unnamed

/**
 * Captures every argument up front, so each call to invoke needs only the comp object and the flag
 * word.
 */
class ClickableBoxContent(
    val modifier: vy7,
    val shape: n3b,
    val borderColor: Long,
    val strokeWidth: Float,
    val cornerRadius: k21,
    val companion: g38,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val tabWidth: Float,
    val content: d72
) : Function2<r82, Int, Unit> {
    override fun invoke(ph: r82, changedVal: Int) {
        val comp = ph as z65
        // The branch depends on the low two bits of changedVal: bit 0 is passed as is, and the
        // second argument is false only when those bits equal 2, e.g. changedVal 6 gives 0 and
        // false.
        if (comp.R(changedVal and 1, (changedVal and 3) != 2)) {
            val baseModifier = modifier.then(su7.a)
            val borderState = mrb.d(borderColor, strokeWidth, comp)
            val tabRowState = (comp.j(y92.h) as de3).L(tabWidth)
            val borderModifier = mrb.c(baseModifier, shape, borderState, cornerRadius, tabRowState)
            val indication = zea.a(7, 0L)
            val clickableWithInteraction = e02.a(
                borderModifier,
                companion,
                indication,
                enabled,
                null,
                onClick,
                24
            )
            val paddingModifier = clickableWithInteraction.then(ky1(f21(15)))
            val flexBox = l31.d(y61.c, true)
            val targetElement = mff.c(comp)
            val attribute = comp.l()
            val composedModifier = qff.c(comp, paddingModifier)
            // Emits the layout node, then sets its measure policy, locals, key hash and modifier.
            val factory = k82.b
            comp.d0()
            if (comp.S) {
                comp.k(factory)
            } else {
                comp.n0()
            }
            hlf.c(comp, flexBox, k82.e)
            hlf.c(comp, attribute, k82.d)
            val markerFunc = k82.f
            // The key is applied on the first emission, when comp.S is true, or when comp.M()
            // differs from targetElement.
            if (comp.S || comp.M() != targetElement) {
                pn2.C(targetElement, comp, targetElement, markerFunc)
            }
            hlf.c(comp, composedModifier, k82.c)
            // content gets a zero flag word after all node properties are set and before
            // comp.q(true).
            content.invoke(comp, 0)
            comp.q(true)
        } else {
            // This path runs when the check at the top returns false, and no modifiers are built
            // on it.
            comp.U()
        }
    }
}
