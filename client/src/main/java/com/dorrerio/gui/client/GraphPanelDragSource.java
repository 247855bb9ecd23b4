/*
 * A JPanel serves as drag gesture and drag source listener for a GraphPanel, so that a drag on
 * that panel starts a move carrying the panel wrapped in a TransferablePanel. A drag starts only
 * while the static GraphPanel.swapMode or mergeMode flag is set. During a swap the source panel
 * shows a hand cursor while the drag is over a target, and the default cursor comes back only
 * after a successful drop.
 */
package com.dorrerio.gui.client;

import java.awt.Cursor;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.io.IOException;

import javax.swing.JPanel;

import pac1.Bean.Log;

public class GraphPanelDragSource extends JPanel
                          implements DragSourceListener, DragGestureListener
{   
    private static String className = "GraphPanelDragSource";
    private DragSource source;
    private DragGestureRecognizer recognizer;
    private TransferablePanel transferable;
    private GraphPanel sourcePanel;
    
    public GraphPanelDragSource(GraphPanel panel, int actions)
    {
    	if(Start.debugLevel > 0)  Log.debugLogAlways(className,"GraphPanelDragSource Constructor","","","" + " Constructor Called. actions = " + actions);
    	sourcePanel = panel;
        source = new DragSource();
        
       	// The recognizer watches sourcePanel, not this panel; actions sets the allowed drop
       	// actions, and gestures are reported to this object.
       	recognizer = source.createDefaultDragGestureRecognizer(sourcePanel, actions, this);
        
    }

    //This is the object we transfer between panels
	public static class TransferablePanel implements Transferable
	{
		
		/**
		 * The flavor is keyed on the TransferablePanel class; isDataFlavorSupported compares only
		 * the representation class, so any flavor built on that class matches.
		 */
		static DataFlavor panelflavors = new DataFlavor(TransferablePanel.class, "TransferablePanel");
		DataFlavor[] flavors = { panelflavors };
		private JPanel panel;
		
		public TransferablePanel(JPanel p)
		{
			if(Start.debugLevel > 0) Log.debugLogAlways("TransferablePanel","Constructor","","",""+" called");
			panel = p;
	
		}
		
		public synchronized DataFlavor[] getTransferDataFlavors()
		{
			if(Start.debugLevel > 0) Log.debugLogAlways("TransferablePanel","getTransferDataFlavors","","",""+" method called");
			return (flavors);
		}
	
		public boolean isDataFlavorSupported(DataFlavor flavor)
		{
			if(Start.debugLevel > 0) Log.debugLogAlways("TransferablePanel","isDataFlavorSupported","","",""+" method called");
			if (flavor.getRepresentationClass() == TransferablePanel.class)
			return true;
			else 
			return false;
		}
		
		public JPanel getPanel()
		{
			if(Start.debugLevel > 0) Log.debugLogAlways("TransferablePanel","getPanel","","",""+" method called");
			return (panel);
		}
		
		public synchronized Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
		{
			if(Start.debugLevel > 0) Log.debugLogAlways("TransferablePanel","getTransferData","","",""+" method called");
			// Returns the wrapped JPanel itself, not this Transferable, so the receiver must cast
			// to JPanel.
			if (isDataFlavorSupported(flavor)) 
			return (panel);
			else throw new UnsupportedFlavorException(flavor);
		}
	
	}
	
	public synchronized void dragGestureRecognized(DragGestureEvent e)
	{
		try 
		{
			if(Start.debugLevel > 0) Log.debugLogAlways(className,"dragGestureRecognized","","","" + "" + "method called. GraphPanel.swapMode = " + GraphPanel.swapMode + ", GraphPanel.mergeMode =  " + GraphPanel.mergeMode);
			if(GraphPanel.swapMode  || GraphPanel.mergeMode)
			{
				// The gesture's component is the recognizer's component, that is sourcePanel, and
				// it becomes the transfer payload.
				JPanel temp = (JPanel)(e.getComponent());
			     transferable = new TransferablePanel(temp);
			     // Passing this as listener is what makes dragEnter, dragOver and dragDropEnd run
			     // for this drag.
			     source.startDrag(e, 
				            		   DragSource.DefaultMoveDrop,
				          
				                     transferable, this);	
			}
			    
		}
		catch (InvalidDnDOperationException ex) 
		{
			Log.stackTraceLog(className,"dragGestureRecognized","","","Exception:",ex);
	        
		}
		
	}
	
	
	public void dragEnter(DragSourceDragEvent e) 
	{
		if(GraphPanel.swapMode) 
		{
			sourcePanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}		
	}
		
	public void dragExit(DragSourceEvent e){}
		
	public void dropActionChanged ( DragSourceDragEvent e ) {}

	public void dragOver(DragSourceDragEvent e)
	{
	if(GraphPanel.swapMode)
	{
		sourcePanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}
		
	}

	public void dragDropEnd(DragSourceDropEvent e)
	{
		
		if(Start.debugLevel > 0) Log.debugLogAlways(className,"dragDropEnd","","","" + "" + "method called");
		// When the drop fails, the method returns at once and the cursor is left as the drag set
		// it.
		if (!e.getDropSuccess()) 
		{
		return;
		}
		sourcePanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
	}
		

}
