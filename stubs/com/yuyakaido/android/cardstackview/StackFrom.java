/* Stand-in for CardStackView's StackFrom (com.yuyakaido, not served): the side the cards under the top one peek out on. */
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None, Top, Bottom, Left, Right
}
