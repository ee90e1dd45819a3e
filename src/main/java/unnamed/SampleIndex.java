/*
 * Holds per-sample tables for a track: times, flags, presentation times, sizes and a presentation
 * order. It finds the sample at or before, or at or after, a given time. When shuffled is true,
 * both lookups search ptsUs directly through Constants5 helpers. Otherwise they binary-search the
 * positions in order, treating ptsUs[order[k]] as non-decreasing in k. Both lookups return an
 * index into ptsUs, or -1 when there are no samples or no sample qualifies. The constructor alters
 * the caller's sizes array in place.
 */
package unnamed;

public final class SampleIndex {
   public final MediaFormat2 track;
   public final long[] timesUs;
   public final int[] flags;
   public final int sampleCount;
   public final long[] ptsUs;
   public final int[] sizes;
   public final int[] order;
   public final boolean shuffled;
   public final long durationUs;
   public final int unitSize;

   public SampleIndex(MediaFormat2 track, long[] timesUs, int[] flags, int sampleCount, long[] ptsUs, int[] sizes, int[] order, boolean shuffled, long durationUs, int unitSize) {
      // flags, timesUs and sizes are each checked against ptsUs's length before any field is set.
      // The order array and sampleCount are not checked.
      boolean lengthsMatch;
      if(flags.length == ptsUs.length) {
         lengthsMatch = true;
      } else {
         lengthsMatch = false;
      }

      Preconditions2.checkArgument(lengthsMatch);
      if(timesUs.length == ptsUs.length) {
         lengthsMatch = true;
      } else {
         lengthsMatch = false;
      }

      Preconditions2.checkArgument(lengthsMatch);
      if(sizes.length == ptsUs.length) {
         lengthsMatch = true;
      } else {
         lengthsMatch = false;
      }

      Preconditions2.checkArgument(lengthsMatch);
      this.track = track;
      this.timesUs = timesUs;
      this.flags = flags;
      this.sampleCount = sampleCount;
      this.ptsUs = ptsUs;
      this.sizes = sizes;
      this.order = order;
      this.shuffled = shuffled;
      this.durationUs = durationUs;
      this.unitSize = unitSize;
      // Mark the final entry.
      if(sizes.length > 0) {
         // 536870912 is bit 29 (0x20000000), ORed into the last element of the caller's own array.
         // An empty sizes array is left unchanged.
         sizes[sizes.length - 1] |= 536870912;
      }

   }

   public final int getIndexOfPreviousSample(long timeUs) {
      long[] ptsUs = this.ptsUs;
      if(ptsUs.length > 0) {
         if(this.shuffled) {
            return Constants5.binarySearchFloor(ptsUs, timeUs, false);
         } else {
            // Binary search in presentation order for the last sample at or before timeUs.
            int[] order = this.order;
            // found keeps the last midpoint whose time is at or before timeUs. Example: ptsUs
            // {0,20,10}, order {0,2,1}, timeUs 15: mid 1 reads ptsUs[2]=10, so found becomes 1 and
            // low 2. Then mid 2 reads ptsUs[1]=20, so high becomes 1 and the loop ends, returning
            // order[1]=2.
            int low = 0;
            int high = order.length - 1;
            int found = -1;

            while(low <= high) {
               // Computing mid this way avoids the int overflow that low + high could cause.
               int mid = (high - low) / 2 + low;
               if(ptsUs[order[mid]] <= timeUs) {
                  low = mid + 1;
                  found = mid;
               } else {
                  high = mid - 1;
               }
            }

            if(found == -1) {
               // Here every sample is later than timeUs.
               return -1;
            } else {
               long foundTimeUs = ptsUs[order[found]];
               if(foundTimeUs == timeUs) {
                  // Move back to the first sample with the same time.
                  while(found > 0 && ptsUs[order[found - 1]] == foundTimeUs) {
                     --found;
                  }
               }

               // The position is mapped back through order, so callers get a ptsUs index, not a
               // position in order.
               return order[found];
            }
         }
      } else {
         return -1;
      }
   }

   public final int getIndexOfNextSample(long timeUs) {
      long[] ptsUs = this.ptsUs;
      if(ptsUs.length > 0) {
         if(this.shuffled) {
            return Constants5.binarySearchCeil(ptsUs, timeUs, true);
         } else {
            // Binary search in presentation order for the first sample at or after timeUs.
            int[] order = this.order;
            // Example with ptsUs {0,20,10}, order {0,2,1}, timeUs 15: mid 1 reads 10 < 15, so low
            // becomes 2. Then mid 2 reads 20 >= 15, so found becomes 2 and high 1, and the result
            // is order[2]=1.
            int high = order.length - 1;
            int low = 0;
            int found = -1;

            while(low <= high) {
               int mid = (high - low) / 2 + low;
               if(ptsUs[order[mid]] >= timeUs) {
                  high = mid - 1;
                  found = mid;
               } else {
                  low = mid + 1;
               }
            }

            if(found == -1) {
               // Here every sample is earlier than timeUs.
               return -1;
            } else {
               long foundTimeUs = ptsUs[order[found]];
               if(foundTimeUs == timeUs) {
                  // Move forward to the last sample with the same time.
                  while(found < order.length - 1) {
                     int next = found + 1;
                     if(ptsUs[order[next]] != foundTimeUs) {
                        break;
                     }

                     found = next;
                  }
               }

               return order[found];
            }
         }
      } else {
         return -1;
      }
   }
}
