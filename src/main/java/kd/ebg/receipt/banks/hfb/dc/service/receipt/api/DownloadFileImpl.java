/*
 * Downloads the bank file named by the request string and saves it as savePath/newFileName, both
 * taken from the context's running params. The download goes through the HTTP proxy when
 * RECEIPT_PROXY_IP is set.
 */
package kd.ebg.receipt.banks.hfb.dc.service.receipt.api;

import com.alibaba.fastjson2.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public class DownloadFileImpl {

    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        byte[] content = HFBDcReceiptClient.post(JSONObject.of("api", "download", "fileName", request.getRequestStr()), true);
        Map<String, String> runningParams = EBContext.getContext().getRunningParams();
        File file = new File(runningParams.get("savePath"), runningParams.get("newFileName"));
        try {
            Files.write(file.toPath(), content);
        } catch (IOException e) {
            throw new ReceiptException(e.toString(), e);
        }
        return BankReceiptResponseEB.success(file.getAbsolutePath());
    }
}
