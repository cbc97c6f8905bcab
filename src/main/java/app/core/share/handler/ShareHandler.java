package app.core.share.handler;

import android.content.Intent;

/**
 * 分享处理器接口
 * 所有分享方式的 handler 都应该实现此接口
 */
public interface ShareHandler {
    /**
     * 执行分享操作
     * @throws Exception 如果分享失败，抛出异常
     */
    void execute() throws Exception;
    
    /**
     * 处理 Activity 结果回调
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data Intent 数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
