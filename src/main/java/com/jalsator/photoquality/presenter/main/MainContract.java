/*
 * Declares a presenter whose only added call requests an OAuth token, paired with an empty view
 * interface.
 */
package com.jalsator.photoquality.presenter.main;

import com.jalsator.photoquality.base.BaseView;
import com.jalsator.photoquality.base.presenter.AbstractBasePresenter;

public interface MainContract {
    interface MainactivityPresenter extends AbstractBasePresenter<MainView> {
        void getOauthToken();
    }

    interface MainView extends BaseView {

    }
}
