package thread;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import utils.LogUtil;

public class RequestThreadPool extends ThreadPoolExecutor {
    private static Logger log;
    private ConcurrentHashMap<String, String> map; // response map

    public RequestThreadPool(int nUsers, ConcurrentHashMap<String, String> map) {
        // Maximum pool size is 1.2 times the core size, truncated, so 4 users give 4 and 10 give
        // 12. With an unbounded queue, threads beyond the core size are never created.
        super(nUsers, (int)(nUsers * 1.2), 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        super.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                // Rejected tasks are only logged, and the latch is not counted down for them.
                log.debug("任务" + r.toString() + "被丢弃");
            }
        });
        this.map = map;
        log = LogUtil.getLogger(RequestThreadPool.class);
    }

    /**
     * Called once after shutdown, when every task has finished.
     */
    protected void terminated() {
        log.info("线程池退出");
    }

    protected void beforeExecute(Thread t, Runnable r) {}

    protected void afterExecute(Runnable r, Throwable t) {}

    public ConcurrentHashMap<String, String> getMap() {
        return map;
    }
}
