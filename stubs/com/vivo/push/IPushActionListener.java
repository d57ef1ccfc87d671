/* Stand-in for vivo push's action listener. */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
