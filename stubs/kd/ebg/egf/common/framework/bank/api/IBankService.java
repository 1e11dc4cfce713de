// Stand-in for the host framework's IBankService marker type.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {
}
