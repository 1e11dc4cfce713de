// Stand-in for the host framework's request context: one per thread.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EBContext {
    private static final ThreadLocal<EBContext> CONTEXT = ThreadLocal.withInitial(EBContext::new);

    private String bankLoginID;
    /** the login's bank parameters, key to value */
    private Map<String, String> bankParameters = new HashMap<>();
    private Map<String, String> runningParams = new HashMap<>();

    public static EBContext getContext() {
        return CONTEXT.get();
    }
}
