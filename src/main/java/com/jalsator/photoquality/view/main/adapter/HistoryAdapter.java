/*
 * Fills each history row with three things: a picture decoded from the entry's Base64 string, a
 * filter name chosen from its numeric type, and its time reformatted by DateUtils.
 */
package com.jalsator.photoquality.view.main.adapter;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsator.photoquality.R;
import com.jalsator.photoquality.model.bean.FilterEntity;
import com.jalsator.photoquality.utils.DateUtils;

public class HistoryAdapter extends BaseQuickAdapter<FilterEntity, BaseViewHolder> {

    public HistoryAdapter() {
        super(R.layout.item_history_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FilterEntity item) {
        ImageView ivPencil = baseViewHolder.getView(R.id.iv_pencil);
        base64ToImage(ivPencil, item.getImage_str());
        String filterName = "";
        // Types 1 to 6 map to fixed names; any other value leaves the name empty.
        switch (item.getFilter_type()){
            case 1:
                filterName = "Enhance";
                break;
            case 2:
                filterName = "Defog";
                break;
            case 3:
                filterName = "Colorized";
                break;
            case 4:
                filterName = "Contrast";
                break;
            case 5:
                filterName = "Painting";
                break;
            case 6:
                filterName = "Pencil";
                break;
        }
        baseViewHolder.setText(R.id.tv_pencil_name, filterName);
        baseViewHolder.setText(R.id.tv_time, DateUtils.dateFormat1ToFormat2(item.getTime()));
    }

    /**
     * 将base64转换为图片显示
     */
    public void base64ToImage(ImageView imageView, String imageStr) {
        // A null or empty string clears the image, so a recycled row shows no earlier picture.
        if (!TextUtils.isEmpty(imageStr)) {
            // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
            // returns null for bytes that are not an image, which clears the view just as the
            // empty case does.
            byte[] bytes = Base64.decode(imageStr, Base64.DEFAULT);
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } else {
            imageView.setImageBitmap(null);
        }
    }
}
