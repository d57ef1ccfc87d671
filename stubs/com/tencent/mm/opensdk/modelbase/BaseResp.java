/* Stand-in for WeChat OpenSDK's BaseResp (WeChat is not available here, so none arrives). */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();
}
