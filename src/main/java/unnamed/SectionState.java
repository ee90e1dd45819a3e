package unnamed;

/** A row of the active sessions list (headers, a device session, an action row). */
public interface SectionState {
}
