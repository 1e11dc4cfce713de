/*
 * The JS channel's batch query: one request for the account and the day, answered with each
 * receipt's file name and link, returned as the list of DownloadListDetail.
 */
package kd.ebg.receipt.banks.hfb.dc.service.receipt.api;

import com.alibaba.fastjson2.JSONObject;

import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class HFBDcReceiptQueryRequest {

    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        JSONObject answer = HFBDcReceiptClient.call(JSONObject.of("api", "batchQuery",
                "accNo", request.getAccNo(), "date", request.getTransDate().toString()));
        return BankReceiptResponseEB.success(answer.getJSONArray("files").toList(DownloadListDetail.class));
    }
}
