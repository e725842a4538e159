package com.ixlavik.qukuailian;

public class Configure {
    // open the bundled page instead of the web URL
    public static boolean ifLocalWeb = false;
    // show the web loader's title bar
    public static boolean ifHaveNbBar = false;

    public static String getRequestUrl() {
        // Falls back to the local address while the app.server property is unset.
        return System.getProperty("app.server", "http://127.0.0.1:8090/");
    }
}
