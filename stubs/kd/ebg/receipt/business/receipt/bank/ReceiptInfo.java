// Stand-in for the host framework's receipt record.
package kd.ebg.receipt.business.receipt.bank;

import lombok.Data;

@Data
public class ReceiptInfo {
    private String tranSerialNo;
    private String receiptNo;
    private String remark;
    private String transNetCode;
    private String oppAccNo;
}
