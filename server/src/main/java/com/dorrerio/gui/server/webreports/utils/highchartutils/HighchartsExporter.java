/*
 * Renders chart options into an image file: the constructor wraps the internal SVG renderer in a
 * stream renderer together with the format's transcoder, and export drives that renderer with a
 * file stream it opens and closes.
 */
package com.dorrerio.gui.server.webreports.utils.highchartutils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

import pac1.Bean.Log;

public class HighchartsExporter<T> {
  private final SVGStreamRenderer<T> renderer;
  private final ExportType type;

  public HighchartsExporter(ExportType type, SVGRendererInternal<T> internal) {
    this.type = type;
    renderer = new SVGStreamRenderer<T>(new SVGRenderer<T>(internal), type.getTranscoder());
  }

  public void export(T chartOptions, T options, File outputFile) {
    OutputStream stream = null;
    try {
      // Exceptions are logged and rethrown unchecked; the finally block closes the stream render
      // returned once it succeeded.
      stream = render(chartOptions, options, outputFile);
    } catch (Exception e) {
      Log.stackTraceLog("HighchartsExporter", "export", "", "", "Exception -", e);
      throw new RuntimeException(e);
    } finally {
      if (stream != null) {
        IOUtils.closeQuietly(stream);
      }
    }
  }

  private OutputStream render(T chartOptions, T options, File outputFile) throws FileNotFoundException {
    OutputStream stream = new FileOutputStream(outputFile);
    boolean rendered = false;
    try {
      // The single renderer instance is reconfigured with these options and this stream on every
      // call.
      renderer.setChartOptions(chartOptions).setGlobalOptions(options).setOutputStream(
        stream).render();
      rendered = true;
    } finally {
      // On failure the stream is closed here because it is never handed back; on success the
      // caller closes it.
      if (!rendered) {
        IOUtils.closeQuietly(stream);
      }
    }
    return stream;
  }

  public SVGStreamRenderer<T> getRenderer() {
    return renderer;
  }

  public ExportType getType() {
    return type;
  }
}
