/*
 * Reads a button or dialog description from JSON. The nested dialog object supplies four texts,
 * six on/off switches taken from the integer 1, and a minimum interval converted from minutes to
 * milliseconds.
 */
package client.common.model;

import java.io.Serializable;

import org.json.JSONObject;

public class DialogConfig implements Serializable {

    public DialogConfig() {
    }

    public DialogConfig(JSONObject json) {
        this();
        json.optInt("left_times");
        json.optInt("received");
        JSONObject dialog = json.optJSONObject("dialog");
        // Without a dialog object, no setter is called and only the two top-level reads happen.
        if (dialog != null) {
            String title = dialog.optString("title");
            setTitle(title);
            String des = dialog.optString("des");
            setDes(des);
            String shareTitle = dialog.optString("share_title");
            setShareTitle(shareTitle);
            String shareDes = dialog.optString("share_des");
            setShareDes(shareDes);
            // Each switch is on only for the exact value 1, so 0, 2 and a missing key all give
            // false.
            setVipBtn(dialog.optInt("vip_btn") == 1);
            setShareBtn(dialog.optInt("share_btn") == 1);
            setShareTimeLine(dialog.optInt("share_time_line") == 1);
            setAd(dialog.optInt("ad_btn") == 1);
            setNext(dialog.optInt("continue_btn") == 1);
            setAdCloseReward(dialog.optInt("ad_close_reward") == 1);
            // Converts minutes to milliseconds, so 5 gives 5 * 60 * 1000 = 300000. The product is
            // computed in int arithmetic, so anything above 35791 minutes overflows.
            setMs(dialog.optInt("btn_min_interval") * 60 * 1000);
        }
    }

    // The setters below keep nothing; the parsed values are discarded.

    public final void setMs(int ms) {
    }

    public final void setAd(boolean ad) {
    }

    public final void setVipBtn(boolean vipBtn) {
    }

    public final void setShareTimeLine(boolean shareTimeLine) {
    }

    public final void setShareBtn(boolean shareBtn) {
    }

    public final void setAdCloseReward(boolean adCloseReward) {
    }

    public final void setNext(boolean next) {
    }

    public final void setTitle(String title) {
    }

    public final void setDes(String des) {
    }

    public final void setShareTitle(String shareTitle) {
    }

    public final void setShareDes(String shareDes) {
    }

    @Override
    public String toString() {
        return "";
    }
}
