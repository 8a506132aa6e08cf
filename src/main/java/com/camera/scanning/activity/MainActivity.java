/*
 * Runs a local-network device scan from a radar-style home screen and passes the found devices to
 * a result screen. A tap on tv_start first needs the Hawk key isLogin to be set and not "0". It
 * then waits 2 seconds, runs an IpScanner and posts the found MACs to /api/app/mac/matchMac. Each
 * device gets a vendor name or a highlight flag, the radar and an auto-scrolling list are filled,
 * and ResultActivity opens five seconds later. The state shared across these steps is listbean and
 * the scanShown flag, which a "Net" EventBus event clears; a separate path opens the camera after
 * a confirm dialog and a CAMERA permission check.
 */
package com.camera.scanning.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camera.scanning.R;
import com.camera.scanning.base.BaseActivity;
import com.camera.scanning.bean.MacBean;
import com.camera.scanning.bean.TerminalBean;
import com.camera.scanning.broadcastreceiver.NetBroadcastReceiver;
import com.camera.scanning.dialog.FlishDialog;
import com.camera.scanning.dialog.OperationguideDialog;
import com.camera.scanning.http.HttpUtils;
import com.camera.scanning.utils.IpScanner;
import com.camera.scanning.utils.LogUtil;
import com.camera.scanning.utils.LooperLayoutManager;
import com.camera.scanning.utils.ScanDeviceUtile;
import com.camera.scanning.utils.ToastUtils;
import com.camera.scanning.utils.Utils;
import com.camera.scanning.view.AutoScrollRecyclerView;
import com.camera.scanning.view.RadarView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity.class";
    @BindView(R.id.iv_sm)
    ImageView ivSm;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.radarview)
    RadarView radarview;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.ip_lv)
    AutoScrollRecyclerView mTipInfoRv;
    @BindView(R.id.rl)
    RelativeLayout relativeLayout;
    @BindView(R.id.bt_czzn)
    TextView bt_czzn;
    @BindView(R.id.bt_jsfp)
    TextView bt_jsfp;
    /**
     * True once a scan result is on screen. From then on, tv_start and the radar open
     * ResultActivity instead of scanning again. Only onEvent sets it back to false.
     */
    private boolean scanShown = false;
    /**
     * Handler bound to the thread that runs initData. It holds back the start of each scan by 2000
     * ms while the radar animates.
     */
    private Handler mCyclicRollHandler;
    private int greed,yellow;
    /**
     * MAC values from the last scan in map iteration order, with null for devices that have none.
     * The whole list is sent as the macs parameter.
     */
    private List<String> list =new ArrayList<>();
    /**
     * One TerminalBean per scanned IP. Each scan assigns new lists to both fields instead of
     * clearing them, so an IpAdapter built earlier keeps the old list.
     */
    private List<TerminalBean> listbean =new ArrayList<>();
    /**
     * Vendor prefixes returned by matchMac. Each MacBean gives a macStart, compared with the first
     * three MAC groups, and a macCompany name.
     */
    private List<MacBean> listmac;
    private ScanDeviceUtile scanDeviceUtile;

    @Override
    public void initData() {
        // Pairs with the unregister in onDestroy. Because onEvent is sticky, the most recent
        // sticky String event is delivered as soon as this registration runs.
        EventBus.getDefault().register(this);
        mCyclicRollHandler= new Handler();
        scanDeviceUtile=new ScanDeviceUtile();
        // The receiver instance is kept in a field so onDestroy can unregister the same object
        // that is registered here for CONNECTIVITY_ACTION.
        if(netWorkStateReceiver == null){
            netWorkStateReceiver = new NetBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);
        System.out.println("注册");
    }

    @Override
    public void initView() {
    }

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // MainActivity_ViewBinding once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_sm,R.id.iv_user,R.id.radarview,R.id.tv_start,R.id.ip_lv,R.id.rl,R.id.bt_czzn,R.id.bt_jsfp})
    public void onClick(View view) {
        // Login gate for every bound view. A missing isLogin key, or a stored value equal to the
        // String "0", sends the user to LoginActivity and skips the switch; any other stored value
        // passes.
        if(!Hawk.contains("isLogin")||Hawk.get("isLogin").equals("0")){
            ToastUtils.showCenter("请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.iv_sm:
                showFlishDialog("请关闭所有光源开始检测");
                break;
            case R.id.iv_user:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.tv_start:
                // A press after a scan has been shown reopens the stored result rather than
                // starting a new scan.
                if (scanShown==true) {
                    OpenResult();
                    // The button is restored here as well, so it works again even before the
                    // 5-second callback has run.
                    tvStart.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_sm));
                    tvStart.setClickable(true);
                }
                else {
                    // Scanning requires Wi-Fi. Without it only a toast appears and the button
                    // stays enabled.
                    if(scanDeviceUtile.isWifiConnected(this)){
                        // The button is disabled and restyled for the whole scan. It only becomes
                        // clickable again in the 5-second callbacks below, or via the scanShown
                        // branch.
                        tvStart.setClickable(false);
                        tvStart.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_sm_on));
                        radarview.setSearching(true);
                        mCyclicRollHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                IpScanner ipscanner = new IpScanner();
                                ipscanner.startScan();
                                ipscanner.setOnScanListener(new IpScanner.OnScanListener() {
                                    @Override
                                    public void scan(Map<String,String> map) {
                                        list = new ArrayList<>();
                                        listbean = new ArrayList<>();
                                        for (Map.Entry<String, String> entry : map.entrySet()) {
                                            list.add(entry.getValue());
                                            TerminalBean ter=new TerminalBean();
                                            ter.setIp(entry.getKey());
                                            if (entry.getValue()==null){
                                                ter.setIscolor(true);
                                            }
                                            else {
                                                ter.setMac(entry.getValue());
                                            }
                                            listbean.add(ter);
                                        }
                                        HashMap params = new HashMap<>();
                                        params.put("macs",list);
                                        // The returned code picks the path. REQUEST_SUCCEED_CODE
                                        // parses vendor prefixes; any other code shows the scan as
                                        // it is.
                                        HttpUtils.getInstance().POST("/api/app/mac/matchMac",params, new HttpUtils.CallBack() {
                                            @Override
                                            public void onCallback(int code, String msg, Object data) {
                                                if (code == HttpUtils.REQUEST_SUCCEED_CODE) {
                                                    try {
                                                        // data must parse as a JSON array. Otherwise
                                                        // JSONException skips everything below and the
                                                        // failure path runs instead.
                                                        JSONArray jsonArray = new JSONArray(data.toString());
                                                        Gson gson = new GsonBuilder().create();
                                                        listmac = gson.fromJson(jsonArray.toString(),
                                                                new TypeToken<List<MacBean>>() {
                                                                }.getType());
                                                        // 按MAC前三段匹配厂商
                                                        for (int i=0;i<listbean.size();i++){
                                                            String mac = listbean.get(i).getMac();
                                                            if (mac == null) {
                                                                continue;
                                                            }
                                                            // Splits on colons. For example, "AA:BB:CC:11:22:33"
                                                            // gives the prefix "AABBCC", which matches a
                                                            // macStart of "aabbcc" because the comparison
                                                            // ignores case.
                                                            String[] groups=mac.split(":");
                                                            String prefix=groups[0]+groups[1]+groups[2];
                                                            // Each non-matching entry before a hit sets the flag
                                                            // to true, and a hit then sets it to false and
                                                            // stores the vendor name. A device therefore ends up
                                                            // highlighted only when no macStart matches; with an
                                                            // empty listmac its flag stays as it was.
                                                            for (int j=0;j<listmac.size();j++){
                                                                String macStart=listmac.get(j).getMacStart();
                                                                if (prefix.equalsIgnoreCase(macStart)){
                                                                    listbean.get(i).setIscolor(false);
                                                                    listbean.get(i).setName(listmac.get(j).getMacCompany());
                                                                    break;
                                                                }
                                                                else{
                                                                    listbean.get(i).setIscolor(true);
                                                                }
                                                            }
                                                        }
                                                        // Logs the tagged device list as JSON.
                                                        LogUtil.e(new Gson().toJson(listbean));
                                                        // When no entry is highlighted, the first one is
                                                        // highlighted, so at least one always is (when
                                                        // there is one).
                                                        if (noneHighlighted(listbean) && !listbean.isEmpty()){
                                                            listbean.get(0).setIscolor(true);
                                                        }
                                                        for (int i = 0; i < listbean.size(); i++) {
                                                            radarview.addPoint(listbean);
                                                        }
                                                        // The adapter keeps this listbean instance. Looping
                                                        // in LooperLayoutManager makes the list cycle, and
                                                        // start() begins the automatic scroll.
                                                        IpAdapter ipAdapter = new IpAdapter(listbean);
                                                        mTipInfoRv.setAdapter(ipAdapter);
                                                        LooperLayoutManager looperLayoutManager = new LooperLayoutManager();
                                                        looperLayoutManager.setLooperEnable(true);
                                                        mTipInfoRv.setLayoutManager(looperLayoutManager);
                                                        mTipInfoRv.start();
                                                        // This is set before the delay, so a tap on the
                                                        // radar during those 5 seconds already opens the
                                                        // result.
                                                        scanShown = true;
                                                        // After 5000 ms the button gets its normal
                                                        // background back, becomes clickable, and
                                                        // ResultActivity opens without any further tap.
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                tvStart.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_sm));
                                                                tvStart.setClickable(true);
                                                                OpenResult();
                                                            }
                                                        }, 5000);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        // Data that is no array counts as a failed match.
                                                        onCallback(HttpUtils.REQUEST_FAIL_CODE, e.getMessage(), null);
                                                    }
                                                }
                                                else {
                                                    // Non-success path, also reached from the
                                                    // JSONException handler before any matching has run.
                                                    // It uses the same display with listbean as built
                                                    // from the scan, so no vendor names are set, and
                                                    // only devices with a null MAC have the flag set.
                                                    for (int i = 0; i < listbean.size(); i++) {
                                                        radarview.addPoint(listbean);
                                                    }
                                                    IpAdapter ipAdapter = new IpAdapter(listbean);
                                                    mTipInfoRv.setAdapter(ipAdapter);
                                                    LooperLayoutManager looperLayoutManager = new LooperLayoutManager();
                                                    looperLayoutManager.setLooperEnable(true);
                                                    mTipInfoRv.setLayoutManager(looperLayoutManager);
                                                    mTipInfoRv.start();
                                                    scanShown = true;
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            tvStart.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bt_sm));
                                                            tvStart.setClickable(true);
                                                            OpenResult();
                                                        }
                                                    }, 5000);
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        },2000);
                    }
                    else {
                        ToastUtils.showCenter("请连接wifi");
                    }
                }
                break;
            case R.id.radarview:
                // Before a scan has been shown, a tap on the radar does nothing past the login
                // gate.
                if (scanShown==true) {
                    OpenResult();
                }
                break;
            case R.id.ip_lv:
                break;
            case R.id.rl:
                break;
            case R.id.bt_czzn:
                // Shows the operation guide dialog. It needs nothing from the scan state.
                OperationguideDialog dialog=new OperationguideDialog(this);
                dialog.show();
                break;
            case R.id.bt_jsfp:
                Intent intent=new Intent(this, WebActivity.class);
                // Opens a fixed page in WebActivity, passing the page address and its title as the
                // url and title extras.
                intent.putExtra("url","http://cdn.file.example/2021/07/12/17/40/images.html");
                intent.putExtra("title","防拍知识");
                startActivity(intent);
                break;
            default:break;
        }
    }
    /**
     * Sends the current listbean under "data". The cast holds because listbean is always assigned
     * an ArrayList, which is Serializable.
     */
    private void OpenResult(){
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("data", (Serializable) listbean);
        startActivity(intent);
    }
    /**
     * Runs on the main thread because it changes views. Any String event other than "Net" is
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any connectivity change throws away the shown scan. scanShown goes false, the radar stops
        // and is cleared, and the list stops scrolling.
        if ("Net".equals(event)) {
            System.out.println("网络状态发生变化");
            scanShown = false;
            radarview.setSearching(false);
            mTipInfoRv.stop();
            radarview.rmPoint();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call from initData. Android throws IllegalArgumentException
        // when unregistering a receiver that is not registered, so initData must have run first.
        unregisterReceiver(netWorkStateReceiver);
        System.out.println("注销");
        EventBus.getDefault().unregister(this);
    }
    /**
     * Adapter for the scrolling IP list. It keeps the given list by reference and reads ip and mac
     * for each row.
     */
    class IpAdapter extends RecyclerView.Adapter<IpViewHolder> {
        private List<TerminalBean> list;

        public IpAdapter(List<TerminalBean> list) {
            this.list = list;
        }

        @Override
        public IpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so that the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(MainActivity.this).inflate(
                    R.layout.item_ipmac, parent, false);
            return new IpViewHolder(view);
        }

        @Override
        public void onBindViewHolder(IpViewHolder holder, final int position) {
            holder.tvIp.setText(list.get(position).getIp());
            // tv_mac shows the MAC when one is known and is cleared otherwise, since rows are
            // recycled. tv_ip is always written.
            if (list.get(position).getMac()!=null) {
                holder.tvMac.setText(list.get(position).getMac());
            } else {
                holder.tvMac.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Holds the two TextViews of an item_ipmac row, so binding does not look them up again for
     * each row.
     */
    class IpViewHolder extends RecyclerView.ViewHolder {

        private TextView tvIp;
        private TextView tvMac;

        public IpViewHolder(final View itemView) {
            super(itemView);
            tvIp = itemView.findViewById(R.id.tv_ip);
            tvMac= itemView.findViewById(R.id.tv_mac);
        }
    }
    private Dialog dialog;
    /**
     * Shows a confirm/cancel dialog with the given text. The dialog is dismissed before its choice
     * is handled; confirm (num 1) leads to the camera, while cancel (num 0) or any other value
     * only closes it.
     */
    private void showFlishDialog(String content) {
        FlishDialog flishDialog = new FlishDialog(this, content, "确定", "取消");
        flishDialog.setFlishCallback(new FlishDialog.flishCallback() {
            @Override
            public void flishbt(int num) {
                flishDialog.dismiss();
                switch (num) {
                    case 0://取消
                        break;
                    case 1:
                        //确定
                        if (Utils.checkPermissionAllGranted(new String[]{Manifest.permission.CAMERA},MainActivity.this)) {
                            // The permission is already granted, so the camera opens directly.
                            openCamera();
                        } else {
                            // Request code 10000 must match the check in
                            // onRequestPermissionsResult, which calls openCamera on grant.
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, 10000);
                        }
                        break;
                }
            }
        });
        flishDialog.show();
    }

    private void openCamera() {
        // The photo target is a .PNG in the root of external storage, named by the current time in
        // milliseconds.
        File file=new File(Environment.getExternalStorageDirectory().getPath(),System.currentTimeMillis()+".PNG");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,"com.camera.scanning.fileProvider",file));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        // The camera result is delivered to onActivityResult with request code 2.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10000) {
            // allGranted starts true, so an empty grantResults array also leads to openCamera.
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                openCamera();
            } else {
                ToastUtils.showCenter("拒绝使用相机权限，不能使用该功能");
            }
        }
    }
    /**
     * 列表中是否没有任何一项亮起颜色
     */
    public boolean noneHighlighted(List<TerminalBean> list){
        // Returns true for an empty list. For example, flags [false, false] give true and [false,
        // true] give false.
        for (int i=0;i<list.size();i++){
            if (list.get(i).isIscolor()){
                return false;
            }
        }
        return true;
    }
    /**
     * Created once in initData and used again by onDestroy to unregister.
     */
    NetBroadcastReceiver netWorkStateReceiver;
}
