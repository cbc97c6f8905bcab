package app.detect;

import androidx.annotation.UiThread;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.sdk.core.detect.PathNames;
import app.sdk.core.detect.base.Logger;
import app.sdk.core.util.NibbleDecoder;
import common.util.codec.StringDecoder;

/***
 * 通过类加载、异常回溯和进程文件检测hook相关
 */
public class ThrowableInspector {

    public final Throwable cause;

    public ThrowableInspector(Throwable cause) {
        this.cause = cause;
    }

    /**
     * 加载指定的类，若抛出ClassNotFoundException以外的异常则判定为命中
     * @return
     */
    public final boolean isClassLoadable() {
        try {
            ClassLoader.getSystemClassLoader().loadClass(NibbleDecoder.decodeString(PathNames.CLASS_NAME));
        } catch (Exception e) {
            if (!(e instanceof ClassNotFoundException)) {
                return true;
            }
        }
        return false;
    }


    /***
     * 逐行读取本进程相关的文件，收集符合条件的行
     */
    public boolean hasProcessFileEntries(){
        Set<String> set = new HashSet<>();
        int pid = android.os.Process.myPid();
        String fileName = StringDecoder.decode("") + pid + StringDecoder.decode("");
        try {
            BufferedReader br = new BufferedReader(new FileReader(fileName));
            String str = null;

            while ((str = br.readLine()) != null) {
                if (str.endsWith(StringDecoder.decode("")) || str.endsWith(StringDecoder.decode(""))) {
                    if (str.toLowerCase(Locale.ROOT).contains(StringDecoder.decode(""))) {
                        set.add(str);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return !set.isEmpty();
    }
    /**
     * 通过异常回溯检测hook
     * @return
     */
    @UiThread
    public final boolean hasStackTraceHook() {
        int hookMarkerHit = 0;
        boolean hasEnter = false;
        boolean hasExit = false;
        try {
            StackTraceElement[] elements = cause.getStackTrace();
            if (elements != null) {
                for (int index = 0, s = elements.length; index < s; index++) {
                    String element = elements[index].toString();
                    if (element.contains(NibbleDecoder.decodeString(PathNames.HOOK_MARKER))) {
                        Logger.logInfo(StringDecoder.decode(""));
                        hookMarkerHit = 1;
                    }
                    if (element.contains(StringDecoder.decode(""))) {
                        hasEnter = true;
                        if (elements.length - 1 == index) {
                            hasExit = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.logInfo(StringDecoder.decode("") + hookMarkerHit + StringDecoder.decode("") + hasEnter + StringDecoder.decode("") + hasExit);
        // 命中标记，或回溯末尾未出现预期的元素时，均判定为命中
        return hookMarkerHit != 0 || !(hasEnter && hasExit);
    }

    /**
     * 依次执行各项检测，任一命中即返回true
     */
    public boolean detect() {
        if(isClassLoadable()){
            return true;
        }
        if(hasStackTraceHook()){
            return true;
        }
        if (hasProcessFileEntries()) {
            return true;
        }
        return false;
    }
}
