/*
 * Connects the network-settings screen's views to the activity's fields. The back button, the OK
 * button and the IP-mode row send their clicks to onClick, while the text views for address, mask,
 * gateway, DNS and port are bound for display only. bind must run before the activity reads these
 * fields, and unbind sets all twelve back to null.
 */
package com.rt.ui.activity.config;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class NetWork_WireLessSetActivity$$ViewBinder<T extends com.rt.ui.activity.config.NetWork_WireLessSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description names the field and, where there is one, the method; it appears in the error
   * raised when a required id is missing from the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // A debounced listener, so a rapid second tap is not delivered as a second onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    // castView casts to the field's type, ImageButton here, so the view with this id must be an
    // ImageButton or binding fails at this point.
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.tv_ipConfigType, "field 'tvIpConfigType'");
    target.tvIpConfigType = finder.castView(view, R.id.tv_ipConfigType, "field 'tvIpConfigType'");
    view = finder.findRequiredView(source, R.id.layout_ipConfigType, "field 'layoutIpConfigType' and method 'onClick'");
    target.layoutIpConfigType = finder.castView(view, R.id.layout_ipConfigType, "field 'layoutIpConfigType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining views get no listener; they only receive values from the activity's network
    // callback.
    view = finder.findRequiredView(source, R.id.tv_ipAddress, "field 'tvIpAddress'");
    target.tvIpAddress = finder.castView(view, R.id.tv_ipAddress, "field 'tvIpAddress'");
    view = finder.findRequiredView(source, R.id.tv_ipSubnetMask, "field 'tvIpSubnetMask'");
    target.tvIpSubnetMask = finder.castView(view, R.id.tv_ipSubnetMask, "field 'tvIpSubnetMask'");
    view = finder.findRequiredView(source, R.id.tv_ipGateWay, "field 'tvIpGateWay'");
    target.tvIpGateWay = finder.castView(view, R.id.tv_ipGateWay, "field 'tvIpGateWay'");
    view = finder.findRequiredView(source, R.id.tv_ipDnsType, "field 'tvIpDnsType'");
    target.tvIpDnsType = finder.castView(view, R.id.tv_ipDnsType, "field 'tvIpDnsType'");
    view = finder.findRequiredView(source, R.id.tv_ipDnsFirst, "field 'tvIpDnsFirst'");
    target.tvIpDnsFirst = finder.castView(view, R.id.tv_ipDnsFirst, "field 'tvIpDnsFirst'");
    view = finder.findRequiredView(source, R.id.tv_ipDnsSecond, "field 'tvIpDnsSecond'");
    target.tvIpDnsSecond = finder.castView(view, R.id.tv_ipDnsSecond, "field 'tvIpDnsSecond'");
    view = finder.findRequiredView(source, R.id.tv_ipPort, "field 'tvIpPort'");
    target.tvIpPort = finder.castView(view, R.id.tv_ipPort, "field 'tvIpPort'");
  }

  /**
   * Only the field references are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.btnOk = null;
    target.titleLayout = null;
    target.tvIpConfigType = null;
    target.layoutIpConfigType = null;
    target.tvIpAddress = null;
    target.tvIpSubnetMask = null;
    target.tvIpGateWay = null;
    target.tvIpDnsType = null;
    target.tvIpDnsFirst = null;
    target.tvIpDnsSecond = null;
    target.tvIpPort = null;
  }
}
