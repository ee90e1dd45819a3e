/*
 * Keeps composable lambdas as fields of one object, so each lambda is created once and then reused
 * rather than rebuilt. They form three chains of SheetHost, BottomSheet and OptionMenu. lambda1
 * hosts lambda3, whose menu lambda4 offers DownloadTranscript. lambda6 hosts lambda2, whose menu
 * lambda9 offers EndConversation. lambda10 hosts lambda7, whose menu lambda8 offers both. Every
 * dismiss and menu-click callback is an empty lambda, so none of these chains reacts to input.
 */
package zendesk.ui.android.conversation.bottomsheet

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableList
import zendesk.ui.android.conversation.optionmenu.OptionMenu
import zendesk.ui.android.conversation.optionmenu.OptionMenuType
import unnamed.SheetHost
import unnamed.j32

/**
 * Composable lambdas cached as singletons.
 */
internal object ComposableSingletonsBottomSheet {

    /**
     * lambda3 is read only when this body runs, not when the field is set, so it can refer to a
     * field declared further down.
     */
    internal val lambda1: @Composable () -> Unit = @Composable {
        SheetHost(
            sheet = lambda3
        )
    }

    internal val lambda2: @Composable () -> Unit = @Composable {
        BottomSheet(
            onDismiss = {},
            optionMenuContent = lambda9
        )
    }

    internal val lambda3: @Composable () -> Unit = @Composable {
        BottomSheet(
            onDismiss = {},
            optionMenuContent = lambda4
        )
    }

    internal val lambda4: @Composable () -> Unit = @Composable {
        // A one-item list that toImmutableList turns into the ImmutableList that OptionMenu takes.
        val optionMenuTypes = listOf(OptionMenuType.DownloadTranscript).toImmutableList()

        // The action label, loading circle and border all take the o color from j32.a.current,
        // while the divider takes n.
        OptionMenu(
            optionMenuTypes = optionMenuTypes,
            actionLabelTextColor = j32.a.current.o,
            loadingCircleColor = j32.a.current.o,
            dividerColor = j32.a.current.n,
            borderColor = j32.a.current.o,
            onMenuClick = {}
        )
    }

    internal val lambda6: @Composable () -> Unit = @Composable {
        SheetHost(
            sheet = lambda2
        )
    }

    internal val lambda7: @Composable () -> Unit = @Composable {
        BottomSheet(
            onDismiss = {},
            optionMenuContent = lambda8
        )
    }

    /**
     * Lists both options in this order, so the menu shows DownloadTranscript before
     * EndConversation.
     */
    internal val lambda8: @Composable () -> Unit = @Composable {
        val optionMenuTypes = listOf(
            OptionMenuType.DownloadTranscript,
            OptionMenuType.EndConversation
        ).toImmutableList()

        OptionMenu(
            optionMenuTypes = optionMenuTypes,
            actionLabelTextColor = j32.a.current.o,
            loadingCircleColor = j32.a.current.o,
            dividerColor = j32.a.current.n,
            borderColor = j32.a.current.o,
            onMenuClick = {}
        )
    }

    internal val lambda9: @Composable () -> Unit = @Composable {
        val optionMenuTypes = listOf(OptionMenuType.EndConversation).toImmutableList()

        OptionMenu(
            optionMenuTypes = optionMenuTypes,
            actionLabelTextColor = j32.a.current.o,
            loadingCircleColor = j32.a.current.o,
            dividerColor = j32.a.current.n,
            borderColor = j32.a.current.o,
            onMenuClick = {}
        )
    }

    internal val lambda10: @Composable () -> Unit = @Composable {
        SheetHost(
            sheet = lambda7
        )
    }
}
