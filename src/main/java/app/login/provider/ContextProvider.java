package app.login.provider;

import android.content.Context;

/**
 * [上下文提供器]
 */
public interface ContextProvider {

    /**
     * 获取Context对象
     */
    Context getContext();

}
