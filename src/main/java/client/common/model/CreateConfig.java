/*
 * Parses a configuration JSON object into three day counts, a flag for showing the VIP page first,
 * and three lists of DialogConfig entries. The JSON constructor fills the scalar fields with
 * optInt. It then walks the create_btn, create_done_page and vip_page_back arrays in that order
 * and builds one DialogConfig per object element. A list stays null when its array is absent and
 * is empty when the array holds no objects, so callers must check for null before iterating.
 */
package client.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateConfig implements Serializable {

    public int firstDay;

    public int secondDay;

    public int thirdDay;
    public boolean firstShowVip;


    public List<DialogConfig> createButtons;


    public List<DialogConfig> createDonePage;


    public List<DialogConfig> vipPageBack;

    public final int getThirdDay() {
        return this.thirdDay;
    }

    public final void setVipPageBack(List<DialogConfig> list) {
        this.vipPageBack = list;
    }

    public final int getSecondDay() {
        return this.secondDay;
    }

    public final List<DialogConfig> getVipPageBack() {
        return this.vipPageBack;
    }

    public final List<DialogConfig> getCreateButtons() {
        return this.createButtons;
    }

    public final void setCreateButtons(List<DialogConfig> list) {
        this.createButtons = list;
    }

    public final int getFirstDay() {
        return this.firstDay;
    }

    public final List<DialogConfig> getCreateDonePage() {
        return this.createDonePage;
    }

    public final boolean isFirstShowVip() {
        return this.firstShowVip;
    }

    public final void setCreateDonePage(List<DialogConfig> list) {
        this.createDonePage = list;
    }

    public CreateConfig() {

    }

    public CreateConfig(JSONObject json) {
        this();
        // optInt gives 0 for a missing or non-numeric key, so a day count that is not configured
        // reads as 0.
        this.firstDay = json.optInt("mx_ft_first_day");
        this.secondDay = json.optInt("");
        json.optInt("");
        this.thirdDay = json.optInt("");
        JSONObject splashObject = json.optJSONObject("splash_2_vip");
        // True only when splash_2_vip is an object whose first_show_vip equals 1. A missing object
        // or any other number gives false.
        this.firstShowVip = splashObject != null && splashObject.optInt("first_show_vip") == 1;
        JSONArray createBtnArray = json.optJSONArray("create_btn");
        int num;
        if (createBtnArray != null) {
            num = createBtnArray.length();
            // A fresh list replaces any earlier one before filling, so the field ends up holding
            // only this array's entries.
            setCreateButtons(new ArrayList<>());
            for (int i = 0; i < num; i++) {
                JSONObject buttonObject = createBtnArray.optJSONObject(i);
                // Elements that are not JSON objects, such as numbers or nulls, are skipped, so
                // the list can be shorter than the array: [{...}, 5, {...}] yields two entries.
                if (buttonObject != null) {
                    DialogConfig dialogConfig = new DialogConfig(buttonObject);
                    List<DialogConfig> createButtons2 = getCreateButtons();
                    // Adds through the getter, so each entry goes into whatever list the field
                    // holds after setCreateButtons.
                    if (createButtons2 != null) {
                        createButtons2.add(dialogConfig);
                    }
                }
            }
        }
        JSONArray donePageArray = json.optJSONArray("create_done_page");
        if (donePageArray != null) {
            num = donePageArray.length();
            setCreateDonePage(new ArrayList<>());
            for (int i2 = 0; i2 < num; i2++) {
                JSONObject donePageObject = donePageArray.optJSONObject(i2);
                if (donePageObject != null) {
                    DialogConfig dialogConfig2 = new DialogConfig(donePageObject);
                    List<DialogConfig> createDonePage2 = getCreateDonePage();
                    if (createDonePage2 != null) {
                        createDonePage2.add(dialogConfig2);
                    }
                }
            }
        }
        JSONArray vipBackArray = json.optJSONArray("vip_page_back");
        if (vipBackArray != null) {
            num = vipBackArray.length();
            // Same pattern as the two loops above: the list is replaced first, and non-object
            // elements are skipped.
            setVipPageBack(new ArrayList<>());
            for (int i3 = 0; i3 < num; i3++) {
                JSONObject vipBackObject = vipBackArray.optJSONObject(i3);
                if (vipBackObject != null) {
                    DialogConfig dialogConfig3 = new DialogConfig(vipBackObject);
                    List<DialogConfig> vipPageBack2 = getVipPageBack();
                    if (vipPageBack2 != null) {
                        vipPageBack2.add(dialogConfig3);
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return "";
    }
}
