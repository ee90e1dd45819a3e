/*
 * Supplies the animation spec for one segment of a visibility transition, reading the enter and
 * exit settings from owner and choosing one of two rules by caseId. Outside case 0, a
 * PreEnter-to-Visible segment uses the enter transition's spec entry and a Visible-to-PostExit
 * segment uses the exit transition's entry. A missing entry, or any other segment, gets
 * TransitionDefaults.defaultSpec.
 */
package unnamed

public class EnterExitTransitionLambda(
    val owner: EnterExitOwner,
    val caseId: Int
) : (StateSegment) -> AnimSpec? {

    override fun invoke(segment: StateSegment): AnimSpec? {
        return if (caseId == 0) {
            var spec: AnimSpec? = null
            if (!segment.isTransitioning(VisibilityPhase.PreEnter, VisibilityPhase.Visible)) {
                if (segment.isTransitioning(VisibilityPhase.Visible, VisibilityPhase.PostExit)) {
                    (owner.exitTransition as ExitSpec).data
                } else {
                    spec = TransitionDefaults.fallbackSpec
                }
            }
            spec ?: TransitionDefaults.fallbackSpec
        } else {
            if (segment.isTransitioning(VisibilityPhase.PreEnter, VisibilityPhase.Visible)) {
                val entry = (owner.enterTransition as EnterSpec).data.specEntry
                if (entry != null) entry.spec else TransitionDefaults.defaultSpec
            } else if (segment.isTransitioning(VisibilityPhase.Visible, VisibilityPhase.PostExit)) {
                val entry = (owner.exitTransition as ExitSpec).data.specEntry
                if (entry != null) entry.spec else TransitionDefaults.defaultSpec
            } else TransitionDefaults.defaultSpec
        }
    }
}
