/* Stand-in for Honor push's data message (no push message arrives here). */
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private int type;

    public int getType() {
        return type;
    }
}
