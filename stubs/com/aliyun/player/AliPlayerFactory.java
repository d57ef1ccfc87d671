/* Stand-in for the Aliyun player factory (the real player is native): it makes list players that play through Android's MediaPlayer. */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliListPlayer createAliListPlayer(Context context) {
        return new AliListPlayer(context);
    }
}
