// Stand-in for the host framework's logger, writing to java.util.logging.
package kd.ebg.receipt.common.framework.frame;

import java.util.logging.Logger;

public class EBGLogger {
    private final Logger logger;

    private EBGLogger(Logger logger) {
        this.logger = logger;
    }

    public static EBGLogger getInstance() {
        return new EBGLogger(Logger.getGlobal());
    }

    public EBGLogger getLogger(Class<?> clazz) {
        return new EBGLogger(Logger.getLogger(clazz.getName()));
    }

    public void info(String message) {
        logger.info(message);
    }
}
