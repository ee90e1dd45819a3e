package unnamed;

/** Thrown when a module is asked for state that was never registered for it. */
public final class StateNotFoundException extends Exception {
    public StateNotFoundException() {
        super("No state registered for the module");
    }
}
