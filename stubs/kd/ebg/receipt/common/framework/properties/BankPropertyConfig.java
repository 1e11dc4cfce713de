// Stand-in for the host framework's bank property configuration type.
package kd.ebg.receipt.common.framework.properties;

public interface BankPropertyConfig {
}
