/*
 * Lets the user choose the Wi-Fi network a camera should join and send it the SSID, password and
 * security type. On creation it asks the presenter for the camera's current network and Wi-Fi
 * parameters and fills the screen from the callbacks. Tapping the Wi-Fi name row starts a scan
 * whose results arrive one at a time into a picker dialog, which also offers manual entry.
 * currentWifiBean carries the chosen security type between these paths, and OK sends nothing while
 * it is null. On success the CameraBean is handed to SetWifiStateActivity and this screen closes.
 */
package com.rt.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.bean.CameraBean;
import com.rt.other.bean.NetWorkBean;
import com.rt.other.bean.WifiBean;
import com.rt.other.bean.WifiScanBean;
import com.rt.presenter.NetWorkConfigPresenter;
import com.rt.presenter.view.NetWorkConfigView;
import com.rt.ui.wedget.MyDialog;
import com.oblanor.R;

import java.util.ArrayList;

public class NetWorkConfigActivity extends BaseActivity implements NetWorkConfigView{

    private static final String TAG = "NetWorkConfigActivity";

    static final int requestCode_WifiList = 13;

    /**
     * Read from the "CameraBean" intent extra, given to the presenter, and forwarded unchanged to
     * SetWifiStateActivity on success.
     */
    CameraBean bean;

    NetWorkConfigPresenter presenter;

    MyDialog dialog;

    ImageButton btnBack;                            // 返回按钮

    RelativeLayout titleLayout;                     // 头部布局

    TextView tvSsid;                                // WIFI名称

    LinearLayout layout_PWD_Input;                  // 密码输入布局

    EditText etPwd;                                 // 密码输入框

    TextView tvIpAddress;                           // IP地址

    TextView tvIpSubnetMask;                        // 子网掩码

    TextView tvIpGateWay;                           // 默认网关

    TextView tvIpDnsFirst;                          // DNS 一

    TextView btnOk;                                 // 确认完成按钮

    // 标识变量,防止多次创建列表对话框
    boolean isShowDialog = false;

    //Wifi列表SSID名称列表
    ArrayList<WifiScanBean> tempWifiScanBeans = null;

    // 当前WIFI数据实体类对象
    WifiScanBean currentWifiBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_work_config);
        ButterKnife.bind(this);

        // 获取传递过来的设备信息
        bean = getIntent().getParcelableExtra("CameraBean");

        // 设置密码提示框字体
        SpannableString ss = new SpannableString(getString(R.string.input_home_wifi_pwd));
        // The true flag makes 12 a dip size, so the hint keeps the same physical size whatever
        // text size the field uses.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        ss.setSpan(absoluteSizeSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etPwd.setHint(new SpannedString(ss));

        presenter = new NetWorkConfigPresenter(this);
        presenter.setBean(bean);
        // Closed by getNetWorkCallBack, getWifiParamsCallBack or onTimeOut, whichever calls
        // cloaseLoadDialog first.
        showLoadDialog("");
        presenter.getNetWorkParam();
        presenter.getWifiParams();

        // The same watcher is later attached to the manual SSID field in the edit dialog, so both
        // inputs share one character filter.
        etPwd.addTextChangedListener(textWatcher);

    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the notice appears again each time the screen returns to the
        // foreground.
        alarmDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dettach();
        tempWifiScanBeans = null;
    }

    public void onClick(View view){
        int id = view.getId();
        if (id == R.id.btn_back) {
            this.finish();
        } else if (id == R.id.btn_ok) {
            // The SSID comes from tvSsid, which holds the camera's current SSID, a scanned pick,
            // or a manually typed name.
            String ssid=tvSsid.getText().toString();
            String passWord=etPwd.getText().toString();
            // currentWifiBean is null after a scan dialog opens until a network is picked or
            // manual entry is used; in that case nothing is sent and only the keyboard is hidden.
            if (currentWifiBean != null) {
                showLoadDialog("");
                presenter.setWifiParams(ssid,passWord,currentWifiBean.getSecurity());
            }
            hideSoftInput(view);
        } else if (id == R.id.layout_wifiName) {
            // Scan results come back through getWifiListCallBack, one network per call.
            presenter.getWifiList();
            showLoadDialog(getString(R.string.loading));
        }
    }

    @Override
    public void getNetWorkCallBack(NetWorkBean netParams) {
        cloaseLoadDialog();
        tvIpAddress.setText(netParams.getIpaddr());
        tvIpGateWay.setText(netParams.getGateway());
        tvIpDnsFirst.setText(netParams.getDns1());
        tvIpSubnetMask.setText(netParams.getNetmask());
    }

    @Override
    public void getWifiParamsCallBack(WifiBean wifiBean) {
        cloaseLoadDialog();
        tvSsid.setText(wifiBean.getSsid());
        // An existing bean is reused and only its security is overwritten, so an earlier scanned
        // selection keeps its other data.
        if (currentWifiBean ==null){
            currentWifiBean = new WifiScanBean();
        }
        currentWifiBean.setSecurity(wifiBean.getAuthtype());
        if (wifiBean.getAuthtype() == 0) {
            layout_PWD_Input.setVisibility(View.GONE);
        } else if (wifiBean.getAuthtype() == 1) {
            layout_PWD_Input.setVisibility(View.VISIBLE);
        } else if (wifiBean.getAuthtype() == 2) {
            layout_PWD_Input.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void cameraOffLineCallBack(int code) {
    }

    @Override
    public void setWifiParamsCallBack(boolean result) {
        cloaseLoadDialog();
        // On success the next screen gets the same CameraBean and this one finishes; on failure
        // the user stays here to retry.
        if (result) {
            Intent intent = new Intent(NetWorkConfigActivity.this, SetWifiStateActivity.class);
            intent.putExtra("CameraBean", bean);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this,R.string.set_failed,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 接收扫描到的WIFI名称
     * @param bean  :扫描到的WIFI名称
     */
    @Override
    public void getWifiListCallBack(WifiScanBean bean) {

        // The first result after a request, while no picker is open, builds a fresh dialog; later
        // results only append. Example: results A, B, C arrive; A creates the dialog with list
        // [A], then B and C land at positions 1 and 2, matching the dialog rows.
        if (!isShowDialog) {

            cloaseLoadDialog();
            // 初始化对话框中的列表变量
            if (tempWifiScanBeans != null) {
                tempWifiScanBeans.clear();
            } else {
                // 60 is only the starting capacity; the list grows past it if more networks
                // arrive.
                tempWifiScanBeans = new ArrayList<WifiScanBean>(60);
            }

            // Dropping the previous choice means OK sends nothing until the user picks a row or
            // uses manual entry.
            currentWifiBean = null;
            // Reset by an item click, by any dismissal, or by the edit button, so the next scan
            // result opens a new dialog.
            isShowDialog = true;

            dialog = new MyDialog();
            // Appending "" turns the CharSequence into a String for the dialog.
            dialog.setOldSSID(tvSsid.getText() + "");
            dialog.setEnableEdit(true);

            dialog.setDialogListItemClickListener(new MyDialog.DialogListItemClickListener() {
                @Override
                public void OnItemClick(int position, String ssid) {
                    // The position indexes tempWifiScanBeans because each result is added to that
                    // list and to the dialog in the same call, keeping their orders aligned.
                    isShowDialog = false;

                    // 获取当前选择的WIFI数据实体类对象
                    currentWifiBean = tempWifiScanBeans.get(position);
                    // 显示WIFI名
                    tvSsid.setText(currentWifiBean.getSsid());
                    // 设置加密方式
                    if (currentWifiBean.getSecurity() == 0) {
                        layout_PWD_Input.setVisibility(View.GONE);
                    } else if (currentWifiBean.getSecurity() == 1) {
                        layout_PWD_Input.setVisibility(View.VISIBLE);
                    } else if (currentWifiBean.getSecurity() == 2) {
                        layout_PWD_Input.setVisibility(View.VISIBLE);
                    }

                    dialog.dismiss();
                }
            });

            dialog.setDialogCloseListener(new MyDialog.DialogCloseListener() {
                @Override
                public void OnDismiss() {
                    // Any dismissal, including one after an item click, clears the flag.
                    isShowDialog = false;
                }
            });

            dialog.setBtnEditOnclickListener(new MyDialog.BtnEditOnclickListener() {
                @Override
                public void onClick() {
                    isShowDialog = false;
                    // Manual entry defaults to security 2 and shows the password row; the radio
                    // group below can change that to 0 or 1.
                    if (currentWifiBean == null) {
                        currentWifiBean = new WifiScanBean();
                    }
                    currentWifiBean.setSecurity(2);
                    layout_PWD_Input.setVisibility(View.VISIBLE);

                    LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View view = factory.inflate(R.layout.content_input, null, false);

                    RadioGroup radioGroup=view.findViewById(R.id.radioGrop);
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                            // These ids map to the same codes as authtype: none 0 hides the
                            // password row, wep 1 and wpa 2 show it.
                            if(checkedId==R.id.rb_none){
                                currentWifiBean.setSecurity(0);
                                layout_PWD_Input.setVisibility(View.GONE);
                            }else if(checkedId==R.id.rb_wep){
                                currentWifiBean.setSecurity(1);
                                layout_PWD_Input.setVisibility(View.VISIBLE);
                            }else if(checkedId==R.id.rb_wpa){
                                currentWifiBean.setSecurity(2);
                                layout_PWD_Input.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    final AutoCompleteTextView autotext = view.findViewById(R.id.tv_autoText);
                    // Forbidden characters are stripped from the typed SSID as well as from the
                    // password.
                    autotext.addTextChangedListener(textWatcher);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getMyContext());
                    builder.setTitle(R.string.camera_networkConfig)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setView(view)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Only the positive button copies the typed SSID to tvSsid;
                                    // cancelling keeps the old name but leaves the security chosen
                                    // here in place.
                                    String ssid=autotext.getText().toString();
                                    tvSsid.setText(ssid);
                                }
                            })
                            .setNegativeButton(R.string.cancle,null)
                            .show();
                }
            });

            dialog.show(getSupportFragmentManager(), "select");
        }
        // Runs on every call, including the first, after the dialog exists, so each result lands
        // in both the list and the dialog.
        tempWifiScanBeans.add(bean);
        dialog.addItems(bean.getSsid());
    }

    @Override
    public void onTimeOut() {
        cloaseLoadDialog();
    }

    @Override
    public Context getMyContext() {
        return this;
    }


    /**
     * Removes one forbidden character per pass and shows a message naming it; each deletion
     * re-enters afterTextChanged until none is left.
     */
    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.d("InputFilter", "***len***: " + s.length());
            int pos = 0;
            if (s.length() > 0) {
                pos = s.length() - 1; // Editable字符集合的最后一个
                // the last forbidden character wherever it sits (a paste or an insert); its delete calls this again for the next
                while (pos > 0 && "\"$%&`/|\\、;".indexOf(s.charAt(pos)) < 0) pos--;
                Log.d("InputFilter", "***pos***: " + pos);
                // If no forbidden character is found, pos ends at 0 and c is the first character,
                // which is deleted only if it is itself forbidden. Example: "ab$c" scans from 'c'
                // to '$' at 2 and deletes it, giving "abc". The re-entered pass then stops at 'a'
                // and changes nothing.
                char c = s.charAt(pos);
                // c is fixed for this pass, so at most one of these independent checks matches.
                if (c == '\"') {
                    s.delete(pos, pos + 1);
                    Toast.makeText(NetWorkConfigActivity.this,R.string.illegal_chat1,Toast.LENGTH_SHORT).show();
                }
                if (c == '$') {
                    s.delete(pos, pos + 1);
                    Toast.makeText(NetWorkConfigActivity.this,R.string.illegal_chat3,Toast.LENGTH_SHORT).show();
                }
                if (c == '%') {
                    s.delete(pos, pos + 1);
                    Toast.makeText(NetWorkConfigActivity.this,R.string.illegal_chat4,Toast.LENGTH_SHORT).show();
                }
                if (c == '&') {
                    s.delete(pos, pos + 1);
                    Toast.makeText(NetWorkConfigActivity.this,R.string.illegal_chat5,Toast.LENGTH_SHORT).show();
                }
                if (c == '`') {
                    s.delete(pos, pos + 1);
                    Toast.makeText(NetWorkConfigActivity.this,R.string.illegal_chat6,Toast.LENGTH_SHORT).show();
                }
                if (c == '/') {
                    s.delete(pos, pos + 1);
                    Toast.makeText(NetWorkConfigActivity.this,R.string.illegal_chat7,Toast.LENGTH_SHORT).show();
                }
                if (c == '|') {
                    s.delete(pos, pos + 1);
                    Toast.makeText(NetWorkConfigActivity.this,R.string.illegal_chat8,Toast.LENGTH_SHORT).show();
                }
                if (c == '\\') {
                    s.delete(pos, pos + 1);
                    Toast.makeText(NetWorkConfigActivity.this,R.string.illegal_chat9,Toast.LENGTH_SHORT).show();
                }
                if (c == '、') {
                    s.delete(pos, pos + 1);
                    Toast.makeText(NetWorkConfigActivity.this,R.string.illegal_chat10,Toast.LENGTH_SHORT).show();
                }
                if (c == ';') {
                    s.delete(pos, pos + 1);
                    Toast.makeText(NetWorkConfigActivity.this,R.string.illegal_chat11,Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Shows a notice with only an OK button, not cancellable by touching outside it.
     */
    private void alarmDialog(){

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_item,null);

        TextView message=view.findViewById(R.id.rt_message);
        message.setText(R.string.setwifi_info);
        view.findViewById(R.id.rt_Cancel).setVisibility(View.GONE);
        view.findViewById(R.id.rt_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The content view is set after show because the dialog window builds its own content when
        // first shown, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.addsearch_yuanjiao);
        dialog.setCanceledOnTouchOutside(false);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); //获取window的属性
        // Width is 86% of the screen in pixels, truncated: 1080 px gives 928.
        params.width = (int) (mScreenWidth * 0.86);
        dialog.getWindow().setAttributes(params);

    }


}
