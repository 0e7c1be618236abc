/*
 * Edits the camera's e-mail alert settings. onCreate gives the presenter the intent's CameraBean,
 * shows a loading dialog and requests the current parameters. getMailParamsCallBack then fills the
 * form and keeps the loaded MailBean. OK builds a new MailBean from the form, and it is sent only
 * if it differs from the loaded one. setMailParamsCallBack finishes on success, while an offline
 * report returns the state to the caller. Once the parameters have loaded, leaving the sender
 * field fills in server, port and user from the address suffix.
 */
package com.rt.ui.activity.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.bean.CameraBean;
import com.rt.other.bean.MailBean;
import com.rt.presenter.MailSetPresenter;
import com.rt.presenter.view.MailSetView;
import com.rt.ui.activity.BaseActivity;
import com.oblanor.R;

public class MailSetActivity extends BaseActivity implements MailSetView,View.OnFocusChangeListener {


    ImageButton btnBack;
    TextView tvCameraPlace;
    ImageButton btnOk;
    RelativeLayout titleLayout;
    EditText etMailSender;
    EditText etSmtpServer;
    EditText etSmtpPort;
    EditText etSmtpUser;
    EditText etSmtpPwd;
    EditText etReceiver1;
    EditText etReceiver2;
    EditText etReceiver3;
    EditText etReceiver4;
    CheckBox cbMailCheck;
    CheckBox cbMailSSL;


    MailSetPresenter presenter;
    CameraBean bean;
    /**
     * Stays null until the first load callback. The save path treats null as "nothing to compare
     * against" and always sends.
     */
    MailBean mailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_set);
        ButterKnife.bind(this);

        bean = this.getIntent().getParcelableExtra("CameraBean");

        presenter = new MailSetPresenter(this);
        presenter.setBean(bean);

        // The dialog stays up until the load callback, a timeout or an offline report closes it.
        showLoadDialog("");
        presenter.getMailParams();



    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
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
    }

    @Override
    public void onTimeOut() {
        cloaseLoadDialog();
    }

    /**
     * The loaded bean is stored before the fields are filled, and becomes the baseline for the
     * change check when OK is pressed.
     */
    @Override
    public void getMailParamsCallBack(MailBean mailBean) {
        this.mailBean=mailBean;
        cloaseLoadDialog();
        etMailSender.setText(mailBean.getSender());
        etSmtpServer.setText(mailBean.getSvr());
        // The port is a number in the bean, so it is turned into a string by concatenating it with
        // an empty string.
        etSmtpPort.setText("" + mailBean.getPort());
        etSmtpUser.setText(mailBean.getUser());
        etSmtpPwd.setText(mailBean.getPwd());

        etReceiver1.setText(mailBean.getReceiver1());
        etReceiver2.setText(mailBean.getReceiver2());
        etReceiver3.setText(mailBean.getReceiver3());
        etReceiver4.setText(mailBean.getReceiver4());


        if (mailBean.isChecked()) {
            cbMailCheck.setChecked(true);
        } else {
            cbMailCheck.setChecked(false);
        }
        // SSL is stored as an int. Only 1 ticks the box, and any other value leaves it clear.
        if (mailBean.getSsl()==1) {
            cbMailSSL.setChecked(true);
        } else {
            cbMailSSL.setChecked(false);
        }
        // The focus listener is attached only after the fields are filled. Otherwise the suffix
        // autofill could overwrite values before they are loaded, and it stays inactive if the
        // load never returns.
        etMailSender.setOnFocusChangeListener(this);


    }

    @Override
    public void setMailParamsCallBack(boolean isSuccess) {
        cloaseLoadDialog();
        if(isSuccess){
            Toast.makeText(this,R.string.set_succ,Toast.LENGTH_SHORT).show();
            this.finish();
        }else {
            Toast.makeText(this,R.string.set_faile,Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void cameraOffLineCallBack(int state) {
        Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
        cloaseLoadDialog();
        Intent intent = new Intent();
        intent.putExtra("state", state);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();

                break;
            case R.id.btn_ok:
                // Any online state other than 10 shows the offline toast and stops before the form
                // is read.
                if (presenter.getBean().getOnLineState()!= 10) {
                    Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }

                String smtp_svr = etSmtpServer.getText().toString();
                String smtp_usr = etSmtpUser.getText().toString();
                String port;
                // An empty port stops the save with a toast. The other fields may be empty.
                if(!etSmtpPort.getText().toString().equals("")){
                    port=etSmtpPort.getText().toString();
                }else {
                    Toast.makeText(this, R.string.port_is_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                String smtp_pwd = etSmtpPwd.getText().toString();
                String sender = etMailSender.getText().toString();
                String rec1 = etReceiver1.getText().toString();
                String rec2 = etReceiver2.getText().toString();
                String rec3 = etReceiver3.getText().toString();
                String rec4 = etReceiver4.getText().toString();

                // Parsed only after the empty check has passed.
                int portNumber = Integer.parseInt(port);
                int ssl = 0;
                if (cbMailSSL.isChecked()) {
                    ssl = 1;
                }

                // Argument order is server, user, port, password, ssl, sender, then receivers 1 to
                // 4. It must stay in this order because every parameter after port is a String or
                // int. This local bean hides the CameraBean field for the rest of the case.
                MailBean bean=new MailBean(smtp_svr,smtp_usr,portNumber,smtp_pwd,ssl,sender,rec1,rec2,rec3,rec4);
                if (cbMailCheck.isChecked()) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }

                // the bean dumps would carry the SMTP password, so only the step is logged
                Log.d("test","compare email params");
                // only send when nothing was loaded yet or the values changed
                if (mailBean == null || !bean.toString().equals(mailBean.toString())) {
                    showLoadDialog("");
                    presenter.setEmailParams(bean);
                }else {
                    Log.d("test","email params no change");
                }



                break;

        }
    }

    /**
     * 根据邮箱后缀更改智能匹配服务器
     * */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the sender field has this listener registered.
        if (view.getId() == R.id.et_mailSender) {
            // Acts only when focus leaves the field. A sender ending in one of the five listed
            // suffixes overwrites the server and port fields with the pair set for that suffix.
            if (!hasFocus) {
                String sender = etMailSender.getText().toString();
                if (sender.endsWith("@gmail.com")) {
                    etSmtpServer.setText("smtp.gmail.com");
                    etSmtpPort.setText("465");
                } else if (sender.endsWith("@163.com")) {
                    etSmtpServer.setText("smtp.163.com");
                    etSmtpPort.setText("25");
                } else if (sender.endsWith("@qq.com")) {
                    etSmtpServer.setText("smtp.qq.com");
                    etSmtpPort.setText("465");
                } else if (sender.endsWith("@hotmail.com")) {
                    etSmtpServer.setText("smtp.live.com");
                    etSmtpPort.setText("25");
                } else if (sender.endsWith("@outlook.com")) {
                    etSmtpServer.setText("smtp-mail.outlook.com");
                    etSmtpPort.setText("25");
                }
                etSmtpUser.setText(sender);

            }

        }
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
