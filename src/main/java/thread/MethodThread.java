package thread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

import utils.LogUtil;

/**
 * Runs one prepared HTTP request on the shared client and signals completion through the latch.
 */
public class MethodThread<T extends HttpRequestBase> implements Runnable {
    private String name;
    private final T method;
    private final CloseableHttpClient httpClient;
    private final HttpContext context;
    private ConcurrentHashMap<String, String> map;
    private CountDownLatch countDownLatch;
    private Lock lock;
    private boolean writeToLocal;
    private static Logger log;

    @Override
    public void run() {
        try {
            CloseableHttpResponse response = httpClient.execute(method, context);
            try {
                HttpEntity entity = response.getEntity();
                // A response without a body, such as one to HEAD or a 204, has no entity and
                // prints an empty body.
                String line = name + "-" + Thread.currentThread().getName() + " " + (null == entity ? "" : EntityUtils.toString(entity));
                System.out.println(line);
                if (writeToLocal) {
                    write(line);
                }
            } finally {
                // Closing the response returns its connection to the pooled manager.
                response.close();
            }
        } catch (Exception e) {
            // Marks the shared map, so that with region "stop" the later user groups are skipped.
            map.put("error", "true");
            System.out.println(Thread.currentThread().getName()  + "-" + name + " - error: " + e);
        }
        // countDown sits outside the try, so failed requests still count as done; an Error thrown
        // from inside would skip it.
        countDownLatch.countDown();
    }

    /**
     * Appends the printed line to the response file, holding the shared lock so that lines from
     * different threads stay whole; a missing folder is created.
     */
    private void write(String line) throws IOException {
        lock.lock();
        try {
            File file = new File(System.getProperty("responsePath")).getAbsoluteFile();
            file.getParentFile().mkdirs();
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                writer.write(line + System.lineSeparator());
            }
        } finally {
            lock.unlock();
        }
    }

    public MethodThread(String name, T method, CloseableHttpClient httpClient, ConcurrentHashMap<String, String> map,
                        CountDownLatch countDownLatch, boolean writeToLocal, Lock lock) {
        this.method = method;
        this.httpClient = httpClient;
        // Each request gets its own context, so state such as cookies is not shared between
        // virtual users.
        this.context = new BasicHttpContext();
        this.name = name;
        this.map = map;
        this.countDownLatch = countDownLatch;
        this.writeToLocal = writeToLocal;
        this.lock = lock;
        log = LogUtil.getLogger(MethodThread.class);
    }
}
