/* Stand-in for WeChat OpenSDK's WXTextObject (WeChat is not available here). */
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
