/*
 * Contract giving the next retry timeout for a tag, with reset.
 */
package com.pelvaro.cds.common;

public interface IRetryAlgorithm {

    int nextRetryTimeout(Object tag);

    void reset();

}
