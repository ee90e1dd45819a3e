package unnamed;

/**
 * Sets fixed status values on the session state of the controller's host whenever source info is refreshed.
 */
public final class SessionStateListener implements SourceEventListener {

  public final SessionController controller;

  public SessionStateListener(SessionController controller) {
    this.controller = controller;
  }

  @Override
  public final void onSourceInfoRefreshed(BaseSource source, SourceTimeline timeline) {
    SessionState sessionState = ((ChartSeriesHost) controller.host).sessionState;
    sessionState.setStatus(2);
    sessionState.setStatusCode(22);
  }
}
