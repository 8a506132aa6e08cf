/*
 * A singleton around one OkHttpClient that sends GET, JSON POST and multipart upload requests to
 * BASE_URL and reports each result to a CallBack on the main thread. All three builders pass their
 * request to requestNetWork, which enqueues it and reads the reply as a JSON envelope keyed by
 * resCode. It maps the reply to REQUEST_SUCCEED_CODE with the data field, or to REQUEST_FAIL_CODE
 * with a message. POST adds signing fields to the caller's map; the timestamp and digest behind
 * them are computed once, when the instance is created, and reused for every later POST. A resCode
 * of 401 opens LoginActivity instead of calling back.
 */
package com.camera.scanning.http;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.camera.scanning.activity.LoginActivity;
import com.camera.scanning.application.MyApplication;
import com.camera.scanning.utils.LogUtil;
import com.camera.scanning.utils.ToastUtils;
import com.camera.scanning.utils.Utils;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpUtils instance;

    private OkHttpClient mOkHttpClient;
    private Handler mHandler;

    /**
     * Taken once at construction, so every POST sends this same timestamp along with the digest
     * built from it.
     */
    private Long timestamp = System.currentTimeMillis();
    private String md5;
    private String sign;

    private HttpUtils() {
        this.mOkHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // OkHttp runs its callbacks on worker threads; posting through this main-looper handler
        // lets CallBack implementations touch views.
        this.mHandler = new Handler(Looper.getMainLooper());
        try {
            // The digest covers appKey, the construction timestamp, the secret key, str and UUID
            // concatenated in that order; if hashing throws, md5 stays null.
            md5 = Utils.getMD5(MyApplication.appKey + timestamp + MyApplication.appSecretKey + MyApplication.str + MyApplication.UUID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HttpUtils getInstance() {
        // The first null check skips locking once the instance exists; the second one, inside the
        // lock, stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    public void GET(String url, Map<String, String> params, CallBack callBack) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        // The path and query are appended to BASE_URL, so url "/list" with params {page=1}
        // requests BASE_URL + "/list?page=1".
        Request request = builder
                .url(BASE_URL + url + serializationUrl(params))
                .get()
                .build();
        requestNetWork(request, callBack);
        if (params == null) {
            LogUtil.e("Http发起GET请求" + "\n 请求URL=   " + request.url() + "\n 请求参数=  " + "无");
        } else {
            LogUtil.e("Http发起GET请求" + "\n 请求URL=   " + request.url() + "\n 请求参数 = " + params.toString());
        }
    }

    public void POST(String url, Map<String, Object> params, CallBack callBack) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        // The AuthorizeCode header is sent only when a loginToken is stored in Hawk.
        if (Hawk.contains("loginToken"))
            builder.addHeader("AuthorizeCode", Hawk.get("loginToken"));
        // These puts change the caller's map, so it must be non-null and mutable, and any caller
        // values under these five keys are overwritten.
        params.put("appKey", MyApplication.appKey);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("str", MyApplication.str);
        params.put("uuid", MyApplication.UUID);
        params.put("sign", md5);
        JSONObject jsonObject = new JSONObject(params);
        String json = jsonObject.toString();
        LogUtil.e("Http发起POST请求" + "\n 请求参数 ====" + json);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json
        );

        Request request = builder
                .url(BASE_URL + url)
                .post(requestBody)
                .build();
        requestNetWork(request, callBack);

        // This logs the map after the signing fields were added, so it shows the same keys that
        // were sent.
        LogUtil.e("Http发起POST请求" + "\n 请求URL=   " + request.url() + "\n 请求参数=  " + params.toString());
    }

    /**
     * Sends an id field and the file as a part named imagePath, with the full path as its filename
     * and an image/png type whatever the file holds; no auth header or signing fields are added.
     */
    public void uploadImage(String url, String imagePath, String id, CallBack callback) {
        Log.d("imagePath", imagePath);
        File file = new File(imagePath);
        // The file is read only when the request body is written, so a missing file surfaces later
        // through onFailure as an IOException.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", id)
                .addFormDataPart("imagePath", imagePath, fileBody)
                .build();
        Request request = new Request.Builder().url(BASE_URL + url).post(multipartBody).build();
        requestNetWork(request, callback);
    }

    /**
     * Keys go in as they are and values are percent-encoded; the trailing '&' is cut off, so {a=1,
     * b=x y} yields "?a=1&b=x%20y" in the map's iteration order. An empty map leaves only "?",
     * which the substring also removes and leaves "".
     */
    private String serializationUrl(Map<String, String> params) {
        if (params != null) {
            StringBuilder sb = new StringBuilder("");
            sb.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(Uri.encode(entry.getValue()));
                sb.append("&");
            }
            return sb.substring(0, sb.length() - 1);
        } else {
            return "";
        }
    }

    /**
     * 请求网络返回数据
     */
    private void requestNetWork(final Request request, CallBack callBack) {
        // enqueue returns at once; exactly one outcome per call is posted to the main thread,
        // except for the 401 branch, which posts no callback.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers connection errors, timeouts and cancellation, with the exception's
                // message passed on as msg.
                mHandler.post(() -> callBack.onCallback(REQUEST_FAIL_CODE, e.getMessage(), null));
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // Only HTTP 2xx replies are parsed; any other status goes to the else branch
                // below.
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        String str = null;
                        try {
                            // string() reads the whole body and closes it, so the body can be read
                            // only this once.
                            str = body.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A body that cannot be read is a failed request.
                            mHandler.post(() -> callBack.onCallback(REQUEST_FAIL_CODE, e.getMessage(), null));
                            return;
                        }
                        LogUtil.e("\n Http请求URL= " + request.url() + "\n Http请求成功返回=  " + str);
                        JSONObject jsonObject = new JSONObject(str);
                        // The server's own resCode decides the outcome; 200 passes resStatus as
                        // msg and the raw data value, which may be an object, array or primitive,
                        // as data.
                        if (jsonObject.getInt("resCode") == 200) {
                            mHandler.post(() -> {
                                try {
                                    // The fields are read on the main thread; if resStatus or data
                                    // is absent, the JSONException is turned into a failure
                                    // callback.
                                    callBack.onCallback(REQUEST_SUCCEED_CODE, jsonObject.getString("resStatus"), jsonObject.get("data"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callBack.onCallback(REQUEST_FAIL_CODE, e.getMessage(), null);
                                }
                            });
                        } else if (jsonObject.getInt("resCode") == 401) {
                            Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                            // Starting an activity from the application context requires this
                            // flag, because there is no calling activity task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getInstance().startActivity(intent);
                        } else {
                            mHandler.post(() -> {
                                try {
                                    // A reply without errorMsg still produces a failure callback,
                                    // with the JSONException message as msg.
                                    callBack.onCallback(REQUEST_FAIL_CODE, jsonObject.getString("errorMsg"), null);
                                    Log.e("Http", "\nHttp请求URL= " + request.url() + "\nHttp请求失败信息返回=  " + response.message());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callBack.onCallback(REQUEST_FAIL_CODE, e.getMessage(), null);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is no JSON, or has no resCode, is a failed request.
                        mHandler.post(() -> callBack.onCallback(REQUEST_FAIL_CODE, e.getMessage(), null));
                    }
                } else {
                    Log.e("Http", "\nHttp请求URL= " + request.url() + "\nHttp请求失败信息返回=  " + response.message());
                    // The response is closed here because this branch never reads the body; the
                    // status line stays available to response.message().
                    response.close();
                    mHandler.post(() -> {
                        ToastUtils.showCenter("服务器异常");
                        callBack.onCallback(REQUEST_FAIL_CODE, response.message(), null);
                    });
                }
            }
        });
    }

    /**
     * code is REQUEST_SUCCEED_CODE or REQUEST_FAIL_CODE, and data is non-null only for success.
     */
    public interface CallBack {
        void onCallback(int code, String msg, Object data);
    }

    /**
     * Paths are joined by plain concatenation, so every url argument must start with "/".
     * It is a setting: the system property camera.scanning.baseUrl overrides the default.
     */
    public static final String BASE_URL = System.getProperty("camera.scanning.baseUrl", "https://api.backend.example");
    /**
     * These are the codes handed to CallBack, not HTTP statuses or the server's resCode values.
     */
    public static final int REQUEST_FAIL_CODE = 0;
    public static final int REQUEST_SUCCEED_CODE = 1;

}
