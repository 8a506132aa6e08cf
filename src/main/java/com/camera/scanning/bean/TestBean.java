package com.camera.scanning.bean;

/**
 * One server option from /api/app/options/list, e.g. ENABLE_AD = "1".
 */
public class TestBean {
    private String optionKey;
    private String optionValue;

    public String getOptionKey() {
        return optionKey;
    }

    public String getOptionValue() {
        return optionValue;
    }
}
