package app.main.screen

import android.content.Context
import android.os.Build

object NotchDetector {

    /**
     * Checks if the device has a notch across different manufacturers.
     *
     * @param context Used for the package manager and class loader lookups.
     * @return True if a notch was detected, false otherwise.
     */
    @JvmStatic
    fun hasNotch(context: Context): Boolean {
        // Only checked on API 19 (KitKat) and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false
        }

        // Each check first matches Build.MANUFACTURER, so at most one vendor probe does real work
        // on a given device.
        return isOppoNotch(context) || isVivoNotch(context) || isHuaweiNotch(context) || isXiaomiNotch()
    }

    /** Detects notches on Vivo devices. */
    @JvmStatic
    fun isVivoNotch(context: Context): Boolean {
        if (!"vivo".equals(Build.MANUFACTURER, ignoreCase = true)) {
            return false
        }
        // The vendor class exists only on that vendor's builds; any reflection failure, including
        // a missing class or method, counts as no notch.
        return try {
            val featureClass = context.classLoader.loadClass("android.util.FtFeature")
            featureClass.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
                .invoke(featureClass, 0x00000020) as Boolean
        } catch (e: Exception) {
            false
        }
    }

    /** Detects notches on Oppo devices. */
    @JvmStatic
    fun isOppoNotch(context: Context): Boolean {
        if (!"oppo".equals(Build.MANUFACTURER, ignoreCase = true)) {
            return false
        }
        // This is a plain feature lookup without reflection, so it needs no exception handling.
        return context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    /** Detects notches on Huawei devices. */
    fun isHuaweiNotch(context: Context): Boolean {
        if (!"huawei".equals(Build.MANUFACTURER, ignoreCase = true)) {
            return false
        }
        return try {
            val notchSizeUtilClass =
                context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            notchSizeUtilClass.getMethod("hasNotchInScreen").invoke(notchSizeUtilClass) as Boolean
        } catch (e: Exception) {
            false
        }
    }

    /** Detects notches on Xiaomi devices using SystemProperties. */
    fun isXiaomiNotch(): Boolean {
        if (!"xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
            return false
        }
        return try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod = systemProperties.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            // The property defaults to 0 when unset, so only an explicit value of 1 reports a
            // notch.
            val notchProperty = getMethod.invoke(systemProperties, "ro.miui.notch", 0) as Int
            notchProperty == 1
        } catch (e: Exception) {
            false
        }
    }
}
