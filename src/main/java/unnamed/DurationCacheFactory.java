/*
 * Chooses a Glide transition for each load: a fade lasting durationMillis, or no transition when
 * the result is not an IconItem or came from the memory cache.
 */
package unnamed;

import com.bumptech.glide.request.transition.Transition;

public final class DurationCacheFactory implements TransitionFactory {
    public final int durationMillis;

    public DurationCacheFactory(int durationMillis) {
        this.durationMillis = durationMillis;
        // Zero or negative durations are rejected in the constructor.
        if (this.durationMillis <= 0) {
            Failures.illegalArgument("durationMillis must be > 0.");
            throw null;
        }
    }

    @Override
    public final Transition create(TransitionView target, LoadResult result) {
        if (!(result instanceof IconItem)) {
            return new NoTransition(target, result);
        }
        CacheSource source = ((IconItem) result).tint;
        // Only the tint value MEMORY_CACHE skips the fade; any other source fades.
        return source == CacheSource.MEMORY_CACHE ? new NoTransition(target, result) : new FadeTransition(target, result, this.durationMillis);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof DurationCacheFactory) {
            return this.durationMillis == ((DurationCacheFactory) other).durationMillis;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Depends only on durationMillis, matching equals; e.g. 300 gives 300 * 31 + 1237 = 10537.
        return this.durationMillis * 31 + 1237;
    }
}
