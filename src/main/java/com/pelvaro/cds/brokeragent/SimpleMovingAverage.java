package com.pelvaro.cds.brokeragent;

import org.apache.log4j.Logger;

/**
 * Keeps the last m_Slots samples in a ring buffer plus a running total, so adding a sample and
 * reading the average both take constant time.
 */
public class SimpleMovingAverage
{
    private final static Logger Log = Logger.getLogger(SimpleMovingAverage.class);
    //
    // Moving average is calculated from these samples
    //
    private double[] m_Samples;
    //
    // Maximum number of samples
    //
    private int m_Slots;
    //
    // Running total over all samples
    //
    private double m_RunningTotal;
    //
    // Slot where next sample is to be written to
    //
    private int m_NextSlot;
    //
    // Number of samples currently in m_Samples
    //
    private int m_NumberOfSamples;
    //
    // Lock used to protect the members of this class
    //
    private Object m_Lock = new Object();

    //
    // Constructor for the accumulator with a maximum number of samples.
    //
    // @param maxSamples Number of samples 
    //
    public SimpleMovingAverage(int maxSamples)
    {
        Log.trace(String.format("SimpleMovingAverage.SimpleMovingAverage: Entry. Max samples is %d", maxSamples));

        // maxSamples must be at least 1. Zero makes the modulo in addSample throw
        // ArithmeticException, and a negative value makes the array allocation throw.
        m_Slots = maxSamples;
        m_Samples = new double[maxSamples];
        
        Log.trace("SimpleMovingAverage.SimpleMovingAverage: Exit");
    }

    //
    // Adds a new sample to the average calculation. 
    //
    // @param newSample New sample to add
    //
    public void addSample(double newSample)
    {
        Log.trace(String.format("SimpleMovingAverage.AddSample: New sample is %f", newSample));

        synchronized(m_Lock)
        {
            //
            // If there are already the maximum number of samples in the buffer
            // then we only need to subtract out the sample we are about to
            // overwrite from the running total.
            //
            if (m_NumberOfSamples == m_Slots)
            {
                // Once the buffer is full, the slot at m_NextSlot holds the oldest sample. Example
                // with 3 slots holding 1, 2, 3 (total 6): adding 4 removes 1 and writes slot 0,
                // giving total 9 and average 3.
                m_RunningTotal -= m_Samples[m_NextSlot];
            }
            //
            // Otherwise the buffer is not full yet, so track the number of
            // samples in the buffer.
            //
            else
            {
                m_NumberOfSamples++;
            }

            //
            // In either case, add in the new sample to the running total
            //
            m_RunningTotal += newSample;
            m_Samples[m_NextSlot] = newSample;

            //
            // Calculate the next slot and wrap, if necessary.
            //
            m_NextSlot = (m_NextSlot + 1) % m_Slots;
        }
    }

    //
    // Returns the current average, calculated by dividing the running total by
    // the number of samples added so far. 
    //
    // @return The current value of the average
    //
    public double getAverage()
    {
        // With no samples this stays 0.0, which looks the same as a real average of zero.
        double average = 0.0;

        synchronized(m_Lock)
        {
            if (m_NumberOfSamples != 0)
            {
                // Until the buffer fills, the divisor is the count added so far, not m_Slots.
                average = m_RunningTotal / m_NumberOfSamples;

                Log.trace(String.format("SimpleMovingAverage.GetAverage: Running total=%f, number of samples=%d, average=%f",
                        m_RunningTotal,
                        m_NumberOfSamples,
                        average));
            }
            else
            {
                Log.trace("SimpleMovingAverage.GetAverage: Returning 0 as there are no samples.");
            }
        }

        return average;
    }

    public void reset()
    {
        synchronized(m_Lock)
        {
            // m_Samples keeps its old values. They are never subtracted, because subtraction
            // starts only once every slot has been rewritten from slot 0 again.
            m_RunningTotal = 0;
            m_NextSlot = 0;
            m_NumberOfSamples = 0;
        }
    }
}
