/*
 * Holds a direct and an indirect outcome body, each of which may be null and either of which may
 * be reassigned after construction, and prints both in toString.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * Direct and indirect bodies of an outcome.
 */
public final class OutcomeSource {
    public OutcomeBody directBody;
    public OutcomeBody indirectBody;

    public OutcomeSource(@Nullable OutcomeBody directBody, @Nullable OutcomeBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    @Override
    public final String toString() {
        return "OutcomeSource{directBody=" + this.directBody + ", indirectBody=" + this.indirectBody + "}";
    }
}
