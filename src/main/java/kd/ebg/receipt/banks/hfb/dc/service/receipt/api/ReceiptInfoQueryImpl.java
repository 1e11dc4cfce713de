/*
 * Queries the bank's receipt records of one account from the start to the end date. Each record
 * becomes a ReceiptInfo as BankReceiptFetchListImpl reads it: the serial number, the receipt
 * number, the amount in remark, the debit/credit flag in transNetCode and the counterparty account.
 */
package kd.ebg.receipt.banks.hfb.dc.service.receipt.api;

import com.alibaba.fastjson2.JSONObject;
import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.receipt.business.receipt.bank.ReceiptInfo;
import kd.ebg.receipt.business.receipt.bank.ReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.ReceiptResponseEB;

public class ReceiptInfoQueryImpl {

    public ReceiptResponseEB queryReceipt(ReceiptRequest request) {
        JSONObject answer = HFBDcReceiptClient.call(JSONObject.of("api", "receiptQuery", "accNo", request.getAccNo(),
                "startDate", request.getStartDate().toString(), "endDate", request.getEndDate().toString()));
        List<ReceiptInfo> receiptInfos = Lists.newArrayList();
        for (JSONObject record : answer.getJSONArray("receipts").toList(JSONObject.class)) {
            ReceiptInfo info = new ReceiptInfo();
            info.setTranSerialNo(record.getString("serialNo"));
            info.setReceiptNo(record.getString("receiptNo"));
            info.setRemark(record.getString("amount"));
            info.setTransNetCode(record.getString("cdFlag"));
            info.setOppAccNo(record.getString("oppAccNo"));
            receiptInfos.add(info);
        }
        return new ReceiptResponseEB(receiptInfos);
    }
}
