package app.download.manager;

import common.util.codec.StringDecoder;

public class TextHelper {

    public static boolean isTargetAction(String paramString) {
        return StringDecoder.decode("").equals(paramString);
    }

    public static String normalizeSuffix(String paramString) {
        if (paramString != null) {
            int index = paramString.lastIndexOf(StringDecoder.decode(""));
            if (index != -1) {
                paramString = paramString.substring(0, index);
            }

            return paramString.concat(StringDecoder.decode(""));
        } else {
            return paramString;
        }
    }
}
