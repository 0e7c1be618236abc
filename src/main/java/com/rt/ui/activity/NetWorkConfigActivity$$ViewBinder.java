/*
 * Wires the network-config screen's views into NetWorkConfigActivity fields. It also routes clicks
 * on the back button, the OK button and the Wi-Fi name row to that activity's single onClick
 * method. Each view is looked up in the given source through ButterKnife's Finder. bind must run
 * before the activity touches any of these fields, and unbind nulls the same fields afterwards.
 */
package com.rt.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class NetWorkConfigActivity$$ViewBinder<T extends NetWorkConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the layout has no such id,
    // so a renamed id breaks at bind time rather than later.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener makes a quick double tap reach onClick once, which keeps back or OK
    // from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    target.tvSsid = finder.castView(finder.findRequiredView(source, R.id.tv_ssid, "field 'tvSsid'"), R.id.tv_ssid, "field 'tvSsid'");
    target.layout_PWD_Input = finder.castView(finder.findRequiredView(source, R.id.layout_pwd_input, "field 'layout_PWD_Input'"), R.id.layout_pwd_input, "field 'layout_PWD_Input'");
    target.etPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'"), R.id.et_pwd, "field 'etPwd'");
    target.tvIpAddress = finder.castView(finder.findRequiredView(source, R.id.tv_ipAddress, "field 'tvIpAddress'"), R.id.tv_ipAddress, "field 'tvIpAddress'");
    target.tvIpSubnetMask = finder.castView(finder.findRequiredView(source, R.id.tv_ipSubnetMask, "field 'tvIpSubnetMask'"), R.id.tv_ipSubnetMask, "field 'tvIpSubnetMask'");
    target.tvIpGateWay = finder.castView(finder.findRequiredView(source, R.id.tv_ipGateWay, "field 'tvIpGateWay'"), R.id.tv_ipGateWay, "field 'tvIpGateWay'");
    target.tvIpDnsFirst = finder.castView(finder.findRequiredView(source, R.id.tv_ipDnsFirst, "field 'tvIpDnsFirst'"), R.id.tv_ipDnsFirst, "field 'tvIpDnsFirst'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The Wi-Fi name row gets only a click listener and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.layout_wifiName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the ten fields set in bind; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.tvSsid = null;
    target.layout_PWD_Input = null;
    target.etPwd = null;
    target.tvIpAddress = null;
    target.tvIpSubnetMask = null;
    target.tvIpGateWay = null;
    target.tvIpDnsFirst = null;
    target.btnOk = null;
  }
}
