/* Stand-in for WeChat OpenSDK's BaseReq (WeChat is not available here). */
package com.tencent.mm.opensdk.modelbase;

public class BaseReq {
    public String transaction;
    public String openId;
}
