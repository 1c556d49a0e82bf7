/*
 * Holds a version string and its download URL, read by init from the "Version" and "DownLoadUrl"
 * keys. Absent keys leave empty strings rather than null. The getters and setters read and write
 * the two fields directly.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_Version extends BaseBean {

    private String Version;
    private String DownLoadUrl;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getDownLoadUrl() {
        return DownLoadUrl;
    }

    public void setDownLoadUrl(String DownLoadUrl) {
        this.DownLoadUrl = DownLoadUrl;
    }

    @Override
    protected void init(JSONObject jsonObject) throws JSONException {
        this.Version = jsonObject.optString("Version");
        this.DownLoadUrl = jsonObject.optString("DownLoadUrl");
    }
}
