package unnamed;

/** Base of the active sessions list rows that carry no data of their own (the top header). */
public abstract class BaseHolder implements SectionState {
}
