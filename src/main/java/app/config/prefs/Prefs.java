package app.config.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.core.SdkFacade;
import app.sdk.core.util.ProcessNames;
import app.sdk.core.storage.PrefsProvider;

import common.util.codec.StringDecoder;

public class Prefs {

    /**
     * 获取当前进程的SharedPreferences实例。
     *
     * @return 返回SharedPreferences实例。
     */
    public static SharedPreferences getPrefs() {
        Context context = SdkFacade.getContext();
        String name = getPrefsName();
        return PrefsProvider.getSharedPreferences(context, name);
    }

    public static SharedPreferences getSecondaryPrefs() {
        Context context = SdkFacade.getContext();
        String name = getSecondaryPrefsName();
        return PrefsProvider.getSharedPreferences(context, name);
    }

    /**
     * 获取SharedPreferences编辑器以编辑当前进程的配置信息。
     *
     * @return 返回SharedPreferences编辑器。
     */
    public static SharedPreferences.Editor editPrefs() {
        Context context = SdkFacade.getContext();
        String name = getPrefsName();

        SharedPreferences prefs = PrefsProvider.getSharedPreferences(context, name);
        return prefs.edit();
    }

    public static SharedPreferences.Editor editSecondaryPrefs() {
        Context context = SdkFacade.getContext();
        String name = getSecondaryPrefsName();

        SharedPreferences prefs = PrefsProvider.getSharedPreferences(context, name);
        return prefs.edit();
    }

    /**
     * 获取当前进程名的SharedPreferences文件名。
     *
     * @return 返回SharedPreferences文件名。
     */
    public static String getPrefsName() {
        String prefix = ProcessNames.getProcessName();
        String suffix = StringDecoder.decode("");
        String name = prefix + StringDecoder.decode("") + suffix;

        return name;
    }

    /**
     * 获取当前进程名的另一个SharedPreferences文件名。
     *
     * @return 返回SharedPreferences文件名。
     */
    public static String getSecondaryPrefsName() {
        String prefix = ProcessNames.getProcessName();
        String suffix = StringDecoder.decode("");
        String name = prefix + StringDecoder.decode("") + suffix;

        return name;
    }

}
