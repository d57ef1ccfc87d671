/* Stand-in for Tencent COS's upload task: on the main looper it copies the source to its local target, puts it to the
   app's server (MMKV base_url) at files/<key>, where the server serves it back, and reports to the listeners set before then. */
package com.tencent.cos.xml.transfer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class COSXMLUploadTask {
    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    interface Source {
        InputStream open() throws IOException;
    }

    private CosXmlResultListener resultListener;
    private CosXmlProgressListener progressListener;
    private TransferStateListener stateListener;

    COSXMLUploadTask(File target, String bucket, String cosPath, Source source) {
        // Unlike the COS SDK, which transfers on its own worker threads, this stub runs the whole
        // copy and the PUT on the main looper, so every listener is called on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> copy(target, new CosXmlRequest(bucket, cosPath), source));
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    private void copy(File target, CosXmlRequest request, Source source) {
        state(TransferState.IN_PROGRESS);
        long size = 0;
        try (InputStream in = source.open()) {
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; size += n) {
                    out.write(buffer, 0, n);
                }
            }
            put(request.getCosPath(), target);
        } catch (IOException e) {
            state(TransferState.FAILED);
            if (resultListener != null) {
                resultListener.onFail(request, new CosXmlClientException("upload failed: " + e.getMessage(), e), null);
            }
            return;
        }
        // Progress is reported only once, after the copy and the PUT, with complete equal to
        // target; the COS SDK reports it repeatedly as bytes go out.
        if (progressListener != null) {
            progressListener.onProgress(size, size);
        }
        state(TransferState.COMPLETED);
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        result.accessUrl = Uri.fromFile(target).toString();
        if (resultListener != null) {
            resultListener.onSuccess(request, result);
        }
    }

    private static void put(String cosPath, File file) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(MMKV.defaultMMKV().getString("base_url", "") + "files/" + cosPath).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            Files.copy(file.toPath(), out);
        }
        if (c.getResponseCode() != 200) {
            throw new IOException("HTTP " + c.getResponseCode());
        }
    }

    private void state(TransferState state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }
}
