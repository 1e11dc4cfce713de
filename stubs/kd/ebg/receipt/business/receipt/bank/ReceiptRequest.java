// Stand-in for the host framework's receipt record query.
package kd.ebg.receipt.business.receipt.bank;

import java.time.LocalDate;

import lombok.Data;

@Data
public class ReceiptRequest {
    private String accNo;
    private LocalDate startDate;
    private LocalDate endDate;
}
