/* Stand-in for AndroidPicker's OnOptionPickedListener (com.github.gzuliyujiang, not served): told the option confirmed in an OptionPicker. */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
