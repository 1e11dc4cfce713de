/*
 * Shared string keys for this bank version: the version id, the file-name separator, the
 * push-channel values and the download-API values, each paired with a translatable display label.
 */
package kd.ebg.receipt.banks.hfb.dc.constants;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public interface HFBConstants {
    String BANK_VERSION = "HFB_DC";
    String RECEIPTSEPERATOR = "_";

    MultiLangEnumBridge MASTER_NAME = new MultiLangEnumBridge( "总行推送", "HFBConstants_0", "ebg-receipt-banks-hfb-dc");
    MultiLangEnumBridge JS_NAME = new MultiLangEnumBridge( "江苏分行推送", "HFBConstants_1", "ebg-receipt-banks-hfb-dc");
    /**
     * BankReceiptFetchListImpl queries receipts one by one only for MASTER; any other channel,
     * including the JS default, takes the batch query.
     */
    String MASTER ="MASTER";
    String JS ="JS";

    String NWHD03 = "NWHD03";
    String NWHD04 = "NWHD04";
    MultiLangEnumBridge NWHD03_NAME = new MultiLangEnumBridge( "NWHD03", "HFBConstants_2", "ebg-receipt-banks-hfb-dc");
    MultiLangEnumBridge NWHD04_NAME = new MultiLangEnumBridge( "NWHD04", "HFBConstants_3", "ebg-receipt-banks-hfb-dc");

}
