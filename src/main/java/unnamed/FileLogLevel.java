package unnamed;

/**
 * The two levels of the SDK's file log (AsyncLogger): FileLogger writes VERBOSE through WARN as DEBUG
 * and everything above as ERROR. The name is written into each 'timestamp;;;level;;;message' line.
 */
public enum FileLogLevel {
    DEBUG,
    ERROR
}
