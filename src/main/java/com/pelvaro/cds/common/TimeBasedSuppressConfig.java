package com.pelvaro.cds.common;

/**
 * Holds the three settings of a time-based suppression rule: how many events within a window
 * trigger suppression, how long that window is, and how long a quiet spell must last before
 * suppression is lifted. It only stores the values, which can be changed after construction;
 * toString formats all three for logging.
 */
public class TimeBasedSuppressConfig
{
    private int m_SuppressThresholdCount;
    private TimeSpan m_ThresholdWindowDuration;
    private TimeSpan m_RemoveSuppressQuietDuration;

    public TimeBasedSuppressConfig(int thresholdCount, TimeSpan thresholdWindow, TimeSpan quietDuration)
    {
        this.m_SuppressThresholdCount = thresholdCount;
        this.m_ThresholdWindowDuration = thresholdWindow;
        this.m_RemoveSuppressQuietDuration = quietDuration;
    }

    public TimeSpan getRemoveSuppressQuietDuration()
    {
        return m_RemoveSuppressQuietDuration;
    }

    public void setRemoveSuppressQuietDuration(TimeSpan value)
    {
        m_RemoveSuppressQuietDuration = value;
    }

    public int getSuppressThresholdCount()
    {
        return m_SuppressThresholdCount;
    }

    public void setSuppressThresholdCount(int value)
    {
        m_SuppressThresholdCount = value;
    }

    public TimeSpan getThresholdWindowDuration()
    {
        return m_ThresholdWindowDuration;
    }

    public void setThresholdWindowDuration(TimeSpan value)
    {
        m_ThresholdWindowDuration = value;
    }
    
    @Override
    public String toString()
    {
        return String.format("SuppressThresholdCount:'%d', ThresholdWindowDuration:'%s', UnsuppressQuietDuration:'%s'", 
                            m_SuppressThresholdCount, m_ThresholdWindowDuration, m_RemoveSuppressQuietDuration);
    }
}
