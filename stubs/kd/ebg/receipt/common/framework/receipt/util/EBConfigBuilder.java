// Stand-in for the host framework's config builder: fills each @EBConfigMark field from the
// current context's bank parameters, taking the mark's default when a value is missing or empty.
package kd.ebg.receipt.common.framework.receipt.util;

import java.lang.reflect.Field;
import java.util.Map;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;

public class EBConfigBuilder {
    private static final EBConfigBuilder INSTANCE = new EBConfigBuilder();

    public static EBConfigBuilder getInstance() {
        return INSTANCE;
    }

    /** The context holds the parameters of the login bankLoginId. */
    public Object buildConfig(Class<?> clazz, String bankLoginId) {
        Map<String, String> parameters = EBContext.getContext().getBankParameters();
        try {
            Object config = clazz.getDeclaredConstructor().newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                EBConfigMark mark = field.getAnnotation(EBConfigMark.class);
                if (mark == null) {
                    continue;
                }
                String value = parameters.get(mark.name());
                if (value == null || value.isEmpty()) {
                    value = mark.defaultValue();
                }
                field.setAccessible(true);
                if (field.getType() == int.class) {
                    field.setInt(config, value.isEmpty() ? 0 : Integer.parseInt(value.trim()));
                } else {
                    field.set(config, value);
                }
            }
            return config;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
