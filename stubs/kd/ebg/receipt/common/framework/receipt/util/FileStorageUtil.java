// Stand-in for the host framework's backup storage: root/bankVersion/accNo/dateStr under the
// root that the system property receipt.bak.root names (default: receipt-bak in the working directory).
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

public class FileStorageUtil {
    public static String getFileBakPathByAccNoAndDate(String bankVersion, String accNo, String dateStr) {
        File dir = new File(System.getProperty("receipt.bak.root", "receipt-bak"), bankVersion + File.separator + accNo + File.separator + dateStr);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
