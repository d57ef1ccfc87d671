/* Stand-in for JPush's command result (no command runs here). */
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
    public Bundle extra = new Bundle();
}
