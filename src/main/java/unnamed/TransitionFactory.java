/*
 * Contract for building a transition animator for a request from its render settings.
 */
package unnamed;

public interface TransitionFactory {

    TransitionAnimator createTransitionAnimator(RequestKey request, RenderSettings renderSettings);

}
