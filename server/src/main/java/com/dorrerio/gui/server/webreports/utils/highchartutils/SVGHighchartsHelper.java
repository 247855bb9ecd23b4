/*
 * Supplies the fixed general chart options passed to every render, with UTC time turned off.
 */
package com.dorrerio.gui.server.webreports.utils.highchartutils;

import org.mozilla.javascript.tools.debugger.Main;

public class SVGHighchartsHelper {
  static Main rhinoDebugger;
  static final boolean DEBUG = false;
  static final boolean HIGHCHARTS_2_1_2 = true;

  SVGHighchartsHelper() {
    //utility class
  }

  public static String jsonifyDefaultGeneralOptions() {
    StringBuilder options = new StringBuilder();
    // Uses single-quoted keys, so it is a script object literal rather than strict JSON.
    options.append("{ 'global':{'useUTC':false}}");
    return options.toString();
  }

}
