/* Stand-in for AndroidPicker's TimePicker (com.github.gzuliyujiang, not served): a bottom dialog of time wheels that reports the confirmed time. */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnTimeMeridiemPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class TimePicker extends ModalDialog {
    private final TimeWheelLayout wheelLayout;
    private OnTimeMeridiemPickedListener onTimeMeridiemPickedListener;
    private int bodyWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    public TimePicker(Activity activity) {
        super(activity);
        wheelLayout = new TimeWheelLayout(activity);
    }

    public TimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    /** Width of the wheels, in dp. */
    public void setBodyWidth(int widthDp) {
        bodyWidth = (int) (widthDp * activity.getResources().getDisplayMetrics().density);
    }

    public void setOnTimeMeridiemPickedListener(OnTimeMeridiemPickedListener listener) {
        onTimeMeridiemPickedListener = listener;
    }

    @Override
    protected View createBodyView() {
        wheelLayout.setLayoutParams(new ViewGroup.LayoutParams(bodyWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        return wheelLayout;
    }

    @Override
    protected void onOk() {
        if (onTimeMeridiemPickedListener != null) {
            onTimeMeridiemPickedListener.onTimePicked(wheelLayout.getSelectedHour(), wheelLayout.getSelectedMinute(),
                    wheelLayout.getSelectedSecond(), wheelLayout.isAnteMeridiem());
        }
    }
}
