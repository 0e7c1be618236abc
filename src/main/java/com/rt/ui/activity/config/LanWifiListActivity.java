/*
 * Lists the Wi-Fi networks the camera reports and returns the one the user picks to the calling
 * screen. onCreate builds the presenter from the intent's CameraBean, sets up a vertical list with
 * dividers, shows a loading dialog and asks for the list. Each result arrives separately through
 * getWifiListCallBack and is appended. Tapping an entry puts it in the result intent under
 * "WifiScanBean" with RESULT_OK and finishes.
 */
package com.rt.ui.activity.config;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rt.other.adapter.WifiListAdapter;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.WifiScanBean;
import com.rt.presenter.LanWifiListPresenter;
import com.rt.presenter.view.LanWifiListView;
import com.oblanor.R;

public class LanWifiListActivity extends AppCompatActivity implements LanWifiListView{


    LanWifiListPresenter presenter;
    CameraBean bean;
    WifiListAdapter adapter;

    /**
     * Created lazily by showLoadDialog and reused afterwards. It may stay null if no dialog was
     * ever shown.
     */
    public ProgressDialog dialog;
    ImageButton btnBack;
    RelativeLayout titleLayout;
    RecyclerView recycleView;


    /**
     * The message and title are set only when the dialog is first created. A later call with
     * another title just shows the existing dialog unchanged.
     */
    public void showLoadDialog(String title) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage(getResources().getString(R.string.loading));
            dialog.setTitle(title);
        }
        dialog.show();

    }

    /**
     * Does nothing when no dialog was created, so it can be called on every callback and in
     * onDestroy.
     */
    public void cloaseLoadDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lan_wifi_list);
        ButterKnife.bind(this);

        bean=this.getIntent().getParcelableExtra("CameraBean");

        presenter=new LanWifiListPresenter(this);
        presenter.setBean(bean);

        adapter=new WifiListAdapter(this);
        // The listener's bean parameter hides the activity's CameraBean field. Inside it, bean is
        // the tapped network, and that is what gets returned.
        adapter.setOnItemClickListener(new WifiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, WifiScanBean bean) {
                Intent intent=new Intent();
                intent.putExtra("WifiScanBean",bean);
                LanWifiListActivity.this.setResult(RESULT_OK,intent);
                LanWifiListActivity.this.finish();
            }
        });

       LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleView.setAdapter(adapter);
        // Shown with an empty title before the request. The first result or a timeout closes it.
        showLoadDialog("");
        presenter.getWifiList();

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
        // Closes the dialog if it is still open while the activity is torn down.
        cloaseLoadDialog();
    }

    /**
     * Finishes without setting a result, so the caller gets the platform's default canceled
     * result.
     */
    public void onClick() {
        finish();
    }
    /**
     * Called once per reported network. The first call closes the loading dialog, and later calls
     * do so harmlessly. Each call appends one item and redraws the whole list.
     */
    @Override
    public void getWifiListCallBack(WifiScanBean bean) {
        cloaseLoadDialog();
        adapter.addItem(bean);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onTimeOut() {
        cloaseLoadDialog();
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
