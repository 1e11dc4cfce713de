// Stand-in for the host framework's receipt task answer.
package kd.ebg.receipt.business.receipt.bank.task;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class BankReceiptHandleResponseEB {
    private final Object data;

    public static BankReceiptHandleResponseEB success(Object data) {
        return new BankReceiptHandleResponseEB(data);
    }
}
