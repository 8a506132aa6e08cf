/*
 * Plain holder that pairs a MAC prefix string with a company name; both fields stay null until
 * set.
 */
package com.camera.scanning.bean;

public class MacBean {
    private String macStart;
    private String macCompany;

    public String getMacStart() {
        return macStart;
    }

    public void setMacStart(String macStart) {
        this.macStart = macStart;
    }

    public String getMacCompany() {
        return macCompany;
    }

    public void setMacCompany(String macCompany) {
        this.macCompany = macCompany;
    }
}
