// Stand-in for the host framework's receipt record answer.
package kd.ebg.receipt.business.receipt.bank;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ReceiptResponseEB {
    private final List<ReceiptInfo> receiptInfos;
}
