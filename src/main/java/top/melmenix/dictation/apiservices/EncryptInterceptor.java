package top.melmenix.dictation.apiservices;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.d0_2;
import okhttp3.e0_2;
import okhttp3.j0_2;
import okhttp3.k0_2;
import okhttp3.l0_2;
import okhttp3.m0_2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.i0_2;

import top.melmenix.common.util.d;
import top.melmenix.common.util.m_2;
import top.melmenix.common.util.p_2;
import top.melmenix.common.util.v_2;
import top.melmenix.common.util.y_2;
import top.melmenix.common.util.z_2;
import top.melmenix.dictation.DictationApplication;
import top.melmenix.dictation.models.ApiException;
import top.melmenix.dictation.models.BaseResponse;
import top.melmenix.dictation.models.DhBean;
import top.melmenix.dictation.models.EnableParams;

/**
 * Picks a path from the body type: form bodies default to the RSA path and other bodies parsed as
 * a JSON object default to the AES path. An "encryptionType" field overrides the default. Whenever
 * the chosen path returns null or fails, the untouched original request is sent.
 */
public class EncryptInterceptor implements d0_2 {

    private static final String TAG = "EncryptInterceptor ";
    //region encrypt
    public static final String encryptionTypeName = "encryptionType";
    public static final int AESType = 0;
    public static final int RSAType = 1;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @NonNull
    @Override
    public l0_2 intercept(d0_2.a_2 chain) throws IOException {
        l0_2 originalResponse;

        j0_2 request = chain.request();
        okhttp3.y_2 requestBody = null;


        if(request.a() instanceof okhttp3.y_2){
            //加密
            requestBody = (okhttp3.y_2) request.a();

            okhttp3.y_2.a_2 builder = new okhttp3.y_2.a_2();
            // A form without an "encryptionType" field uses RSA. A non-numeric value makes
            // parseInt throw out of intercept.
            int encryptType = RSAType;
            for (int i = 0; i < requestBody.d(); ++i) {
                String key = requestBody.a(i);
                if(key.equals(encryptionTypeName)){
                    encryptType = Integer.parseInt(requestBody.b(i));
                }else {
                    builder.a(key,requestBody.b(i));
                }
            }
            if(encryptType == RSAType){
                originalResponse = encryptRsa(chain,requestBody);
                if(originalResponse == null){
                    // Null means the RSA attempt failed, so the original form is sent as is.
                    originalResponse = chain.proceed(request);
                }
            }else{
                originalResponse = chain.proceed(request);
            }
        }else if(request.a() instanceof k0_2){
            okio.Buffer buffer = new okio.Buffer();
            request.a().writeTo(buffer);
            String paramStr = buffer.u0();

            JSONObject json = null;
            try {
                // A body that is not a JSON object leaves json null, and the request goes out
                // unchanged.
                json = new JSONObject(paramStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            int encryptType = AESType;
            if(json != null){
                // optInt gives 0 when the field is absent or not a number. That equals AESType, so
                // JSON bodies use AES unless told otherwise.
                encryptType = json.optInt(encryptionTypeName);
            }

            if(json != null && encryptType == AESType){
                // The selector is dropped so it is not part of the encrypted payload.
                json.remove(encryptionTypeName);
                try {
                    originalResponse = encryptAes(chain,json.toString());
                    if(originalResponse == null){
                        originalResponse = chain.proceed(request);
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                    // A failed key refresh falls back to the plain request.
                    originalResponse = chain.proceed(request);
                }
                
            }else{
                originalResponse = chain.proceed(request);
            }
        }
        else {
            originalResponse = chain.proceed(request);
        }
        return originalResponse;
    }

    /**
     * Nonce of 12 characters drawn from 36 lowercase letters and digits.
     */
    private String randomStr() {

        final String allChar = "abcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            sb.append(allChar.charAt(random.nextInt(allChar.length())));
        }
        return sb.toString();
    }

    /**
     * 对指定参数的map，根据key排序后，使用&符号拼接成字符串后生成签名
     * @param params 需要拼接加密的map
     * @return 返回签名
     */
    private String generateSign(Map<String, String> params) {
        // Empty or null params sign as an empty string.
        if (null == params || params.isEmpty()) {
            return "";
        }

        List<String> keys = new ArrayList<>(params.keySet());
        // Sorting makes the signed string independent of HashMap order. For example, {ts=5,
        // nonce=ab} gives "nonce=ab&ts=5".
        Collections.sort(keys);

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            sb.append(key).append("=").append(value);

            // No trailing "&" after the last pair.
            if (i != keys.size() - 1) {
                sb.append("&");
            }
        }

        return p_2.a(sb.toString());
    }

    private l0_2 encryptAes(d0_2.a_2 chain,String params) throws IOException, ApiException {

        // With no current user there is no uid to bind, so the caller sends the original request.
        if (DictationApplication.Companion.getCurUser() == null)
            return null;

        Date now = new Date();
        // Timestamp in whole seconds since the epoch.
        long now_1 = now.getTime() / 1000;

        BigInteger uidb = new BigInteger(String.valueOf(DictationApplication.Companion.getCurUser().getUid()));
        // The uid goes into hexadecimal first, so 255 becomes "ff".
        String uuid = uidb.toString(16);
        uuid = z_2.y(uuid,8);


        byte[] uuid_b = y_2.d(uuid);

        BigInteger o = new BigInteger(top.melmenix.common.retrofit.a_2.e);
        byte[] o_b = y_2.d(z_2.y(o.toString(16),16));

        BigInteger u = new BigInteger(String.valueOf(now_1));
        byte[] u_b = y_2.d(u.toString(16));

        // The uid bytes come first, then the timestamp bytes. Params follow only when non-empty.
        byte[] data_b = d.a(uuid_b,u_b);
        if(!TextUtils.isEmpty(params)){
            data_b = d.a(data_b,params.getBytes());
        }

        data_b = top.melmenix.common.retrofit.a_2.e(data_b,top.melmenix.common.retrofit.a_2.f);

        // Null from this step aborts the AES path.
        if(data_b == null)
            return null;

        // o_b is placed ahead of the encrypted data, outside the encryption.
        data_b = d.a(o_b,data_b);

        e0_2 content = e0_2.d("application/octet-stream");
        k0_2 requestBody = k0_2.create(content,data_b);

        j0_2 req = chain.request();

        j0_2 newRequest = req.h()
                .h("aid", "3")
                .h("p", "2")
                .h("Content-Type",requestBody.contentType().toString())
                .h("Content-Length",requestBody.contentLength()+"")
                .j(req.g(),requestBody).b();
        l0_2 response = chain.proceed(newRequest);


        // Only a 200 response with a body is rewritten. Anything else passes through.
        if (response.a() != null && response.e() == 200) {

            e0_2 contenttype = response.a().contentType();

            byte[] responseBody = m_2.A(response.a().byteStream());
            byte[] result = top.melmenix.common.retrofit.a_2.d(responseBody,top.melmenix.common.retrofit.a_2.f);

            String body = new String(responseBody, getCharset(contenttype));
            // A reply containing "code" is treated as a plain server message. "key invalid"
            // triggers a key refresh and a resend of the same params.
            if(body.contains("code")){
                m0_2 responseBody1 = m0_2.create(content,body);
                response = response.F().b(responseBody1).c();
                if(body.contains("key invalid")){
                    return  refreshAesKey(chain,params);
                }
            }else{
                if(result!=null && result.length>0){
                    String json_s = y_2.b(result);
                    json_s = y_2.e(json_s);
                    m0_2 responseBody1 = m0_2.create(e0_2.d("text/plain"),json_s);
                    response = response.F().b(responseBody1).c();
                }else{
                    if(body.contains("key invalid")){
                        return  refreshAesKey(chain,params);
                    }
                }
            }
         }
        response.close();
        return  response;
    }

    private l0_2 refreshAesKey(d0_2.a_2 chain,String params) throws IOException, ApiException {
        // Serialises refreshes across threads. The lock is reentrant, which matters because
        // encryptAes can call back in here while it is held.
        synchronized (DictationApplication.Companion){
            HashMap<String,Object> map = top.melmenix.common.retrofit.a_2.b();
            HashMap<String, Object> intMap = ApiClientKt.intParams(map);
            i0_2<BaseResponse<DhBean>> resp = ApiClientKt.getApiImpl().dh2(intMap).clone().execute();
            if(resp.a() != null) {
                DhBean dhBean = resp.a().getData();

                // Both a DH payload and a successful a_2.a step are required before the new key is
                // trusted.
                boolean dhres = dhBean != null && top.melmenix.common.retrofit.a_2.a(map, dhBean.getGb(), dhBean.getFp(), DictationApplication.Companion.getCurUser().getUid(), true);
                if(dhres){
                    // The new key must answer "ping" with "pong" before the original params are
                    // resent.
                    i0_2<BaseResponse<String>> resp_pong = ApiClientKt.getApiImpl().enable2(new EnableParams("ping")).clone().execute();
                    if(resp_pong.a() !=null){
                        String pong = resp_pong.a().getData();
                        if("pong".equals(pong)){
                            return encryptAes(chain,params);
                        }
                    }
                }
            }
        }
        // Null sends the caller back to the unencrypted request.
        return null;
    }


    private l0_2 encryptRsa(d0_2.a_2 chain, okhttp3.y_2 requestBody) {
        k0_2 requestBody1;
        j0_2 req = chain.request();

        String nonce = randomStr();
        long ts = new Date().getTime() / 1000;
        Map<String,String> pars = new HashMap<>();
        pars.put("nonce",nonce);

        for (int i = 0; i < requestBody.d(); ++i) {
            // "encryptionType" is never sent or signed.
            if (!requestBody.c(i).equals(encryptionTypeName)) {
                pars.put(requestBody.c(i), requestBody.e(i));
            }
        }
        // ts is signed but travels only as a header, not in the JSON body.
        Map<String, String> ja = new HashMap<>(pars);
        ja.put("ts", "" + ts);
        String sign = generateSign(ja);

        String json_s = new Gson().toJson(pars);
        e0_2 content = e0_2.d("text/plain; charset=utf-8");
        requestBody1 = k0_2.create(content,v_2.c(json_s.getBytes()));

        try {
            l0_2 response = chain.proceed(req.h()
                    .h("ts", "" + ts)
                    .h("sign", sign)
                    .h("aid", "3")
                    .h("p", "2")
                    .h("Content-Type",requestBody1.contentType().toString())
                    .h("Content-Length",requestBody1.contentLength()+"")
                    .j(req.g(),requestBody1).b());

            if (response.e() == 200) {
                String json = response.a().string();
                if(json.contains("code")){
                    m0_2 responseBody1 = m0_2.create(content,json);
                    response = response.F().b(responseBody1).c();
                }else {
                    // The reply is '#'-separated chunks. Each is decoded separately and joined in
                    // order.
                    String[] data = json.split("#");
                    StringBuilder sb = new StringBuilder();
                    for (String datum : data) {
                        sb.append(new String(v_2.a(datum)));
                    }
                    m0_2 responseBody1 = m0_2.create(content,sb.toString());
                    response = response.F().b(responseBody1).c();
                }
                }

            response.close();
            return response;

        }catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static Charset getCharset(e0_2 contentType){
        // Falls back to UTF-8 when there is no content type or it names no charset.
        Charset charset = contentType != null ? contentType.b(UTF8) : UTF8;
        if (charset == null)
            charset = UTF8;
        return charset;
    }

    private static String replaceBlank(String str) {
        String dest = "";
        if (str!=null) {
            // Strips all whitespace, so "a b\n" becomes "ab". Null input gives "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    //endregion encrypt - end
}
