/*
 * Mutable holder for a single JsonChecker payload, which stays null until assigned.
 */
package unnamed;

public class ResponseHolder3 {
   public JsonChecker payload;
}
