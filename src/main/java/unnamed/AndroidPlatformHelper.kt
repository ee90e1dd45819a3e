/*
 * Supplies Android pieces: a magnifier effect for a view, typefaces from a weight and style,
 * Compose drawing of drawables and icons, and binding of text-classification actions into a slot.
 * Instance behaviour depends on variant: 0 gives the legacy magnifier and reports unsupported, and
 * any other value gives the modern one. The typeface and action helpers live in the companion, so
 * the instance typeface methods only forward to them, and the three shared instances fix variants
 * 0, 1 and 2.
 */
package unnamed

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Build
import android.view.View
import android.widget.Magnifier
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext

class AndroidPlatformHelper(val variant: Int) : ViewEffectFactory, TypefaceProvider {

    /**
     * Only variant 0 reports false; 1 and 2 both count as supported.
     */
    override fun isSupported(): Boolean = variant != 0

    override fun createEffect(
        view: View,
        density: Density
    ): MagnifierEffect = when (variant) {
        // Variants 1 and 2 fall into the same branch, so they produce the same kind of effect.
        0 -> LegacyMagnifierEffect(
            magnifier = Magnifier(view)
        )

        else -> ModernMagnifierEffect(
            magnifier = Magnifier(view)
        )
    }

    override fun createTypeface(
        weight: FontWeight2, style: Int
    ): Typeface = createTypeface(null, weight, style)

    /**
     * The item's key becomes the family name, while createTypeface above passes no name.
     */
    override fun createTypefaceWithVariation(
        labeledItem: LabeledItem, weight: FontWeight2, style: Int
    ): Typeface = createTypeface(labeledItem.key, weight, style)

    @Composable
    fun drawDrawable(drawable: Drawable) {
        Box(
            modifier = Modifier
                .requiredSizeAll(TextDefaults.mediumSpacing)
                .drawBehind {
                    // Bounds are reset to the current draw size on every pass, so the drawable
                    // fills the box rather than keeping its intrinsic size.
                    drawIntoCanvas { canvas ->
                        drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                        drawable.draw(canvas.nativeCanvas)
                    }
                }
        )
    }

    @Composable
    fun drawIcon(icon: Icon) {
        val context = LocalContext.current
        // Loading is remembered per icon and context, so recomposition reuses the drawable; if
        // loading yields null, nothing is drawn.
        val drawable = remember(icon, context) { icon.loadDrawable(context) } ?: return
        drawDrawable(
            drawable = drawable,
        )
    }

    companion object {
        val legacy = AndroidPlatformHelper(variant = 0)
        val modern = AndroidPlatformHelper(variant = 1)
        val latest = AndroidPlatformHelper(variant = 2)

        fun addClassificationButtons(
            builder: ConversationSlot,
            context: Context?,
            info: ClassificationInfo
        ) {
            // Without a context no button is bound.
            context ?: return
            val classification = info.classification

            when {
                // A negative index binds the classification itself, with an icon handle only when
                // it has an icon.
                info.index < 0 -> {
                    builder.bind(
                        TemplateProcessor(classification, 0),
                        classification.icon?.let {
                            ActionHandle(AccountTypeResolver3(it, 2), true, -1123224187)
                        },
                        RegexParser(17, context, classification),
                        6,
                    )
                }

                else -> {
                    val action = classification.actions[info.index]
                    // The first action always gets its icon, and later ones only when
                    // shouldShowIcon allows it; the index must lie within actions.
                    val isPrimary = info.index == 0
                    builder.bind(
                        TemplateProcessor(action, 1),
                        if (isPrimary || action.shouldShowIcon()) {
                            ActionHandle(RemoteActionIcon(action), true, -1261173016)
                        } else {
                            null
                        },
                        ActionCallback(action, 7),
                        6,
                    )
                }
            }
        }

        fun createTypeface(
            name: String?,
            weight: FontWeight2,
            style: Int
        ): Typeface {
            // A plain request returns the default typeface: style 0, normal weight and no name.
            // Otherwise a named family is created first, then re-created at the requested weight,
            // italic only when style is 1.
            if (style == 0 && weight == FontWeight2.Normal && name.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }

            val baseTypeface = if (name != null) {
                Typeface.create(name, Typeface.NORMAL)
            } else {
                Typeface.DEFAULT
            }
            return Typeface.create(
                baseTypeface,
                weight.weight,
                style == 1,
            )
        }

        @Throws(PendingIntent.CanceledException::class)
        fun sendRemoteAction(action: RemoteAction) {
            val intent = action.actionIntent
            // On API 34 and higher the send goes through the helper, and below that the intent is
            // sent directly; a cancelled intent raises PendingIntent.CanceledException.
            if (Build.VERSION.SDK_INT >= 34) {
                ApiLevel34Helper.send(intent)
            } else {
                intent.send()
            }
        }
    }
}
