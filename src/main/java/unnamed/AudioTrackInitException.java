/*
 * Signals that an AudioTrack could not be initialised. The message records the sample rate,
 * channel count, encoding, buffer size and config. The recoverable flag is kept so callers can
 * decide whether to retry.
 */
package unnamed;

public final class AudioTrackInitException extends Exception {
    public final boolean recoverable;

    public AudioTrackInitException(int sampleRate, int channelCount, int encoding, int bufferSize, AudioConfig audioConfig, boolean recoverable, AudioTrackException cause) {
        super(AudioTrackInitException.buildMessage(sampleRate, channelCount, encoding, bufferSize, audioConfig, recoverable), cause);
        this.recoverable = recoverable;
    }

    /**
     * The message is the fixed prefix, then the four numbers, then the config's toString, then "
     * (recoverable)" only when the flag is set.
     */
    private static String buildMessage(int sampleRate, int channelCount, int encoding, int bufferSize, AudioConfig config, boolean recoverable) {
        StringBuilder builder = LayoutInflaterHelper.startBuilder("AudioTrack init failed 0 Config(", sampleRate, ", ", channelCount, ", ");
        StringUtils3.appendPair(builder, encoding, ", ", bufferSize, ") ");
        builder.append(config);
        builder.append(recoverable ? " (recoverable)" : "");
        return builder.toString();
    }
}
