/*
 * Applies a selection range to a u31 editing buffer. Each end goes through ey9.c with bounds 0 and
 * the buffer's v(), and the two ends are put in order before h is called. Equality and hashing
 * cover start and end.
 */
package unnamed;

public final class SetSelectionCommand implements wt3 {
    public final int end;
    public final int start;

    public SetSelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void a(u31 editing) {
        int coercedStart = ey9.c(this.start, 0, ((t31) editing.f).v());
        int coercedEnd = ey9.c(this.end, 0, ((t31) editing.f).v());
        // A reversed range is put in order, so start 8 and end 2 give h(2, 8), and equal ends give
        // a collapsed range.
        if (coercedStart < coercedEnd) {
            editing.h(coercedStart, coercedEnd);
        } else {
            editing.h(coercedEnd, coercedStart);
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetSelectionCommand)) {
            return false;
        }
        SetSelectionCommand other2 = (SetSelectionCommand) other;
        if (this.start != other2.start) {
            return false;
        }
        return this.end == other2.end;
    }

    public final int hashCode() {
        // For start 3 and end 5 this is 3*31+5 = 98.
        return (this.start * 31) + this.end;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SetSelectionCommand(start=");
        sb.append(this.start);
        sb.append(", end=");
        return StringUtils3.u(sb, this.end, ')');
    }
}
