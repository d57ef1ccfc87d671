/* Stand-in for MobPush's callback. */
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
