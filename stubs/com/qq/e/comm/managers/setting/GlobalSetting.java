/* Stand-in for the GDT ad SDK's GlobalSetting (ads are not served here): the settings are accepted and have nothing to act on. */
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }

    public static void setExtraUserData(Map<String, String> data) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
