/*
 * Builds the list of receipt files for one account and one transaction date while a receipt task
 * is processing. The configured push channel picks the path. On MASTER it queries the receipt
 * records, resolves each one to a bank file name through one of two APIs, downloads it under a
 * local name built from the record, and collects both names. On any other channel a single batch
 * query returns the list directly. Both paths end in the same check, which rejects an empty list,
 * so doBiz never returns success with nothing to fetch.
 */
package kd.ebg.receipt.banks.hfb.dc.service.receipt;

import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.hfb.dc.constants.HFBConstants;
import kd.ebg.receipt.banks.hfb.dc.service.receipt.api.DownloadFileImpl;
import kd.ebg.receipt.banks.hfb.dc.service.receipt.api.HFBDcReceiptQueryRequest;
import kd.ebg.receipt.banks.hfb.dc.service.receipt.api.ReceiptFileDownloadImpl;
import kd.ebg.receipt.banks.hfb.dc.service.receipt.api.ReceiptFileQueryImpl;
import kd.ebg.receipt.banks.hfb.dc.service.receipt.api.ReceiptInfoQueryImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.ReceiptInfo;
import kd.ebg.receipt.business.receipt.bank.ReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.ReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

/**
 * 每日业务回单文件列表查询
 */
public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    /**
     * Used only to log the message of a failed NWHD04 download.
     */
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }

        Integer status = request.getTaskStatus();

        if (status == null) {
            return false;
        }

        if (status != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        // Starts empty on the MASTER path; the other path replaces it with the list the batch
        // query returns.
        List<DownloadListDetail> result = new ArrayList<>(16);
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        // The same date string goes into both the backup folder and every local file name.
        String transDateStr = LocalDateUtil.formatDate(transDate);
        // Objects.equals sends a null channel to the batch path, just like the JS default.
        if (Objects.equals(HFBDcCommConfig.getInstance().getRECEIPT_PUSH_CHANNEL(), HFBConstants.MASTER)){
            ReceiptInfoQueryImpl receiptInfoQuery = new ReceiptInfoQueryImpl();

            ReceiptRequest receiptRequest = new ReceiptRequest();
            receiptRequest.setAccNo(accNo);
            // Start and end are the same date, so the query covers exactly the task's day.
            receiptRequest.setStartDate(transDate);
            receiptRequest.setEndDate(transDate);
            ReceiptResponseEB receiptResponseEB = receiptInfoQuery.queryReceipt(receiptRequest);
            List<ReceiptInfo> receiptList = receiptResponseEB.getReceiptInfos();
            // Every file for this account and day is saved under one backup folder, derived from
            // the bank version, the account and the date string.
            String filePathPre = FileStorageUtil.getFileBakPathByAccNoAndDate(HFBConstants.BANK_VERSION, accNo, transDateStr);

            for(ReceiptInfo info:receiptList){
                String oppAccNo = info.getOppAccNo();        //对方账号
                String cdFlag = info.getTransNetCode();      //收付标志
                String amount = info.getRemark();            //金额
                String serialNo = info.getTranSerialNo();

                //确定文件名称
                StringBuilder fileNameBuilder = new StringBuilder();
                // With account A, date string D, serial S, remark M, flag C and counterparty O,
                // the name becomes A_D_S_M_C_O.pdf; a null part is appended as the text null.
                fileNameBuilder.append(accNo).append(HFBConstants.RECEIPTSEPERATOR);
                fileNameBuilder.append(transDateStr).append(HFBConstants.RECEIPTSEPERATOR);
                fileNameBuilder.append(serialNo).append(HFBConstants.RECEIPTSEPERATOR);
                fileNameBuilder.append(amount).append(HFBConstants.RECEIPTSEPERATOR);
                fileNameBuilder.append(cdFlag).append(HFBConstants.RECEIPTSEPERATOR);
                fileNameBuilder.append(oppAccNo).append(".pdf");
                String newFileName = fileNameBuilder.toString();
                // The API choice is read from the request context's bank parameters under the same
                // key as the config field, not from HFBDcCommConfig; any value other than NWHD04,
                // including null, takes the serial-number query.
                String downloadApi = RequestContextUtils.getBankParameterValue("receipt_download_api");

                String fileName;
                if(Objects.equals(downloadApi, HFBConstants.NWHD04)) {

                    // The NWHD04 download is keyed by the receipt number instead of the serial
                    // number.
                    String innerNo = info.getReceiptNo();
                    BankReceiptRequest receiptFileDownloadRequest = BankReceiptRequest.builder()
                            .accNo(accNo)
                            .transDate(transDate)
                            .requestStr(innerNo)
                            .build();
                    ReceiptFileDownloadImpl receiptFileDownload = new ReceiptFileDownloadImpl();
                    BankReceiptResponseEB receiptFileDownloadResponseEB = receiptFileDownload.doBiz(receiptFileDownloadRequest);
                    // A non-success code skips this receipt: its data is logged as a message and
                    // nothing is added to the result.
                    if (BankReceiptResponseEB.success().getCode() != receiptFileDownloadResponseEB.getCode()) {
                        logger.info((String) receiptFileDownloadResponseEB.getData());
                        continue;
                    }
                    // On success the response data is the bank-side file name used for the
                    // download below.
                    fileName = (String) receiptFileDownloadResponseEB.getData();
                }else {

                    // The other API looks the file up by serial number, and its response data is
                    // taken as the file name.
                    BankReceiptRequest receiptFileQueryRequest = BankReceiptRequest.builder()
                            .accNo(accNo)
                            .transDate(transDate)
                            .requestStr(serialNo)
                            .build();
                    ReceiptFileQueryImpl receiptFileQuery = new ReceiptFileQueryImpl();
                    BankReceiptResponseEB receiptFileQueryResponseEB = receiptFileQuery.doBiz(receiptFileQueryRequest);
                    fileName=(String)receiptFileQueryResponseEB.getData();
                }

            //下载文件调用
                DownloadFileImpl downloadFile = new DownloadFileImpl();
                // The download request carries only the bank file name, so the local name and
                // folder are passed through context running params. A new map is built for each
                // receipt and set just before the call.
                Map<String, String> runningParams = Maps.newHashMapWithExpectedSize(4);
                runningParams.put("fileName", fileName);
                runningParams.put("newFileName", newFileName);
                runningParams.put("savePath", filePathPre);
                EBContext.getContext().setRunningParams(runningParams);
                BankReceiptRequest downloadFileRequest = BankReceiptRequest.builder()
                        .accNo(accNo)
                        .transDate(transDate)
                        .requestStr(fileName)
                        .build();
                downloadFile.doBiz(downloadFileRequest);
                // Each entry pairs the local name as fileName with the bank file name as fileLink,
                // and is added once the download call returns.
                DownloadListDetail downloadListDetail = new DownloadListDetail();
                downloadListDetail.setFileName(newFileName);
                downloadListDetail.setFileLink(fileName);
                result.add(downloadListDetail);
            }
        }
        else{
            // Only the date and the account are sent; the response data is cast to the result list
            // as returned.
            BankReceiptRequest bankDetailRequest = BankReceiptRequest.builder()
                    .transDate(request.getTransDate())
                    .accNo(accNo)
                    .build();
            HFBDcReceiptQueryRequest hfbDcReceiptQueryRequest = new HFBDcReceiptQueryRequest();
            BankReceiptResponseEB bankReceiptResponseEB = hfbDcReceiptQueryRequest.doBiz(bankDetailRequest);
            result = (List<DownloadListDetail>) bankReceiptResponseEB.getData();
        }
        // An empty list from either path aborts with ReceiptException; on MASTER this also happens
        // when no records come back or every NWHD04 download fails.
        if (result.size() == 0) {
            throw new ReceiptException(ResManager.loadKDString("本次任务获取的回单文件列表为空。", "BankReceiptFetchListImpl_0",
                    "ebg-receipt-banks-hfb-dc", new Object[0]));
        }
        return BankReceiptHandleResponseEB.success(result);
    }

    @Override
    public String getDeveloper() {
        // No developer name is reported.
        return null;
    }

    @Override
    public String getBizCode() {
        // Fixed code that identifies this handler.
        return "HFB_DC_BankReceiptFetchList";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("获取恒丰银行回单文件列表。",
                "BankReceiptFetchListImpl_1", "ebg-receipt-banks-hfb-dc", new Object[0]);
    }

}
