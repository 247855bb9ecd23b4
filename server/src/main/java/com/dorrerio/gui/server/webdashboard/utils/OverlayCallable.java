package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.webdashboard.dto.AlertDetailDTO;
import com.dorrerio.gui.server.webdashboard.main.OverlayDBOperations;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * @Purpose : This class is used for providing multithreading facility where each alert overlay can execute in parallel
 * and then the outputs can be collected later
 * 
 */
public class OverlayCallable implements Callable<List<AlertDetailDTO>> {
  
  private com.dorrerio.gui.server.webdashboard.dto.AlertOverlayInfoDTO alertOverlayInfoDTO = null;
  private long epochTime;
  
  /*
   * Constructor
   */
  public OverlayCallable(com.dorrerio.gui.server.webdashboard.dto.AlertOverlayInfoDTO overlayInfoDTO, long epochtime){
	this.alertOverlayInfoDTO = overlayInfoDTO;
	this.epochTime = epochtime;
  }

  /**
   * Runs this overlay's query at the stored epoch time. It also writes the result into the DTO, so
   * the result can be read from the Future or from the DTO.
   */
  @Override
  public ArrayList<AlertDetailDTO> call() throws Exception {
	ArrayList<AlertDetailDTO> alertOverlayInfoDTOsList = OverlayDBOperations.getResultSetForAlertOverlay(alertOverlayInfoDTO.getAlertOverlayQuery(), epochTime);
	alertOverlayInfoDTO.setResult(alertOverlayInfoDTOsList);
    return alertOverlayInfoDTOsList;
  }
}
