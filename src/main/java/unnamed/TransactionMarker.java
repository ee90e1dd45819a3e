/*
 * Adds no members to ActivityView; it only gives implementers a distinct type.
 */
package unnamed;

public interface TransactionMarker extends ActivityView {
}
