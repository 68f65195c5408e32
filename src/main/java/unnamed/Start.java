package unnamed;

import entity.HeaderEntity;
import entity.ParameterEntity;
import entity.PropertiesEntity;
import entity.VUserEntity;
import entity.VariableEntity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.log4j.Logger;

import path.Path;

import task.RequestTask;

import utils.DateUtil;
import utils.LogUtil;

public class Start {
    private static Logger log;

    public static void main(String[] args) throws Exception {
        String filePath = args.length > 0 ? args[0] : "C:\\Users\\user\\Desktop\\prop.hest";
        PropertiesEntity properties = new PropertiesEntity(filePath);
        // The log path and level must be set as system properties before the first getLogger call,
        // so that the log configuration can read them.
        if ("".equals(properties.getLogPath())) {
            System.setProperty("logPath", Path.DEFAULT_LOG_PATH);
        } else {
            System.setProperty("logPath", properties.getLogPath());
        }
        System.setProperty("logLevel", properties.getLogLevel());
        // Responses go to the file named in the settings, or to the default one when it is empty.
        System.setProperty("responsePath", "".equals(properties.getResponsePath()) ? Path.DEFAULT_RESPONSE_PATH : properties.getResponsePath());
        log = LogUtil.getLogger(Start.class);
        // The same write lock is handed to every task so that writes to shared output are
        // serialized.
        Lock lock = new ReentrantReadWriteLock().writeLock();
        boolean writeToLocal = !properties.getOthers()[0].equals("");
        boolean stop = properties.getRegion().equals("stop");
        HeaderEntity header = properties.getGlobalHeader();
        ParameterEntity parameter = properties.getGlobalPara();
        VariableEntity variable = properties.getVars();
        // This map is shared by all tasks; "error" must be present up front because RequestTask
        // reads it without a null check.
        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
        map.put("error", "false");
        // In "jiaya" mode the user groups run one after another in ascending user count, giving a
        // stepwise rising load.
        if (properties.getMode().equals("jiaya")) {
            properties.getUsers().sort((u1, u2) -> {
                if (u1.getNumber() < u2.getNumber()) {
                    return -1;
                } else if (u1.getNumber() > u2.getNumber()) {
                    return 1;
                } else {
                    return 0;
                }
            });
            for (VUserEntity user : properties.getUsers()) {
                // run() is called directly and blocks, so groups never overlap.
                new RequestTask(user, lock, writeToLocal, map, stop, header, parameter, variable).run();
            }
        } else if (properties.getMode().equals("dingshi")){
            // In "dingshi" mode all groups run once at the configured date and time. The Timer
            // thread is non-daemon, so the JVM keeps running after they finish.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    for (VUserEntity user : properties.getUsers()) {
                        new RequestTask(user, lock, writeToLocal, map, stop, header, parameter, variable).run();
                    }
                }
            }, DateUtil.StringToDate(properties.getDate() + " " + properties.getTime()));
        } else {
            // In any other mode the groups run in file order without sorting.
            for (VUserEntity user : properties.getUsers()) {
                new RequestTask(user, lock, writeToLocal, map, stop, header, parameter, variable).run();
            }
        }
    }
}
