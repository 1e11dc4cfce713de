/*
 * API NWHD03: the bank file name of the receipt whose serial number is the request string.
 */
package kd.ebg.receipt.banks.hfb.dc.service.receipt.api;

import com.alibaba.fastjson2.JSONObject;

import kd.ebg.receipt.banks.hfb.dc.constants.HFBConstants;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public class ReceiptFileQueryImpl {

    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        JSONObject answer = HFBDcReceiptClient.call(JSONObject.of("api", HFBConstants.NWHD03,
                "accNo", request.getAccNo(), "serialNo", request.getRequestStr()));
        return BankReceiptResponseEB.success(answer.getString("fileName"));
    }
}
