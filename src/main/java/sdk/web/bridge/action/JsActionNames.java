/*
 * Holds the string names of actions a web page can request through the JS bridge.
 */
package sdk.web.bridge.action;

public class JsActionNames {

    /**
     * These fields are not final, so they are not compile-time constants and cannot serve as
     * switch case labels.
     */
    public static String EMAIL_TO = "emailTo";
    public static String SHOW_TOAST = "showToast";
    public static String GET_CLOUD_ATTRIBUTE = "getCloudAttribute";
    public static String COPY_CLIPBOARD = "copyClipboard";
    public static String CLEAN_CACHE = "cleanCache";
    public static String GET_TEXT_FILE_CONTENT = "getTextFileContent";
    public static String GET_SYSTEM_INFO = "getSystemInfo";
    public static String CUSTOM_ACTION = "customAction";
    public static String GET_VERSION_NAME = "getVersionName";
    public static String GET_CLOUD_PROP_FILE_ATTRIBUTE = "getCloudPropFileAttribute";
    public static String PLAY_AUDIO = "playAudio";
    public static String CHECK_IS_INSTALLED = "checkIsInstalled";
    public static String GET_CLIENT_ID = "getClientId";
    public static String GET_VERSION_CODE = "getVersionCode";
    public static String CLOSE_PAGE = "closePage";
    public static String PLAY_VIDEO = "playVideo";

}
