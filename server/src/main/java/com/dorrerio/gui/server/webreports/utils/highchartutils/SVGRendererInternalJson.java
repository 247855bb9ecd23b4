/*
 * Renders from JSON text by calling the script function renderSVGFromJson in the instance's scope.
 */
package com.dorrerio.gui.server.webreports.utils.highchartutils;

import org.mozilla.javascript.ScriptableObject;

public class SVGRendererInternalJson extends SVGRendererInternal<String> {

  @Override
  protected Object callJavascript(String generalOptions, String chartOptions) {
    // Each option string is wrapped in parentheses, e.g. {a:1} becomes ({a:1}).
    return ScriptableObject.callMethod(null, SCRIPTABLE, "renderSVGFromJson", new Object[]{
                '(' + generalOptions + ')',
                '(' + chartOptions + ')'
              });
  }
  
}
