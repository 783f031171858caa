package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.protocol.worker.dynamicdataquery.GetReply;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.GetRequest;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.IDynamicDataQueryImpl;

/**
 * Dynamic information queries for CBP v1, which is not supported.
 */
public class QueryManagerCBPv1 extends IDynamicDataQueryImpl
{
    /**
     * Not supported for CBP v1; always throws.
     * @param informationManager
     */
    public static void initialize(IInformationManager informationManager)
    {
        // Always throws an unchecked exception, so a CBP v1 setup fails at once instead of running
        // without a query manager.
        throw new RuntimeException("Unsupported CBP v1 request detected.");
    }

    /**
     * Not supported for CBP v1; always throws.
     * @param getRequest
     * @return
     */
    public GetReply get(GetRequest getRequest)
    {
        // Always throws. Any CBP v1 dynamic data request ends in an unchecked exception to the
        // caller.
        throw new RuntimeException("Unsupported CBP v1 request detected.");
    }
}
