package app.content.api.base.parser;

import android.text.TextUtils;

import org.json.JSONObject;

import common.util.codec.StringDecoder;
import app.content.api.base.model.RouteTarget;

public class RouteTargetLookup {
    public static RouteTarget parse(String str) {
        final RouteTarget target = new RouteTarget();
        try {
            JSONObject obj = new JSONObject(str);
            target.setCode(obj.optInt(StringDecoder.decode("")));
            final int type = obj.optInt(StringDecoder.decode(""));
            target.setType(type);
            target.setFlags(obj.optInt(StringDecoder.decode("")));
            target.setEnabled(obj.optBoolean(StringDecoder.decode(""), true));
            if (type == 3) {
                target.setIndex(obj.optInt(StringDecoder.decode("")));
                target.setTitle(obj.optString(StringDecoder.decode("")));
                target.setDescription(obj.optString(StringDecoder.decode("")));
                target.setUrl(obj.optString(StringDecoder.decode("")));
                return target;
            }
            target.setHeader(obj.optString(StringDecoder.decode("")));
            target.setValue(obj.optString(StringDecoder.decode("")));
            final String prefix = obj.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(prefix)) {
                target.setPrefix(prefix);
                target.setSuffix(obj.optString(StringDecoder.decode("")));
            }
            target.setName(obj.optString(StringDecoder.decode("")));
            target.setUrl(obj.optString(StringDecoder.decode("")));
            target.setLevel(obj.optInt(StringDecoder.decode("")));
            if (type == 1) {
                target.setImageUrl(obj.optString(StringDecoder.decode("")));
                target.setLinkUrl(obj.optString(StringDecoder.decode("")));
                if (TextUtils.isEmpty(prefix)) {
                    target.setAltText(obj.optString(StringDecoder.decode("")));
                }
                target.setFooter(obj.optString(StringDecoder.decode("")));
            } else if (type == 2) {
                target.setFooter(obj.optString(StringDecoder.decode("")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return target;
    }
}
