/*
 * Produces growing retry delays: reset picks a random start between the two bounds, and each
 * nextRetryTimeout call returns the current value and then doubles it until it reaches the
 * maximum. A single lock object guards the shared base, so several threads may call both methods.
 */
package com.pelvaro.cds.common;

import java.util.Random;

public class SimpleBinaryExponentialRetryAlgorithm implements IRetryAlgorithm
{
    private Random m_Random;
    private Object m_StateSync;
    private int m_Base;
    private int m_Maximum;
    private int m_StartValueLowerBound;
    private int m_StartValueUpperBound;

    public SimpleBinaryExponentialRetryAlgorithm(int startValueLowerBound, int startValueUpperBound, int maxRetryInterval)
    {
        if (0 >= startValueLowerBound)
        {
            throw new IllegalArgumentException("startValueLowerBound must be positive");
        }
        else if (startValueLowerBound > startValueUpperBound)
        {
            throw new IllegalArgumentException("startValueUpperBound must be >= startValueLowerBound");
        }
        else if (maxRetryInterval >= 0 && startValueUpperBound > maxRetryInterval)
        {
            throw new IllegalArgumentException("maxRetryInterval must be >= startValueUpperBound or negative");
        }

        m_Maximum = maxRetryInterval <= 0 ? Integer.MAX_VALUE : maxRetryInterval;
        m_StartValueLowerBound = startValueLowerBound;
        m_StartValueUpperBound = startValueUpperBound;
        m_Random = new Random();
        m_StateSync = new Object();
        reset();
    }

    public int nextRetryTimeout(Object state)
    {
        int result;
        synchronized (m_StateSync)
        {
            result = m_Base;
            // Doubling only while base is at most half the maximum keeps the value from
            // overflowing. Example: with a start of 1500 and a maximum of 10000, calls return
            // 1500, 3000, 6000, then 10000 every time after that.
            if (m_Base <= m_Maximum / 2)
            {
                m_Base *= 2;
            }
            else
            {
                m_Base = m_Maximum;
            }
        }

        return result;
    }

    public void reset()
    {
        synchronized (m_StateSync)
        {
            int range = (m_StartValueUpperBound - m_StartValueLowerBound);

            // Make the upper bound inclusive unless that would overflow.
            if (m_StartValueUpperBound < Integer.MAX_VALUE)
            {
                range++;
            }
            // nextInt(range) yields 0 to range-1. With bounds 1000 and 2000 the range becomes
            // 1001, so the base falls in 1000..2000 inclusive.
            m_Base = m_StartValueLowerBound + m_Random.nextInt(range);
        }
    }
}
