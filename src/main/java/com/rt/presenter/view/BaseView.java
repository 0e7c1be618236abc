/*
 * Shared base for every view contract here: a timeout notice and a Context supplier.
 */
package com.rt.presenter.view;

import android.content.Context;

public interface BaseView {
    void onTimeOut();
    Context getMyContext();
}
