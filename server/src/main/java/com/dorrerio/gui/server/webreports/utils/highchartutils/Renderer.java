package com.dorrerio.gui.server.webreports.utils.highchartutils;

import java.io.OutputStream;

/**
 * Draws a Highcharts chart from its options (and the global options) into an output stream.
 */
public interface Renderer<T> {

  Renderer<T> setChartOptions(T chartOptions);

  Renderer<T> setGlobalOptions(T globalOptions);

  Renderer<T> setOutputStream(OutputStream outputStream);

  void render();

  /** A renderer that keeps its options and output stream for render(). */
  abstract class PojoRenderer<T> implements Renderer<T> {
    private T chartOptions;
    private T globalOptions;
    private OutputStream outputStream;

    public T getChartOptions() {
      return chartOptions;
    }

    public T getGlobalOptions() {
      return globalOptions;
    }

    public OutputStream getOutputStream() {
      return outputStream;
    }

    public Renderer<T> setChartOptions(T chartOptions) {
      this.chartOptions = chartOptions;
      return this;
    }

    public Renderer<T> setGlobalOptions(T globalOptions) {
      this.globalOptions = globalOptions;
      return this;
    }

    public Renderer<T> setOutputStream(OutputStream outputStream) {
      this.outputStream = outputStream;
      return this;
    }
  }
}
