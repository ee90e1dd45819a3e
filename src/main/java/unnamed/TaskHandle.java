/*
 * Names an ActivityView subtype that adds no members of its own.
 */
package unnamed;

public interface TaskHandle extends ActivityView {}
