/*
 * Marker interface that extends ActivityView without adding members.
 */
package unnamed;

public interface TaskHandle2 extends ActivityView {
}
