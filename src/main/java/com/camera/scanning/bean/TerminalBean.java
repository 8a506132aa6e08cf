package com.camera.scanning.bean;

import java.io.Serializable;

/**
 * One device found by a scan. iscolor marks it as suspicious (no known maker); name is the maker.
 */
public class TerminalBean implements Serializable {
    private String ip;
    private String mac;
    private String name;
    private boolean iscolor;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIscolor() {
        return iscolor;
    }

    public void setIscolor(boolean iscolor) {
        this.iscolor = iscolor;
    }
}
