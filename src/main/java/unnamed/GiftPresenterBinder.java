/*
 * Callback for a gift-receive request. On success it refetches the presenter's item by id, adds 15
 * points and hides the progress view; on failure it shows the error and then hides the progress
 * view. The presenter is read from the holder's target on every call rather than kept in a field.
 */
package unnamed;

import com.taldaria.wazirx.views.gifts.receive.OpenReceivedGiftDetailsActivity;

public final class GiftPresenterBinder implements DeleteAddressCallback, WebServiceCallback {

    public final DelegatingAdapter presenterHolder;

    public GiftPresenterBinder(DelegatingAdapter lazy) {

        this.presenterHolder = lazy;
    }

    @Override
    public void onGiftReceived(Object result) {
        String s = (String) result;

        GiftDetailsPresenter presenterObject = (GiftDetailsPresenter) this.presenterHolder.target;

        GiftRepository giftRepository = GiftRepository.getInstance();
        int id = presenterObject.id;
        PresenterAction refresh = new PresenterAction(presenterObject, 6);
        // The same PresenterAction (selector 6) is wrapped twice, so both outcomes of the refetch
        // reach it.
        new ApiClient().fetch(id, new TaggedCallback(refresh), new TaggedCallback(refresh));

        EventBundles.getInstance().addPoints(15);
        GiftDetailsView view = (GiftDetailsView) presenterObject.getView();

        if (view != null) {
            ((OpenReceivedGiftDetailsActivity) view).hideProgressView();
        }
    }

    @Override
    public void onGiftFailed(PopupState errorState) {

        GiftDetailsPresenter presenterObject = (GiftDetailsPresenter) this.presenterHolder.target;

        GiftDetailsView view = (GiftDetailsView) presenterObject.getView();

        if (view != null) {
            ((OpenReceivedGiftDetailsActivity) view).showFailureMessage(errorState, false);
        }

        // Each use reads the view afresh and checks it for null, so a detached view simply skips
        // that step.
        view = (GiftDetailsView) presenterObject.getView();

        if (view != null) {
            ((OpenReceivedGiftDetailsActivity) view).hideProgressView();
        }
    }
}
