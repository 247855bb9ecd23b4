/*
 * Lists the raster formats a chart can be exported to, each supplying a new Batik transcoder per
 * call, and builds an exporter that renders JSON chart options in the chosen format.
 */
package com.dorrerio.gui.server.webreports.utils.highchartutils;

import org.apache.batik.transcoder.Transcoder;
import org.apache.batik.transcoder.image.JPEGTranscoder;
import org.apache.batik.transcoder.image.PNGTranscoder;
import org.apache.batik.transcoder.image.TIFFTranscoder;

public enum ExportType {

    png {
        @Override
        public Transcoder getTranscoder() {
            return new PNGTranscoder();
        }
    },
    jpeg {
        @Override
        public Transcoder getTranscoder() {
            return new JPEGTranscoder();
        }
    },
    tiff {
        @Override
        public Transcoder getTranscoder() {
            return new TIFFTranscoder();
        }
    };       
   
    
    public HighchartsExporter<String> createJsonExporter(){
        // Pairs this format with a fresh JSON renderer, so each exporter has its own.
        return new HighchartsExporter<String>(this, new SVGRendererInternalJson());
    }
    
    public abstract Transcoder getTranscoder();
}
