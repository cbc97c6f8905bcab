package app.detect;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import app.sdk.core.detect.base.IntSource;
import app.sdk.core.detect.base.Logger;
import common.util.codec.StringDecoder;

public class ContextChecker {

    /**
     * 检测所有特征
     *
     * @return
     */
    public boolean runAllChecks(Context context) {
        boolean result = false;
        if (checkFilesDirPath(context) ||
                checkDuplicatePackages(context) ||
                checkUid() ||
                checkFileForPatterns() ||
                checkReflectionClass()
        ) {
            result = true;
        }
        Logger.log(StringDecoder.decode("") + result);
        return result;
    }

    /**
     * 通过反射调用方法，检查返回对象的类名是否与预期一致
     *
     * @return
     */
    public final boolean checkReflectionClass() {
        try {

            Class<?> clazz = Class.forName(StringDecoder.decode(""));

            Method mthod = clazz.getMethod(StringDecoder.decode(""), String.class);
            Object object2 = clazz.newInstance();
            Object object = mthod.invoke(object2, StringDecoder.decode(""));
            String ret = object.getClass().getName();

            if (!StringDecoder.decode("").equals(ret)) {
                Logger.log(StringDecoder.decode("") + ret);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 逐行读取文件，检查是否含有可疑特征
     *
     * @return
     */
    public final boolean checkFileForPatterns() {
        BufferedReader reader1 = null;
        try {
            reader1 = new BufferedReader(new FileReader(StringDecoder.decode("")));
            String line;
            while ((line = reader1.readLine()) != null) {
                for (String pattern : IntSource.SUSPICIOUS_PATTERNS) {
                    if (line.contains(pattern)) {
                        Logger.log(StringDecoder.decode("") + pattern);
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            if (reader1 != null) {
                try {
                    reader1.close();
                } catch (IOException e) {
                    // 关闭失败时忽略
                }
            }
        }

    }

    /**
     * 检测uid是否不小于100000
     *
     * @return
     */
    public final boolean checkUid() {
        try {

            int uid = android.os.Process.myUid();
            if ((uid / 100000) != 0) {
                Logger.log(StringDecoder.decode(""));
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查filesDir路径中是否含有可疑特征
     *
     * @param context
     * @return
     */
    public final boolean checkFilesDirPath(Context context) {
        try {
            String dataPath = context.getFilesDir().getPath();
            for (String k : IntSource.SUSPICIOUS_PATTERNS) {
                if (dataPath.contains(k)) {
                    Logger.log(StringDecoder.decode(""));
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }

    }


    /**
     * 是否有同包名存在
     *
     * @param context
     * @return
     */
    public final boolean checkDuplicatePackages(Context context) {
        if (context == null) return false;
        try {
            int count = 0;
            String pname = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> lpp = pm.getInstalledPackages(0);

            for (PackageInfo packageInfo : lpp) {
                if (pname.equals(packageInfo.packageName)) count++;
            }
            if (count > 1) {
                Logger.log(StringDecoder.decode(""));
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

}
