/*
 * Single callback that hands the loaded list of local media beans to the screen.
 */
package com.rt.presenter.view;

import com.rt.other.bean.MediaBean;

import java.util.ArrayList;

public interface LocalFileView extends BaseView {
    void loadData(ArrayList<MediaBean> mediaBeans);
}
