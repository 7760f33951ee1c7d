/*
 * Declares a photo-processing presenter and its view. The presenter sends an image under a
 * numbered filter, records results and loads a history record by id. The view receives the
 * processed photo, a failure message or that record.
 */
package com.jalsator.photoquality.presenter.main;

import com.jalsator.photoquality.base.BaseView;
import com.jalsator.photoquality.base.presenter.AbstractBasePresenter;
import com.jalsator.photoquality.model.bean.FilterEntity;
import com.jalsator.photoquality.model.bean.PhotoEntity;

public interface QualityContract {

    interface QualityAtyPresenter extends AbstractBasePresenter<QualityView> {
        void disposePhoto(int filter, String image);

        void insertFilterData(int filter, String uri);

        void getHistoryForId(int hisId);
    }

    interface QualityView extends BaseView {
        void showImageFail(String msg);

        void showImageSuccess(PhotoEntity entity);

        void showHistorySuccess(FilterEntity entity);
    }
}
