/*
 * Returns the log4j logger for a class, with its level read from the logLevel system property.
 */
package utils;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LogUtil {

    public static Logger getLogger(Class clazz) {
        Logger log = Logger.getLogger(clazz);
        log.setLevel(Level.toLevel(System.getProperty("logLevel")));
        return log;
    }
}
