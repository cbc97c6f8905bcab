package app.patch.listener;

import java.io.File;

/**
 * 补丁下载回调接口
 * 当补丁文件下载成功后触发
 */
public interface PatchFileCallback {
    /**
     * 补丁文件已就绪，可以进行加载
     * @param patchFile 补丁文件
     */
    void onFileReady(File patchFile);
}
