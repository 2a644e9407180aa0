/*
 * Carries the app/checkVersion data filled in by Gson. UpdateManager compares versionCode with the
 * installed version and shows the other fields.
 */
package com.belridor.client.android.update;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务器上最新版本的信息（app/checkVersion 的 data）
 */
public class VersionInfo implements Serializable {

    @SerializedName("version_code")
    private int versionCode;

    @SerializedName("version_name")
    private String versionName;

    /**
     * These fields have no annotation, so the JSON keys must match the field names.
     */
    private String url;

    private String content;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
