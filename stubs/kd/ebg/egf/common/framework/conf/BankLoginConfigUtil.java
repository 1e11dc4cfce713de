// Stand-in for the host framework's login field factory: keeps all that it is given.
package kd.ebg.egf.common.framework.conf;

import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getBankLoginConfig(String key, String name) {
        return of(key, name, null, null, null, null);
    }

    public static BankLoginConfig getBankLoginConfig(String key, String name, String desc, String defaultValue, boolean... flags) {
        return of(key, name, desc, null, null, defaultValue, flags);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, String defaultValue, boolean... flags) {
        return of(key, name.loadKDString(), null, null, null, defaultValue, flags);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc, String defaultValue, boolean... flags) {
        return of(key, name.loadKDString(), desc.loadKDString(), null, null, defaultValue, flags);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
            List<MultiLangEnumBridge> optionNames, List<String> optionValues, String defaultValue, boolean... flags) {
        return of(key, name.loadKDString(), desc.loadKDString(), optionNames, optionValues, defaultValue, flags);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, List<MultiLangEnumBridge> descLines,
            List<MultiLangEnumBridge> optionNames, List<String> optionValues, String defaultValue, boolean... flags) {
        return of(key, name.loadKDString(), String.join("\n", texts(descLines)), optionNames, optionValues, defaultValue, flags);
    }

    private static BankLoginConfig of(String key, String name, String desc, List<MultiLangEnumBridge> optionNames,
            List<String> optionValues, String defaultValue, boolean... flags) {
        return new BankLoginConfig().setKey(key).setName(name).setDesc(desc).setOptionNames(texts(optionNames))
                .setOptionValues(optionValues).setDefaultValue(defaultValue).setFlags(flags);
    }

    private static List<String> texts(List<MultiLangEnumBridge> bridges) {
        return bridges == null ? null : bridges.stream().map(MultiLangEnumBridge::loadKDString).collect(Collectors.toList());
    }
}
