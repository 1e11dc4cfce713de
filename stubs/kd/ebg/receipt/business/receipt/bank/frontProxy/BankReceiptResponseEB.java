// Stand-in for the host framework's bank call answer: code 0 is success; a failure carries its message as data.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class BankReceiptResponseEB {
    private final int code;
    private final Object data;

    public static BankReceiptResponseEB success() {
        return success(null);
    }

    public static BankReceiptResponseEB success(Object data) {
        return new BankReceiptResponseEB(0, data);
    }

    public static BankReceiptResponseEB fail(String message) {
        return new BankReceiptResponseEB(1, message);
    }
}
