/*
 * Converts Date values to and from text in one fixed 24-hour pattern, so dateToString output
 * parses back with StringToDate.
 */
package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String dateToString(Date d) {
        return new SimpleDateFormat(FORMAT).format(d);
    }


    public static Date StringToDate(String s) throws ParseException {
        return new SimpleDateFormat(FORMAT).parse(s);
    }
}
