/*
 * Stores parallel per-chunk arrays of sizes, byte offsets, durations and start times, and maps a
 * requested time to chunk time and offset points.
 */
package unnamed;

import java.util.Arrays;

/**
 * Indexes of media chunks.
 */
public final class ChunkIndex implements jsa {

	public final int length;
	/**
	 * The chunk sizes.
	 */
	public final int[] sizes;
	/**
	 * The chunk offsets.
	 */
	public final long[] offsets;
	/**
	 * The chunk durations, in microseconds.
	 */
	public final long[] durationsUs;
	/**
	 * The chunk media timestamps, in microseconds.
	 */
	public final long[] timesUs;
  public final long durationUs;

	/**
	 * Arrays are kept as given, and length is taken from sizes.
	 */
	public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
		this.sizes = sizes;
		this.offsets = offsets;
		this.durationsUs = durationsUs;
		this.timesUs = timesUs;
		this.length = sizes.length;
		if (length > 0) {
			// Total duration is where the last chunk ends: last start 4000 plus last duration 1000
			// gives 5000, and no chunks gives 0.
			durationUs = durationsUs[length - 1] + timesUs[length - 1];
		} else {
			durationUs = 0L;
		}
	}

	@Override
	public final boolean b() {
		return true;
	}

	@Override
	public final boolean d() {
		return false;
	}

	@Override
	public final isa e(long timeUs) {
		long[] times = this.timesUs;
		int floorIndex = uuc.d(times, timeUs, true);
		long[] offsets = this.offsets;
		long pointTimeUs = times[floorIndex];
		lsa point = new lsa(pointTimeUs, offsets[floorIndex]);
		// One point is returned twice when the found chunk starts at or after the requested time
		// or is the last one; otherwise the next chunk supplies the second point.
		if (pointTimeUs >= timeUs || floorIndex == length - 1) {
			return new isa(point, point);
		}
		int i = floorIndex + 1;
		return new isa(point, new lsa(times[i], offsets[i]));
	}

	@Override
	public final long g() {
		return this.durationUs;
	}

	@Override
	public final String toString() {
		return "ChunkIndex(length=" + this.length + ", sizes=" + Arrays.toString(this.sizes) + ", offsets=" + Arrays.toString(this.offsets) + ", timeUs=" + Arrays.toString(this.timesUs) + ", durationsUs=" + Arrays.toString(this.durationsUs) + ")";
	}
}
