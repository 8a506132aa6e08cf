/*
 * A test screen runs network-scan experiments from three buttons and shows the results in a text
 * view. initData reads a serialized string list from the launching Intent, creates the
 * ScanDeviceUtile and asks for the two storage permissions. onRequestPermissionsResult closes the
 * screen if any of them is refused. The Get_Myid button starts an IpScanner whose listener fills
 * stringMap, and the star_can button later walks that map, so star_can logs nothing until a scan
 * has reported. execCatForArp runs a cat of proc/net/arp on its own thread and logs the rows that
 * match given addresses.
 */
package com.camera.scanning.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camera.scanning.R;
import com.camera.scanning.base.BaseActivity;
import com.camera.scanning.dialog.LoadingDialogUtils;
import com.camera.scanning.utils.IpScanner;
import com.camera.scanning.utils.LogUtil;
import com.camera.scanning.utils.ScanDeviceUtile;
import com.camera.scanning.utils.ToastUtils;
import com.camera.scanning.utils.Utils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

public class TestActivity extends BaseActivity {


    @BindView(R.id.Get_Myid)
    Button GetMyid;
    @BindView(R.id.head)
    LinearLayout head;
    @BindView(R.id.Get_Myid_q)
    Button GetMyidQ;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.star_can)
    Button starCan;
    @BindView(R.id.lv_ip)
    ListView lvIp;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ScanDeviceUtile scanDeviceUtile;
    /**
     * Filled from the "data" extra in initData, and null when the launching Intent has no such
     * extra.
     */
    private List<String> liststring;
    /**
     * Set only by the IpScanner callback in newScan, and null until that fires, which the star_can
     * branch checks for.
     */
    private Map<String, String> stringMap;
    /**
     * Loading dialog from the latest newScan call; the scan callback closes it.
     */
    private Dialog dialog;

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        // Because of erasure the cast only checks that the extra is a List; the element types are
        // not verified here.
        liststring = (List<String>) getIntent().getSerializableExtra("data");
        scanDeviceUtile = new ScanDeviceUtile();
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,};

        // The request code 10000 must match the one tested in onRequestPermissionsResult, or a
        // denial would not be noticed.
        if (!Utils.checkPermissionAllGranted(permissions, this)) {
            // 如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(this, permissions, 10000);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; those
        // fields stay null until it runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.Get_Myid, R.id.Get_Myid_q, R.id.star_can})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Get_Myid:
                newScan();
                break;
            case R.id.Get_Myid_q:
                // scan runs on the UI thread and returns a List, which is shown as JSON text.
                List scan = scanDeviceUtile.scan();
                tv.setText(new Gson().toJson(scan));
                break;
            case R.id.star_can:
                // Tapping this before any scan has reported leaves stringMap null and does
                // nothing.
                if (stringMap != null) {
                    for (Map.Entry<String, String> m : stringMap.entrySet()) {
                        System.out.println("数据Key: " + m.getKey() + " 数据Value: " + m.getValue());
                        // Each value needs at least three colon-separated groups; newMac joins the
                        // first three with hyphens, so "aa:bb:cc:dd:ee:ff" gives "aa-bb-cc".
                        String[] split = m.getValue().split(":");
                        String newMac = split[0] + "-" + split[1] + "-" + split[2];
                        LogUtil.e("新mac===" + newMac);
                    }
                }
                break;

        }


    }

    private void newScan() {
        dialog = LoadingDialogUtils.createLoadingDialog(TestActivity.this, "正在扫描，请稍后..");
        IpScanner ipScaner = new IpScanner();
        ipScaner.startScan();
        dialog.show();
        ipScaner.setOnScanListener(new IpScanner.OnScanListener() {
            @Override
            public void scan(Map<String, String> list) {
                LoadingDialogUtils.closeDialog(dialog);
                // Replaces any map kept from an earlier scan.
                stringMap = list;
                tv.setText(list.toString());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array leaves this true, so such a result does not finish the
        // screen.
        boolean allPermissionsGranted = true;
        if (requestCode == 10000) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            if (!allPermissionsGranted) {
                // 有权限被拒绝
                ToastUtils.showCenter("权限拒绝");
                // A single denied permission is enough to close the screen after the toast.
                finish();
            }
        }

    }

    private void execCatForArp(final List<String> iplist) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on a separate thread because starting the process and reading its
                    // output block.
                    Process process = Runtime.getRuntime().exec("cat proc/net/arp");
                    InputStream inputStream = process.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    // If the output is empty this only logs; the next readLine then returns null
                    // too, and the loop body never runs.
                    String line = bufferedReader.readLine();
                    if (line == null)
                        LogUtil.e("数据为空");
                    // 第一行是表头，跳过
                    line = bufferedReader.readLine();
                    while (line != null) {
                        for (String string : iplist) {
                            if (line.contains(string)) {
                                LogUtil.i("读取的数据", line.toString());
                                // Runs of padding count as one separator, so index 3 is the
                                // hardware address.
                                String[] split = line.split("\\s+");
                                LogUtil.e(split[3]);
                            }
                        }
                        line = bufferedReader.readLine();

                    }
                    // Reached only when no IOException is thrown; an exception skips both the
                    // close and the destroy.
                    bufferedReader.close();
                    process.destroy();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public int initLayout() {
        return R.layout.activity_test;
    }
}
