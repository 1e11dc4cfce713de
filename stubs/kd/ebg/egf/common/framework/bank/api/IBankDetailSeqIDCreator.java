// Stand-in for the host framework's IBankDetailSeqIDCreator marker type.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
