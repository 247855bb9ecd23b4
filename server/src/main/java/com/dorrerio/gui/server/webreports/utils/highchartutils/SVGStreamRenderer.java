package com.dorrerio.gui.server.webreports.utils.highchartutils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.batik.transcoder.Transcoder;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;

/**
 * Renders a chart to SVG with the given SVG renderer and turns the SVG into an image (PNG, JPEG,
 * TIFF) with the Batik transcoder, written to the output stream.
 */
public class SVGStreamRenderer<T> extends Renderer.PojoRenderer<T> {
  private final Renderer<T> svgRenderer;
  private final Transcoder transcoder;

  public SVGStreamRenderer(Renderer<T> svgRenderer, Transcoder transcoder) {
    this.svgRenderer = svgRenderer;
    this.transcoder = transcoder;
  }

  @Override
  public void render() {
    ByteArrayOutputStream svg = new ByteArrayOutputStream();
    svgRenderer.setChartOptions(getChartOptions()).setGlobalOptions(getGlobalOptions()).setOutputStream(svg).render();
    try {
      transcoder.transcode(new TranscoderInput(new ByteArrayInputStream(svg.toByteArray())), new TranscoderOutput(getOutputStream()));
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
