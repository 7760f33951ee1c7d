/*
 * Exposes DataClient's buy status as a read and a write. The presenter keeps no state of its own
 * beyond the client reference.
 */
package com.jalsator.photoquality.presenter.main;

import com.jalsator.photoquality.base.presenter.RxBasePresenter;
import com.jalsator.photoquality.http.DataClient;

import javax.inject.Inject;

public class PurchasePresenter extends RxBasePresenter<PurchaseContract.PurchaseView> implements PurchaseContract.PurchaseAtyPresenter {

    DataClient mDataClient;

    @Inject
    public PurchasePresenter(DataClient dataClient) {
        super(dataClient);
        mDataClient = dataClient;
    }

    /**
     * Reads through to DataClient on each call rather than caching a copy.
     */
    public boolean getBuyStatus() {
        return mDataClient.getBuyStatus();
    }

    public void setBuyStatus(boolean status){
        mDataClient.setBuyStatus(status);
    }
}
