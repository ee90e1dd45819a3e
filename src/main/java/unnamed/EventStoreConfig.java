/*
 * An immutable value object holding five event-store limits, with one shared DEFAULT. equals
 * compares all five fields. hashCode mixes the same fields in the same order using multiplier
 * 1000003 and XOR, so equal configs hash equally. toString lists every field.
 */
package unnamed;

public final class EventStoreConfig {
	/**
	 * Sets 10485760 bytes maximum storage, 200 per load batch, a 10000 ms critical-section
	 * timeout, 604800000 as the clean-up age and 81920 bytes per row blob.
	 */
	public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);

	public final long maxStorageSizeInBytes;
	public final int loadBatchSize;
	public final int criticalSectionEnterTimeoutMs;
	public final long eventCleanUpAge;
	public final int maxBlobByteSizePerRow;

	public EventStoreConfig(long maxStorageSizeInBytes,
	                        int loadBatchSize,
	                        int criticalSectionEnterTimeoutMs,
	                        long eventCleanUpAge,
	                        int maxBlobByteSizePerRow) {
		this.maxStorageSizeInBytes = maxStorageSizeInBytes;
		this.loadBatchSize = loadBatchSize;
		this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
		this.eventCleanUpAge = eventCleanUpAge;
		this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof EventStoreConfig) {
			EventStoreConfig other = (EventStoreConfig) obj;
			return this.maxStorageSizeInBytes == other.maxStorageSizeInBytes
					&& this.loadBatchSize == other.loadBatchSize
					&& this.criticalSectionEnterTimeoutMs == other.criticalSectionEnterTimeoutMs
					&& this.eventCleanUpAge == other.eventCleanUpAge
					&& this.maxBlobByteSizePerRow == other.maxBlobByteSizePerRow;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Each long is folded to an int as its high half XOR its low half before mixing. For
		// example, v = 10485760 has a high half of 0, so it contributes 10485760 unchanged.
		long v = this.maxStorageSizeInBytes;
		int result = ((((int) (v ^ v >>> 32) ^ 1000003) * 1000003 ^ this.loadBatchSize) * 1000003
				^ this.criticalSectionEnterTimeoutMs) * 1000003;
		long w = this.eventCleanUpAge;
		// The last field is XORed in without a further multiply, so each earlier field is
		// multiplied once more for every field after it.
		return this.maxBlobByteSizePerRow ^ (result ^ (int) (w ^ w >>> 32)) * 1000003;
	}

	@Override
	public final String toString() {
		return CommonUtils.appendAndBuild(new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(this.maxStorageSizeInBytes)
				.append(", loadBatchSize=").append(this.loadBatchSize)
				.append(", criticalSectionEnterTimeoutMs=").append(this.criticalSectionEnterTimeoutMs)
				.append(", eventCleanUpAge=").append(this.eventCleanUpAge)
				.append(", maxBlobByteSizePerRow="), this.maxBlobByteSizePerRow, "}");
	}
}
