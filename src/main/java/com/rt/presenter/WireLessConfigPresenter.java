/*
 * Saves a configured camera into the local database through the shared DataBaseHelper. onStart and
 * onStop do nothing, so addCameraToDB is the only work this presenter does.
 */
package com.rt.presenter;

import com.rt.P2PApp;
import com.rt.model.DataBaseHelper;
import com.rt.other.bean.CameraBean;
import com.rt.presenter.view.WireLessConfigView;

public class WireLessConfigPresenter extends BasePresenter<WireLessConfigView> {
    DataBaseHelper dataBaseHelper=DataBaseHelper.getInstance(P2PApp.getP2PApp());
    public WireLessConfigPresenter(WireLessConfigView view) {
        super(view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Copies the bean's name, device ID, user, password, location, MAC and IP address into
     * createCamera, in that argument order.
     */
    public void addCameraToDB(CameraBean bean) {
        dataBaseHelper.createCamera(bean.getStrName(),bean.getStrDeviceID(),bean.getUser(),bean.getPwd(),
                bean.getStrWhere(),bean.getStrMac(),bean.getStrIpAddr());
    }
}
