// Stand-in for the host framework's show-by condition: the field is shown when field holds val.
package kd.ebg.egf.common.model.bank;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ShowByFieldAndVal {
    private final String field;
    private final String val;
}
