package path;

import java.io.File;

/**
 * Default file locations, all resolved against the working directory the JVM was started in, so
 * moving the launch directory moves every default.
 */
public class Path {
    public static final String DEFAULT_ROOT_PATH = System.getProperty("user.dir");
    public static final String DEFAULT_LOG_PATH = DEFAULT_ROOT_PATH + File.separator + "log" + File.separator + "log.log";
    public static final String DEFAULT_RESPONSE_PATH = DEFAULT_ROOT_PATH + File.separator + "data" + File.separator + "resonse.txt";
    public static final String DEFAULT_TEMP_PATH = DEFAULT_ROOT_PATH + File.separator + "temp" + File.separator + "temp.temp";
}
