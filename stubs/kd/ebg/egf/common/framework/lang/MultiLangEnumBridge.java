// Stand-in for the host framework's translatable text: answers the given default text.
package kd.ebg.egf.common.framework.lang;

import kd.bos.dataentity.resource.ResManager;
import lombok.AllArgsConstructor;

@AllArgsConstructor
public class MultiLangEnumBridge {
    private final String text;
    private final String key;
    private final String project;

    public String loadKDString() {
        return ResManager.loadKDString(text, key, project);
    }
}
