/* Stand-in for ShareSDK's WeChat callback activity base (WeChat is not available here). */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}
