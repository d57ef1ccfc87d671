/* Stand-in for AndroidPicker's OnTimeMeridiemPickedListener (com.github.gzuliyujiang, not served): told the time confirmed in a TimePicker, with its half of the day. */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimeMeridiemPickedListener {
    void onTimePicked(int hour, int minute, int second, boolean isAnteMeridiem);
}
