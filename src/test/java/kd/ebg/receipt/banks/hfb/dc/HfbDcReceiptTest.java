/*
 * Runs the HFB_DC receipt plug-in end to end against BankServer, which is started once on a free
 * port over a temporary folder holding receipts.csv and the PDF files. Whole tasks run through
 * HostExample: the PROCESSING fetch, then the DOWNLOADING save. Each test gets its own backup
 * root, set as a system property, and compares the bytes saved under folder() with the bank's
 * copies. Other tests check the metadata, how settings are read from the context, the proxy path,
 * the failures and which task status the fetch takes.
 */
package kd.ebg.receipt.banks.hfb.dc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import hfbstub.BankServer;
import hfbstub.HostExample;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.hfb.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.hfb.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.hfb.dc.service.receipt.HFBDcCommConfig;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HfbDcReceiptTest {
    /**
     * Sign key of the bank stub. settings() passes it as SIGN_CIPHER so the HmacSHA256 signs
     * match, and any other key gets a 400 with sign check failed.
     */
    private static final String KEY = "bank-key";
    /**
     * The 6002 row in receipts.csv has the same date, so it checks that receipts are picked by
     * account.
     */
    private static final String ACC = "6001";
    private static final LocalDate DAY1 = LocalDate.of(2026, 12, 1);
    private static final LocalDate DAY2 = LocalDate.of(2026, 12, 2);

    /**
     * Static, so it is shared with the server that is started once for all tests.
     */
    @TempDir
    static Path bankData;
    /**
     * Fresh for each test, so the download step's exists check never sees files saved by an
     * earlier test.
     */
    @TempDir
    Path bakRoot;
    private static HttpServer bank;

    @BeforeAll
    static void startBank() throws IOException {
        // Columns are account,date,serialNo,receiptNo,amount,cdFlag,oppAccNo,fileName. S3 has an
        // empty file name, a receipt with no file yet. x.pdf of account 6002 is never written,
        // because that row is only there to be filtered out.
        Files.writeString(bankData.resolve("receipts.csv"), String.join("\n",
                "6001,2026-12-01,S1,R1,100.00,D,7001,a.pdf",
                "6001,2026-12-01,S2,R2,25.50,C,7002,b.pdf",
                "6002,2026-12-01,S9,R9,1.00,C,7009,x.pdf",
                "6001,2026-12-02,S3,R3,9.00,D,7003,",
                "6001,2026-12-02,S4,R4,8.00,C,7004,d.pdf"));
        for (String name : new String[] {"a", "b", "d"}) {
            Files.writeString(bankData.resolve(name + ".pdf"), "%PDF " + name);
        }
        // Port 0 takes a free port, and settings() reads the real one back from the server.
        bank = BankServer.start(0, bankData, KEY);
    }

    @AfterAll
    static void stopBank() {
        bank.stop(0);
    }

    @BeforeEach
    void backupRoot() {
        System.setProperty("receipt.bak.root", bakRoot.toString());
    }

    private static Map<String, String> settings(String... pairs) {
        // A HashMap, so the pairs can override these entries: settings("SIGN_CIPHER", "wrong")
        // replaces the key. An odd number of arguments fails on pairs[i + 1].
        Map<String, String> settings = new HashMap<>(Map.of("RECEIPT_IP", "127.0.0.1",
                "RECEIPT_PORT", String.valueOf(bank.getAddress().getPort()), "SIGN_CIPHER", KEY));
        for (int i = 0; i < pairs.length; i += 2) {
            settings.put(pairs[i], pairs[i + 1]);
        }
        return settings;
    }

    private Path folder(String date) {
        // For DAY1 this is <bakRoot>/HFB_DC/6001/20261201.
        return bakRoot.resolve("HFB_DC").resolve(ACC).resolve(date);
    }

    private static byte[] bankFile(String name) throws IOException {
        return Files.readAllBytes(bankData.resolve(name));
    }

    @Test
    void metadataDescribesBankFieldsAndServices() {
        HfbDcMateDataImpl metaData = new HfbDcMateDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        assertEquals("恒丰银行", metaData.getBankName());
        assertEquals("HFB_DC", metaData.getBankVersionID());
        assertEquals("HFB", metaData.getBankShortName());
        assertTrue(metaData.isSupportProxyDownload());

        List<BankLoginConfig> login = metaData.getBankLoginExtraConfig();
        assertEquals(List.of("CORP_NO", "ORAG_PWD", "signPort"), login.stream().map(BankLoginConfig::getKey).collect(Collectors.toList()));
        assertEquals("password", login.get(1).getType());
        assertEquals("integer", login.get(2).getType());
        assertEquals(65535, login.get(2).getMaxValue());

        List<BankLoginConfig> receipt = metaData.getBankLoginReceiptBaseConfig();
        // Each receipt field as key=default, in order. settings() fills in the empty defaults for
        // the bank's address and key.
        assertEquals(List.of("receipt_push_channel=JS", "receipt_download_api=NWHD03", "RECEIPT_IP=", "RECEIPT_PORT=",
                        "RECEIPT_PROXY_IP=", "RECEIPT_PROXY_PORT=", "SIGN_CIPHER=", "RECEIPT_URI=/api/electronReceipt/search",
                        "isNSyncDownloadReceipt=on"),
                receipt.stream().map(field -> field.getKey() + "=" + field.getDefaultValue()).collect(Collectors.toList()));
        assertEquals(List.of("MASTER", "JS"), receipt.get(0).getOptionValues());
        // The receipt_download_api field is shown only when the channel is MASTER, and HostExample
        // prints it that way.
        assertEquals("receipt_push_channel", receipt.get(1).getShowByFieldAndVal().getField());
        assertEquals("MASTER", receipt.get(1).getShowByFieldAndVal().getVal());

        // HostExample instantiates the services and asks them in this order.
        assertEquals(List.of(FileReceiptImpl.class, BankReceiptFetchListImpl.class, BankReceiptDownloadImpl.class),
                metaData.getBizImplClasses());
        assertInstanceOf(BankBusinessConfig.class, metaData.getPropertyConfig());
    }

    @Test
    void settingsAreReadForTheContextLogin() {
        EBContext.getContext().setBankParameters(Map.of("RECEIPT_IP", "receipt.bank.test", "RECEIPT_PORT", "8443",
                "receipt_push_channel", "MASTER", "receipt_download_api", "NWHD04", "RECEIPT_URI", "/r"));
        HFBDcCommConfig config = HFBDcCommConfig.getInstance();
        assertEquals("receipt.bank.test", config.getRECEIPT_IP());
        assertEquals(8443, config.getRECEIPT_PORT());
        assertEquals("MASTER", config.getRECEIPT_PUSH_CHANNEL());
        assertEquals("NWHD04", config.getRECEIPT_DOWNLOAD_API());
        assertEquals("/r", config.getRECEIPT_URI());

        // Only RECEIPT_PORT is given now, and the values read change, so getInstance reads the
        // current context. An empty or absent port becomes 0, and the channel, API and URI fall
        // back to their defaults.
        EBContext.getContext().setBankParameters(Map.of("RECEIPT_PORT", ""));
        config = HFBDcCommConfig.getInstance();
        assertEquals(0, config.getRECEIPT_PORT());
        assertEquals(0, config.getRECEIPT_PROXY_PORT());
        assertEquals("JS", config.getRECEIPT_PUSH_CHANNEL());
        assertEquals("NWHD03", config.getRECEIPT_DOWNLOAD_API());
        assertEquals("/api/electronReceipt/search", config.getRECEIPT_URI());
    }

    @Test
    void masterWithNwhd03SavesEachReceiptUnderItsRecordName() throws Exception {
        // MASTER with the default NWHD03 leaves out the 6002 receipt. Each file is saved under a
        // name built from its record, account_date_serial_amount_flag_opp, so S1 gives
        // 6001_20261201_S1_100.00_D_7001.pdf.
        List<DownloadListDetail> list = HostExample.run(ACC, DAY1, settings("receipt_push_channel", "MASTER"));
        assertEquals(List.of("a.pdf", "b.pdf"), list.stream().map(DownloadListDetail::getFileLink).collect(Collectors.toList()));
        assertArrayEquals(bankFile("a.pdf"), Files.readAllBytes(folder("20261201").resolve("6001_20261201_S1_100.00_D_7001.pdf")));
        assertArrayEquals(bankFile("b.pdf"), Files.readAllBytes(folder("20261201").resolve("6001_20261201_S2_25.50_C_7002.pdf")));
    }

    @Test
    void masterWithNwhd04SkipsReceiptWithoutFile() throws Exception {
        // R3 has no file, so the bank refuses NWHD04 with a 400. ReceiptFileDownloadImpl turns
        // that into a failure and the receipt is skipped, which leaves only S4's file in the
        // folder.
        List<DownloadListDetail> list = HostExample.run(ACC, DAY2,
                settings("receipt_push_channel", "MASTER", "receipt_download_api", "NWHD04"));
        assertEquals(1, list.size());
        assertEquals(List.of("6001_20261202_S4_8.00_C_7004.pdf"), List.of(folder("20261202").toFile().list()));
        assertArrayEquals(bankFile("d.pdf"), Files.readAllBytes(folder("20261202").resolve(list.get(0).getFileName())));
    }

    @Test
    void jsBatchListIsSavedByTheDownloadStep() throws Exception {
        // On the default JS channel the batch query lists a.pdf and b.pdf as both name and link,
        // and the download step saves them under those names.
        List<DownloadListDetail> list = HostExample.run(ACC, DAY1, settings());
        assertEquals(List.of("a.pdf", "b.pdf"), list.stream().map(DownloadListDetail::getFileName).collect(Collectors.toList()));
        assertArrayEquals(bankFile("a.pdf"), Files.readAllBytes(folder("20261201").resolve("a.pdf")));
        assertArrayEquals(bankFile("b.pdf"), Files.readAllBytes(folder("20261201").resolve("b.pdf")));
    }

    @Test
    void downloadGoesThroughTheProxy() throws Exception {
        int closedPort;
        // Binding and then closing a socket leaves a port with no listener, so a direct request
        // would be refused and the file has to come through the proxy, which is the bank stub
        // itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        EBContext.getContext().setBankParameters(settings("RECEIPT_PORT", String.valueOf(closedPort),
                "RECEIPT_PROXY_IP", "127.0.0.1", "RECEIPT_PROXY_PORT", String.valueOf(bank.getAddress().getPort())));
        DownloadListDetail detail = new DownloadListDetail();
        detail.setFileName("local.pdf");
        // The local name differs from the bank link, which shows that the file is saved under
        // getFileName.
        detail.setFileLink("d.pdf");
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setAccNo(ACC);
        task.setTransDate(DAY2);
        task.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        task.setDownloadList(List.of(detail));
        // Called directly as a DOWNLOADING task, with no fetch step before it.
        new BankReceiptDownloadImpl().doBiz(task);
        assertArrayEquals(bankFile("d.pdf"), Files.readAllBytes(folder("20261202").resolve("local.pdf")));
    }

    @Test
    void failuresEndInReceiptException() {
        LocalDate empty = LocalDate.of(2026, 12, 3);
        // With no receipts on 2026-12-03, the empty fetch list ends the task with this message on
        // both channels.
        assertEquals("本次任务获取的回单文件列表为空。", assertThrows(ReceiptException.class,
                () -> HostExample.run(ACC, empty, settings("receipt_push_channel", "MASTER"))).getMessage());
        assertEquals("本次任务获取的回单文件列表为空。", assertThrows(ReceiptException.class,
                () -> HostExample.run(ACC, empty, settings())).getMessage());
        // The bank's 400 message reaches the caller as the exception message.
        assertEquals("sign check failed", assertThrows(ReceiptException.class,
                () -> HostExample.run(ACC, DAY1, settings("SIGN_CIPHER", "wrong"))).getMessage());
    }

    @Test
    void fetchTakesOnlyProcessingTasks() {
        BankReceiptFetchListImpl fetch = new BankReceiptFetchListImpl();
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        // Only PROCESSING is taken: a null request, a missing status and DOWNLOADING all give
        // false.
        assertFalse(fetch.match(null));
        assertFalse(fetch.match(task));
        task.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        assertFalse(fetch.match(task));
        task.setTaskStatus(TaskStatus.PROCESSING.getId());
        assertTrue(fetch.match(task));
    }
}
