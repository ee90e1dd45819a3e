/*
 * Joins the mw3 and z82 interfaces into one type without adding members.
 */
package unnamed;

public interface MeasurementService extends mw3, z82 {
}
