// Stand-in for jPCT-AE's Logger: prints each message with its level.
package com.threed.jpct;

public class Logger {

    public static void log(String message) {
        log(message, 2);
    }

    public static void log(String message, int level) {
        System.out.println("[jPCT " + level + "] " + message);
    }

    public static boolean isDebugEnabled() {
        return false;
    }
}
