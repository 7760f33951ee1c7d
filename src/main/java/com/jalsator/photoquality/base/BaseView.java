/*
 * Contract a presenter drives to switch its screen between loading, normal, error, theme and login
 * states; the int overloads also pass a type code.
 */
package com.jalsator.photoquality.base;

/**
 * View side of every presenter contract.
 */
public interface BaseView {

    void showLoading();

    void showNormal();

    void showNormal(int type);

    void showNormal(int normal_type, String msg);

    void showErrorMsg(String msg);

    void showErrorMsg(String msg, int type);

    void showError();

    void showError(int type);

    void useThemeMode(int mode);

    void reload();

    void showLoginView();

    void showLogoutView();
}
