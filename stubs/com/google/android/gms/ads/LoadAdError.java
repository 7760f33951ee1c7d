// Stand-in for the Google Mobile Ads SDK load error. The stand-in never fails a load, so
// nothing in it creates one; it exists for the load callbacks' signatures.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final String responseInfo;

    public LoadAdError(int code, String message, String responseInfo) {
        super(code, message);
        this.responseInfo = responseInfo;
    }

    /** Text describing the ad server's response; may be null. */
    public String getResponseInfo() {
        return responseInfo;
    }

    @Override
    public String toString() {
        return "LoadAdError{" + super.toString() + ", responseInfo=" + responseInfo + "}";
    }
}
