// Stand-in for the host framework's receipt task: one account, one day.
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import lombok.Data;

@Data
public class BankReceiptHandleRequest {
    private Integer taskStatus;
    private String accNo;
    private LocalDate transDate;
    /** the list the fetch step gave, for the download step */
    private List<DownloadListDetail> downloadList;
}
