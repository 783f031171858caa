/*
 * Formats each event with the configured pattern, then replaces every literal "%i" in the output
 * with the current thread's id.
 */
package com.pelvaro.cds.util;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

public class CtxPatternLayout extends PatternLayout {

  public CtxPatternLayout() {
    super();
  }

  @Override
  public String format(LoggingEvent event) {
    String log = super.format(event);
    return log.replace("%i", String.valueOf(Thread.currentThread().getId()));
  }
}
