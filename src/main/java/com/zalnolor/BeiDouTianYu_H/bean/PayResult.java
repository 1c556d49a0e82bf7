/*
 * Splits a raw Alipay result into its key={value} sections and keeps only resultStatus and result;
 * a missing key leaves its field null.
 */
package com.zalnolor.BeiDouTianYu_H.bean;

/**
 * 支付宝支付结果，解析 "resultStatus={..};memo={..};result={..}"
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // 只在下一个键之前的 "};" 处分段，result 中的 JSON 可能含有 ";" 和 "}"
        String[] parts = rawResult.split("\\};(?=(resultStatus|memo|result)=\\{)");
        for (int i = 0; i < parts.length; i++) {
            // Example: resultStatus={1};memo={};result={{"a":2}} splits into resultStatus={1,
            // memo={ and result={{"a":2}}, giving status 1 and result {"a":2}.
            int start = parts[i].indexOf("={");
            if (start < 0) {
                continue;
            }
            String key = parts[i].substring(0, start);
            String value = parts[i].substring(start + 2);
            // Only the last section still has its closing brace, because the split consumed the
            // others.
            if (i == parts.length - 1 && value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
