// Stand-in for the host framework's IBankBatchSeqIDCreator marker type.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankBatchSeqIDCreator {
}
