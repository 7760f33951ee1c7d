/*
 * A presenter that keeps the injected DataClient and otherwise relies on RxBasePresenter; its
 * attachView only forwards to the base class.
 */
package com.jalsator.photoquality.presenter.main;

import com.jalsator.photoquality.base.presenter.RxBasePresenter;
import com.jalsator.photoquality.http.DataClient;

import javax.inject.Inject;

public class FilterPresenter extends RxBasePresenter<FilterContract.FilterView> implements FilterContract.FilterAtyPresenter {

    DataClient mDataClient;

    @Inject
    public FilterPresenter(DataClient dataClient) {
        // The same client goes to the base class and into mDataClient for direct use here.
        super(dataClient);
        mDataClient = dataClient;
    }

    @Override
    public void attachView(FilterContract.FilterView view) {
        super.attachView(view);
    }
}
