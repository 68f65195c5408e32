package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utils.DateUtil;
import utils.ReadUtil;

/**
 * Runs the example plan prop.hest through Start.main against a local server that records every
 * request as "METHOD query X-Source body".
 */
public class StartTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final Set<Integer> connections = Collections.synchronizedSet(new HashSet<Integer>());
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).readLine();
            connections.add(exchange.getRemoteAddress().getPort());
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + exchange.getRequestHeaders().getFirst("X-Source") + " " + body);
            try {
                // a slow answer keeps requests in flight while the group is still running
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] answer = "HEAD".equals(exchange.getRequestMethod()) ? new byte[0] : "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The example plan aimed at the test server, logging into the temporary folder. */
    private JSONObject plan() {
        JSONObject plan = JSON.parseObject(ReadUtil.read("prop.hest"));
        for (int i = 0; i < plan.getJSONArray("httpRequest").size(); i++) {
            plan.getJSONArray("httpRequest").getJSONObject(i).put("port", String.valueOf(server.getAddress().getPort()));
        }
        plan.getJSONObject("settings").put("logPath", new File(folder.getRoot(), "log/log.log").getPath());
        return plan;
    }

    /** Runs the plan from a file as the command line does and returns what it printed. */
    private String run(JSONObject plan) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), plan.toJSONString().getBytes(StandardCharsets.UTF_8));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Start.main(new String[] {file.getPath()});
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    private int count(String regex) {
        int n = 0;
        for (String request : new ArrayList<>(received)) {
            n += request.matches(regex) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void runsTheExamplePlan() throws Exception {
        String printed = run(plan());
        // jiaya: the group of one user runs first; its HEAD has neither own nor group header
        assertEquals("HEAD null plan null", received.get(0));
        // 2 users, then 3, for both requests of the group; GET takes the request's parameters
        // with random columns and the group's header, POST its own header and body
        assertEquals(5, count("GET user=(alice|bob)&id=[12] group null"));
        assertEquals(5, count("POST null request user=alice&id=1"));
        assertEquals(11, received.size());
        assertFalse(printed, printed.contains("error"));
        assertTrue(new File(folder.getRoot(), "log/log.log").exists());
    }

    @Test
    public void everyUserOfAGroupHasItsOwnConnectionToTheHost() throws Exception {
        JSONObject plan = plan();
        plan.getJSONArray("vUserGroup").getJSONObject(0).put("number", "4");
        plan.getJSONArray("vUserGroup").getJSONObject(0).put("cycleCount", "1");
        run(plan);
        assertEquals(9, received.size());
        // one for the HEAD group, and one for each of the four users that send at once
        assertEquals(5, connections.size());
    }

    @Test(timeout = 20000)
    public void methodsMatchInAnyCaseAndAnUnknownOneSendsNothing() throws Exception {
        JSONObject plan = plan();
        plan.getJSONArray("httpRequest").getJSONObject(1).put("method", "POST");
        plan.getJSONArray("httpRequest").getJSONObject(2).put("method", "fetch");
        String printed = run(plan);
        assertEquals(5, count("POST .*"));
        assertEquals(10, received.size());
        assertFalse(printed, printed.contains("error"));
    }

    @Test
    public void stopRegionSkipsTheLaterGroupsOnceARequestFailed() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        for (String region : new String[] {"stop", ""}) {
            JSONObject plan = plan();
            // file order: the failing group of two requests runs before the HEAD group
            plan.getJSONObject("testPlan").put("mode", "");
            plan.getJSONObject("testPlan").put("region", region);
            plan.getJSONArray("httpRequest").getJSONObject(0).put("port", String.valueOf(closedPort));
            plan.getJSONArray("httpRequest").getJSONObject(1).put("port", String.valueOf(closedPort));
            received.clear();
            String printed = run(plan);
            assertTrue(printed, printed.contains("error"));
            assertEquals(region, region.equals("stop") ? 0 : 1, received.size());
        }
    }

    @Test
    public void writesEachResponseLineToTheResponseFileOnlyWhenAsked() throws Exception {
        File written = new File(folder.getRoot(), "data/responses.txt");
        JSONObject plan = plan();
        plan.getJSONObject("testPlan").put("others", Collections.singletonList("1"));
        plan.getJSONObject("settings").put("responsePath", written.getPath());
        List<String> printed = Arrays.asList(run(plan).split(System.lineSeparator()));
        List<String> lines = Files.readAllLines(written.toPath(), StandardCharsets.UTF_8);
        Collections.sort(printed);
        Collections.sort(lines);
        assertEquals(11, received.size());
        assertEquals(printed, lines);

        File skipped = new File(folder.getRoot(), "none/responses.txt");
        plan.getJSONObject("testPlan").put("others", Collections.singletonList(""));
        plan.getJSONObject("settings").put("responsePath", skipped.getPath());
        run(plan);
        assertFalse(skipped.exists());
    }

    @Test
    public void dingshiRunsEveryGroupOnceAtTheSetTime() throws Exception {
        String[] at = DateUtil.dateToString(new Date(System.currentTimeMillis() + 2000)).split(" ");
        JSONObject plan = plan();
        plan.getJSONObject("testPlan").put("mode", "dingshi");
        plan.getJSONObject("testPlan").put("date", at[0]);
        plan.getJSONObject("testPlan").put("time", at[1]);
        run(plan);
        assertEquals(0, received.size());
        for (int i = 0; i < 100 && received.size() < 11; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
        assertEquals(11, received.size());
    }
}
