/*
 * The download step of a receipt task: saves each file of the list the fetch step gave, the bank's
 * fileLink under the local fileName, into the same backup folder the fetch uses. A file already
 * there, as the MASTER fetch saves them, is left as it is.
 */
package kd.ebg.receipt.banks.hfb.dc.service.receipt;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.io.File;
import java.time.LocalDate;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.hfb.dc.constants.HFBConstants;
import kd.ebg.receipt.banks.hfb.dc.service.receipt.api.DownloadFileImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

/**
 * 每日业务回单文件下载
 */
public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // Only a DOWNLOADING task is taken, the status HostExample sets after the fetch step. A
        // null request or status gives false instead of failing on the comparison.
        return request != null && request.getTaskStatus() != null
                && request.getTaskStatus() == TaskStatus.DOWNLOADING.getId();
    }

    /**
     * Returns the paths of the listed files in the backup folder.
     */
    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        // This is the same folder the fetch step uses. The test expects <backup
        // root>/HFB_DC/6001/20261201 for account 6001 on 2026-12-01.
        String filePathPre = FileStorageUtil.getFileBakPathByAccNoAndDate(HFBConstants.BANK_VERSION, accNo,
                LocalDateUtil.formatDate(transDate));
        List<String> files = Lists.newArrayList();
        for (DownloadListDetail detail : request.getDownloadList()) {
            // This is the local name from the list, while the bank's own name is fileLink. The two
            // differ in the proxy test, which saves d.pdf as local.pdf.
            File file = new File(filePathPre, detail.getFileName());
            if (!file.exists()) {
                // DownloadFileImpl reads savePath and newFileName from the running params, so they
                // are set anew before each call. The bank file it fetches comes from requestStr
                // below.
                EBContext.getContext().setRunningParams(ImmutableMap.of("fileName", detail.getFileLink(),
                        "newFileName", detail.getFileName(), "savePath", filePathPre));
                // A failed download throws ReceiptException and ends the step. Files already saved
                // stay, and the exists check skips them when the task runs again.
                new DownloadFileImpl().doBiz(BankReceiptRequest.builder()
                        .accNo(accNo)
                        .transDate(transDate)
                        .requestStr(detail.getFileLink())
                        .build());
            }
            // The path is added whether the file was just downloaded or was already there, so the
            // result keeps the list's order and size. An empty list gives an empty success.
            files.add(file.getAbsolutePath());
        }
        return BankReceiptHandleResponseEB.success(files);
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "HFB_DC_BankReceiptDownload";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("下载恒丰银行回单文件。",
                "BankReceiptDownloadImpl_0", "ebg-receipt-banks-hfb-dc", new Object[0]);
    }
}
