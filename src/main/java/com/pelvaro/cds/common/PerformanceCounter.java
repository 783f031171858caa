/*
 * Holds one named performance measurement as a raw count, a base count, the raw count before its
 * last change and the time of the last write, and turns them into a reported number in nextValue
 * according to the counter type. Each field sits in its own atomic holder, so each single read or
 * write is atomic, but the write methods perform several separate sets one after another. Every
 * write method does nothing while the read-only flag is true, though reads always work.
 * Constructors without a readOnly argument build read-only counters, so setReadOnly(false) must be
 * called before any count will change.
 */
package com.pelvaro.cds.common;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class PerformanceCounter implements IPerformanceCounter
{
	// Fields
	private AtomicLong				m_RawValue					= new AtomicLong();
	/**
	 * Raw value just before the most recent write to it; rate counters divide the difference to
	 * the current raw value by the time since that write.
	 */
	private AtomicLong				m_PreviousRawValue			= new AtomicLong();
	/**
	 * Denominator for RawFraction counters, changed only by setRawBaseValue, incrementBase and
	 * incrementBaseBy.
	 */
	private AtomicLong				m_RawBaseValue				= new AtomicLong();
	/**
	 * Time of the latest write to either the raw or the base value; it stays null until the first
	 * write, and rate counters report 0 until then.
	 */
	private AtomicReference<TimeSpan>				m_PreviousTimestamp			= new AtomicReference<TimeSpan>();
	private AtomicReference<PerformanceCounterType>	m_CounterType				= new AtomicReference<PerformanceCounterType>();
	private AtomicReference<PerformanceCounterCategory>	m_CategoryName				= new AtomicReference<PerformanceCounterCategory>();
	private AtomicReference<PerformanceCounterName>		m_CounterName				= new AtomicReference<PerformanceCounterName>();
	private AtomicReference<String>						m_InstanceName				= new AtomicReference<String>();
	/**
	 * While true, every setter of a count and every increment method leaves the counts and
	 * timestamp untouched.
	 */
	private AtomicBoolean			m_ReadOnly					= new AtomicBoolean();

	// Constructors
	public PerformanceCounter()
	{
		// These defaults give a read-only RawBase counter with no category or name, for which
		// nextValue returns 0.
		setCategoryName(PerformanceCounterCategory.NONE);

		setCounterName(PerformanceCounterName.NONE);

		setInstanceName("");

		setReadOnly(true);

		setPerformanceCounterType(PerformanceCounterType.RawBase);
	}

	/**
	 * The instance name is empty, which is what the two-argument findPerformanceCounter looks for.
	 */
	public PerformanceCounter(PerformanceCounterCategory categoryName, PerformanceCounterName counterName, PerformanceCounterType type)
	{
		setCategoryName(categoryName);

		setCounterName(counterName);

		setInstanceName("");

		setReadOnly(true);

		setPerformanceCounterType(type);
	}

	public PerformanceCounter(PerformanceCounterCategory categoryName, PerformanceCounterName counterName, boolean readOnly, PerformanceCounterType type)
	{
		setCategoryName(categoryName);
		setCounterName(counterName);
		setInstanceName("");

		setReadOnly(readOnly);

		setPerformanceCounterType(type);
	}

	public PerformanceCounter(PerformanceCounterCategory categoryName, PerformanceCounterName counterName, String instanceName, PerformanceCounterType type)
	{
		setCategoryName(categoryName);
		setCounterName(counterName);
		setInstanceName(instanceName);

		setReadOnly(true);

		setPerformanceCounterType(type);
	}

	public PerformanceCounter(PerformanceCounterCategory categoryName, PerformanceCounterName counterName, String instanceName, boolean readOnly, PerformanceCounterType type)
	{
		setCategoryName(categoryName);
		setCounterName(counterName);
		setInstanceName(instanceName);

		setReadOnly(readOnly);

		setPerformanceCounterType(type);
	}

	// Properties
	public PerformanceCounterType getPerformanceCounterType()
	{
		return m_CounterType.get();
	}

	public void setPerformanceCounterType(PerformanceCounterType counterType )
	{
		m_CounterType.set(counterType);
	}

	public PerformanceCounterCategory getCategoryName()
	{
		return m_CategoryName.get();
	}

	public void setCategoryName(PerformanceCounterCategory categoryName)
	{
		m_CategoryName.set(categoryName);
	}

	public PerformanceCounterName getCounterName()
	{
		return m_CounterName.get();
	}

	public void setCounterName(PerformanceCounterName counterName)
	{
		m_CounterName.set(counterName);
	}

	public String getInstanceName()
	{
		return m_InstanceName.get();
	}

	public void setInstanceName(String instanceName)
	{
		// Null is stored as the empty string, so getInstanceName never returns null and lookups by
		// the empty default instance name match.
		m_InstanceName.set(instanceName != null ? instanceName : "");
	}

	public long getRawValue()
	{
		return m_RawValue.get();
	}

	public void setRawValue(long rawValue)
	{
		if (getReadOnly() == false)
		{
			// The old value is saved before it is overwritten so rate counters can measure the
			// change made by this write.
			m_PreviousRawValue.set(m_RawValue.get());

			m_RawValue.set(rawValue);

			// The timestamp moves on every write, so a rate covers only the span since the latest
			// write.
			m_PreviousTimestamp.set(TimeSpan.fromMilliseconds(new Date().getTime()));
		}
	}

	public long getRawBaseValue()
	{
		return m_RawBaseValue.get();
	}

	public void setRawBaseValue(long rawValue)
	{
		if (getReadOnly() == false)
		{
			// Base writes leave the previous raw value alone but still reset the shared timestamp,
			// which shortens the span a rate counter divides by.
			m_RawBaseValue.set(rawValue);

			m_PreviousTimestamp.set(TimeSpan.fromMilliseconds(new Date().getTime()));
		}
	}

	public boolean getReadOnly()
	{
		return m_ReadOnly.get();
	}

	public void setReadOnly(boolean readOnly)
	{
		m_ReadOnly.set(readOnly);
	}

	// Methods
	public long decrement()
	{
		if (getReadOnly() == false)
		{
			m_PreviousRawValue.set(m_RawValue.get());

			m_RawValue.decrementAndGet();

			m_PreviousTimestamp.set(TimeSpan.fromMilliseconds(new Date().getTime()));
		}

		// The current value is returned even when the read-only flag blocked the change.
		return m_RawValue.get();
	}

	public long increment()
	{
		if (getReadOnly() == false)
		{
			m_PreviousRawValue.set(m_RawValue.get());

			m_RawValue.incrementAndGet();

			m_PreviousTimestamp.set(TimeSpan.fromMilliseconds(new Date().getTime()));
		}

		return m_RawValue.get();
	}

	public long incrementBy(long value)
	{
		if (getReadOnly() == false)
		{
			m_PreviousRawValue.set(m_RawValue.get());

			m_RawValue.addAndGet(value);

			m_PreviousTimestamp.set(TimeSpan.fromMilliseconds(new Date().getTime()));
		}

		return m_RawValue.get();
	}

	public long incrementBase()
	{
		if (getReadOnly() == false)
		{
			m_RawBaseValue.incrementAndGet();

			m_PreviousTimestamp.set(TimeSpan.fromMilliseconds(new Date().getTime()));
		}

		return m_RawBaseValue.get();
	}

	public long incrementBaseBy(long value)
	{
		if (getReadOnly() == false)
		{
			m_RawBaseValue.addAndGet(value);

			m_PreviousTimestamp.set(TimeSpan.fromMilliseconds(new Date().getTime()));
		}

		return m_RawBaseValue.get();
	}

	public double nextValue()
	{
		// A null counter type makes this switch throw NullPointerException.
		switch (m_CounterType.get())
		{
			case NumberOfItems32:
			case NumberOfItems64:
			{
				return (double)getRawValue();
			}

			case RateOfCountsPerSecond32:
			case RateOfCountsPerSecond64:
			{
				TimeSpan previousTimestamp = m_PreviousTimestamp.get();

				// Seconds since the last write: the current time in ticks minus the stored ticks,
				// divided by TicksPerSecond; a null timestamp gives 0.
				double denominator = (previousTimestamp != null) ? (TimeSpan.fromMilliseconds(new Date().getTime()).getTicks() - previousTimestamp.getTicks()) / (double) TimeSpan.TicksPerSecond : 0;

				// For example, raw going from 40 to 50 with 2 seconds elapsed gives 5.0. Reading
				// resets nothing, so without new writes the same difference is divided by an ever
				// larger time and the result shrinks; a non-positive denominator returns 0.
				return (denominator > 0) ? ((double)m_RawValue.get() - m_PreviousRawValue.get()) / denominator : 0;
			}

			case RawFraction:
			{
				// For example, raw 3 over base 4 gives 0.75; a base of 0 or below gives 0 instead
				// of dividing.
				return (m_RawBaseValue.get() > 0) ? (double)m_RawValue.get() / m_RawBaseValue.get() : 0;
			}

			// RawBase counters always end up here.
			default:
			{
				// Simply return zero.
				return 0;
			}
		}
	}
}
