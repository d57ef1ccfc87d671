/* Stand-in for ShareSDK's PlatformDb: no account is ever authorized here, so it holds no data. */
package cn.sharesdk.framework;

public class PlatformDb {
    public String exportData() {
        return "{}";
    }
}
