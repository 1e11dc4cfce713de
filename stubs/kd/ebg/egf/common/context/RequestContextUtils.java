// Stand-in for the host framework's context reader.
package kd.ebg.egf.common.context;

public class RequestContextUtils {
    public static String getBankParameterValue(String key) {
        return EBContext.getContext().getBankParameters().get(key);
    }
}
