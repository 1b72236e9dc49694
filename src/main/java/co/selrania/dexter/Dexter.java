package co.selrania.dexter;

import java.util.Map;

/**
 * The debug inspector in its release form: it takes modules and shared data and keeps nothing.
 */
public final class Dexter {

    private Dexter() {
    }

    public static boolean isNoOp() {
        return true;
    }

    public static void configure(String moduleId, Map<String, Object> configuration) {
    }

    public static void share(String key, Map<String, Object> data) {
    }
}
