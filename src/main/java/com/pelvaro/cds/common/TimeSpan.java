package com.pelvaro.cds.common;

/**
 * Represents a time interval
 */
public class TimeSpan implements Comparable<TimeSpan> {
  /**
   * The maximum allowable value of a TimeSpan.
   */
  public static final TimeSpan MaxValue;

  /**
   * The minimum allowable value of a TimeSpan.
   */
  public static final TimeSpan MinValue;

  /**
   * A TimeSpan of length zero.
   */
  public static final TimeSpan Zero;

  /**
   * Represents the number of Ticks in one Day.
   */
  public static final long TicksPerDay = 864000000000L;

  /**
   * Represents the number of Ticks in one Hour.
   */
  public static final long TicksPerHour = 36000000000L;

  /**
   * Represents the number of Ticks in one Millisecond.
   */
  public static final long TicksPerMillisecond = 10000L;

  /**
   * Represents the number of Ticks in one Minute.
   */
  public static final long TicksPerMinute = 600000000L;

  /**
   * Represents the number of Ticks in one Second.
   */
  public static final long TicksPerSecond = 10000000L;

  /**
   * Defines static class-wide fields by calling a one-time static constructor.
   */
  static {
    // fromTicks takes a double, so Long.MAX_VALUE becomes 2^63 and the cast back to long clamps it
    // to Long.MAX_VALUE. Both bounds then lose their sub-millisecond ticks in the constructor.
    MaxValue = TimeSpan.fromTicks(Long.MAX_VALUE);
    MinValue = TimeSpan.fromTicks(Long.MIN_VALUE);
    Zero = TimeSpan.fromTicks(0);
  }

  /**
   * Gets a TimeSpan for the specified duration converted into ticks.
   * @param value The number of days used to convert
   * @return The resulting timespan
   */
  public static TimeSpan fromDays(double value) {
    // The product is computed in double. The cast truncates toward zero, clamps out-of-range
    // results to the long limits and turns NaN into zero.
    return new TimeSpan((long) (value * TicksPerDay));
  }

  /**
   * Gets a TimeSpan for the specified duration converted into ticks.
   * @param value The number of hours used to convert
   * @return The resulting timespan
   */
  public static TimeSpan fromHours(double value) {
    return new TimeSpan((long) (value * TicksPerHour));
  }

  /**
   * Gets a TimeSpan for the specified duration converted into ticks.
   * @param value The number of milliseconds used to convert
   * @return The resulting timespan
   */
  public static TimeSpan fromMilliseconds(double value) {
    return new TimeSpan((long) (value * TicksPerMillisecond));
  }

  /**
   * Gets a TimeSpan for the specified duration converted into ticks.
   * @param value The number of minutes used to convert
   * @return The resulting timespan
   */
  public static TimeSpan fromMinutes(double value) {
    return new TimeSpan((long) (value * TicksPerMinute));
  }

  /**
   * Gets a TimeSpan for the specified duration converted into ticks.
   * @param value The number of seconds used to convert
   * @return The resulting timespan
   */
  public static TimeSpan fromSeconds(double value) {
    // Example: fromSeconds(1.5) gives 15,000,000 ticks, stored as 1500 milliseconds.
    return new TimeSpan((long) (value * TicksPerSecond));
  }

  /**
   * Gets a TimeSpan for the specified number of ticks.
   * @param value The number of ticks used to convert
   * @return The resulting timespan
   */
  public static TimeSpan fromTicks(double value) {
    // Fractional ticks are truncated. Values beyond the long range clamp to the long limits.
    return new TimeSpan((long) value);
  }

  /* total length of the interval in milliseconds */
  private long milliseconds;

  /**
   * Initializes internals
   * @param ticks The number of ticks used to initialize TimeSpan
   */
  public TimeSpan(long ticks) {
    // Only whole milliseconds are kept, at 10,000 ticks each. The division truncates toward zero,
    // so 19,999 ticks and -19,999 ticks become 1 and -1 ms.
    this.milliseconds = ticks / TimeSpan.TicksPerMillisecond;
  }

  /**
   * Initializes internals
   * @param hours The number of hours used to initialize TimeSpan
   * @param minutes The number of minutes used to initialize TimeSpan
   * @param seconds The number of seconds used to initialize TimeSpan
   */
  public TimeSpan(int hours, int minutes, int seconds) {
    this(0, hours, minutes, seconds, 0);
  }

  /**
   * Initializes internals
   * @param days The number of days used to initialize TimeSpan
   * @param hours The number of hours used to initialize TimeSpan
   * @param minutes The number of minutes used to initialize TimeSpan
   * @param seconds The number of seconds used to initialize TimeSpan
   */
  public TimeSpan(int days, int hours, int minutes, int seconds) {
    this(days, hours, minutes, seconds, 0);
  }

  /**
   * Initializes internals
   * @param days The number of days used to initialize TimeSpan
   * @param hours The number of hours used to initialize TimeSpan
   * @param minutes The number of minutes used to initialize TimeSpan
   * @param seconds The number of seconds used to initialize TimeSpan
   * @param milliseconds The number of milliseconds used to initialize TimeSpan
   */
  public TimeSpan(int days, int hours, int minutes, int seconds, int milliseconds) {
    // Each int is promoted to long before multiplying, so large inputs do not overflow int.
    // Components need not be in range and simply add up: (1, 2, 3, 4, 5) gives 93,784,005 ms, and
    // (0, 0, 90, 0, 0) equals 1 h 30 min.
    this(days * TimeSpan.TicksPerDay 
        + hours * TimeSpan.TicksPerHour
        + minutes * TimeSpan.TicksPerMinute
        + seconds * TimeSpan.TicksPerSecond
        + milliseconds * TimeSpan.TicksPerMillisecond);
  }
  
  /**
   * Compares this instance with a specified TimeSpan and indicates whether this instance is shorter than, the same as, or longer than the specified
   * TimeSpan.
   * @param value The object to compare
   * @return A signed number indicating the relative values of this instance and the value parameter.
   */
  @Override
  public int compareTo(TimeSpan value) {
    // Ordering, equals and hashCode all use the stored millisecond count, so they agree with each
    // other.
    return Long.compare(this.milliseconds, value.milliseconds);
  }
  
  /**
   * Indicates whether two TimeSpan objects are equal.
   * @param obj The value to compare
   * @return true if the current instance and value are equal; otherwise, false.
   */
  @Override
  public boolean equals(Object obj) {
    // instanceof is false for null, so null yields false before the cast below.
    if (!(obj instanceof TimeSpan)) {
      return false;
    }
    
    if (obj == this) {
      return true;
    }
    
    return this.milliseconds == ((TimeSpan)obj).milliseconds;
  }
  
  /**
   * Returns the hash code for this instance
   * @return a 32-bit signed integer hash code.
   */
  @Override
  public int hashCode() {
    return ((Long)this.milliseconds).hashCode();
  }
  
  //
  // Properties on the class
  //
  
  /**
   * Gets the days component of the time interval represented by the current TimeSpan structure.
   * @return The days component
   */
  public int getDays() {
    // Integer division truncates toward zero, so the components of a negative span are zero or
    // negative. For 93,784,005 ms the components are 1 day, 2 h, 3 min, 4 s and 5 ms.
    return (int)(this.milliseconds / (1000 * 60 * 60 * 24));
  }
  
  /**
   * Gets the hours component of the time interval represented by the current TimeSpan structure.
   * @return The hours component
   */
  public int getHours() {
    // The remainder drops whole days first and keeps the sign of the span, so hours run from -23
    // to 23.
    long val = this.milliseconds % (1000 * 60 * 60 * 24);
    return (int)(val  / (1000 * 60 * 60));
  }
  
  /**
   * Gets the milliseconds component of the time interval represented by the current TimeSpan structure.
   * @return The milliseconds component
   */
  public int getMilliseconds() {
    long val = this.milliseconds % 1000;
    return (int)val;
  }
  
  /**
   * Gets the minutes component of the time interval represented by the current TimeSpan structure.
   * @return The minutes component
   */
  public int getMinutes() {
    long val = this.milliseconds % (1000 * 60 * 60);
    return (int)(val  / (1000 * 60));
  }
  
  /**
   * Gets the seconds component of the time interval represented by the current TimeSpan structure.
   * @return The seconds component
   */
  public int getSeconds() {
    long val = this.milliseconds % (1000 * 60);
    return (int)(val  / (1000));
  }
  
  /**
   * Gets the value of the current TimeSpan structure expressed in ticks.
   * @return The ticks value
   */
  public long getTicks() {
    // The result is always a multiple of TicksPerMillisecond, since the span is stored in
    // milliseconds.
    return this.milliseconds * TimeSpan.TicksPerMillisecond;
  }
  
  /**
   * Gets the value of the current TimeSpan structure expressed in whole and fractional days.
   * @return  The days total
   */
  public double getTotalDays() {
    // Example: 36 hours gives 1.5 days.
    return ((double)this.milliseconds) / (24 * 60 * 60 * 1000);
  }
  
  /**
   * Gets the value of the current TimeSpan structure expressed in whole and fractional hours.
   * @return  The hours total
   */
  public double getTotalHours() {
    return ((double)this.milliseconds) / (60 * 60 * 1000);
  }
  
  /**
   * Gets the value of the current TimeSpan structure expressed in milliseconds.
   * @return The milliseconds total
   */
  public double getTotalMilliseconds() {
    // The fractional part is always zero here.
    return this.milliseconds;
  }
  
  /**
   * Gets the value of the current TimeSpan structure expressed in whole and fractional minutes.
   * @return The minutes total
   */
  public double getTotalMinutes() {
    return ((double)this.milliseconds) / (60 * 1000);
  }
  
  /**
   * Gets the value of the current TimeSpan structure expressed in whole and fractional seconds.
   * @return The seconds total
   */
  public double getTotalSeconds() {
    return ((double)this.milliseconds) / (1000);
  }
  
  /**
   * Converts the value of this instance to its equivalent string representation.
   * @return A string representation of the value of the current TimeSpan object.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    
    if (this.milliseconds < 0) {
      sb.append('-');
    }
    
    long v = Math.abs(this.getDays());
    
    if (v != 0) {
      sb.append(String.format("%d.", v));
    }
    
    sb.append(String.format("%02d:%02d:%02d", Math.abs(this.getHours()), Math.abs(this.getMinutes()), Math.abs(this.getSeconds())));
    
    // This is the fraction of the second in ticks, always a multiple of 10,000: 250 ms prints as
    // ".2500000" after the seconds. A zero fraction is omitted.
    v = Math.abs(this.getTicks() % TimeSpan.TicksPerSecond);
    
    if (v > 0) {
      sb.append(String.format(".%07d", v));     
    }
    
    return sb.toString();
  }
}
