/*
 * API NWHD04: the bank file name of the receipt whose receipt number is the request string. When
 * the bank refuses, say because the receipt has no file yet, the answer is a failure whose data is
 * the bank's message, so the caller can log it and skip the receipt.
 */
package kd.ebg.receipt.banks.hfb.dc.service.receipt.api;

import com.alibaba.fastjson2.JSONObject;

import kd.ebg.receipt.banks.hfb.dc.constants.HFBConstants;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public class ReceiptFileDownloadImpl {

    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        try {
            JSONObject answer = HFBDcReceiptClient.call(JSONObject.of("api", HFBConstants.NWHD04,
                    "accNo", request.getAccNo(), "receiptNo", request.getRequestStr()));
            return BankReceiptResponseEB.success(answer.getString("fileName"));
        } catch (ReceiptException e) {
            // Only the bank's own answer is a refusal; a failed exchange carries its cause.
            if (e.getCause() != null) {
                throw e;
            }
            return BankReceiptResponseEB.fail(e.getMessage());
        }
    }
}
