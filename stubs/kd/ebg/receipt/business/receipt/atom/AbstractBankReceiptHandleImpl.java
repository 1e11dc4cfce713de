// Stand-in for the host framework's base of receipt task handlers.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public abstract class AbstractBankReceiptHandleImpl implements IBankReceiptHandle, IBankService {
}
