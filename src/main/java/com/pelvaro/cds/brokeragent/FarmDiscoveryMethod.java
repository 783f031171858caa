package com.pelvaro.cds.brokeragent;

/**
 * How the agent found the controllers of its farm.
 */
public enum FarmDiscoveryMethod {
    NoDiscovery,
    OuBaseFarm,
    RegistryBasedFarm,
    AutoListOfDDCs,
    IniFileListOfDDCs
}
