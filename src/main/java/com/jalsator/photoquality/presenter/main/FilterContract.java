/*
 * Pairs an empty presenter interface with an empty view interface, adding nothing to their base
 * types.
 */
package com.jalsator.photoquality.presenter.main;

import com.jalsator.photoquality.base.BaseView;
import com.jalsator.photoquality.base.presenter.AbstractBasePresenter;

public interface FilterContract {

    interface FilterAtyPresenter extends AbstractBasePresenter<FilterView> {

    }

    interface FilterView extends BaseView {

    }
}
