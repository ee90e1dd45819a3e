/*
 * Callback that records a popup state on the fetcher and then notifies the wallet repository.
 * Every id except 1 delivers only the first state, guarded by the fetcher's dispatched flag. Id 1
 * delivers every state it receives.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateUpdateLambda implements Function2 {
   /**
    * Selects the delivery rule and is fixed at construction.
    */
   public final int switchId;
   public final ThirdpartyTransferFetcher state;

   public StateUpdateLambda(ThirdpartyTransferFetcher state, WalletRepository repo, int switchId) {
      this.switchId = switchId;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value, Object flag) {
      ThirdpartyTransferFetcher state = this.state;
      // The cast runs before the switch, so every id fails on a value that is not a PopupState.
      PopupState popupState = (PopupState) value;
      switch (this.switchId) {
         case 0:
            if (!state.dispatched) {
               // The flag is set before the notification, so a nested call through a guarded id
               // during onTransactionsFetched is ignored.
               state.dispatched = true;
               state.popupState = popupState;
               WalletRepository.onTransactionsFetched(state);
            }
            return Unit.INSTANCE;
         case 1:
            // dispatches even when a state was already dispatched
            state.dispatched = true;
            state.popupState = popupState;
            WalletRepository.onTransactionsFetched(state);
            return Unit.INSTANCE;
         case 2:
            if (!state.dispatched) {
               state.dispatched = true;
               state.popupState = popupState;
               WalletRepository.onTransactionsFetched(state);
            }
            return Unit.INSTANCE;
         default:
            if (!state.dispatched) {
               state.dispatched = true;
               state.popupState = popupState;
               WalletRepository.onTransactionsFetched(state);
            }
            return Unit.INSTANCE;
      }
   }
}
