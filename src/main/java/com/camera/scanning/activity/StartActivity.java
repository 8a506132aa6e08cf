/*
 * Runs the splash startup sequence. On a launch without "isfirst" in Hawk it shows
 * AgreementDialog: accepting registers the device, and only a successful response stores
 * "isfirst", starts Umeng analytics and moves on, while declining closes the app. After the
 * storage and phone-state permissions are all granted, get_Version either offers an update, whose
 * APK is downloaded with OkGo and installed only if its package and signatures match this app, or
 * calls loadOptions. loadOptions then shows a splash ad and waits for the EventBus "adover" event,
 * or goes straight to MainActivity.
 */
package com.camera.scanning.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.camera.scanning.R;
import com.camera.scanning.application.MyApplication;
import com.camera.scanning.application.StringContent;
import com.camera.scanning.base.BaseActivity;
import com.camera.scanning.bean.TestBean;
import com.camera.scanning.config.AdvertisementExample;
import com.camera.scanning.dialog.AgreementDialog;
import com.camera.scanning.dialog.VerDialog;
import com.camera.scanning.http.HttpUtils;
import com.camera.scanning.utils.ToastUtils;
import com.camera.scanning.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseActivity {
    /**
     * Container that receives the splash ad view when loadOptions enables ads.
     */
    private FrameLayout frameLayout;

    @Override
    public void initData() {
        frameLayout=findViewById(R.id.splash_container);

    }
    private AgreementDialog dialog;
    @Override
    public void initView() {
        // Registration here is paired with unregister in onDestroy and lets onEvent receive
        // "adover" after the ad.
        EventBus.getDefault().register(this);
        // "isfirst" is written only after registration succeeds, so a failed registration shows
        // the agreement dialog again on the next launch.
        if (!Hawk.contains("isfirst")){
            dialog = new AgreementDialog(this);
            dialog.show();
            dialog.setAgreementCallBack(new AgreementDialog.AgreementCallBack() {
                @Override
                public void tongyi(int position) {
                    dialog.dismiss();
                    // Only position 1 continues the startup; any other value shows a reminder and
                    // finishes.
                    if (position==1){
                        Map<String,Object> map=new HashMap<>();
                        // Sends the installed version code and the channel from
                        // StringContent.UM_CHANNEL(2) with the registration.
                        map.put("appVersionCode",String.valueOf(Utils.getVersionCode(MyApplication.getInstance())));
                        map.put("channelCode",StringContent.UM_CHANNEL(2));
                        HttpUtils.getInstance().POST("/api/app/regist/registDevice", map, new HttpUtils.CallBack() {
                            @Override
                            public void onCallback(int status, String msg, Object object) {
                                if (status==HttpUtils.REQUEST_SUCCEED_CODE){
                                    Hawk.put("isfirst","1");
                                    UMConfigure.init(MyApplication.getInstance(), UMConfigure.DEVICE_TYPE_PHONE, StringContent.UM_CHANNEL(2));
                                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                                    requestMyPermissions();
                                }else {
                                    ToastUtils.showCenter(msg);
                                }
                            }
                        });

                    }else {
                        ToastUtils.showCenter("请阅读用户协议及隐私政策");
                        finish();
                    }
                }
            });
        }else {
            requestMyPermissions();
        }

    }


    /**
     * Request code that onRequestPermissionsResult matches to recognize this permission request.
     */
    private int READFLAG = 10000;

    private void requestMyPermissions() {
        String[] permission = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        // If all three permissions are already granted, the prompt is skipped and the version
        // check starts at once.
        if (Utils.checkPermissionAllGranted(permission,this)) {
            get_Version();
        } else {
            ActivityCompat.requestPermissions(this, permission, READFLAG);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The version check runs only when no entry in grantResults is a denial; any denial closes
        // the splash screen.
        if (requestCode == READFLAG) {
            boolean flag = true;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                Log.e("err", "权限都授权了");
                get_Version();
            } else {
                ToastUtils.showCenter("权限拒绝");
                finish();
            }
        }
    }
    @Override
    public int initLayout() {
        return R.layout.activity_start;
    }
    private VerDialog verDialog;
    /**
     * 获取版本更新
     */
    private void get_Version() {

        // Sends the installed version code as a string; the callback compares it with the server's
        // integer code.
        final int currentCode = Utils.getVersionCode(this);
        Map<String,Object> map=new HashMap<>();
        map.put("versionCode",currentCode+"");

        HttpUtils.getInstance().POST("/api/app/version/update", map, new HttpUtils.CallBack() {
            @Override
            public void onCallback(int status, String msg, Object object) {
                if (status==HttpUtils.REQUEST_SUCCEED_CODE){
                    try {
                        JSONObject jsonObject=new JSONObject(object.toString());
                        int versionCode=jsonObject.getInt("versionCode");
                        // Updates only when the server's code is strictly higher, e.g. 12 against
                        // installed 11; an equal code goes on to loadOptions.
                        if (versionCode>currentCode){
                            // Stored for downLoadApk, which runs only after the user confirms in
                            // VerDialog.
                            apkUrl=jsonObject.getString("apkUrl");
                            showUpdataDialog();
                        }else{
                            loadOptions();
                        }
                    } catch (Exception e) {
                        // A malformed response is only logged; neither the update dialog nor
                        // loadOptions runs.
                        e.printStackTrace();
                    }

                }else {
                    // On a failed request only a toast is shown, and startup does not move on.
                    ToastUtils.showCenter(msg);
                }
            }
        });
    }
    private String apkUrl;

    private void showUpdataDialog() {
        // The dialog's confirm callback starts the download; its progress and retry states are
        // driven by the FileCallback below.
        verDialog = new VerDialog(this, "版本升级");
        verDialog.setSureSelectCallback(new VerDialog.SureSelectCallback() {
            @Override
            public void selectSure() {
                downLoadApk();
            }
        });
        verDialog.show();
    }
    private File loadFile;

    private void downLoadApk() {
        // tag(this) groups the request under this activity in OkGo.
        GetRequest<File> fileGetRequest = OkGo.get(apkUrl);
        // The APK is saved as "installApp.apk" in the app-specific external "download" directory.
        final File downloadFileDir = getExternalFilesDir("/download/");
        fileGetRequest.tag(this).execute(new FileCallback(downloadFileDir.getPath(), "installApp.apk") {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                verDialog.startProgress();
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                verDialog.retryStart();
                ToastUtils.showCenter("下载失败");
            }

            @Override
            public void downloadProgress(Progress progress) {

                super.downloadProgress(progress);
                // fraction runs from 0 to 1 and the cast truncates, so 0.437 shows as 43.
                int percent = (int) (progress.fraction * 100);
                verDialog.setProgressBarValue(percent);
            }

            @Override
            public void onSuccess(Response<File> response) {
                // Kept in a field because installation may resume later in onActivityResult.
                loadFile = response.body();

                boolean haveInstallPermission;

                //Android 8.0及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //先获取是否有安装未知来源应用的权限
                    haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                    // Without install permission the settings screen opens with request code 1000,
                    // and onActivityResult continues the install from there.
                    if (!haveInstallPermission) {//没有权限
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        StartActivity.this.startActivityForResult(intent, 1000);
                    } else {
                        installApk(StartActivity.this, loadFile.getPath());
                    }
                } else {
                    installApk(StartActivity.this, loadFile.getPath());
                }

            }

        });
    }

    /**
     * 打开安装包
     *
     * @param context
     * @param filePath
     */
    private void installApk(StartActivity context, String filePath) {

        File file = new File(filePath);
        // The APK is checked before any install intent is built, and a file that fails the check
        // is deleted.
        if (!isSignedLikeThisApp(filePath)) {
            file.delete();
            ToastUtils.showCenter("安装包校验失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK starts the package installer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 兼容7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //android 7.0以上安装需要把url转化为content://类型的路径
            //获得安装包URI
            Uri contentUri = FileProvider.getUriForFile(this, context.getPackageName() + ".fileProvider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive"); //由MIME类型定义安装哪个应用程序
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
    /**
     * Returns true only if the archive parses, declares this app's package name, has at least one
     * signature, and its set of signatures equals the installed app's set. Set comparison ignores
     * order, so [A] against [A] passes and [A, B] against [A] fails. A NameNotFoundException also
     * yields false.
     */
    private boolean isSignedLikeThisApp(String filePath) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0) {
                return false;
            }
            // An empty installed signature array gives an empty set, which never equals the
            // non-empty archive set.
            return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    //添加回调(获取打开应用设置页面的返回结果)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Installation resumes when the user allowed unknown sources on the settings screen for
        // request 1000; that screen returns RESULT_CANCELED when left with back.
        if (requestCode == 1000) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk(StartActivity.this, loadFile.getPath());
            }
        }
    }


    /**
     * 读取配置，决定是否展示开屏广告
     **/

    private void loadOptions() {
        // Posts an empty map and reads back a JSON array of option key/value pairs.
        Map<String,Object> map=new HashMap<>();
        HttpUtils.getInstance().POST("/api/app/options/list", map, new HttpUtils.CallBack() {
            @Override
            public void onCallback(int status, String msg, Object object) {
                if (status==HttpUtils.REQUEST_SUCCEED_CODE){
                    boolean showAd = false;
                    try {
                        JSONArray jsonArray = new JSONArray(object.toString());
                        Gson gson = new GsonBuilder().create();
                        List<TestBean> beanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<TestBean>>() {
                        }.getType());
                        // The loop stops at the first entry whose key is "ENABLE_AD" and whose
                        // value is "1". For any other entry the else branch sets showAd to false,
                        // so the flag is true only after such a match.
                        for (int i = 0; i < beanList.size(); i++) {
                            if (beanList.get(i).getOptionKey().equals("ENABLE_AD") && beanList.get(i).getOptionValue().equals("1")) {
                                showAd=true;
                                break;
                            }else {
                                showAd=false;
                            }
                        }
                        if (showAd){
                            // With an ad, leaving the splash screen waits for the "adover" event.
                            // The "isad" value of "1" or "0" is saved in Hawk in both branches.
                            AdvertisementExample.getInstance().OpenScreen("YOUR_SPLASH_AD_ID",frameLayout, StartActivity.this);
                            Hawk.put("isad","1");
                        }else {
                            Hawk.put("isad","0");
                            GotoActivity();
                        }
                    } catch (JSONException e) {
                        // A parse failure, like a failed request, is only logged, and no
                        // navigation follows.
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Finishing after starting MainActivity keeps the splash screen out of the back stack.
     */
    private void GotoActivity() {
        startActivity(new Intent(StartActivity.this, MainActivity.class));
        finish();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on the default bus, on the main thread; only "adover" leads to
     * MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("adover".equals(event)) {
            GotoActivity();
        }
    }
}
