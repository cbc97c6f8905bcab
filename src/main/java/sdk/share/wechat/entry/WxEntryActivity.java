/*
 * Receives WeChat callbacks by registering the WeChat API, passing the launching intent to it, and
 * acting as its event handler. For an auth response it broadcasts the code, or an empty string on
 * failure, to receivers in this app's package. The activity finishes when the API does not handle
 * the launching intent, after any new intent, and after any response.
 */
package sdk.share.wechat.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this,"");
        if(api != null) {
            api.registerApp("");
        }
        processIntent();
    }

    public final void processIntent(){
        try {
            // If WeChat does not handle the intent, no callback will arrive, so the activity
            // closes itself; when api is null it stays open.
            if(api != null && !api.handleIntent(getIntent(),this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if(api != null){
            api.handleIntent(intent,this);
        }
        // Finishes whether or not the new intent was handled.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(api != null){
            api.handleIntent(data,this);
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only auth responses produce a broadcast; other response types just close the activity.
        if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = "";
            if(resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast holds because the type check above guarantees an auth response.
                code = ((SendAuth.Resp) resp).code;
            }
            Intent intent = new Intent();
            intent.setAction("org.njord.account.action.SEND_AUTH_CODE");
            intent.putExtra("code",code);
            // Setting the package limits delivery to receivers inside this app.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
        finish();
    }
}
