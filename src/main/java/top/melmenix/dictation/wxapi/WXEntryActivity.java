/*
 * Receives the result that WeChat hands back to the app after a share or similar request, and
 * turns a successful one into a WxShareEvent posted on the event bus. onCreate builds an IWXAPI,
 * registers the app id and passes the launching intent to handleIntent with this activity as
 * handler, so the SDK calls onReq or onResp. onResp parses the transaction string, posts the event
 * when enough seconds have passed, then closes with a custom transition.
 */
package top.melmenix.dictation.wxapi;

import android.os.Bundle;
import android.util.Log;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import top.melmenix.common.event.EventBusHelper;
import top.melmenix.dictation.R;
import top.melmenix.dictation.models.WxShareEvent;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("visionText", "onCreate");
        // The same id string goes to createWXAPI and registerApp; false is the SDK's
        // signature-check flag.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        api.registerApp("YOUR_WECHAT_APP_ID");

        // Must come after registerApp, since it hands the intent to this handler's onReq or
        // onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onPause() {
        Log.e("visionText", "onPause");
        super.onPause();
    }

    @Override
    public void onReq(BaseReq req) {

        Log.e("visionText", "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {

        Log.e("visionText",
                String.format("respType:%d, errStr: %s , openId: %s, transaction: %s , errCode: %d",
                        resp.getType(), resp.errStr, resp.openId, resp.transaction, resp.errCode)
        );


        // errCode 0 marks a completed action; a null transaction is skipped so split is never
        // called on it.
        if (resp.errCode == 0 && resp.transaction != null) {
            Log.e("visionText",
                    String.format("errStr: %s , openId: %s, transaction: %s , errCode: %d",
                            resp.errStr, resp.openId, resp.transaction, resp.errCode)
            );


            // transaction is expected as "type_id-uid-cid-timestamp"
            String[] data = resp.transaction.split("-");

            // Anything other than exactly four dash-separated parts is ignored, and a non-numeric
            // part makes parseInt throw NumberFormatException.
            if (data.length == 4) {
                int type_id = Integer.parseInt(data[0]);
                int uid = Integer.parseInt(data[1]);
                int cid = Integer.parseInt(data[2]);
                int ts = Integer.parseInt(data[3]);

                // Seconds since the timestamp in the transaction, e.g. now 1005 and ts 1000 give
                // 5.
                int tsInterval = (int) (System.currentTimeMillis() / 1000) - ts;

                Log.e("visionText",
                        String.format("type_id: %d, uid: %d, cid: %d, tsInterval: %d",
                                type_id, uid, cid, tsInterval)
                );


                // Posts only when at least three seconds have passed; ts 1000 read at second 1002
                // gives 2 and nothing is sent.
                if (tsInterval >= 3) {
                    EventBusHelper.post(new WxShareEvent(type_id, uid, cid, ts), false);
                }
            }
        }

        // Reached whether or not an event was posted, so every response closes this activity.
        finish();
        overridePendingTransition(R.anim.next_enter, R.anim.next_exit);
    }

    @Override
    public void onResume() {
        Log.e("visionText", "onResume");
        super.onResume();
        // Finishing on each resume keeps this activity from staying in front.
        finish();
    }
}
