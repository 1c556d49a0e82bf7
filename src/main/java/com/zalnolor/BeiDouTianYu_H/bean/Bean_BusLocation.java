/*
 * Holds a version string and a download URL read from the "Version" and "DownLoadUrl" keys, with
 * the same fields, accessors and parsing as Bean_Version whatever its name. Absent keys leave
 * empty strings.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Bean_BusLocation extends BaseBean {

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
