// Stand-in for the host framework's receipt file list entry.
package kd.ebg.receipt.common.model.receipt;

import lombok.Data;

@Data
public class DownloadListDetail {
    /** the local file name */
    private String fileName;
    /** the bank's file */
    private String fileLink;
}
