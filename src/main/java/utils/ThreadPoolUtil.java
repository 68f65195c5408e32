/*
 * Builds a RequestThreadPool from a count and a concurrent string map, passing both straight to
 * its constructor.
 */
package utils;

import java.util.concurrent.ConcurrentHashMap;

import thread.RequestThreadPool;

public class ThreadPoolUtil {

    public static RequestThreadPool createThreadPool(int nUser, ConcurrentHashMap<String,String> map) {
        return new RequestThreadPool(nUser,map);
    }

}
