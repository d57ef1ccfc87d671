/*
 * Rewrites outgoing OkHttp requests into an encrypted or signed form and turns the replies back
 * into plain text before Retrofit reads them. intercept looks at the body and sends form bodies to
 * encryptRsa and JSON bodies to encryptAes. Each of these builds a replacement request on the same
 * chain and rebuilds the response body in place. encryptAes depends on the current user and on the
 * key held by AesUtil. When the server reports an invalid key, refreshAesKey runs a key exchange
 * under a lock on the application companion and then calls encryptAes again.
 */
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

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import top.melmenix.common.retrofit.AesUtil;
import top.melmenix.common.util.ArrayUtil;
import top.melmenix.common.util.Base64Utils;
import top.melmenix.common.util.StringToHex;
import top.melmenix.common.util.StringUtils;
import top.melmenix.dictation.DictationApplication;
import top.melmenix.dictation.models.ApiException;
import top.melmenix.dictation.models.BaseResponse;
import top.melmenix.dictation.models.DhBean;
import top.melmenix.dictation.models.EnableParams;

/**
 * Picks a path from the body type: form bodies default to the RSA path and other bodies parsed as
 * a JSON object default to the AES path. An "encryptionType" field overrides the default. Whenever
 * the chosen path returns null or fails, the untouched original request is sent. An RSA reply that
 * cannot be decoded is passed on as it came, since the server already has the request.
 */
public class EncryptInterceptor implements Interceptor {

    private static final String TAG = "EncryptInterceptor ";
    //region encrypt
    public static final String encryptionTypeName = "encryptionType";
    /**
     * A JSON body without this key reads as 0 through optInt, which equals AESType.
     */
    public static final int AESType = 0;
    public static final int RSAType = 1;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @NonNull
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Response originalResponse;

        Request request = chain.request();
        FormBody requestBody = null;


        // FormBody must be tested before the general RequestBody case because every FormBody is
        // also a RequestBody.
        if(request.body() instanceof FormBody){
            //加密
            requestBody = (FormBody) request.body();

            FormBody.Builder builder = new FormBody.Builder();
            int encryptType = RSAType;
            for (int i = 0; i < requestBody.size(); ++i) {
                String key = requestBody.encodedName(i);
                if(key.equals(encryptionTypeName)){
                    // parseInt needs a decimal integer here; any value other than 1 sends the form
                    // unchanged.
                    encryptType = Integer.parseInt(requestBody.encodedValue(i));
                }else {
                    builder.add(key,requestBody.encodedValue(i));
                }
            }
            if(encryptType == RSAType){
                originalResponse = encryptRsa(chain,requestBody);
                if(originalResponse == null){
                    originalResponse = chain.proceed(request);
                }
            }else{
                originalResponse = chain.proceed(request);
            }
        }else if(request.body() instanceof RequestBody){
            // The body is copied into a buffer only to read it as text; every fallback below still
            // proceeds with the original request and its body.
            okio.Buffer buffer = new okio.Buffer();
            request.body().writeTo(buffer);
            String paramStr = buffer.readUtf8();

            JSONObject json = null;
            try {
                // Bodies that are not a JSON object, such as arrays or plain text, fail here,
                // leaving json null so the request goes out unchanged.
                json = new JSONObject(paramStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            int encryptType = AESType;
            if(json != null){
                // optInt gives 0 for a missing or non-numeric field, so {"a":1} takes the AES path
                // while {"encryptionType":1} is sent as is.
                encryptType = json.optInt(encryptionTypeName);
            }

            if(json != null && encryptType == AESType){
                json.remove(encryptionTypeName);
                try {
                    originalResponse = encryptAes(chain,json.toString());
                    if(originalResponse == null){
                        originalResponse = chain.proceed(request);
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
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
     * Builds the 12-character nonce for the RSA path, drawing each lowercase letter or digit
     * independently with SecureRandom.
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
        if (null == params || params.isEmpty()) {
            return "";
        }

        List<String> keys = new ArrayList<>(params.keySet());
        // Keys are sorted in String order so the signed text does not depend on HashMap iteration;
        // e.g. {ts=5, nonce=ab} becomes "nonce=ab&ts=5".
        Collections.sort(keys);

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            sb.append(key).append("=").append(value);

            if (i != keys.size() - 1) {
                sb.append("&");
            }
        }

        // getBytes uses the platform default charset, so non-ASCII values are encoded with it
        // before the fingerprint is taken.
        return StringToHex.calcFingerPrint(sb.toString().getBytes());
    }

    private okhttp3.Response encryptAes(Chain chain,String params) throws IOException, ApiException {

        // Without a logged-in user there is no uid to send; null makes intercept fall back to the
        // plain request.
        if (DictationApplication.Companion.getCurUser() == null)
            return null;

        Date now = new Date();
        long now_1 = now.getTime() / 1000;

        BigInteger uidb = new BigInteger(String.valueOf(DictationApplication.Companion.getCurUser().getUid()));
        String uuid = uidb.toString(16);
        // The uid is written in hex (uid 255 gives "ff") and brought to 8 hex digits by supplyZero
        // before conversion to bytes.
        uuid = StringUtils.supplyZero(uuid,8);


        byte[] uuid_b = StringToHex.hexStringToByteArray(uuid);

        BigInteger o = new BigInteger(AesUtil.fingerprint);
        // The AesUtil fingerprint is parsed as a decimal number, rendered in hex and brought to 16
        // digits; these bytes are prepended in the clear to the ciphertext.
        byte[] o_b = StringToHex.hexStringToByteArray(StringUtils.supplyZero(o.toString(16),16));

        BigInteger u = new BigInteger(String.valueOf(now_1));
        byte[] u_b = StringToHex.hexStringToByteArray(u.toString(16));

        // Plaintext layout: uid bytes, then timestamp bytes, then the JSON text in the platform
        // default charset when it is non-empty.
        byte[] data_b = ArrayUtil.byteMerger(uuid_b,u_b);
        if(!TextUtils.isEmpty(params)){
            data_b = ArrayUtil.byteMerger(data_b,params.getBytes());
        }

        data_b = AesUtil.encrypt(data_b,AesUtil.keyHex);

        // A null result from AesUtil.encrypt ends the AES path, and intercept sends the original
        // request.
        if(data_b == null)
            return null;

        data_b = ArrayUtil.byteMerger(o_b,data_b);

        MediaType content = MediaType.get("application/octet-stream");
        RequestBody requestBody = RequestBody.create(content,data_b);

        Request req = chain.request();

        Request newRequest = req.newBuilder()
                .header("aid", "3")
                .header("p", "2")
                .header("Content-Type",requestBody.contentType().toString())
                .header("Content-Length",requestBody.contentLength()+"")
                .method(req.method(),requestBody).build();
        okhttp3.Response response = chain.proceed(newRequest);


        // Non-200 replies and replies without a body are returned untouched.
        if (response.body() != null && response.code() == 200) {

            MediaType contenttype = response.body().contentType();

            byte[] responseBody = response.body().bytes();
            // Decryption is tried before the text check, but its result is used only when the
            // reply does not contain "code".
            byte[] result = AesUtil.decrypt(responseBody,AesUtil.keyHex);

            String body = new String(responseBody, getCharset(contenttype));
            // A reply containing "code" is treated as a plain server message and rebuilt from the
            // string, because bytes() consumed the original body; a "key invalid" message starts a
            // key exchange and a resend.
            if(body.contains("code")){
                ResponseBody responseBody1 = ResponseBody.create(content,body);
                response = response.newBuilder().body(responseBody1).build();
                if(body.contains("key invalid")){
                    return  refreshAesKey(chain,params);
                }
            }else{
                if(result!=null && result.length>0){
                    String json_s = new String(result, UTF8);
                    ResponseBody responseBody1 = ResponseBody.create(MediaType.get("text/plain"),json_s);
                    response = response.newBuilder().body(responseBody1).build();
                }else{
                    // When decryption yields nothing, the raw bytes go on with their original
                    // content type, and "key invalid" is checked again.
                    response = response.newBuilder().body(ResponseBody.create(contenttype,responseBody)).build();
                    if(body.contains("key invalid")){
                        return  refreshAesKey(chain,params);
                    }
                }
            }
         }
        return  response;
    }

    private okhttp3.Response refreshAesKey(Chain chain,String params) throws IOException, ApiException {
        // The lock on the application companion runs concurrent key exchanges one after another; a
        // nested call from the retried encryptAes re-enters the same lock and does not block.
        synchronized (DictationApplication.Companion){
            // The same map from calculateGa is later passed to calculateFingerprint together with
            // the server's gb and fp.
            HashMap<String,Object> map = AesUtil.calculateGa();
            HashMap<String, Object> intMap = ApiClientKt.intParams(map);
            // execute runs the call synchronously on the interceptor's thread, and clone gives a
            // fresh Call for each exchange.
            Response<BaseResponse<DhBean>> resp = ApiClientKt.getApiImpl().dhCall(intMap).clone().execute();
            if(resp.body() != null) {
                DhBean dhBean = resp.body().getData();

                // Both a DH payload and a successful calculateFingerprint step are required before the new key is
                // trusted.
                boolean dhres = dhBean != null && AesUtil.calculateFingerprint(map, dhBean.getGb(), dhBean.getFp(), DictationApplication.Companion.getCurUser().getUid(), true);
                if(dhres){
                    // A ping that answers "pong" must succeed before the request is encrypted
                    // again; any other answer returns null, and the original request is sent.
                    Response<BaseResponse<String>> resp_pong = ApiClientKt.getApiImpl().enableCall(new EnableParams("ping")).clone().execute();
                    if(resp_pong.body() !=null){
                        String pong = resp_pong.body().getData();
                        if("pong".equals(pong)){
                            return encryptAes(chain,params);
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * Sends the form fields, without encryptionType and with a nonce added, as Base64 of their
     * Gson JSON, plus ts and sign headers. A reply without "code" is split on '#', and each part
     * is Base64-decoded and concatenated.
     */
    private okhttp3.Response encryptRsa(Chain chain, FormBody requestBody) {
        RequestBody requestBody1;
        Request req = chain.request();

        String nonce = randomStr();
        long ts = new Date().getTime() / 1000;
        Map<String,String> pars = new HashMap<>();
        pars.put("nonce",nonce);

        for (int i = 0; i < requestBody.size(); ++i) {
            if (!requestBody.name(i).equals(encryptionTypeName)) {
                pars.put(requestBody.name(i), requestBody.value(i));
            }
        }
        // ts is signed but not put in the JSON body; the server receives it only in the ts header.
        Map<String, String> ja = new HashMap<>(pars);
        ja.put("ts", "" + ts);
        String sign = generateSign(ja);

        String json_s = new Gson().toJson(pars);
        MediaType content = MediaType.get("text/plain; charset=utf-8");
        requestBody1 = RequestBody.create(content,Base64Utils.encode(json_s.getBytes()));

        okhttp3.Response response = null;
        String json = null;
        try {
            response = chain.proceed(req.newBuilder()
                    .header("ts", "" + ts)
                    .header("sign", sign)
                    .header("aid", "3")
                    .header("p", "2")
                    .header("Content-Type",requestBody1.contentType().toString())
                    .header("Content-Length",requestBody1.contentLength()+"")
                    .method(req.method(),requestBody1).build());

            if (response.code() == 200) {
                json = response.body().string();
                // string() consumed the body, so a reply containing "code" is rebuilt from json
                // and passed on as text.
                if(json.contains("code")){
                    ResponseBody responseBody1 = ResponseBody.create(content,json);
                    response = response.newBuilder().body(responseBody1).build();
                }else {
                    // e.g. "YWI=#Y2Q=" splits into parts that decode to "ab" and "cd", giving
                    // "abcd".
                    String[] data = json.split("#");
                    StringBuilder sb = new StringBuilder();
                    for (String datum : data) {
                        sb.append(new String(Base64Utils.decode(datum)));
                    }
                    ResponseBody responseBody1 = ResponseBody.create(content,sb.toString());
                    response = response.newBuilder().body(responseBody1).build();
                }
                }

            return response;

        }catch (Exception e) {
            e.printStackTrace();
            // Once the request has gone out, a response is still returned so it is not sent twice;
            // its body is empty when the reply was never read.
            if (response != null) {
                response.close();
                return response.newBuilder().body(ResponseBody.create(content, json != null ? json : "")).build();
            }
        }

        // Reached only when proceed itself threw, so intercept retries with the original request.
        return null;
    }

    private static Charset getCharset(MediaType contentType){
        // Falls back to UTF-8 when there is no content type or it has no charset parameter.
        Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
        if (charset == null)
            charset = UTF8;
        return charset;
    }

    private static String replaceBlank(String str) {
        String dest = "";
        if (str!=null) {
            // Removes every run of whitespace, so " a\tb\n" becomes "ab"; a null input gives an
            // empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    //endregion encrypt - end
}
