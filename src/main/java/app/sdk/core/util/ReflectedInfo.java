package app.sdk.core.util;

import android.content.Context;
import android.text.TextUtils;

import common.util.codec.StringDecoder;

import java.lang.reflect.Method;

public class ReflectedInfo {
    public String value = null;
    public boolean flag = false;

    public boolean load(Context context) {
        if (TextUtils.isEmpty(this.value)) {
            try {
                Class<?> factoryClass = Class.forName(StringDecoder.decode(""));
                Object instance = factoryClass.getMethod(StringDecoder.decode(""), Context.class).invoke(null, context);
                Class<?> infoClass = Class.forName(StringDecoder.decode(""));
                Method valueMethod = infoClass.getMethod(StringDecoder.decode(""));
                Method flagMethod = infoClass.getMethod(StringDecoder.decode(""));
                this.value = (String) valueMethod.invoke(instance);
                this.flag = ((Boolean) flagMethod.invoke(instance)).booleanValue();
            } catch (Exception ex) {
                this.value = "";
                return false;
            }
        }
        return true;
    }
}
