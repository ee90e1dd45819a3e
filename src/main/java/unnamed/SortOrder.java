/*
 * Two-value enum for ascending or descending order.
 */
package unnamed;

public enum SortOrder {
   ASCENDING,
   DESCENDING
}
