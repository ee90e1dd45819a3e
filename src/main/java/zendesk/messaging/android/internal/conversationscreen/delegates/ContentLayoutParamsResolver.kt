/*
 * Builds the LinearLayout params for a message cell's content view: the width depends on whether
 * the content is full width, and the margins depend on the content type and the message direction.
 * resolveLayoutParams is the entry point. It calls the two private margin resolvers, which read
 * pixel sizes from the given Resources. Carousel content gets no margin on either side. Form and
 * FormResponse content get only a small end margin.
 */
package zendesk.messaging.android.internal.conversationscreen.delegates

import android.content.res.Resources
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import zendesk.conversationkit.android.model.MessageContent
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.messaging.R
import zendesk.messaging.android.internal.extension.isFullWidth

internal object ContentLayoutParamsResolver {
    /**
     * For text-like content the end margin depends on direction: inbound cells use the inbound end
     * margin resource and outbound cells use the small shared spacing.
     */
    private fun resolveMarginEnd(
        content: MessageContent,
        direction: MessageDirection,
        resources: Resources
    ) = when (content) {
        is MessageContent.Carousel -> 0
        is MessageContent.Form,
        is MessageContent.FormResponse -> {
            resources.getDimensionPixelSize(zendesk.ui.android.R.dimen.zuia_horizontal_spacing_small)
        }

        is MessageContent.Image,
        is MessageContent.File,
        is MessageContent.FileUpload,
        is MessageContent.Text,
        is MessageContent.Unsupported -> when (direction) {
            MessageDirection.INBOUND -> {
                resources.getDimensionPixelSize(R.dimen.zma_cell_inbound_margin_end)
            }

            MessageDirection.OUTBOUND -> {
                resources.getDimensionPixelSize(zendesk.ui.android.R.dimen.zuia_horizontal_spacing_small)
            }
        }
    }

    /**
     * Inbound text-like content sits flush at the start. Outbound content is pushed in from the
     * start, so bubbles for the two directions are offset from opposite sides.
     */
    private fun resolveMarginStart(
        content: MessageContent,
        direction: MessageDirection,
        resources: Resources
    ) = when (content) {
        is MessageContent.Form,
        is MessageContent.FormResponse,
        is MessageContent.Carousel -> 0

        is MessageContent.Image,
        is MessageContent.File,
        is MessageContent.FileUpload,
        is MessageContent.Text,
        is MessageContent.Unsupported -> when (direction) {
            MessageDirection.INBOUND -> {
                0
            }

            MessageDirection.OUTBOUND -> {
                resources.getDimensionPixelSize(R.dimen.zma_cell_outbound_margin_end)
            }
        }
    }

    /**
     * Height is always WRAP_CONTENT. For example, an outbound Text that is not full width gets
     * WRAP_CONTENT width, the outbound margin at the start and the small spacing at the end.
     */
    internal fun resolveLayoutParams(
        content: MessageContent,
        direction: MessageDirection,
        resources: Resources
    ) = LinearLayout.LayoutParams(
        when (content.isFullWidth) {
            true -> MATCH_PARENT
            false -> WRAP_CONTENT
        },
        WRAP_CONTENT
    ).apply {
        marginStart = resolveMarginStart(content, direction, resources)
        marginEnd = resolveMarginEnd(content, direction, resources)
    }
}
