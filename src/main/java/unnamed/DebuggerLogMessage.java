/*
 * Builds a log message lazily, prefixing the debugger's tag to the name of the method being
 * logged, chosen by kind. Kinds 0 and 1 give updateDebuggerExpiry(), 2 gives enableDebuggerLogs(),
 * 3 and 4 give disableDebuggerLogs(), and 5 or any other value gives init(). Building the string
 * inside invoke defers the work until the supplier is called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DebuggerLogMessage implements Function0 {
    public final int kind;
    public final DebuggerLoggerConfig debugger;
    public DebuggerLogMessage(DebuggerLoggerConfig debugger, int kind) {
        this.kind = kind;
        this.debugger = debugger;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
            return StringBuilders.appendAndBuild(new StringBuilder(), debugger.tag, " updateDebuggerExpiry(): ");
            case 1:
            return StringBuilders.appendAndBuild(new StringBuilder(), debugger.tag, " updateDebuggerExpiry(): ");
            case 2:
            return StringBuilders.appendAndBuild(new StringBuilder(), debugger.tag, " enableDebuggerLogs(): ");
            case 3:
            return StringBuilders.appendAndBuild(new StringBuilder(), debugger.tag, " disableDebuggerLogs(): ");
            case 4:
            return StringBuilders.appendAndBuild(new StringBuilder(), debugger.tag, " disableDebuggerLogs(): ");
            case 5:
            return StringBuilders.appendAndBuild(new StringBuilder(), debugger.tag, " init(): ");
            default:
            return StringBuilders.appendAndBuild(new StringBuilder(), debugger.tag, " init(): ");
        }
    }
}
