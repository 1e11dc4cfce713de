// Stand-in for the host framework's config kinds.
package kd.ebg.receipt.common.framework.receipt.constant;

public enum ConfigType {
    BANKBUSINESS
}
