package com.jalsator.photoquality.base.activity;

import com.jalsator.photoquality.base.presenter.AbstractBasePresenter;

/**
 * Base of the full screens: the injected presenter, fragment injectors, receiver and view
 * methods of BaseDialogActivity, in an ordinary full-screen window.
 */
public abstract class BaseActivity<T extends AbstractBasePresenter> extends BaseDialogActivity<T> {

    /**
     * Keeps the theme's window instead of the dialog-style one.
     */
    @Override
    public void windowColor() {
    }
}
