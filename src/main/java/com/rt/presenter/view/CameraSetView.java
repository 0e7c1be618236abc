/*
 * View contract with no methods beyond BaseView's timeout notice and Context supplier.
 */
package com.rt.presenter.view;

public interface CameraSetView extends BaseView {
}
