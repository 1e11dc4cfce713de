// Stand-in for the host framework's metadata template: keeps what a bank plug-in sets.
package kd.ebg.receipt.common.framework.bank.meta.template;

import java.util.List;

import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class FBEMetaDataTemplate implements BankMetaDataCollector {
    private String exchangeProtocol;
    private int timeOut;
    private String charSet;
    private boolean supportProxyDownload;
    private String bankName;
    private String bankVersionID;
    private String bankShortName;
    private String bankVersionName;
    private String description;
    private List<String> keyNames;
}
