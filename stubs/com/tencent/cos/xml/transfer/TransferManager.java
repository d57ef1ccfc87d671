/* Stand-in for Tencent COS's transfer manager: an upload copies its source into the app's files folder (cos/<bucket>/<key>) and the app's server. */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(target(bucket, cosPath), bucket, cosPath, () -> new FileInputStream(srcPath));
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, InputStream inputStream) {
        return new COSXMLUploadTask(target(bucket, cosPath), bucket, cosPath, () -> inputStream);
    }

    private File target(String bucket, String cosPath) {
        return new File(new File(service.getContext().getFilesDir(), "cos/" + bucket), cosPath);
    }
}
