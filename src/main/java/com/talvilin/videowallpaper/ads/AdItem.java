/*
 * A mutable holder with no logic: each of the six String fields has a getter and a setter, and
 * nothing checks or converts a value when it is set.
 */
package com.talvilin.videowallpaper.ads;

/**
 * One house ad from the ads JSON: the advertised package and the addresses of its images.
 */
public class AdItem {
    /**
     * Every field stays null until its setter is called, so readers must allow for missing values.
     */
    private String apk;
    private String icon;
    private String big;
    private String iv1;
    private String iv2;
    private String iv3;

    public String getApk() {
        return apk;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public String getIv1() {
        return iv1;
    }

    public void setIv1(String iv1) {
        this.iv1 = iv1;
    }

    public String getIv2() {
        return iv2;
    }

    public void setIv2(String iv2) {
        this.iv2 = iv2;
    }

    public String getIv3() {
        return iv3;
    }

    public void setIv3(String iv3) {
        this.iv3 = iv3;
    }
}
