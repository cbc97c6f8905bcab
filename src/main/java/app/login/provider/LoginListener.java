package app.login.provider;

import records.MessageRecord;

/**
 * [登录监听]
 */
public interface LoginListener {

    /**
     * 会话复原准备动作返回
     * @param sceneType 登录场景
     */
    void onPrePrepare(int sceneType);

    /**
     * 会话复原准备动作完成
     */
    void onPrepareFinish();

    /**
     * 准备登录返回
     * @param sceneType 登录场景
     */
    void onPreLogin(int sceneType);

    /**
     * 登录成功
     * @param user 登录获取的用户信息
     */
    void onLoginSuccess(MessageRecord user);

    /**
     * 登录失败
     * @param code 错误码
     * @param message 错误信息
     */
    void onLoginFailed(int code, String message);

}
