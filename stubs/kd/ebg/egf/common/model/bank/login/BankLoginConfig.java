// Stand-in for the host framework's login field description; the host example reads it.
package kd.ebg.egf.common.model.bank.login;

import java.util.List;

import kd.ebg.egf.common.model.bank.ShowByFieldAndVal;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class BankLoginConfig {
    private String key;
    private String name;
    private String desc;
    private String defaultValue;
    private List<String> optionNames;
    private List<String> optionValues;
    private boolean[] flags;
    /** password, integer or port; null for text */
    private String type;
    private Integer maxValue;
    private ShowByFieldAndVal showByFieldAndVal;

    public BankLoginConfig set2password() {
        return setType("password");
    }

    public BankLoginConfig set2Integer() {
        return setType("integer");
    }

    public BankLoginConfig set2IntegerPort() {
        return setType("port");
    }

    public BankLoginConfig set2MaxValueNum(int maxValue) {
        return setMaxValue(maxValue);
    }
}
