/*
 * Immutable pair of two long settings, with value-based equality, hashing and a readable string
 * form.
 */
package unnamed;

public final class PersonalizationConfig {
   public final long experienceMetaSyncInterval;
   public final long experiencePayloadCacheDuration;

   public PersonalizationConfig(long experienceMetaSyncInterval, long experiencePayloadCacheDuration) {
      this.experienceMetaSyncInterval = experienceMetaSyncInterval;
      this.experiencePayloadCacheDuration = experiencePayloadCacheDuration;
   }

   @Override
   public final boolean equals(Object other) {
      // Equal only when both longs match exactly. Any other type, including null, is unequal.
      if ((this)==(other)) {
         return true;
      } else if (!(other instanceof PersonalizationConfig)) {
         return false;
      } else {
         PersonalizationConfig config = (PersonalizationConfig)other;
         if (this.experienceMetaSyncInterval != config.experienceMetaSyncInterval) {
            return false;
         } else {
            return this.experiencePayloadCacheDuration == config.experiencePayloadCacheDuration;
         }
      }
   }

   @Override
   public final int hashCode() {
      long value = this.experienceMetaSyncInterval;
      // Each long is folded to an int by XORing its high and low halves, as Long.hashCode does.
      // For example, 5 stays 5, so the pair (5, 7) hashes to 5 * 31 + 7 = 162.
      int result = (int)(value ^ value >>> 32);
      value = this.experiencePayloadCacheDuration;
      return result * 31 + (int)(value ^ value >>> 32);
   }

   @Override
   public final String toString() {
      // Gives text like PersonalizationConfig(experienceMetaSyncInterval=10,
      // experiencePayloadCacheDuration=20).
      StringBuilder builder = (new StringBuilder("PersonalizationConfig(experienceMetaSyncInterval=")).append(this.experienceMetaSyncInterval).append(", experiencePayloadCacheDuration=");
      long duration = this.experiencePayloadCacheDuration;
      builder.append(duration).append(')');
      return builder.toString();
   }
}
