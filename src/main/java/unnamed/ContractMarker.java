/*
 * Declares no members of its own and adds only the BaseView2 contract to a type.
 */
package unnamed;

public interface ContractMarker extends BaseView2 {
}
