/*
 * Composable content that draws a CircleButton. With a specified size, it wraps the button in a
 * box sized to that value and puts the caller's modifier on the box. With an unspecified size, it
 * passes the modifier straight to the button. In both cases the click lambda is remembered and
 * rebuilt only when the handler changes or nothing is stored yet.
 */
package unnamed

import androidx.compose.ui.Modifier

import kotlin.Unit
import kotlin.jvm.functions.Function2

internal class CircleBackgroundContent(val size: Long,val circular: Boolean,val modifier: Modifier,val onClick: ClickHandler): Function2<UiComposer?, Int, Unit> {
	override fun invoke( composer: UiComposer?, intValue: Int): Unit {
		// changed is false only when the low two bits equal 2, so 2 or 6 gives false and 3 gives
		// true. shouldRender decides from this flag and the low bit.
		val changed = (intValue and 3) != 2
		val recomposeFlag = intValue and 1
		val composerImpl = composer as UiComposerImpl
			if (composerImpl.shouldRender(recomposeFlag, changed)) {
				val sizeValue = size
				val emptyMarker = ComposeScope.empty
				val clickHandler = onClick
				val isCircular = circular
				// The packed value 9205357640488583168L marks an unspecified size
				if (sizeValue != 9205357640488583168L) {
					composerImpl.startGroup(3458246)
					val arrangement =  if (isCircular) Arrangement2.circular else Arrangement2.standard
					val width = DpSizeValue.getWidth( sizeValue)
					val height = DpSizeValue.getHeight( sizeValue)
					val sizedModifier = SizeModifiersKt.sizeIn( modifier, width, height, 0.0f, 0.0f, 12)
					val measurePolicy = BoxLayoutFactory.measurePolicy(arrangement, AlignmentConstants.defaultAlignment, composerImpl, 0)
					val keyHash = composerImpl.compoundKeyHash
					// Folds the 64-bit key hash into an Int by XOR-ing its high and low halves.
					val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
					val localMap = composerImpl.currentLocalMap()
					val resolvedModifier = ModifierResolver.resolve( composerImpl, sizedModifier)
					val factory = ComposeNodeCompanion.factory
					composerImpl.startNode()
					// A new node is created on first composition, and the existing one is reused
					// on recomposition.
					if (composerImpl.inserting) {
						composerImpl.createNode(factory)
					} else {
						composerImpl.useNode()
					}
					ComposeHelpers.update( composerImpl, measurePolicy, ComposeNodeCompanion.setMeasurePolicy)
					ComposeHelpers.update( composerImpl, localMap, ComposeNodeCompanion.setLocalMap)
					val setKeyHash = ComposeNodeCompanion.setKeyHash
					// The key hash is pushed only on insertion or when it differs from the
					// remembered value.
					if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
						StringUtils3.updateKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
					}
					ComposeHelpers.update( composerImpl, resolvedModifier, ComposeNodeCompanion.setModifier)
					val handlerChanged = composerImpl.changed(clickHandler)
					var remembered = composerImpl.rememberedValue()
					if (handlerChanged || remembered == emptyMarker) {
						remembered = CircleClickFactory(clickHandler,0)
						composerImpl.updateRememberedValue(remembered)
					}
					val function = remembered as () -> Unit
					// The button gets SpacerBox.instance here because the caller's modifier
					// already sizes the box. The two endGroup calls close the node and then the
					// group.
					CircleButton.render( SpacerBox.instance, function, isCircular, composerImpl, 6)
					composerImpl.endGroup(true)
					composerImpl.endGroup(false)
				} else {
					composerImpl.startGroup(4389176)
					val handlerChanged = composerImpl.changed(clickHandler)
					var remembered = composerImpl.rememberedValue()
					if (handlerChanged || remembered == emptyMarker) {
						remembered = CircleClickFactory(clickHandler,1)
						composerImpl.updateRememberedValue(remembered)
					}
					val function = remembered as () -> Unit
					CircleButton.render( modifier, function, isCircular, composerImpl, 0)
					composerImpl.endGroup(false)
				}
			} else {
				// Nothing changed, so the previous output is kept as it is.
				composerImpl.skipToGroupEnd()
			}
	}
}
