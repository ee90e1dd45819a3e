/*
 * Renders one composable content block: when the change check passes it emits a single layout node
 * whose modifier carries a remembered callback built from state, then composes header and footer
 * inside it, and otherwise skips the whole group.
 */
package unnamed

class ComposableScreenContent(

    val content: Modifier,
    val state: ComposerState,
    val header: ContentFunction,
    val footer: FooterFunction

) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {

        val composerImpl = composer as ComposerImpl

        if (com.taldaria.wazirx.R(changed and 1, changed and 3 != 2)) {

            // Created only on the first composition, when the slot holds Empty, then reused so the
            // modifier keeps the same callback.
            var stateCallback = composerImpl.rememberedValue()
            val empty = ComposerCompanion.Empty
            if (stateCallback == empty) {
                stateCallback = StateCallback(state, 1)
                composerImpl.updateRememberedValue(stateCallback)
            }

            val modifier = ModifierExtensions.withCallback(content, stateCallback as (Any?) -> Unit)

            val boxFactoryVar = BoxFactory.measurePolicy(Alignments.boxAlignment, true)

            // Fold the 64-bit key hash into an int
            val keyHashLong = composerImpl.T
            // For example 0x0000000100000002 becomes 1 xor 2 = 3.
            val keyHash = (keyHashLong xor (keyHashLong ushr 32)).toInt()

            val currentComposerVar2 = composerImpl.l()
            val composedModifierVar = ComposedModifierResolver.materialize(composerImpl, modifier)

            val nodeFactory = ComposeUiNodeCompanion.Constructor
            composerImpl.startReusableNode()

            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composerImpl.inserting)
                composerImpl.createNode(nodeFactory)
            else composerImpl.useNode()

            Updater.set(composerImpl, boxFactoryVar, ComposeUiNodeCompanion.SetMeasurePolicy)
            Updater.set(composerImpl, currentComposerVar2, ComposeUiNodeCompanion.SetResolvedCompositionLocals)

            val composite = ComposeUiNodeCompanion.SetCompositeKeyHash

            // The hash is rewritten only on insertion or when the remembered value differs from
            // it.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {

                ComposeNodeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, composite)
            }

            Updater.set(composerImpl, composedModifierVar, ComposeUiNodeCompanion.SetModifier)

            header.invoke(composerImpl, 0)

            var capturedFunction = composerImpl.rememberedValue()
            // A second remembered slot, again filled once, holds the action handed to footer.
            if (capturedFunction == empty) {
                capturedFunction = StateAction(state, 1)
                composerImpl.updateRememberedValue(capturedFunction)
            }

            footer.show(capturedFunction as () -> Unit, composerImpl, 0x6)

            composerImpl.q(true)

        } else composerImpl.skipToGroupEnd()
    }
}
