package com.jalsator.photoquality.model.db;

import com.jalsator.photoquality.model.bean.FilterEntity;

import java.util.List;

/**
 * History of processed photos.
 */
public interface DbHelper {

    /**
     * Stores one result and returns its row id.
     */
    long insertFilterData(int type, String name);

    /**
     * Page 1, 2, ... of 30 rows, newest first.
     */
    List<FilterEntity> queryFilterData(int page);

    FilterEntity queryFilterDataForId(int id);

    /**
     * Returns how many rows were deleted.
     */
    int deleteAllFilter();
}
