/* Stand-in for JPush's tag/alias operation result (no operation runs here). */
package cn.jpush.android.api;

/**
 * No setter exists here, so each getter gives its default (null, false or 0), unlike JPush's
 * filled results.
 */
public class JPushMessage {
    private String alias;
    private String checkTag;
    private boolean tagCheckOperator;
    private String mobileNumber;
    private int protoType;

    public String getAlias() {
        return alias;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public boolean isTagCheckOperator() {
        return tagCheckOperator;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public int getProtoType() {
        return protoType;
    }
}
