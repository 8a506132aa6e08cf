/*
 * Shows the result of a network device scan. initData reads the TerminalBean list from the "data"
 * extra, shows how many devices were found and how many are flagged by isIscolor, then appends an
 * entry for this phone's own IP and MAC. Tapping tv_see runs Openingvip, which fetches account
 * info, caches it in Hawk under "userinfo", and fills the RecyclerView with ResultAdapter only for
 * a VIP user; any other user is sent to OpeningVipActivity. ResultAdapter picks each row's icon
 * and label from the device's flag, name and IP, and later checks override earlier ones.
 */
package com.camera.scanning.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camera.scanning.R;
import com.camera.scanning.base.BaseActivity;
import com.camera.scanning.bean.TerminalBean;
import com.camera.scanning.bean.UserInfoBean;
import com.camera.scanning.dialog.LoadingDialogUtils;
import com.camera.scanning.http.HttpUtils;
import com.camera.scanning.utils.LogUtil;
import com.camera.scanning.utils.ScanDeviceUtile;
import com.camera.scanning.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_see)
    TextView tvSee;
    @BindView(R.id.lv_result)
    RecyclerView lvResult;
    /**
     * Starts as an empty list and is replaced in initData by the list from the extra. The same
     * instance is later handed to ResultAdapter without copying, so the phone's own entry appended
     * in initData shows as the last row.
     */
    private List<TerminalBean> listbean=new ArrayList<>();
    @BindView(R.id.rl_result)
    RelativeLayout rlResult;
    @BindView(R.id.back_ll)
    LinearLayout back_ll;

    /**
     * Both counts are computed before the phone's own entry is appended, so neither includes it.
     * For example, 8 scanned devices with 3 flagged show a total of 8 and "3台可疑".
     */
    @Override
    public void initData() {
        listbean = (List<TerminalBean>) getIntent().getSerializableExtra("data");
        tvNumber.setText("共发现" +listbean.size()+ "个网路设备");
        // Adds one to the number field for each entry whose isIscolor is true.
        for (int i = 0; i <listbean.size() ; i++) {
            if (listbean.get(i).isIscolor()){
                number++;
            }
        }
        tvNumber_red.setText(number+"台可疑");
        titleTv.setText("查看结果");

        // This extra entry carries only a MAC and an IP; ResultAdapter later labels it as this
        // phone because its IP matches ScanDeviceUtile.getHostIP().
        TerminalBean bean=new TerminalBean();
        bean.setMac(ScanDeviceUtile.getMacAddressFromIp(this));
        bean.setIp(ScanDeviceUtile.getHostIP());
        listbean.add(bean);
    }
    /**
     * Loading dialog created in Openingvip and closed from the request callback.
     */
    private Dialog dialog;
    @Override
    public void initView() {

    }
    /**
     * Count of flagged devices, filled by the loop in initData and shown in tvNumber_red.
     */
    private int number=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and attaches the @OnClick handler through
        // ResultActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * back_iv and back_ll share one branch through fall-through; both finish the activity.
     */
    @OnClick({R.id.back_iv,R.id.tv_see,R.id.back_ll, R.id.tv_number_red})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
            case R.id.back_ll:
                finish();
                break;
            case R.id. tv_see:
                // Shows the list only after the server confirms a VIP account.
                Openingvip();

                break;
            case R.id. tv_number_red:
                // Opens a fixed help page in WebActivity, passing it the "url" and "title" extras.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://cdn.files.example/2021/07/12/17/40/images.html");
                intent.putExtra("title", "防拍知识");
                startActivity(intent);
                break;
        }
    }

    @BindView(R.id.tv_number_red)
    TextView tvNumber_red;

    /**
     * Posts an empty map to the account info endpoint and decides in the callback whether to show
     * the list.
     */
    private void Openingvip() {
        dialog = LoadingDialogUtils.createLoadingDialog(ResultActivity.this, "解析中....");
        HashMap<String,Object> map=new HashMap<>();
        HttpUtils.getInstance().POST("/api/app/user/account/info", map, new HttpUtils.CallBack() {
            @Override
            public void onCallback(int status, String msg, Object object) {

                if (status==HttpUtils.REQUEST_SUCCEED_CODE){
                    try {
                        // Parsing into a JSONObject first makes a body that is not a JSON object
                        // throw JSONException, which the catch turns into a toast; Gson then maps
                        // the object onto UserInfoBean.
                        JSONObject json = new JSONObject(object.toString());
                        UserInfoBean bean = new Gson().fromJson(json.toString(), UserInfoBean.class);
                        // Caches the fresh account info under "userinfo" for any screen that reads
                        // it from Hawk.
                        Hawk.put("userinfo",bean);
                        if (bean.isVip()){
                            if (listbean==null){
                                rlResult.setVisibility(View.GONE);
                                ToastUtils.showCenter("数据为空");
                                return;
                            }
                            rlResult.setVisibility(View.VISIBLE);
                            // The adapter is created and attached only here, so the list stays
                            // empty until a VIP check succeeds.
                            ResultAdapter adapter=new ResultAdapter(listbean);
                            lvResult.setLayoutManager(new LinearLayoutManager(ResultActivity.this));
                            lvResult.setAdapter(adapter);
                            LoadingDialogUtils.closeDialog(dialog);
                        }else {
                            // For a non-VIP user this activity stays open under
                            // OpeningVipActivity, so returning from it lands back on the results.
                            LoadingDialogUtils.closeDialog(dialog);
                            startActivity(new Intent(ResultActivity.this, OpeningVipActivity.class));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LoadingDialogUtils.closeDialog(dialog);
                        ToastUtils.showCenter("数据解析失败");
                    }
                }else {
                    // On any request failure the server message is shown and the result screen is
                    // closed.
                    LoadingDialogUtils.closeDialog(dialog);
                    ToastUtils.showCenter(msg);
                    finish();
                }
            }
        });

    }

    /**
     * Keeps a reference to the list it is given, not a copy, and reports its size as the item
     * count.
     */
    class ResultAdapter extends RecyclerView.Adapter<resultViewHolder>{
        private List<TerminalBean> list;

        public ResultAdapter(List<TerminalBean> beans){
            list=beans;
        }

        @Override
        public resultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ResultActivity.this).inflate(R.layout.item_result, parent, false);
            // ScreenAdapterTools scales the freshly inflated row before the holder caches its
            // child views.
            ScreenAdapterTools.getInstance().loadView(view);
            return new resultViewHolder(view);
        }

        @Override
        public void onBindViewHolder( resultViewHolder holder, int position) {
            holder.resultIP.setText(list.get(position).getIp());
            holder.resultMac.setText(list.get(position).getMac());
            holder.result.setText(list.get(position).getName());
            if (list.get(position).isIscolor()){
                holder.imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unknow));
                holder.result.setText("可疑设备");
            }else {
                holder.imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_computer));
            }
            if (list.get(position).getName()!=null){
                if (list.get(position).getName().contains("HUAWEI")){
                    holder.imageView.setImageDrawable(getResources().getDrawable(R.mipmap.huawei));
                }
            }if (list.get(position).getName()!=null){
                if (list.get(position).getName().contains("zte")){
                    holder.imageView.setImageDrawable(getResources().getDrawable(R.mipmap.zhongxing));
                }
            }
            if (list.get(position).getName()!=null){
                if (list.get(position).getName().contains("Xiaomi")){
                    holder.imageView.setImageDrawable(getResources().getDrawable(R.mipmap.xiaomi));
                }
            }
            if (list.get(position).getName()!=null){
                if (list.get(position).getName().contains("vivo")){
                    holder.imageView.setImageDrawable(getResources().getDrawable(R.mipmap.vivo));
                }
            }
            if (list.get(position).getName()!=null){
                if (list.get(position).getName().contains("Samsung")){
                    holder.imageView.setImageDrawable(getResources().getDrawable(R.mipmap.sanxing));
                }
            }if (list.get(position).getName()!=null){
                if (list.get(position).getName().contains("OPPO")){
                    holder.imageView.setImageDrawable(getResources().getDrawable(R.mipmap.oppo));
                }
            }
            if (list.get(position).getIp()!=null){
                if (list.get(position).getIp().endsWith(".1")){
                    holder.imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_router));
                    holder.result.setText("我的路由");
                }
            }
            // This check runs last, so the phone's own row wins over every earlier label and icon.
            // getHostIP is queried again for every bound row.
            if (list.get(position).getIp()!=null){
                if (list.get(position).getIp().equals(ScanDeviceUtile.getHostIP())){
                    holder.imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_myphone));
                    holder.result.setText("我的手机");
                }
            }

            // Logs each row's IP and the host IP with the prefixes "1" and "2" so that the two can
            // be compared in the log.
            LogUtil.e("1"+list.get(position).getIp());

            LogUtil.e("2"+ScanDeviceUtile.getHostIP());

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

    }


    /**
     * Looks up the four row views once per inflated row, so onBindViewHolder only sets their
     * content.
     */
    class resultViewHolder extends RecyclerView.ViewHolder{
        private TextView result;
        private TextView resultIP;
        private TextView resultMac;
        private ImageView imageView;
        public resultViewHolder(View itemView) {
            super(itemView);
            result=itemView.findViewById(R.id.result);
            resultIP=itemView.findViewById(R.id.result_ip);
            resultMac=itemView.findViewById(R.id.result_mac);
            imageView=itemView.findViewById(R.id.result_iv);

        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_result;
    }
}
