/*
 * Shows TCP statistics as a TcpStatsImage icon on a label and refreshes it with a Swing Timer.
 * initTcpStats builds and initializes the data source, and startProcess starts the timer. On each
 * tick the timer is stopped and discarded, fresh data is fetched, and on success a new timer is
 * started and the data is handed to the image with the elapsed interval before a repaint. On
 * failure an error dialog appears and the timer stays stopped until startProcess is called again.
 * The refresh rate is static and therefore shared by every instance.
 */
package com.dorrerio.gui.client.tcpstats;

import com.dorrerio.gui.client.Start;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.UIManager;

import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class TcpStatsDisplay extends JLabel
{
  /**
   * The rate is a long, but it is converted to an int wherever it reaches a timer, so a value
   * beyond the int range makes Integer.parseInt throw.
   */
  private static long _refreshRate = 10000; //In Miliseconds
  private static final String className = "TcpStatsDisplay";

  private TcpStatsImage _pfImage;
  private Timer _timer;
  private TcpStatsData _tcpStatsData;
  private TcpStatsMain _tcpStatsMain;

  public TcpStatsDisplay()
  {
     if(Start.debugLevel > 0)
       Log.debugLog(className,"TcpStatsDisplay","","","Method Starts");
    
     _pfImage = new TcpStatsImage(500, 100);

    setIcon(_pfImage);

    UIManager.put("OptionPane.background", NSColor.leftPanelcolor());
    UIManager.put("Panel.background", NSColor.leftPanelcolor());
    UIManager.put("Button.background", NSColor.leftPanelcolor());

    // Add action listener for the timer
    updateTcpStats = new ActionListener()
     {

         public void actionPerformed(ActionEvent ae)
         {
             // The timer is stopped and nulled before the fetch, so it does not run while the data
             // is being fetched and stays stopped if the fetch fails.
             stopProcess();
            if(!getTcpStatsData())
                return ;

            // Show the updated TCP stats image
            setIcon(_pfImage);
            repaint();
         }
     };

    // The constructor creates the timer but does not start it; ticks begin only after
    // startProcess.
    _timer = new Timer(Integer.parseInt(_refreshRate +""), updateTcpStats);
  }

  ActionListener updateTcpStats ;

  public boolean initTcpStats(String strClientOrServer)
  {
    if(Start.debugLevel > 0)
      Log.debugLog(className,"initTcpStats","","","strClientOrServer = " + strClientOrServer);

    StringBuffer strBufError = new StringBuffer();
    _tcpStatsData = new TcpStatsData(strClientOrServer);

    if (!_tcpStatsData.init(strBufError))
      return false;

    // The first interval given to the image is the configured refresh rate.
    _pfImage.setTcpStatsData(_tcpStatsData, _refreshRate);

    return true;
  }

  private boolean getTcpStatsData()
  {
    StringBuffer strBufError = new StringBuffer();

    // get current time
    long tst = System.currentTimeMillis();

    if (!_tcpStatsData.getData(strBufError)) {
      JOptionPane.showMessageDialog(null, "Error in getting TCP data.\n" + strBufError.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // The timer restarts once the fetch succeeds, so the next tick is one refresh period after
    // this moment.
    startProcess();
    // get time after servlet returns.
    long diffTS = System.currentTimeMillis() - tst;

    if(Start.debugLevel > 0)
      Log.debugLog(className,"getTcpStatsData","","","diffTS = " + diffTS);

    // millisec spent:
    diffTS += _refreshRate;
    // The interval passed on is the fetch time plus the refresh rate; for example, a 300 ms fetch
    // at a 10000 ms rate gives 10300.
    _pfImage.setTcpStatsData(_tcpStatsData, diffTS);
    return true;
  }

  public void setTcpStatsMain(TcpStatsMain tcpStatsMain)
  {
    _tcpStatsMain = tcpStatsMain;
  }

  public void closeWindow()
  {
    _tcpStatsMain.closeWindow();
  }

  public void startProcess()
  {
      if(_timer == null){
          _timer = new Timer(Integer.parseInt(_refreshRate +""), updateTcpStats);
          _timer.start();
      } else {
          _timer.start();
      }
     
  }
  
  public void stopProcess()
  {
       // This requires a non-null timer; calling it twice in a row throws a NullPointerException
       // on the second call.
       _timer.stop();
       _timer = null;
  }

  public void setRateBox(boolean bool)
  {
    _pfImage.setRateBox(bool);
  }
  
  public void setColorBox(boolean bool)
  {
    _pfImage.setColorBox(bool);
  }
  
  public void setRefreshRate(int refreshRate)
  {
    _refreshRate = refreshRate;
    // Because startProcess follows unconditionally, refreshing begins with the new rate even if it
    // was stopped before. If the timer existed but was not running, it is started with its old
    // delay, and the setDelay call below then applies the new one.
    if(_timer != null && _timer.isRunning())
        stopProcess();
    startProcess(); 
    _timer.setDelay(Integer.parseInt(_refreshRate +""));
    
  }

  public void setComponents(ArrayList list)
  {
      _pfImage.setComponents(list);
  }
}
