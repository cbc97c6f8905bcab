package app.login.provider;

/**
 * 登录基类
 */
public abstract class LoginBase {

}
