package app.login.provider;

import android.os.Bundle;

import common.util.codec.StringDecoder;

/**
 * [登录参数类]
 */
public interface LoginConfig {

    /**
     * 获取App请求地址
     * @return String
     */
    String getHost();

    /**
     * 获取APPID
     * @return String
     */
    String getAppId();

    /**
     * 获取渠道ID
     * @return String
     */
    String getChannelId();

    /**
     * 获取当前包名
     * @return String
     */
    String getPackageName();

    /**
     * 获取当前登录类型
     * @return int
     */
    int getLoginType();

    /**
     * 获取支持登录
     * @return int[]
     */
    int[] getSupportedTypes();

    /**
     * 获取密钥
     * @return String
     */
    String getSecret();

    /**
     * 获取登录Token
     * @return String
     */
    String getToken();

    /**
     * 获取额外参数
     * @return Bundle
     */
    Bundle getExtras();

    /**
     * 是否是DEBUG
     * @return boolean
     */
    boolean isDebug();

    /**
     * 在类加载时初始化
     */
    boolean initialized = init();

    static boolean init() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        return true;
    }

}
