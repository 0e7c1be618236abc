/*
 * A screen for editing three user name and password pairs for the CameraBean passed in, which it
 * loads and saves through UserSetPresenter. onCreate reads the CameraBean extra, hands it to the
 * presenter and asks for the current values behind a loading dialog. The presenter answers through
 * the UserSetView callbacks, which either fill the fields or report how a save went. Pressing OK
 * checks that the first password was typed the same twice, then sends the six values. The
 * presenter's lifecycle follows the activity's onStart, onStop and onDestroy.
 */
package com.rt.ui.activity.config;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.bean.CameraBean;
import com.rt.other.bean.UserInfoBean;
import com.rt.presenter.UserSetPresenter;
import com.rt.presenter.view.UserSetView;
import com.rt.ui.activity.BaseActivity;
import com.oblanor.R;

public class UserSetActivity extends BaseActivity implements UserSetView {

	CameraBean bean;
	UserSetPresenter presenter;
	ImageButton btnBack;
	TextView tvCameraPlace;
	ImageButton btnOk;
	RelativeLayout titleLayout;
	TextView textView;
	EditText etMailUser1;
	EditText etMailPwd1;
	EditText etMailUser2;
	EditText etMailPwd2;
	EditText etMailPwd11;
	EditText etMailUser3;
	EditText etMailPwd3;
	/**
	 * The last values received from the presenter. It stays null until getUserParamsCallBack runs,
	 * and onClick then uses it to skip saving unchanged input.
	 */
	UserInfoBean infoBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_set);
		// Binding has to come after setContentView, because the fields are looked up in the
		// inflated layout. It also has to come before the presenter call, whose callback writes
		// into those fields.
		ButterKnife.bind(this);
		bean = getIntent().getParcelableExtra("CameraBean");
		presenter = new UserSetPresenter(this);
		presenter.setBean(bean);
		// Whichever callback answers first closes this dialog: getUserParamsCallBack, onTimeOut or
		// cameraOffLineCallBack.
		showLoadDialog("");
		presenter.getUserParams();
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

	@Override
	public void getUserParamsCallBack(UserInfoBean infoBean) {
		cloaseLoadDialog();
		this.infoBean = infoBean;
		etMailUser1.setText(infoBean.getUser3());
		etMailPwd1.setText(infoBean.getPwd3());
		etMailUser2.setText(infoBean.getUser2());
		etMailPwd2.setText(infoBean.getPwd2());
		etMailUser3.setText(infoBean.getUser1());
		etMailPwd3.setText(infoBean.getPwd1());
	}

	@Override
	public void setUserParamsCallBack(boolean succ) {
		cloaseLoadDialog();
		if (succ) {
			Toast.makeText(this, R.string.set_succ, Toast.LENGTH_SHORT).show();
			// After a successful save the user has to confirm this alert, and its button closes
			// the screen.
			showAlterDialog();
		} else {
			Toast.makeText(this, R.string.set_faile, Toast.LENGTH_SHORT).show();
		}
	}

	private void showAlterDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.warm)
				.setMessage(R.string.warm_frush)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.show();
	}

	@Override
	public void cameraOffLineCallBack(int state) {
		Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
		cloaseLoadDialog();
		Intent intent = new Intent();
		intent.putExtra("state", state);
		setResult(RESULT_OK, intent);
		finish();
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_ok:
				hideSoftInput(view);
				String user3 = etMailUser1.getText().toString();
				String pwd3 = etMailPwd1.getText().toString();
				String user2 = etMailUser2.getText().toString();
				String pwd2 = etMailPwd2.getText().toString();
				String user1 = etMailUser3.getText().toString();
				String pwd1 = etMailPwd3.getText().toString();
				String pwd = etMailPwd11.getText().toString();
				// The check compares against pwd3, the text of etMailPwd1, so etMailPwd11 serves
				// as the confirmation of the first password only. On a mismatch nothing is sent.
				if (!pwd.equals(pwd3)) {
					Toast.makeText(this, R.string.pwd_diff, Toast.LENGTH_SHORT).show();
				} else {
					// Equality rests on UserInfoBean.toString. If the input matches the loaded
					// values, no request goes out and this screen shows no message.
					UserInfoBean newInfoBean = new UserInfoBean(user1, pwd1, user2, pwd2, user3, pwd3);
					// only send when nothing was loaded yet or the values changed
					if (infoBean == null || !newInfoBean.toString().equals(infoBean.toString())) {
						presenter.setUserParams(newInfoBean);
					}
				}
				break;
		}

	}

	@Override
	public Context getMyContext() {
		return this;
	}
}
