/*
 * Deletes a camera record from the local database by ID and sends a native reset command. It
 * registers nothing with EventBus, so no reply is observed here.
 */
package com.rt.presenter;

import com.rt.P2PApp;
import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.presenter.view.CameraSetView;

public class CameraSetPresenter extends BasePresenter<CameraSetView>{

    CameraBean bean;

    public CameraSetPresenter(CameraSetView mView) {
        super(mView);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }


    DataBaseHelper helper=DataBaseHelper.getInstance(P2PApp.getP2PApp());

    public boolean deleteCamera(String cid){
        // Returns whatever result the helper reports for the delete.
        return helper.deleteCamera(cid);
    }

    public void cameraReset( String cid){
        RTNativeCaller.RTResetDevice(cid);
    }
}
