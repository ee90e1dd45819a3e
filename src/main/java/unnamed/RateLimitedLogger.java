package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The first messages are let through from a burst bucket. After that it switches to a slower
 * steady bucket for good, since nothing here resets limitReached.
 */
public final class RateLimitedLogger {

    public final Logger logger;

    public final AtomicBoolean limitReached = new AtomicBoolean(false);
    public final TokenBucket burstLimiter;
    public final TokenBucket steadyLimiter;

    public final double logsPerPeriod;
    public final TimeUnit period;

    public RateLimitedLogger(Logger logger) {
        this.logger = logger;
        this.logsPerPeriod = 1.0;
        this.period = TimeUnit.MINUTES;
        // The burst bucket holds 5 tokens refilling at 5/60 per second. The steady bucket holds 1
        // token at 1/60 per second, one message per minute.
        this.burstLimiter = new TokenBucket(5.0 / period.toSeconds(1), 5.0);
        this.steadyLimiter = new TokenBucket(logsPerPeriod / period.toSeconds(1), logsPerPeriod);
    }

    /**
     * Sends message to the logger if _there is enough capacity_ at the moment, or ignores it in the
     * opposite case.
     */
    public final void logRateLimited(Level level, String message, Throwable throwable) {

        // Checked first so that messages at disabled levels spend no tokens.
        if (!logger.isLoggable(level)) {
            return;
        }

        if (limitReached.get()) {
            // If we have passed the burst limiter capacity, then the steady limiter throttles log messages.
            if (steadyLimiter.tryConsume(1)) {
                if (throwable != null) {
                    logger.log(level, message, throwable);
                } else {
                    logger.log(level, message);
                }
            }
        } else {
            // We are still within the limit of our burst limiter.
            if (burstLimiter.tryConsume(1)) {
                if (throwable != null) {
                    logger.log(level, message, throwable);
                } else {
                    logger.log(level, message);
                }
            } else {
                // Only the thread that flips the flag logs the warning and its own message. Other
                // threads failing the burst bucket at the same moment drop theirs.
                if (limitReached.compareAndSet(false, true)) {
                    // This call is made only once by a single thread.
                    steadyLimiter.tryConsume(logsPerPeriod);
                    // We also print a single warning message when the burst limit is reached.
                    final double time = logsPerPeriod;
                    // Taking logsPerPeriod tokens from the steady bucket above uses up its
                    // capacity, so steady-phase messages must wait for refill.
                    final String limitUnit =
                            StringUtils.toCountUnit(
                                    1,
                                    0,
                                    period.toString().toLowerCase(Locale.ROOT)); // seconds | minutes |hours etc.
                    logger.log(
                            level,
                            String.format(
                                    Locale.ROOT,
                                    "Too many log messages detected. Will only log %.0f time(s) per %s from " +
                                            "now on.",
                                    time,
                                    limitUnit));

                    // Now send the log message that was supposed to be logged normally.
                    if (throwable != null) {
                        logger.log(level, message, throwable);
                    } else {
                        logger.log(level, message);
                    }
                }
            }
        }
    }
}
