/*
 * Handles WeChat responses for payment and other requests. For a payment result it logs the error
 * code and builds an AlertDialog with a title. Any other successful response carrying a
 * transaction has its "type_id-uid-cid-timestamp" string parsed, and a WxShareEvent is posted when
 * at least three seconds have passed. onResume finishes the activity.
 */
package top.melmenix.dictation.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import top.melmenix.common.event.EventBusHelper;
import top.melmenix.dictation.models.WxShareEvent;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onPause() {
        Log.e("visionText", "onPause");
        super.onPause();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("visionText onResp",
                String.format("respType:%d, errStr: %s , openId: %s, transaction: %s , errCode: %d",
                        resp.getType(), resp.errStr, resp.openId, resp.transaction, resp.errCode)
        );

        // Payment responses are matched by type before the success check, so whatever their
        // errCode they never reach the transaction parsing below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d("wx pay", "onPayFinish,errCode=" + resp.errCode);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("微信支付");
        } else if (resp.errCode == 0 && resp.transaction != null) {
            Log.e("visionText",
                    String.format("errStr: %s , openId: %s, transaction: %s , errCode: %d",
                            resp.errStr, resp.openId, resp.transaction, resp.errCode)
            );


            // transaction is expected as "type_id-uid-cid-timestamp"
            String[] data = resp.transaction.split("-");

            // Only a transaction of exactly four dash-separated numeric parts goes on to post an
            // event; any other count is ignored.
            if (data.length == 4) {
                int type_id = Integer.parseInt(data[0]);
                int uid = Integer.parseInt(data[1]);
                int cid = Integer.parseInt(data[2]);
                int ts = Integer.parseInt(data[3]);

                // e.g. ts 1000 read at second 1004 gives 4, which passes the three-second check
                // below.
                int tsInterval = (int) (System.currentTimeMillis() / 1000) - ts;

                Log.e("visionText",
                        String.format("type_id: %d, uid: %d, cid: %d, tsInterval: %d",
                                type_id, uid, cid, tsInterval)
                );


                if (tsInterval >= 3) {
                    EventBusHelper.post(new WxShareEvent(type_id, uid, cid, ts), false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        Log.e("visionText", "onResume");
        super.onResume();
        // Closes on each resume, so this activity is only in front briefly.
        finish();
    }

}
