/*
 * Holds the connection, signing and receipt-routing settings of this bank version for a given bank
 * login. The class-level mark ties the fields to the business configuration of the HFB_DC version.
 * Each field mark gives the key and the data type, and three of them also give a default value.
 * getInstance reads the bank login id from the current EBContext and has EBConfigBuilder build the
 * object, so it needs a context with a login set.
 */
package kd.ebg.receipt.banks.hfb.dc.service.receipt;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.hfb.dc.constants.HFBConstants;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMarkType;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

@EBConfigMarkType(configType = ConfigType.BANKBUSINESS, bankVersionID = HFBConstants.BANK_VERSION)
public class HFBDcCommConfig {


    @EBConfigMark(name = "RECEIPT_IP", dataType = ConfigDataType.TEXT, configName = "", desc = "")
    private String RECEIPT_IP;

    @EBConfigMark(name = "RECEIPT_PORT", dataType = ConfigDataType.TEXT, configName = "", desc = "")
    private int RECEIPT_PORT;

    @EBConfigMark(name = "RECEIPT_PROXY_IP", dataType = ConfigDataType.TEXT, configName = "", desc = "")
    private String RECEIPT_PROXY_IP;

    @EBConfigMark(name = "RECEIPT_PROXY_PORT", dataType = ConfigDataType.TEXT, configName = "", desc = "")
    private int RECEIPT_PROXY_PORT;

    /**
     * Declared with the PASSWORD data type, unlike every other field, which is text.
     */
    @EBConfigMark(name = "SIGN_CIPHER", dataType = ConfigDataType.PASSWORD, configName = "", desc = "")
    private String SIGN_CIPHER; //sign_cipher

    /**
     * Defaults to the electronic receipt search path when no value is configured.
     */
    @EBConfigMark(name = "RECEIPT_URI", dataType = ConfigDataType.TEXT,
            defaultValue = "/api/electronReceipt/search", configName = "", desc = "")
    private String RECEIPT_URI;

    /**
     * BankReceiptFetchListImpl compares this with MASTER; the JS default sends the fetch down the
     * batch-query path.
     */
    @EBConfigMark(name = "receipt_push_channel", dataType = ConfigDataType.TEXT,
            defaultValue = HFBConstants.JS, configName = "", desc = "")
    private String RECEIPT_PUSH_CHANNEL;

    /**
     * Defaults to NWHD03; the fetch reads a value under this same key from the request context's
     * bank parameters, not through this getter.
     */
    @EBConfigMark(name = "receipt_download_api", dataType = ConfigDataType.TEXT,
            defaultValue = HFBConstants.NWHD03, configName = "", desc = "")
    private String RECEIPT_DOWNLOAD_API;

    public String getRECEIPT_IP() {
        return RECEIPT_IP;
    }

    public void setRECEIPT_IP(final String RECEIPT_IP) {
        this.RECEIPT_IP = RECEIPT_IP;
    }

    public int getRECEIPT_PORT() {
        return RECEIPT_PORT;
    }

    public void setRECEIPT_PORT(final int RECEIPT_PORT) {
        this.RECEIPT_PORT = RECEIPT_PORT;
    }

    public String getSIGN_CIPHER() {
        return SIGN_CIPHER;
    }

    public void setSIGN_CIPHER(final String SIGN_CIPHER) {
        this.SIGN_CIPHER = SIGN_CIPHER;
    }

    public String getRECEIPT_URI() {
        return RECEIPT_URI;
    }

    public void setRECEIPT_URI(final String RECEIPT_URI) {
        this.RECEIPT_URI = RECEIPT_URI;
    }

    public String getRECEIPT_PROXY_IP() {
        return RECEIPT_PROXY_IP;
    }

    public void setRECEIPT_PROXY_IP(final String RECEIPT_PROXY_IP) {
        this.RECEIPT_PROXY_IP = RECEIPT_PROXY_IP;
    }

    public int getRECEIPT_PROXY_PORT() {
        return RECEIPT_PROXY_PORT;
    }

    public void setRECEIPT_PROXY_PORT(final int RECEIPT_PROXY_PORT) {
        this.RECEIPT_PROXY_PORT = RECEIPT_PROXY_PORT;
    }

    public String getRECEIPT_PUSH_CHANNEL() {
        return RECEIPT_PUSH_CHANNEL;
    }

    public void setRECEIPT_PUSH_CHANNEL(final String RECEIPT_PUSH_CHANNEL) {
        this.RECEIPT_PUSH_CHANNEL = RECEIPT_PUSH_CHANNEL;
    }

    public String getRECEIPT_DOWNLOAD_API() {
        return RECEIPT_DOWNLOAD_API;
    }

    public void setRECEIPT_DOWNLOAD_API(final String RECEIPT_DOWNLOAD_API) {
        this.RECEIPT_DOWNLOAD_API = RECEIPT_DOWNLOAD_API;
    }

    /**
     * Builds the config for the bank login id held by the current EBContext. Call it only where
     * that context is set, as BankReceiptFetchListImpl.doBiz does when it checks the push channel.
     */
    public static HFBDcCommConfig getInstance() {
        String bankLoginId = EBContext.getContext().getBankLoginID();
        return (HFBDcCommConfig) EBConfigBuilder.getInstance().buildConfig(HFBDcCommConfig.class, bankLoginId);
    }
}
