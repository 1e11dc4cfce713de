/*
 * The property configuration of this bank version that HfbDcMateDataImpl.getPropertyConfig hands
 * to the framework. The version's settings are its login and receipt fields, read through
 * HFBDcCommConfig, so it adds no properties of its own.
 */
package kd.ebg.receipt.banks.hfb.dc;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class BankBusinessConfig implements BankPropertyConfig {
}
