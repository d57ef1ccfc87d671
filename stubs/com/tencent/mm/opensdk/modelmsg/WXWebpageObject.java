/* Stand-in for WeChat OpenSDK's WXWebpageObject (WeChat is not available here). */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
