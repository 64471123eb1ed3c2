/*
 * Formats text with the US locale whatever the device's own locale is, so numbers shown in views
 * come out the same everywhere.
 */
package sg.bigo.ads.common.utils;

import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Like String.format, under a fixed locale so that digits stay plain.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
