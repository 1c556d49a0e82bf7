/*
 * Mutable holder for one reply's code, message and data; SystemBiz and RequestExecutor fill it,
 * and BaseBean swaps its data for parsed beans.
 */
package com.zalnolor.baseproject.bean;

/**
 * 接口("WebService"方式)响应数据的封装类: code为"100"表示成功, data为服务器返回的数据
 * (JSON文本或字符串, 转换后为BaseBean或ListBean)
 */
public class ResponseBean {

    private String code;
    private String message;
    /**
     * JSON text or a plain string before parsing, a bean or ListBean after; null when the reply
     * had no data.
     */
    private Object data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
