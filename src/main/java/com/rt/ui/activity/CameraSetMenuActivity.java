/*
 * Shows the settings menu for one camera that arrives as a parcelable "CameraBean" extra. It hides
 * rows the camera's capability bean says it lacks, and greys out device-side rows unless the
 * camera's online state is 10. A row click either opens a sub-screen carrying the same bean, or,
 * for delete and factory reset, shows a confirm dialog that hands the work to CameraSetPresenter.
 * The bean is read once in onCreate and shared by every handler; the location-name screen reports
 * back through onActivityResult, which updates the label and passes the result on to this screen's
 * caller.
 */
package com.rt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.utils.SharedPreferencesUtils;
import com.rt.presenter.CameraSetPresenter;
import com.rt.presenter.view.CameraSetView;
import com.rt.ui.activity.config.CameraConfigMenuActivity;
import com.rt.ui.activity.config.PowSetActivity;
import com.rt.ui.activity.config.TFCardRecSetActivity;
import com.oblanor.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CameraSetView so the presenter can call back into getMyContext and onTimeOut.
 */
public class CameraSetMenuActivity extends BaseActivity implements CameraSetView {

    /**
     * The bound fields below are filled by ButterKnife.bind in onCreate and stay null before that
     * call, so no code may touch them earlier.
     */
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_cameraId)
    TextView tvCameraId;
    @BindView(R.id.btn_deleteCamera)
    Button btnDeleteCamera;
    @BindView(R.id.layout_restore_factory_settings)
    RelativeLayout layoutFactorySettings;
    @BindView(R.id.layout_cameraInfo)
    RelativeLayout layoutCameraInfo;
    @BindView(R.id.layout_cameraWhereSet)
    RelativeLayout layoutCameraWhereSet;
    @BindView(R.id.layout_cameraMotionSet)
    RelativeLayout layoutCameraMotionSet;
    @BindView(R.id.layout_cameraIOSet)
    RelativeLayout layoutCameraIOSet;
    @BindView(R.id.layout_cameraTFSet)
    RelativeLayout layoutCameraTFSet;
    @BindView(R.id.layout_cameraNetWorkSet)
    RelativeLayout layoutCameraNetWorkSet;
    @BindView(R.id.layout_cameraConfig)
    RelativeLayout layoutCameraConfig;
    @BindView(R.id.tv_camreaWhere)
    TextView tvCamreaWhere;
    @BindView(R.id.layout_cameraPowSet)
    RelativeLayout layoutCameraPowSet;
    @BindView(R.id.layout_cameraAlter)
    RelativeLayout layoutCameraAlter;
    @BindView(R.id.switch_camre_alter)
    Switch switchCamreaAlter;

    @BindView(R.id.layout_cameraShare)
    RelativeLayout layoutCameraShare;
    @BindView(R.id.layout_FAQ)
    RelativeLayout layoutFAQ;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.tv_recstate)
    TextView tvRecState;
    @BindView(R.id.layout_cameraRecordSet)
    RelativeLayout layoutCameraRecordSet;
    @BindView(R.id.layout_cameraPwdSet)
    RelativeLayout layoutCameraPwdSet;

    /**
     * The camera being edited. onCreate's label setup and checkAbility skip their work when it is
     * null; every other handler reads it directly.
     */
    CameraBean bean;
    CameraSetPresenter presenter;
    /**
     * Sent with the CameraNameSetActivity request; onActivityResult checks for the same value.
     */
    public static final int requestCode_SetWhere = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_set);
        // Must follow setContentView so the ids resolve in the inflated layout, and must precede
        // any use of the bound fields below.
        ButterKnife.bind(this);
        presenter = new CameraSetPresenter(this);
        // The key "CameraBean" is the same one every outgoing intent in onClick uses, so
        // sub-screens read the bean the same way.
        bean = getIntent().getParcelableExtra("CameraBean");
        if (bean != null) {
            tvCamreaWhere.setText(bean.getStrWhere());
            // The alert switch starts from a stored per-device flag keyed by the device ID, not
            // from anything in the bean.
            if (SharedPreferencesUtils.getCameraNoticeOpenState(this, bean.getStrDeviceID())) {
                switchCamreaAlter.setChecked(true);
            } else {
                switchCamreaAlter.setChecked(false);
            }
        }
        // The listener is attached only after the initial setChecked calls, so restoring the
        // stored state does not write it straight back to preferences.
        switchCamreaAlter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtils.setCameraNoticeOpenState(getApplicationContext(), bean.getStrDeviceID(), isChecked);
            }
        });
        // Runs once, after binding, and only sets row visibility; onStart later changes enabled
        // state and alpha but never visibility.
        checkAbility();
    }

    //设备单双向能力配置
    private void checkAbility() {
        // With no bean or no capability bean, every row keeps the visibility set in the layout.
        if (bean != null) {
            ApabilityBean apabilityBean = bean.getApabilityBean();
            if (apabilityBean != null) {
                // A value of 1 leaves all rows as laid out; any other value applies the
                // per-feature rules below.
                if (apabilityBean.getIsshowall() == 1) {
                    //全部显示
                } else {
                    //单双向配置显示/隐藏
                    apabilityBean.getNetworkparam();
                    // Alarm rules as coded: 0 hides the IO, motion and alert rows; 1 hides only
                    // the IO row; 2 hides only the motion row; any other value hides none.
                    int alarmparam = apabilityBean.getAlarmparam();
                    if (alarmparam == 0) {
                        //隐藏告警设置界面,动测，IO入,告警接口
                        layoutCameraIOSet.setVisibility(View.GONE);
                        layoutCameraMotionSet.setVisibility(View.GONE);
                        layoutCameraAlter.setVisibility(View.GONE);
                    } else {
                        if (alarmparam == 1) {//IO
                            layoutCameraIOSet.setVisibility(View.GONE);
                        } else {
                            if (alarmparam == 2) {//motion 移动侦测
                                layoutCameraMotionSet.setVisibility(View.GONE);
                            } else {
                                //都支持只执行下面的语句
                            }
                        }
                    }
                    // The TF row is hidden for tfparam 0 or 2; every other value leaves it as laid
                    // out.
                    int tfparam = apabilityBean.getTfparam();
                    //TF卡录像存储设置
                    if (tfparam == 0) {
                        //隐藏TF卡设置
                        layoutCameraTFSet.setVisibility(View.GONE);
                    } else {
                        if (tfparam == 2) {
                            layoutCameraTFSet.setVisibility(View.GONE);
                        }
                    }
                    //恢复出厂设置是否隐藏
                    int factory = apabilityBean.getFactory();
                    // 0 hides the factory-reset row and 1 forces it visible; any other value keeps
                    // the layout's default.
                    if (factory == 0) {
                        layoutFactorySettings.setVisibility(View.GONE);
                    } else {
                        if (factory == 1) {
                            layoutFactorySettings.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
        // onStart runs on every return to this screen, so the enabled state is recomputed each
        // time. Only state 10 enables the rows, and any other value dims them.
        if (bean.getOnLineState() == 10) {
            setItemState(true);
        } else {
            setItemState(false);
        }
    }

    /**
     * Sets enabled on each device-side row and the alpha on the row's direct children: 0.5 when
     * disabled, 1.0 when enabled. The info, location, alert, share, FAQ and password rows are
     * never changed here. The online checks in onClick apply the same gate again on click.
     */
    private void setItemState(boolean isEnable) {
        float alpha;
        if (isEnable == false) {
            alpha = 0.5f;
        } else {
            alpha = 1.0f;
        }
        layoutCameraNetWorkSet.setEnabled(isEnable);
        for (int i = 0; i < layoutCameraNetWorkSet.getChildCount(); i++) {
            layoutCameraNetWorkSet.getChildAt(i).setAlpha(alpha);
        }
        layoutCameraMotionSet.setEnabled(isEnable);
        for (int i = 0; i < layoutCameraMotionSet.getChildCount(); i++) {
            layoutCameraMotionSet.getChildAt(i).setAlpha(alpha);
        }
        layoutCameraIOSet.setEnabled(isEnable);
        for (int i = 0; i < layoutCameraIOSet.getChildCount(); i++) {
            layoutCameraIOSet.getChildAt(i).setAlpha(alpha);
        }

        layoutCameraTFSet.setEnabled(isEnable);
        for (int i = 0; i < layoutCameraTFSet.getChildCount(); i++) {
            layoutCameraTFSet.getChildAt(i).setAlpha(alpha);
        }
        layoutCameraConfig.setEnabled(isEnable);
        for (int i = 0; i < layoutCameraConfig.getChildCount(); i++) {
            layoutCameraConfig.getChildAt(i).setAlpha(alpha);
        }
        layoutCameraPowSet.setEnabled(isEnable);
        for (int i = 0; i < layoutCameraPowSet.getChildCount(); i++) {
            layoutCameraPowSet.getChildAt(i).setAlpha(alpha);
        }
        layoutCameraRecordSet.setEnabled(isEnable);
        for (int i = 0; i < layoutCameraRecordSet.getChildCount(); i++) {
            layoutCameraRecordSet.getChildAt(i).setAlpha(alpha);
        }
        layoutFactorySettings.setEnabled(isEnable);
        for (int i = 0; i < layoutFactorySettings.getChildCount(); i++) {
            layoutFactorySettings.getChildAt(i).setAlpha(alpha);
        }
    }

    /**
     * One handler serves every bound id. Each sub-screen receives the same bean under
     * "CameraBean".
     */
    @OnClick({R.id.btn_back, R.id.btn_deleteCamera, R.id.layout_cameraInfo, R.id.layout_cameraWhereSet, R.id.layout_cameraMotionSet, R.id.layout_cameraIOSet, R.id.layout_cameraShare, R.id.layout_FAQ,
            R.id.layout_cameraTFSet, R.id.layout_cameraNetWorkSet, R.id.layout_cameraConfig, R.id.layout_cameraPowSet, R.id.layout_cameraRecordSet, R.id.layout_restore_factory_settings, R.id.layout_cameraPwdSet})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_back:
                // Leaves the result that onActivityResult set (the edited bean) in place.
                finish();
                break;
            case R.id.btn_deleteCamera:
                // The prompt is the camera_delete1 text, then a space, then the device ID.
                openOptionDialog_delete_camera(getResources().getString(R.string.camera_delete1) + " " + bean.getStrDeviceID());
                break;
            case R.id.layout_cameraInfo:
                intent = new Intent(this, CameraInfoActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraWhereSet:
                intent = new Intent(this, CameraNameSetActivity.class);
                intent.putExtra("CameraBean", bean);
                // Started for a result so the edited name can come back through onActivityResult
                // with request code requestCode_SetWhere.
                startActivityForResult(intent, requestCode_SetWhere);
                break;
            case R.id.layout_cameraMotionSet://动检设置
                // Online state 10 counts as online. Any other value shows the camera_off_line
                // toast and returns without opening the screen. The TF, record, network, config
                // and power rows use the same check.
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, CameraMoveAlarmActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraIOSet://IO设置
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, CameraIoAlarmActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraTFSet://tf卡设置
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, TFCardSetActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraRecordSet://录制时间设置
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, TFCardRecSetActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraNetWorkSet://摄像机网络连接
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, NetWorkConfigActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraPwdSet://设备密码修改
                // The password, share, info, FAQ and location screens open whatever the online
                // state is.
                intent = new Intent(getMyContext(), CameraPwdSetActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraConfig://摄像机设置
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, CameraConfigMenuActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraPowSet:
                if (bean.getOnLineState() != 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, PowSetActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_cameraShare://摄像机分享
                intent = new Intent(getMyContext(), CameraQrCodecShareActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_FAQ:
                intent = new Intent(this, FAQActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.layout_restore_factory_settings://恢复出厂设置
                // Factory reset always goes through the confirmation dialog first; nothing is sent
                // to the camera from here.
                openOptionDialog();
                break;
        }
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void onTimeOut() {
        // A presenter timeout only closes the loading dialog through the base class method; the
        // screen stays open.
        cloaseLoadDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results go to super. A matching result with null data,
        // or with no bean in it, changes nothing.
        if (requestCode == requestCode_SetWhere && resultCode == RESULT_OK) {
            if (data != null) {
                CameraBean showbean = data.getParcelableExtra("CameraBean");
                if (showbean != null) {
                    tvCamreaWhere.setText(showbean.getStrWhere());
                    // Passes the child's intent on unchanged as this activity's result, so the
                    // caller also receives the updated bean.
                    setResult(RESULT_OK, data);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 删除摄像机前提醒，确认后通过EventBus通知界面更新
     */
    private void openOptionDialog_delete_camera(String message) {
        // The dialog is created empty and gets its custom layout only after show(), further down.
        final AlertDialog alertDialog = new AlertDialog.Builder(getMyContext()).create();
        View view = LayoutInflater.from(getMyContext()).inflate(R.layout.dialog_item, null);
        ((TextView) view.findViewById(R.id.rt_message)).setText(message);
        view.findViewById(R.id.rt_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.rt_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK first posts a Bundle with CallBackType "call_back_delete_camera" and the
                // device ID on the default EventBus so subscribers can update. It then asks the
                // presenter to delete the camera, sets RESULT_OK with isDeleteCamrea true, and
                // finishes. With a null bean, only the camera_delete_faile toast is shown.
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("CallBackType", "call_back_delete_camera");
                    bundle.putString("did", bean.getStrDeviceID());
                    EventBus.getDefault().post(bundle);
                    presenter.deleteCamera(bean.getStrDeviceID());
                    Intent intent = new Intent();
                    intent.putExtra("isDeleteCamrea", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(getMyContext(), R.string.camera_delete_faile, Toast.LENGTH_SHORT).show();
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // Set after show() so the custom view replaces the content AlertDialog installs when it is
        // shown.
        alertDialog.getWindow().setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.addsearch_yuanjiao);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int displayWidth = dm.widthPixels;
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        // The dialog takes 86% of the screen width, truncated to whole pixels; for example, a 1080
        // px wide display gives (int) 928.8 = 928.
        attributes.width = (int) (displayWidth * 0.86);
        alertDialog.getWindow().setAttributes(attributes);
    }

    /**
     * 恢复出厂设置
     */
    private void openOptionDialog() {
        // Same dialog setup as the delete prompt, but with the two-line dialog_item2 layout for
        // the reset warning.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_item2, null);
        ((TextView) view.findViewById(R.id.tv_blackMessage)).setText(getResources().getString(R.string.camera_reset_1));
        ((TextView) view.findViewById(R.id.tv_grayMessage)).setText(getResources().getString(R.string.camera_reset_2));
        view.findViewById(R.id.rt_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.rt_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the reset request, then closes this dialog at once. The follow-up notice
                // opens 500 ms later.
                presenter.cameraReset(bean.getStrDeviceID());
                // Posting through a view schedules the follow-up dialog on the main thread after
                // the delay, while the activity is still showing.
                layoutFactorySettings.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        alarmDialog();
                    }
                }, 500);
                alertDialog.dismiss();
            }

        });
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.addsearch_yuanjiao);
        alertDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int displayWidth = dm.widthPixels;
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        attributes.width = (int) (displayWidth * 0.86);
        alertDialog.getWindow().setAttributes(attributes);
    }

    /**
     * 恢复出厂设置后
     */
    private void alarmDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // Reuses the single-message delete dialog layout to show the reset_alarm notice.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_item, null);
        TextView rt_message = view.findViewById(R.id.rt_message);
        rt_message.setText(R.string.reset_alarm);
        // Cancel is hidden and outside touches are disabled below, so OK is the only way to leave
        // this notice.
        view.findViewById(R.id.rt_Cancel).setVisibility(View.GONE);

        view.findViewById(R.id.rt_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK opens MainActivity with the bean and finishes this screen. No result is set
                // here, so the caller sees whatever result was set last.
                Intent intent = new Intent(CameraSetMenuActivity.this, MainActivity.class);
                intent.putExtra("CameraBean",bean);
                startActivity(intent);
                finish();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // As with the other dialogs, the content view is set after show() and the width is fixed
        // at 86% of the screen.
        alertDialog.getWindow().setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.addsearch_yuanjiao);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int displayWidth = dm.widthPixels;
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        attributes.width = (int) (displayWidth * 0.86);
        alertDialog.getWindow().setAttributes(attributes);
    }
}
