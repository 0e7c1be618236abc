/*
 * Holds a device network configuration (IP address, netmask, gateway, two DNS servers, a DHCP
 * flag, a port and an RTSP port) and carries it as a Parcelable. There is no no-argument
 * constructor, so an instance comes either from the full eight-argument constructor or from a
 * Parcel through CREATOR; the setters then change single fields. writeToParcel sends the five
 * strings and then the three ints, and the Parcel constructor reads them back in that order.
 */
package com.rt.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NetWorkBean implements Parcelable {

    private String ipaddr;
    private String netmask;
    private String gateway;
    private String dns1;
    private String dns2;
    /**
     * Kept as an int rather than a boolean; any value given is stored and parcelled without a
     * check.
     */
    private int dhcp;
    private int port;
    private int rtspport;

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public int getDhcp() {
        return dhcp;
    }

    public void setDhcp(int dhcp) {
        this.dhcp = dhcp;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getRtspport() {
        return rtspport;
    }

    public void setRtspport(int rtspport) {
        this.rtspport = rtspport;
    }

    public NetWorkBean(String ipaddr, String netmask, String gateway, String dns1, String dns2, int dhcp, int port, int rtspport) {
        this.ipaddr = ipaddr;
        this.netmask = netmask;
        this.gateway = gateway;
        this.dns1 = dns1;
        this.dns2 = dns2;
        this.dhcp = dhcp;
        this.port = port;
        this.rtspport = rtspport;
    }

    @Override
    public String toString() {
        return "NetWorkBean{" +
                "ipaddr='" + ipaddr + '\'' +
                ", netmask='" + netmask + '\'' +
                ", gateway='" + gateway + '\'' +
                ", dns1='" + dns1 + '\'' +
                ", dns2='" + dns2 + '\'' +
                ", dhcp=" + dhcp +
                ", port=" + port +
                ", rtspport=" + rtspport +
                '}';
    }

    /**
     * The order must match writeToParcel exactly because a Parcel carries no field names. Swapping
     * netmask and gateway here, for instance, would silently exchange their values.
     */
    protected NetWorkBean(Parcel in) {
        ipaddr = in.readString();
        netmask = in.readString();
        gateway = in.readString();
        dns1 = in.readString();
        dns2 = in.readString();
        dhcp = in.readInt();
        port = in.readInt();
        rtspport = in.readInt();
    }

    /**
     * The framework requires this exact name to rebuild instances from a Parcel. newArray returns
     * an array of nulls of the given size.
     */
    public static final Creator<NetWorkBean> CREATOR = new Creator<NetWorkBean>() {
        @Override
        public NetWorkBean createFromParcel(Parcel in) {
            return new NetWorkBean(in);
        }

        @Override
        public NetWorkBean[] newArray(int size) {
            return new NetWorkBean[size];
        }
    };

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ipaddr);
        dest.writeString(netmask);
        dest.writeString(gateway);
        dest.writeString(dns1);
        dest.writeString(dns2);
        dest.writeInt(dhcp);
        dest.writeInt(port);
        dest.writeInt(rtspport);
    }
}
