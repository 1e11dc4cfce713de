/*
 * Describes one bank's receipt integration to the receipt framework: connection defaults, display
 * names and identifiers, the login and receipt settings users fill in, and the service classes
 * that fetch and download receipts. The framework calls baseConfigInit and metaDataInit to fill
 * the template's state, then reads the list-returning getters to build configuration fields and
 * wire services. The public key constants below are the exact keys the fields are declared under.
 * One field's visibility depends on another: the download-API choice appears only when the push
 * channel is MASTER.
 */
package kd.ebg.receipt.banks.hfb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.constant.PropertiesOptions;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.ShowByFieldAndVal;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.hfb.dc.constants.HFBConstants;
import kd.ebg.receipt.banks.hfb.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.hfb.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class HfbDcMateDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    /**
     * Key strings for the receipt and login fields declared below; each getMlBankLoginConfig or
     * getBankLoginConfig call uses one of these as its field key.
     */
    public static final String RECEIPT_IP = "RECEIPT_IP";
    public static final String RECEIPT_PORT = "RECEIPT_PORT";
    public static final String RECEIPT_PROXY_IP = "RECEIPT_PROXY_IP";
    public static final String RECEIPT_PROXY_PORT = "RECEIPT_PROXY_PORT";
    public static final String SIGN_CIPHER = "SIGN_CIPHER";
    public static final String RECEIPT_URI = "RECEIPT_URI";
    public static final String CORP_NO = "CORP_NO";
    /**
     * Declared in getBankLoginExtraConfig as a password field through set2password, with a
     * description set separately.
     */
    public static final String ORAG_P = "ORAG_PWD";
    public static final String CORP_P = "CORP_PWD";

    /**
     * Key of the push-channel choice, whose stored values are MASTER and JS with JS as default; it
     * also drives the visibility of the download-API field.
     */
    public static final String RECEIPT_PUSH_CHANNEL = "receipt_push_channel";

    /**
     * Key of the download-API choice, whose stored values are NWHD03 and NWHD04 with NWHD03 as
     * default.
     */
    public static final String RECEIPT_DOWNLOAD_API = "receipt_download_api";


    @Override
    public void baseConfigInit() {
        setExchangeProtocol("HTTP");
        // The timeout is passed as a bare 3; its unit comes from the template's setter.
        setTimeOut(3);
        setCharSet("UTF-8");
        // Enabling proxy download matches the optional RECEIPT_PROXY_IP and RECEIPT_PROXY_PORT
        // fields offered in getBankLoginReceiptBaseConfig.
        setSupportProxyDownload(true);
    }

    @Override
    public void metaDataInit() {
        // The resource key HfbDcMateDataImpl_0 is reused for the description and the key name, so
        // all three always show the same localized text.
        setBankName(ResManager.loadKDString("恒丰银行", "HfbDcMateDataImpl_0", "ebg-receipt-banks-hfb-dc", new Object[0]));
        // HFB_DC is the version identifier; the short name HFB is set separately.
        setBankVersionID("HFB_DC");
        setBankShortName("HFB");
        setBankVersionName(ResManager.loadKDString("恒丰银行直联版", "HfbDcMateDataImpl_1", "ebg-receipt-banks-hfb-dc", new Object[0]));
        setDescription(ResManager.loadKDString("恒丰银行", "HfbDcMateDataImpl_0", "ebg-receipt-banks-hfb-dc", new Object[0]));
        setKeyNames(Lists.newArrayList(ResManager.loadKDString("恒丰银行", "HfbDcMateDataImpl_0", "ebg-receipt-banks-hfb-dc", new Object[0])));
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // Adds three login fields beyond the template's own: a customer number, an initial
        // password, and a sign port that is stored as an integer and capped at 65535, the largest
        // TCP port number.
        return Lists.newArrayList(
                BankLoginConfigUtil.getBankLoginConfig(CORP_NO,
                        ResManager.loadKDString("客户编号", "HfbDcMateDataImpl_2", "ebg-receipt-banks-hfb-dc", new Object[0]), ResManager.loadKDString("由银企直联开户后获得,银行提供", "HfbDcMateDataImpl_3", "ebg-receipt-banks-hfb-dc", new Object[0]), "", false, false),
                BankLoginConfigUtil.getBankLoginConfig(ORAG_P,
                        ResManager.loadKDString("客户初始密码", "HfbDcMateDataImpl_4", "ebg-receipt-banks-hfb-dc", new Object[0])).set2password().setDesc(ResManager.loadKDString("由银行分配的初始密码", "HfbDcMateDataImpl_5", "ebg-receipt-banks-hfb-dc", new Object[0])),
                BankLoginConfigUtil.getMlBankLoginConfig("signPort",
                        new MultiLangEnumBridge("签名端口", "HfbDcMateDataImpl_21", "ebg-receipt-banks-hfb-dc"), "", false, false)
                        .set2Integer().set2MaxValueNum(65535)
        );
    }

    @Override
    public List<BankLoginConfig> getBankLoginReceiptBaseConfig() {
        // Built into a local variable rather than inline because setShowByFieldAndVal has to be
        // applied before the field joins the returned list. Its arguments are the label, the
        // option display names, the stored values NWHD03 and NWHD04, and the default NWHD03.
        BankLoginConfig receipt_download_api_config = BankLoginConfigUtil.getMlBankLoginConfig(RECEIPT_DOWNLOAD_API,
                new MultiLangEnumBridge("回单下载接口选择", "HfbDcMateDataImpl_22", "ebg-receipt-banks-hfb-dc"),
                Lists.newArrayList(
                        new MultiLangEnumBridge("回单下载接口选择", "HfbDcMateDataImpl_23", "ebg-receipt-banks-hfb-dc"),
                        new MultiLangEnumBridge("1）NWHD03，默认选项", "HfbDcMateDataImpl_24", "ebg-receipt-banks-hfb-dc"),
                        new MultiLangEnumBridge("2）NWHD04", "HfbDcMateDataImpl_25", "ebg-receipt-banks-hfb-dc")
                ),
                Lists.newArrayList(HFBConstants.NWHD03_NAME,HFBConstants.NWHD04_NAME),
                Lists.newArrayList("NWHD03", "NWHD04"), "NWHD03", false, false);
        // Shows this field only when RECEIPT_PUSH_CHANNEL holds MASTER; with the push channel left
        // at its default JS, the download-API choice stays hidden.
        receipt_download_api_config.setShowByFieldAndVal(new ShowByFieldAndVal(RECEIPT_PUSH_CHANNEL,"MASTER"));

        // The push channel comes first in the list and is followed by the download-API field it
        // controls. The port fields use set2IntegerPort so they take integer port values.
        // RECEIPT_URI defaults to /api/electronReceipt/search. The asynchronous-download switch
        // stores on or off and defaults to on.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(RECEIPT_PUSH_CHANNEL,
                        new MultiLangEnumBridge("回单推送模式","HfbDcMateDataImpl_19","ebg-receipt-banks-hfb-dc"),
                        new MultiLangEnumBridge("回单推送模式，如果是总行推送则选择总行推送即可，默认为江苏分行推送。","HfbDcMateDataImpl_20","ebg-receipt-banks-hfb-dc"),
                        Lists.newArrayList(HFBConstants.MASTER_NAME,HFBConstants.JS_NAME),
                        Lists.newArrayList("MASTER", "JS"), "JS", false, false,false),
                receipt_download_api_config,
                BankLoginConfigUtil.getMlBankLoginConfig(RECEIPT_IP,
                        new MultiLangEnumBridge("回单服务器IP", "HfbDcMateDataImpl_6", "ebg-receipt-banks-hfb-dc"),
                        new MultiLangEnumBridge("回单服务器IP,银行提供", "HfbDcMateDataImpl_7", "ebg-receipt-banks-hfb-dc"),
                        "", false, false),
                BankLoginConfigUtil.getMlBankLoginConfig(RECEIPT_PORT,
                        new MultiLangEnumBridge("回单服务器端口", "HfbDcMateDataImpl_8", "ebg-receipt-banks-hfb-dc"),
                        new MultiLangEnumBridge("回单服务器端口,银行提供", "HfbDcMateDataImpl_9", "ebg-receipt-banks-hfb-dc"),
                        "", false, false).set2IntegerPort(),
                BankLoginConfigUtil.getMlBankLoginConfig(RECEIPT_PROXY_IP,
                        new MultiLangEnumBridge("回单文件下载代理服务器IP。", "HfbDcMateDataImpl_10", "ebg-receipt-banks-hfb-dc"),
                        new MultiLangEnumBridge("回单文件下载代理服务器IP，只适用于专线，正常情况不需要填。", "HfbDcMateDataImpl_11", "ebg-receipt-banks-hfb-dc"),
                        "", false, true),
                BankLoginConfigUtil.getMlBankLoginConfig(RECEIPT_PROXY_PORT,
                        new MultiLangEnumBridge("回单文件下载代理服务器端口", "HfbDcMateDataImpl_12", "ebg-receipt-banks-hfb-dc"),
                        new MultiLangEnumBridge("回单文件下载代理服务器IP，只适用于专线，正常情况不需要填。", "HfbDcMateDataImpl_11", "ebg-receipt-banks-hfb-dc"),
                        "", false, true).set2IntegerPort(),
                BankLoginConfigUtil.getMlBankLoginConfig(SIGN_CIPHER,
                        new MultiLangEnumBridge("回单接口签名密钥", "HfbDcMateDataImpl_13", "ebg-receipt-banks-hfb-dc"),
                        new MultiLangEnumBridge("回单接口签名密钥,银行提供", "HfbDcMateDataImpl_14", "ebg-receipt-banks-hfb-dc"),
                        "", false, false, true),
                BankLoginConfigUtil.getMlBankLoginConfig(RECEIPT_URI,
                        new MultiLangEnumBridge("回单接口URI", "HfbDcMateDataImpl_15", "ebg-receipt-banks-hfb-dc"),
                        new MultiLangEnumBridge("回单接口URI,银行提供", "HfbDcMateDataImpl_16", "ebg-receipt-banks-hfb-dc"),
                        "/api/electronReceipt/search", false, false),
                BankLoginConfigUtil.getMlBankLoginConfig("isNSyncDownloadReceipt",
                        new MultiLangEnumBridge("报文回单异步下载开关", "HfbDcMateDataImpl_17", "ebg-receipt-banks-hfb-dc"),
                        new MultiLangEnumBridge("xml报文格式回单开启异步下载时，直接从银企数据库查询回单，不会联机向银行请求下载回单，关闭异步下载时，每次查询电子回单都同步向银行联机查询，本参数仅当回单获取方式为报文时生效。", "HfbDcMateDataImpl_18", "ebg-receipt-banks-hfb-dc"),
                        Lists.newArrayList(PropertiesOptions.ON_NAME, PropertiesOptions.OFF_NAME),
                        Lists.newArrayList("on", "off"), "on", false, false, false)
        );
    }

    /**
     * These three classes are the services the framework gets for this bank: the generic
     * FileReceiptImpl plus this bank's list-fetch and download implementations.
     */
    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        return Lists.newArrayList(FileReceiptImpl.class,
                BankReceiptFetchListImpl.class,
                BankReceiptDownloadImpl.class);
    }

    /**
     * Returns an empty list, so no batch sequence ID creator is registered for this bank.
     */
    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        return Lists.newArrayList();
    }

    /**
     * Returns an empty list, so no detail sequence ID creator is registered either.
     */
    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // Builds a new BankBusinessConfig on every call instead of caching one.
        return new BankBusinessConfig();
    }

    @Override
    public boolean showAchieveWay() {
        // Always returns false, so the framework is never told to show the achieve-way option for
        // this bank.
        return false;
    }
}
