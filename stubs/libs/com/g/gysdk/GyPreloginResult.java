// Stand-in for Getui GYSDK's pre-login result: the carrier's privacy terms shown beside the masked number.
package com.g.gysdk;

public class GyPreloginResult {
    private final String privacyName;
    private final String privacyUrl;

    GyPreloginResult(String privacyName, String privacyUrl) { this.privacyName = privacyName; this.privacyUrl = privacyUrl; }

    public String getPrivacyName() { return privacyName; }

    public String getPrivacyUrl() { return privacyUrl; }
}
