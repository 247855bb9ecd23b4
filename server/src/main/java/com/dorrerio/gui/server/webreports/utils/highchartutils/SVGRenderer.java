/*
 * Produces SVG text for the current chart options through the internal renderer and copies its
 * bytes to the configured output stream, which it leaves open for the caller.
 */
package com.dorrerio.gui.server.webreports.utils.highchartutils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

class SVGRenderer<T> extends Renderer.PojoRenderer<T> {
  private final SVGRendererInternal<T> internal;

  public SVGRenderer(SVGRendererInternal<T> internal) {
    this.internal = internal;
  }

  @Override
  public void render() {
    String defaultGeneralOptions = SVGHighchartsHelper.jsonifyDefaultGeneralOptions();
    if (getChartOptions() == null) {
      throw new RuntimeException("chartOptions must not be null");
    }
    ByteArrayInputStream stream = null;
    try {
      String svg = internal.getSVG(defaultGeneralOptions, getChartOptions());
      if (svg == null) {
        throw new RuntimeException("cannot generate svg");
      }
      // getBytes uses the platform default charset; checked I/O errors below are rethrown
      // unchecked.
      stream = new ByteArrayInputStream(svg.getBytes());
      IOUtils.copy(stream, getOutputStream());
    } catch (IOException e) {
      throw new RuntimeException(e);
    } finally {
      IOUtils.closeQuietly(stream);
    }
  }
}
