/*
 * Declares a paging history presenter and the view it drives. The presenter loads pages of
 * FilterEntity records or deletes them all, and the view receives each page with flags for
 * load-more and for whether more rows remain.
 */
package com.jalsator.photoquality.presenter.main;

import com.jalsator.photoquality.base.BaseView;
import com.jalsator.photoquality.base.presenter.AbstractBasePresenter;
import com.jalsator.photoquality.model.bean.FilterEntity;

import java.util.List;

public interface HistoryContract {

    interface HistoryAtyPresenter extends AbstractBasePresenter<HistoryView> {
        void getLoadMorePage();

        void getRefreshPage();

        void getHistoryList(boolean loadMore, int page);

        void deleteAllFilter();
    }

    interface HistoryView extends BaseView {
        void showHistorySuccess(List<FilterEntity> entitys, boolean loadMore, boolean hasData);

        void showDeleteHisSuccess();
    }

}
