/*
 * Selects which stored LDAP server list is queried or updated.
 */
package com.pelvaro.cds.proxy;

public enum OperType {
    
    // Query
    QueryByManuallyKey,
    QueryByBackUpkey,
    QueryByAutoDiscoveyKey,
    
    // Update
    UpByManuallyKey,
    UpByBackUpKey,

    //unknown
    UnknownOperation

  }
