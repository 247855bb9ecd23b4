/*
 * Builds a grid of graph panels out of nested JSplitPanes and returns the outermost pane from
 * getNestedSplitPane. Outside "Advisory" mode the builders take panels mainly from rightPane and
 * lay them out as horizontal rows stacked vertically; in "Advisory" mode panels come from
 * showGraphsObj and the axes swap, so each group is a vertical column and columns sit side by
 * side. createHorizontalSplitPanes must run first, because the vertical builders read
 * arrHSplitPanes and rowCounter from it, and counter and tmpSplitPane are shared fields that every
 * builder reads and advances. The matching panel source must be set through setRightPane or
 * setShowGraphs before getNestedSplitPane is called.
 */
package com.dorrerio.gui.client;

import javax.swing.JFrame;
import javax.swing.JSplitPane;

public class NestedSplitPane extends JFrame {

  int numRows;
  int numCols;
  int numPanels;
  int numPanelsDisplayGraph;
  boolean autoNumPanels = true;
  JSplitPane[] arrHSplitPanes; //for horizontal
  int left;
  int right;
  int top;
  int bottom;
  /**
   * Index of the next graph while rows are built; the vertical builders reset it to 0 and reuse it
   * as a row index.
   */
  int counter = 0;
  int width = 0;
  int height = 0;
  JSplitPane tmpSplitPane;
  
  String mode = null; //It has the mode, it is called from, Advisory or not.
  
  ShowGraphs showGraphsObj = null;
  RightPane rightPane;
  
  /**
   * Number of rows createHorizontalSplitPanes finished and stored; a row it abandoned early is not
   * counted.
   */
  int rowCounter = 0;
  
  /**
   * mode must be non-null because equals is called on it. With autoNumPanels the grid is forced to
   * 2 rows and half the graph count, rounded down, as columns, so 5 graphs give a 2x2 grid of 4
   * panels and getNestedSplitPane adds the fifth; otherwise nRows and nCols are used as given.
   */
  public NestedSplitPane(int nRows, int nCols, int nPanelsDisplayGraph, boolean autoNumPanels, int width, int height, String mode) {
    super( "Nested JSplitPane" );
    this.autoNumPanels = autoNumPanels;
    this.numPanelsDisplayGraph = nPanelsDisplayGraph;
    this.width = width;
    this.height = height;
    this.mode = mode;
    tmpSplitPane = new JSplitPane();
    if (this.autoNumPanels) {
      numRows = 2;
      numCols = numPanelsDisplayGraph/numRows;
    } else {
      numRows = nRows;
      numCols = nCols;
    }
    numPanels = numRows * numCols ;

    // Advisory mode keeps one pane per column instead of one per row, because its groups are built
    // as columns.
    if(!mode.equals("Advisory")) arrHSplitPanes = new JSplitPane[numRows];
    else arrHSplitPanes = new JSplitPane[numCols];
  }
  
/**
 * With a single column there is nothing to join within a row, so panels are stacked directly;
 * Advisory mode raises numCols to 2 first, so the one-column divider formula mHeight/(numCols+1)
 * splits into thirds.
 */
public JSplitPane getNestedSplitPane() {
    createHorizontalSplitPanes();
    if (numCols == 1) {
      if(mode.equals("Advisory")) numCols = 2;
      createOneColumnVerticalSplitPanes();
    } else {
      createVerticalsplitPanes();  
    }
    
    //Add the last graph if odd number of panels
    if(autoNumPanels && (numPanelsDisplayGraph % 2) != 0)
    {
      // For 5 graphs and height 600, the 2x2 grid gets the first (600/3)*2 = 400 pixels and graph
      // 4 sits below it; in Advisory mode with width 900 and 2 columns the divider is at (900/3)*2
      // = 600.
      int dividerLocation = 0;
      if(!mode.equals("Advisory"))
      {
        tmpSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, tmpSplitPane, rightPane.getGraphPanel(numPanelsDisplayGraph-1));
        //Divider at two-thirds of the height
        dividerLocation = (height / 3) * 2;
      }
      else
      {
        tmpSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, tmpSplitPane, showGraphsObj.getGraphPanel(numPanelsDisplayGraph-1));
        dividerLocation = (width / (numCols + 1)) * numCols;
      }
      setSplitPaneProperites(tmpSplitPane, dividerLocation);  
     }
    return tmpSplitPane;
  }

  /**
   * For each row, chains mCols-1 splits: the first joins graphs left and right, and each later one
   * nests the previous pane with the next graph, so a row of three becomes ((g0|g1)|g2). Divider j
   * sits at j times the panel width, so width 900 and 3 columns give 300, then 600.
   */
  private void createHorizontalSplitPanes() {
    int i, j;
    int horColCounter = 0;
    int mWidth = 0;
    
    if(!mode.equals("Advisory"))
    {
      mWidth = width;
    }
    else
    {
      mWidth = height;
    }
    
    int mRows = 0;
    int mCols = 0;
    if(!mode.equals("Advisory"))
    {
       mRows = numRows;
       mCols = numCols;
    }
    else
    {
       mRows = numCols;
       mCols = numRows;
    }
    
    for (i = 0; i < mRows; i++) {
      horColCounter = 0;
      for (j = 0; j < mCols -1; j++) {
        left = counter;
        counter++;
        right = counter;
        //Stop when there is no graph left for the right side
        if (right > numPanelsDisplayGraph - 1) {
          // Returning here leaves this row and any later rows unstored in arrHSplitPanes and
          // uncounted in rowCounter.
          return;
        }
        if (j == 0) {
          if(!mode.equals("Advisory"))
          {
            tmpSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, rightPane.getGraphPanel(left), rightPane.getGraphPanel(right));
          }
          else
          {
            tmpSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, showGraphsObj.getGraphPanel(left), showGraphsObj.getGraphPanel(right));
          }
        } else {
          if(!mode.equals("Advisory"))
          {
            tmpSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, tmpSplitPane, rightPane.getGraphPanel(right));
          }
          else
          {
            tmpSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, tmpSplitPane, showGraphsObj.getGraphPanel(right));
          }
        }
        int divP = 0;
        // In a partly filled last row the width is shared only among the graphs present; a 2x3
        // grid showing 5 graphs gives getLastRowColumn 3-(6-5) = 2, so width 900 puts that row's
        // divider at 450.
        if(numPanels > numPanelsDisplayGraph && (rowCounter == mRows -1))
        {
          divP = mWidth/getLastRowColumn();
        }
        else
        {
          divP = mWidth / (mCols);
        }
        setSplitPaneProperites(tmpSplitPane, divP * ++horColCounter);
        
        // Ends the row as soon as the last graph is placed.
        if(counter >= numPanelsDisplayGraph - 1)  break;
      }
      // Moves past the row's last graph, which was the final right, to the first graph of the next
      // row.
      counter++;
      rowCounter ++;
      
      arrHSplitPanes[i] = tmpSplitPane; 
      arrHSplitPanes[i].setBorder(null);
    }
  }
 
  /**
   * Stacks the stored row panes top to bottom, or the column panes left to right in Advisory mode,
   * nesting the previous result with each next one. In the auto two-row case with an even count,
   * mHeight gets 240 extra before dividers are computed.
   */
  private void createVerticalsplitPanes() {
    int i;
    counter = 0;
    int divPosition = 0;
    int divPositionNext = 0;
    int step = 41;

    int mHeight = 0;
    if(!mode.equals("Advisory"))
    {
      if(numPanelsDisplayGraph % 2 == 0 && this.numRows == 2 && autoNumPanels)
      {
        mHeight = 240 + height;
      }
      else
      {
        mHeight = height;
      }
    }
    else
    {
      mHeight = width;
    }
    
    int mRows = 0;
    if(!mode.equals("Advisory"))
    {
      mRows = numRows;
    }
    else
    {
      mRows = numCols;
    }
    
    for (i = 0; i < mRows - 1; i++) {
      top = counter;
      counter++;
      bottom = counter;

      // bottom equal to rowCounter means that row was never stored, so the remaining last graph is
      // attached in its place at the even-share position and building stops.
      if(bottom == rowCounter)
      {
        if(mode.equals(""))
        {
          tmpSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, tmpSplitPane, rightPane.getGraphPanel(numPanelsDisplayGraph - 1));
        }
        else
        {
          tmpSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, tmpSplitPane, showGraphsObj.getGraphPanel(numPanelsDisplayGraph - 1));
        }
        divPositionNext = mHeight / mRows;
        divPosition = divPositionNext * counter;
        
        setSplitPaneProperites(tmpSplitPane, divPosition);
        return;
      }
      
      if (i == 0) 
      {
        if(!mode.equals("Advisory"))
        {
          tmpSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, arrHSplitPanes[top], arrHSplitPanes[bottom]);
        }
        else
        {
          tmpSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, arrHSplitPanes[top], arrHSplitPanes[bottom]);
        }
      }
      else
      {
       if(!mode.equals("Advisory"))
       {
         tmpSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, tmpSplitPane, arrHSplitPanes[bottom]);
       }
       else
       {
         tmpSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, tmpSplitPane, arrHSplitPanes[bottom]);
       }
      }
      
      // Base divider is the even share times the rows above it, so height 600 and 3 rows give 200,
      // then 400; the auto cases below replace it.
      divPositionNext = mHeight / mRows;
      divPosition = divPositionNext * (counter);
      
      //Odd number of graphs: put the divider at one third.
      if(autoNumPanels && (numPanelsDisplayGraph % 2) != 0)
      {
        if(!mode.equals("Advisory"))
        {
          divPosition = mHeight/3;
        }
        else
        {
          divPosition = mHeight/3;
        }
      }
      
      //Even number of graphs
      else if((autoNumPanels && (numPanelsDisplayGraph % 2) == 0))
      {
        if(!mode.equals("Advisory"))
        {
          // Outside Advisory mode both auto cases put the divider at a third of mHeight; an even
          // count with height 600 makes mHeight 840 and the divider 280.
          divPosition = mHeight/3;
        }
        else
        {
          // The offset grows by 41 per column, giving base plus 41, then base plus 82.
          divPosition = divPositionNext * (counter) + step;
          step += 41;
        }
      }

      setSplitPaneProperites(tmpSplitPane, divPosition);

    }
  }
  
/**
 * Used when each row holds one panel, so graphs are stacked without row panes: graphs 0 and 1 are
 * joined first, then each next graph is nested below, or to the right of, the previous result.
 * Divider k sits at k times mHeight/numRows unless the auto odd case replaces it.
 */
private void createOneColumnVerticalSplitPanes() {
    int i;
    counter = 0;
    int divPosition = 0;
    int mHeight = 0;
    if(!mode.equals("Advisory"))
    {
      mHeight = height;
    }
    else
    {
      mHeight = width;
    }
    for (i = 0; i < numRows - 1; i++) {
      top = counter;
      counter++;
      bottom = counter;

      if (i == 0) {
        if(!mode.equals("Advisory"))
        {
          tmpSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, rightPane.getGraphPanel(top), rightPane.getGraphPanel(bottom));
        }
        else
        {
          tmpSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, showGraphsObj.getGraphPanel(top), showGraphsObj.getGraphPanel(bottom));
        }
      } else {
        if(!mode.equals("Advisory"))
        {
          tmpSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, tmpSplitPane, rightPane.getGraphPanel(bottom));
        }
        else
        {
          tmpSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, tmpSplitPane, showGraphsObj.getGraphPanel(bottom));
        }
      }
      
      divPosition = (mHeight / numRows) * counter;
      
      //Odd number of graphs: put the divider at one third.
      if(autoNumPanels && (numPanelsDisplayGraph % 2) != 0){
        // With 3 auto graphs, the default mode uses a third of the height, and Advisory mode, with
        // numCols raised to 2, uses counter thirds of the width, so width 900 gives 300.
        if(!mode.equals("Advisory")) divPosition = (mHeight/3);
        else divPosition = ((mHeight/(numCols + 1)))* counter;
      }
      setSplitPaneProperites(tmpSplitPane, divPosition);

    }
}
  
  private void setSplitPaneProperites(JSplitPane tmpSplitPane, int divPosition) {
     // Every pane built gets a 3-pixel divider, continuous redraw while the divider is dragged,
     // and no border.
     tmpSplitPane.setDividerLocation(divPosition);
     tmpSplitPane.setDividerSize(3);
     tmpSplitPane.setContinuousLayout(true);
     tmpSplitPane.setBorder(null);
  }

  /** Used when the number of graphs on display is less than the number of panels.
   * @return number of graphs in the last row.
   */
  private int getLastRowColumn()
  {
    // Counts all the missing graphs against the last row; 3 columns, 6 panels and 5 graphs give 2.
    return (numCols - (numPanels - numPanelsDisplayGraph));
  }
  
  public void setRightPane(RightPane rightPane)
  {
    this.rightPane = rightPane;
  }
  
  public void setShowGraphs(ShowGraphs showGraphs)
  {
    this.showGraphsObj = showGraphs;
  }
  
  public static void main( String args[] ) {
  }
  
}
