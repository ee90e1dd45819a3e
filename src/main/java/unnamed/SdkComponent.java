/*
 * A marker interface that adds no members to ComponentBase.
 */
package unnamed;

public interface SdkComponent extends ComponentBase {
}
