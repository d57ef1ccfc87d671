/* Stand-in for WeChat OpenSDK's WXFileObject (WeChat is not available here). */
package com.tencent.mm.opensdk.modelmsg;

public class WXFileObject implements WXMediaMessage.IMediaObject {
    public String filePath;
    public byte[] fileData;
}
