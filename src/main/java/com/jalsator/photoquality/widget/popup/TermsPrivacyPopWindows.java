/*
 * A popup offering terms-of-service and privacy items, placed at an anchor view, that reports
 * which item was tapped. show reads the anchor's screen position, wires the two text views through
 * initView and opens the popup there. A tap passes TYPE_SERVICE or TYPE_PRIVACY to the listener
 * and then dismisses.
 */
package com.jalsator.photoquality.widget.popup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsator.photoquality.R;

public class TermsPrivacyPopWindows extends AbstractPopWindow {
    public static final int TYPE_SERVICE = 1;
    public static final int TYPE_PRIVACY = 2;
    private AppCompatActivity mActivity;
    private OnClickListener listener;

    public TermsPrivacyPopWindows(AppCompatActivity mActivity) {
        super(mActivity);
        setBackgroundColor(getContext().getResources().getColor(R.color.transparent));//设置背景色
        setAutoLocatePopup(true);
        setContentView(onCreateContentView());
        this.mActivity = mActivity;

    }

    /**
     * Set this before either item can be tapped, because the click handlers call the listener
     * without a null check.
     */
    public void setOnClickListener(OnClickListener listener) {

        this.listener = listener;
    }

    public View onCreateContentView() {

        return createPopupById(R.layout.popupwindow_information);
    }


    public void show(View view) {

        // The popup opens at the anchor's top-left corner on screen.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // This runs on every show and replaces earlier handlers. They read the listener field at
        // tap time.
        initView();
        showPopupWindow(location[0], location[1]);
    }


    private void initView() {
        View root = getContentView();

        TextView tv_service = root.findViewById(R.id.tv_service);
        TextView tv_privacy = root.findViewById(R.id.tv_privacy);

        tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(TYPE_SERVICE);
                dismiss();
            }
        });
        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(TYPE_PRIVACY);
                dismiss();
            }
        });

    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInBackground, boolean isPressed) {
        // Any outside touch closes the popup before the base class handles the event.
        dismiss();
        return super.onOutSideTouch(event, touchInBackground, isPressed);
    }


    public interface OnClickListener {

        public void onItemClick(int type);
    }
}
