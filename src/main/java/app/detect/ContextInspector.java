package app.detect;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;

import app.sdk.core.detect.base.IntSource;
import app.sdk.core.detect.base.Logger;
import common.util.codec.StringDecoder;

public class ContextInspector {
    public final Context context;

    public ContextInspector(Context context) {
        this.context = context;
    }

    /**
     * 获得手机挂载信息，根据指定目录的挂载选项来判断root
     */
    public final boolean checkMountPoints() {
        String[] mountLines;

        if ((mountLines = readMountLines()) == null)
            return false;

        int majorVersion = Build.VERSION.SDK_INT;

        boolean isFoundDetection = false;

        for (String line : mountLines) {
            String[] mountParts = line.split(" ");
            if ((majorVersion <= 23 && mountParts.length < 4) || (majorVersion > 23 && mountParts.length < 6)) {
                Logger.log(StringDecoder.decode("") + line);
                continue;
            }
            String mountPoint;
            String mountOption;
            if (majorVersion > 23) {
                mountPoint = mountParts[2];
                mountOption = mountParts[5];
            } else {
                mountPoint = mountParts[1];
                mountOption = mountParts[3];
            }

            for (String detection : IntSource.PROTECTED_MOUNT_PATHS) {
                if (mountPoint.equalsIgnoreCase(detection)) {
                    if (Build.VERSION.SDK_INT > 23) {
                        mountOption = mountOption.replace(StringDecoder.decode(""), "").replace(StringDecoder.decode(""), "");
                    }
                    String[] mountOptionParts = mountOption.split(StringDecoder.decode(""));
                    for (String mountPart : mountOptionParts) {
                        if (mountPart.equalsIgnoreCase(StringDecoder.decode(""))) {
                            Logger.logDetection(detection + StringDecoder.decode("") + line);
                            isFoundDetection = true;
                            break;
                        }
                    }
                }
            }
        }
        return isFoundDetection;
    }


    public final boolean hasKnownFileInSystemPaths() {
        return hasFileInSystemPaths(StringDecoder.decode(""));
    }

    public final boolean hasSuViaShell() {
        boolean result = false;
        Process process = null;

        try {
            process = Runtime.getRuntime().exec(new String[]{StringDecoder.decode(""), IntSource.SU_BINARY});

            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null)
                result = true;
        } catch (Throwable t) {
            result = false;
        } finally {
            if (process != null) process.destroy();
        }

        return result;
    }

    public final boolean checkPackages(String[] packages) {
        ArrayList<String> packagesList = new ArrayList<>();

        packagesList.addAll(Arrays.asList(IntSource.DEFAULT_PACKAGES));

        if (packages != null && packages.length > 0)
            packagesList.addAll(Arrays.asList(packages));

        return hasInstalledPackage(packagesList);
    }

    public final boolean checkDefaultPackages() {
        return checkPackages(null);
    }

    public final String[] readShellOutput() {
        try {
            final InputStream inputStream = Runtime.getRuntime().exec(StringDecoder.decode("")).getInputStream();
            // Without an InputStream there is no output to read.
            if (inputStream == null) return null;

            return new Scanner(inputStream).useDelimiter(StringDecoder.decode("")).next().split("\n");

        } catch (IOException | NoSuchElementException e) {
            Logger.log(e);
            return null;
        }
    }

    public final boolean checkBuildTags() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains(StringDecoder.decode(""));
    }

    public boolean isRooted() {
        boolean isRooted = false;
        try {
            isRooted =    checkRootPackages() ||
                    checkDefaultPackages() ||
                    hasFileInSystemPaths(IntSource.SU_BINARY) ||
                    checkShellOutputMarkers() ||
                    checkMountPoints() ||
                    checkBuildTags() ||
                    hasSuViaShell() ||
                    hasKnownFileInSystemPaths();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRooted;

    }

    /**
     * 执行命令，按行返回输出
     */
    public final String[] readMountLines() {
        try {
            final InputStream inputStream = Runtime.getRuntime().exec(StringDecoder.decode("")).getInputStream();
            // Without an InputStream there is no output to read.
            if (inputStream == null) return null;

            return new Scanner(inputStream).useDelimiter(StringDecoder.decode("")).next().split("\n");
        } catch (IOException | NoSuchElementException e) {
            Logger.log(e);
            return null;
        }
    }

    /**
     * 检测潜在的root app包名
     */
    public final boolean checkRootPackages() {
        return checkExtraPackages(null);
    }

    public final boolean hasInstalledPackage(List<String> packages) {
        if (context == null) return false;
        final PackageManager pm = context.getPackageManager();
        boolean hasInstalledPackage = false;
        for (String pkg : packages) {
            try {
                pm.getPackageInfo(pkg, 0);
                Logger.log(pkg + StringDecoder.decode(""));
                hasInstalledPackage = true;
            } catch (PackageManager.NameNotFoundException e) {
                // 未安装该包
            }
        }
        return hasInstalledPackage;
    }

    /**
     * 判断各个系统目录下是否含有指定文件
     */
    public final boolean hasFileInSystemPaths(final String filename) {
        final String[] paths = IntSource.getSystemPaths();
        boolean result = false;
        for (final String path : paths) {
            final String completePath = path + filename;
            if (new File(path, filename).exists()) {
                Logger.log(completePath + StringDecoder.decode(""));

                result = true;
            }
        }

        return result;
    }

    public final boolean checkExtraPackages(String[] extraRootPackages) {
        final List<String> rootPackages = new ArrayList<>(Arrays.asList(IntSource.ROOT_PACKAGES));
        if (extraRootPackages != null && extraRootPackages.length > 0) {
            rootPackages.addAll(Arrays.asList(extraRootPackages));
        }
        return hasInstalledPackage(rootPackages);
    }

    public final boolean checkShellOutputMarkers() {
        Map<String, String> markers = new HashMap<>();
        markers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        markers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String[] outputLines = readShellOutput();
        if (outputLines == null) return false;
        boolean isFound = false;
        for (String line : outputLines) {
            for (String key : markers.keySet()) {
                if (line.contains(key)) {
                    String mappedValue = markers.get(key);
                    String pattern = StringDecoder.decode("") + mappedValue + StringDecoder.decode("");
                    if (line.contains(pattern)) {
                        Logger.logDetection(key + StringDecoder.decode("")
                                + pattern
                                + StringDecoder.decode(""));
                        isFound = true;
                    }
                }
            }
        }
        return isFound;
    }
}
