package task;

import entity.HeaderEntity;
import entity.ParameterEntity;
import entity.RequestEntity;
import entity.VUserEntity;
import entity.VariableEntity;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.log4j.Logger;

import thread.MethodThread;
import thread.RequestThreadPool;

import utils.HttpMethodUtil;
import utils.LogUtil;
import utils.ThreadPoolUtil;
import utils.UriBuilder;

public class RequestTask {
    private VUserEntity user;
    private static Logger log; // 输出日志
    private Lock lock; // 同步锁
    private boolean writeToLocal; // 是否将响应内容输出到本地
    private ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>(); // response map
    private boolean stop; // 出错时是否停止执行
    private HeaderEntity header;
    private ParameterEntity parameter;
    private VariableEntity variable;

    public void run() {
        // Skips the whole user group once an earlier run has set "error" to "true" and stopping on
        // error is enabled. This needs the map to already hold "error", which Start puts in before
        // any task runs.
        if (map.get("error").equals("true") && stop)
            return;
        PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager();
        // Total requests over all cycles, one per virtual user per cycle per entry in requests:
        // (number*cycles + increment*cycles*(cycles-1)/2) * requests. With number 10, increment 5,
        // cycles 3 and one request: 30 + 5*3 = 45.
        int totalNumber = (user.getNumber() * user.getCycleCount() + user.getIncrement() * user.getCycleCount() * (user.getCycleCount() - 1) / 2) * user.getRequests().size();
        // The pool may open as many connections as there are requests, to one host as to many, so no
        // task waits on a free connection.
        cm.setMaxTotal(totalNumber);
        cm.setDefaultMaxPerRoute(totalNumber);
        CloseableHttpClient httpclient = HttpClients.custom()
                .setConnectionManager(cm)
                .build();
        // The core thread count equals the first cycle's user count; later cycles with a positive
        // increment queue their extra tasks instead of adding threads.
        RequestThreadPool threadPool = ThreadPoolUtil.createThreadPool(user.getNumber(), map);
        // Every MethodThread counts this down exactly once, so the latch count has to match the
        // number of tasks submitted, or await below blocks forever or returns early.
        CountDownLatch countDownLatch = new CountDownLatch(totalNumber);
        try {
            ArrayList<RequestEntity> requests = user.getRequests();
            for (int i = 0; i < user.getCycleCount(); i++) {
                // The user count grows linearly per cycle: cycle i runs number + increment*i
                // users, so with 10 and 5 the cycles run 10, 15 and 20.
                int number = user.getNumber() + user.getIncrement() * i;
                for (int j = 0; j < requests.size(); j++) {
                    for (int k = 0; k < number; k++) {
                        RequestEntity request = requests.get(j);
                        String name = user.getPrefix() + "-" + request.getName() + "-" + (i + 1) + "-" + (k + 1);
                        HeaderEntity header = null;
                        ParameterEntity parameter = null;
                        // Header precedence: the request's own header first, then the user's
                        // global header, then the task-wide header. It stays null if none is set.
                        if (request.getHeader() != null)
                            header = request.getHeader();
                        else if (user.getGlobalHeader() != null)
                            header = user.getGlobalHeader();
                        else if (this.header != null)
                            header = this.header;
                        // Parameters use the same precedence as headers.
                        if (request.getPara() != null)
                            parameter = request.getPara();
                        else if (user.getGlobalPara() != null)
                            parameter = user.getGlobalPara();
                        else if (this.parameter != null)
                            parameter = this.parameter;
                        URI uri = UriBuilder.create(request.getProtocol(), request.getIp(), request.getPath(), request.getPort());
                        // Only GET sends parameters, variables and the random flag in the query
                        // string; the other methods use the bare uri.
                        URI getUri = UriBuilder.create(request.getProtocol(), request.getIp(), request.getPath(), request.getPort(), parameter, variable, request.getRandom().equals("use"));
                        // Method names are matched in any case. An unknown method submits nothing
                        // and counts the latch down at once.
                        if (request.getMethod().equalsIgnoreCase("get")) {
                            HttpGet get = HttpMethodUtil.setHeaders(new HttpGet(getUri), header);
                            threadPool.submit(new MethodThread<HttpGet>(name, get, httpclient, threadPool.getMap(), countDownLatch, writeToLocal, lock));
                        } else if (request.getMethod().equalsIgnoreCase("post")) {
                            HttpPost post = HttpMethodUtil.createPost(new HttpPost(uri), request.getContentType(), request.getRdata(), header);
                            threadPool.submit(new MethodThread<HttpPost>(name, post, httpclient, threadPool.getMap(), countDownLatch, writeToLocal, lock));
                        } else if (request.getMethod().equalsIgnoreCase("head")) {
                            HttpHead head = HttpMethodUtil.setHeaders(new HttpHead(uri), header);
                            threadPool.submit(new MethodThread<HttpHead>(name, head, httpclient, threadPool.getMap(), countDownLatch, writeToLocal, lock));
                        } else if (request.getMethod().equalsIgnoreCase("put")) {
                            HttpPut put = HttpMethodUtil.setHeaders(new HttpPut(uri), header);
                            threadPool.submit(new MethodThread<HttpPut>(name, put, httpclient, threadPool.getMap(), countDownLatch, writeToLocal, lock));
                        } else if (request.getMethod().equalsIgnoreCase("delete")) {
                            HttpDelete delete = HttpMethodUtil.setHeaders(new HttpDelete(uri), header);
                            threadPool.submit(new MethodThread<HttpDelete>(name, delete, httpclient, threadPool.getMap(), countDownLatch, writeToLocal, lock));
                        } else if (request.getMethod().equalsIgnoreCase("options")) {
                            HttpOptions options = HttpMethodUtil.setHeaders(new HttpOptions(uri), header);
                            threadPool.submit(new MethodThread<HttpOptions>(name, options, httpclient, threadPool.getMap(), countDownLatch, writeToLocal, lock));
                        } else if (request.getMethod().equalsIgnoreCase("trace")) {
                            HttpTrace trace = HttpMethodUtil.setHeaders(new HttpTrace(uri), header);
                            threadPool.submit(new MethodThread<HttpTrace>(name, trace, httpclient, threadPool.getMap(), countDownLatch, writeToLocal, lock));
                        } else if (request.getMethod().equalsIgnoreCase("patch")) {
                            HttpPatch patch = HttpMethodUtil.setHeaders(new HttpPatch(uri), header);
                            threadPool.submit(new MethodThread<HttpPatch>(name, patch, httpclient, threadPool.getMap(), countDownLatch, writeToLocal, lock));
                        } else {
                            countDownLatch.countDown();
                        }
                        // The pause comes after each submission, so it spaces out launches rather
                        // than responses; its unit is whatever Thread.sleep expects, milliseconds.
                        Thread.sleep(user.getIntervalTime());
                    }
                }
            }
            // The pool and the client are shut down in finally once every counted request has
            // finished, or at once after an interrupt or a bad address, which marks the run as failed.
            countDownLatch.await(); // 等待所有请求完成
        } catch (URISyntaxException | InterruptedException e) {
            map.put("error", "true");
            if (e instanceof InterruptedException)
                Thread.currentThread().interrupt();
            e.printStackTrace();
        } finally {
            threadPool.shutdown();
            try {
                httpclient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestTask(VUserEntity user, Lock lock, boolean writeToLocal, ConcurrentHashMap<String, String> map, boolean stop,
                       HeaderEntity header, ParameterEntity parameter, VariableEntity variable) {
        this.user = user;
        this.lock = lock;
        log = LogUtil.getLogger(RequestTask.class);
        this.writeToLocal = writeToLocal;
        this.map = map;
        this.stop = stop;
        this.header = header;
        this.parameter = parameter;
        this.variable = variable;
    }
}
