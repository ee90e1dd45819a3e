package unnamed;

/**
 * Extends ActivityView without declaring any members of its own.
 */
public interface EmailOtpView extends ActivityView {}
