// Stand-in for the host framework's generic file receipt service; the host's own work is not rebuilt.
package kd.ebg.receipt.business.receipt.query;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public class FileReceiptImpl implements IBankService {
}
