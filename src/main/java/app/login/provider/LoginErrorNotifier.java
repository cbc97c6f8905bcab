package app.login.provider;

import android.content.Context;

/**
 * [登录错误处理]
 */
public interface LoginErrorNotifier {

    void notify(Context context, int code, String message);

}
