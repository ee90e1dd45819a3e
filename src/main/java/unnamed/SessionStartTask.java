/*
 * Runs one of two debugger-session steps for a session id, chosen by mode. Mode 0 posts a new
 * debugger config and saves it only if the holder then reads non-null. Any other mode saves a
 * token and a config, enables the SDK debugger feature, and posts the config and an enabled state.
 * Both paths set a two-hour expiry and a token made of the current time and a random UUID, and
 * they log failures caught inside the step with separate message codes.
 */
package unnamed;

import java.util.UUID;

public final class SessionStartTask implements Runnable {
   public final int mode;
   public final DebuggerLoggerConfig state;
   public final int sessionId;

   public SessionStartTask(DebuggerLoggerConfig state, int sessionId, int mode) {
      this.mode = mode;
      this.state = state;
      this.sessionId = sessionId;
   }

   @Override
   public final void run() {
      final int mode = this.mode;
      final int sessionId = this.sessionId;
      final DebuggerLoggerConfig state = this.state;
      switch (mode) {
         case 0:
            try {
               final AdRequest adRequest = state.adRequest;
               final SessionManager2 sessionManager = state.sessionManager;
               final MutableValue debuggerConfig = state.debuggerConfig;
               Log.log(adRequest.getLogger(), 0, null, null, new DebuggerLogMessage(state, 0), 7);
               // a debugger session stays valid for two hours
               long expiresAt = System.currentTimeMillis() + 7200000L;
               debuggerConfig.postValue(new DebuggerConfig(sessionId, expiresAt, true));
               // The config is saved to preferences only when the holder reads non-null, and the
               // saved copy has the same id and expiry as the posted one.
               if ((DebuggerConfig)debuggerConfig.getValue() != null) {
                  DebuggerConfig config = new DebuggerConfig(sessionId, expiresAt, true);
                  // getClass() acts as a null check: a null sessionManager throws
                  // NullPointerException, which the catch below logs.
                  sessionManager.getClass();
                  DebuggerPreferences preferences = sessionManager.preferences;
                  preferences.setConfig(config);
                  // The token is millisecond time, a dash, then a random UUID. The time is read
                  // again here, so it can differ slightly from expiresAt minus the expiry window.
                  preferences.setSessionToken(System.currentTimeMillis() + "-" + UUID.randomUUID());
               }
            } catch (Throwable error) {
               Failure logger = state.adRequest.getLogger();
               PlatformLogLevel.Companion.getClass();
               Log.logError(logger, 1, error, new DebuggerLogMessage(state, 1), 4);
            }

            return;
         default:
            {
               final AdRequest adRequest = state.adRequest;
               try {
                  SessionManager2 sessionManager = state.sessionManager;
                  Log.log(adRequest.getLogger(), 0, null, null, new LogMessageSupplier24(state, sessionId, 1), 7);
                  DebuggerConfig config = new DebuggerConfig(sessionId, System.currentTimeMillis() + 7200000L, true);
                  String sessionToken = System.currentTimeMillis() + "-" + UUID.randomUUID();
                  sessionManager.getClass();
                  DebuggerPreferences preferences = sessionManager.preferences;
                  // Unlike mode 0, this path writes the token before the config, and it persists
                  // both before the config and the state are posted.
                  preferences.setSessionToken(sessionToken);
                  preferences.setConfig(config);
                  DebuggerPreferences storedPreferences = sessionManager.preferences;
                  FeatureRegistry registry = FeatureRegistry.INSTANCE;
                  // The feature is enabled with the context and storage of the same preferences
                  // object that was just written.
                  FeatureRegistry.enable(storedPreferences.context, storedPreferences.storage, Feature.SDK_DEBUGGER);
                  state.debuggerConfig.postValue(config);
                  state.debuggerState.postValue(DebuggerState.ENABLED);
               } catch (Throwable error) {
                  Failure logger = adRequest.getLogger();
                  PlatformLogLevel.Companion.getClass();
                  Log.logError(logger, 1, error, new DebuggerLogMessage(state, 2), 4);
               }

               return;
            }
      }
   }
}
