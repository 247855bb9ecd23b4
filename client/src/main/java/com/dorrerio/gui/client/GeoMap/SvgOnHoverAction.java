/*
 * DOM event listener for the SVG canvas. On each event it receives, it sets the canvas tooltip to
 * the target element's id and value attributes.
 */
package com.dorrerio.gui.client.GeoMap;

import org.apache.batik.swing.JSVGCanvas;
import org.w3c.dom.Element;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;

public class SvgOnHoverAction implements EventListener {

    JSVGCanvas svgCanvas = null;
    String eventType = "";

    public SvgOnHoverAction(JSVGCanvas svgCanvas, String eventType) {
        this.svgCanvas = svgCanvas;
        this.eventType = eventType;
    }

    public void handleEvent(Event evt) {
        // The event target must be an Element or this cast throws. A missing attribute contributes
        // an empty string.
        Element element = (Element) evt.getTarget();
        // tooltip shows the hovered element's id and value
        svgCanvas.setToolTipText(element.getAttribute("id") + ", " + element.getAttribute("value"));
    }
}
