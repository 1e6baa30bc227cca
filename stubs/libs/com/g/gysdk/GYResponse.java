// Stand-in for Getui GYSDK's GYResponse: result code, the device's gyuid and the JSON message (shapes in GYManager).
package com.g.gysdk;

public class GYResponse {
    private final int code;
    private final String gyuid;
    private final String msg;

    GYResponse(int code, String gyuid, String msg) { this.code = code; this.gyuid = gyuid; this.msg = msg; }

    public String getGyuid() { return gyuid; }

    public String getMsg() { return msg; }

    @Override
    public String toString() { return "GYResponse{code=" + code + ", gyuid=" + gyuid + ", msg=" + msg + "}"; }
}
