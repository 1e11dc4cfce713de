// Stand-in for the host framework's resource manager: answers the given default text.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String project, Object... params) {
        return text;
    }
}
