/*
 * View interface that adds no members beyond those of ActivityView.
 */
package unnamed;

public interface ConfirmFiatWithdrawalScreenView extends ActivityView {
}
