package wj.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's C++ side, which hosts this library and is not rebuilt here: it logs
 * each message and keeps it, in order, in SENT as "what|arg|data".
 */
public final class WJUtils {
    public static final List<String> SENT = new ArrayList<>();

    private WJUtils() {
    }

    public static void sendMessageToCpp(int what, int arg, String data) {
        String message = what + "|" + arg + "|" + data;
        Log.d("WJUtils", "to C++: " + message);
        SENT.add(message);
    }
}
