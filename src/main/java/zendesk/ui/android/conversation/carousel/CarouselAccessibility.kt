/*
 * Ties a carousel pager's accessibility and keyboard focus to the page currently shown. Other
 * pages are hidden from accessibility services, and only the current page carries the shared focus
 * requester and a focus group. Navigation scrolls first and then moves focus.
 */
package zendesk.ui.android.conversation.carousel

import androidx.compose.animation.core.spring
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.clearAndSetSemantics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun Modifier.hideFromA11yIfNotCurrentPage(isCurrentPage: Boolean): Modifier {
    return if (!isCurrentPage) {
        // An empty block still clears the semantics, which hides the page content from accessibility services.
        clearAndSetSemantics { }
    } else {
        this
    }
}

internal fun Modifier.focusGroupForCurrentPage(
    isCurrentPage: Boolean,
    focusRequester: FocusRequester
): Modifier {
    return if (isCurrentPage) {
        this.focusRequester(focusRequester).focusGroup()
    } else this
}

internal fun navigateToCarouselPage(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    targetPage: Int,
    focusRequester: FocusRequester
) {
    coroutineScope.launch {
        // animateScrollToPage suspends until the scroll settles, so focus is requested only
        // afterwards, once the target page can be the current one holding the requester.
        pagerState.animateScrollToPage(targetPage, animationSpec = spring())
        focusRequester.requestFocus()
    }
}
