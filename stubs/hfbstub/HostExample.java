// Stand-in for the host framework's part in a receipt task, as the start of this plug-in.
// Arguments: <account> <date yyyy-MM-dd> [KEY=VALUE ...] (the login's settings).
package hfbstub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.ShowByFieldAndVal;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.hfb.dc.HfbDcMateDataImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class HostExample {

    public static void main(String[] args) throws ReflectiveOperationException {
        Map<String, String> settings = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            settings.put(pair[0], pair[1]);
        }
        run(args[0], LocalDate.parse(args[1]), settings);
    }

    /** Runs one receipt task and returns the list the fetch step gave. */
    @SuppressWarnings("unchecked")
    public static List<DownloadListDetail> run(String accNo, LocalDate date, Map<String, String> settings)
            throws ReflectiveOperationException {
        HfbDcMateDataImpl metaData = new HfbDcMateDataImpl();
        List<BankLoginConfig> fields = new ArrayList<>(metaData.getBankLoginExtraConfig());
        fields.addAll(metaData.getBankLoginReceiptBaseConfig());
        Map<String, String> parameters = new HashMap<>();
        for (BankLoginConfig field : fields) {
            parameters.put(field.getKey(), field.getDefaultValue());
        }
        parameters.putAll(settings);
        EBContext context = EBContext.getContext();
        context.setBankLoginID("example-login");
        context.setBankParameters(parameters);

        metaData.baseConfigInit();
        metaData.metaDataInit();
        System.out.println(metaData.getBankName() + " " + metaData.getBankVersionID());
        for (BankLoginConfig field : fields) {
            ShowByFieldAndVal showBy = field.getShowByFieldAndVal();
            boolean shown = showBy == null || showBy.getVal().equals(parameters.get(showBy.getField()));
            System.out.println("  " + field.getKey() + " = " + parameters.get(field.getKey()) + (shown ? "" : " (hidden)"));
        }

        List<IBankReceiptHandle> handlers = new ArrayList<>();
        for (Class<? extends IBankService> serviceClass : metaData.getBizImplClasses()) {
            IBankService service = serviceClass.getDeclaredConstructor().newInstance();
            if (service instanceof IBankReceiptHandle) {
                handlers.add((IBankReceiptHandle) service);
            }
        }
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setAccNo(accNo);
        task.setTransDate(date);
        task.setTaskStatus(TaskStatus.PROCESSING.getId());
        List<DownloadListDetail> list = (List<DownloadListDetail>) handle(handlers, task);
        System.out.println("list:");
        list.forEach(detail -> System.out.println("  " + detail.getFileName() + " <- " + detail.getFileLink()));
        task.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        task.setDownloadList(list);
        System.out.println("saved:");
        ((List<String>) handle(handlers, task)).forEach(path -> System.out.println("  " + path));
        return list;
    }

    private static Object handle(List<IBankReceiptHandle> handlers, BankReceiptHandleRequest task) {
        for (IBankReceiptHandle handler : handlers) {
            if (handler.match(task)) {
                return handler.doBiz(task).getData();
            }
        }
        throw new IllegalStateException("no service takes task status " + task.getTaskStatus());
    }
}
