/* Stand-in for the GDT ad SDK's AdError (ads are not served here): the reason a listener's onNoAD gets. */
package com.qq.e.comm.util;

public class AdError {
    /** The code the SDK gives when no ad fills a request. */
    public static final int NO_FILL = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
