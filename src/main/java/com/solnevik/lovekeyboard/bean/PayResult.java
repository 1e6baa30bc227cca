/*
 * Holds the three fields of a payment result. They are filled by the constructor or by parse from
 * the raw key–value map, and read through the getters.
 */
package com.solnevik.lovekeyboard.bean;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * 支付宝 payV2 的返回结果 (resultStatus / result / memo)
 */
@Keep
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String resultStatus, String result, String memo) {
        this.resultStatus = resultStatus;
        this.result = result;
        this.memo = memo;
    }

    /**
     * Only the three known keys are copied and other keys are ignored. A field whose key is absent
     * keeps its earlier value, and a null map changes nothing.
     */
    public void parse(Map<String, String> rawResult) {
        if (rawResult == null) return;
        for (Map.Entry<String, String> e : rawResult.entrySet()) {
            if ("resultStatus".equals(e.getKey())) resultStatus = e.getValue();
            else if ("result".equals(e.getKey())) result = e.getValue();
            else if ("memo".equals(e.getKey())) memo = e.getValue();
        }
    }

    public String getResultStatus() { return resultStatus; }

    public String getResult() { return result; }

    public String getMemo() { return memo; }
}
