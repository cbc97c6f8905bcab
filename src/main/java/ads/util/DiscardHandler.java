/*
 * Rejection policy that ignores the task: ThreadPoolExecutor invokes it after shutdown, or when
 * both the queue and the maximum thread count are full, so the submitter gets no exception.
 */
package ads.util;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import common.util.codec.StringDecoder;

public class DiscardHandler implements RejectedExecutionHandler {

    static {
        StringDecoder.decode("Kh8REAoXCiYNHwIGFw==");
    }

    // Rejected tasks are silently dropped.
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
    }
}
