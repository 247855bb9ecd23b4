/*
 * Declares the calls the GUI server uses to fetch graph and metric data: each method takes a
 * request DTO or parameter object and returns a response DTO or value. Check-graph data can be
 * requested three ways, returning the plain or V3 response from the same request DTO, or the plain
 * response from a data-context request. Other calls cover graph queries, transaction info, metric
 * info text, developer metric fetches and turning a Status into an int.
 */
package com.dorrerio.gui.server.external.services;

import com.dorrerio.gui.server.external.dto.CheckGraphDataRequestDTO;
import com.dorrerio.gui.server.external.dto.CheckGraphDataRespV3;
import com.dorrerio.gui.server.external.dto.CheckGraphDataResponseDTO;
import com.dorrerio.gui.server.external.dto.GroupInfoDTO;
import com.dorrerio.gui.server.kpi.service.params.TransInfoQueryParam;
import com.dorrerio.gui.server.webdashboard.dto.devtool.DevFetchQueryOutputDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.FetchQueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs.QueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphQueryResponseDTO;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;

import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;

public interface ExternalCallService {

  public CheckGraphDataResponseDTO getCheckGraphData(CheckGraphDataRequestDTO checkGraphDataRequestDTO);
  public CheckGraphDataRespV3 getCheckGraphDatav3(CheckGraphDataRequestDTO checkGraphDataRequestDTO);
  public GraphQueryResponseDTO getFetchDataResponse (QueryInputDTO reqParams);
  public TransInfoJSONDataDTO getTransInfoResponse(TransInfoQueryParam reqParams);
  public String getMetricInfo(GroupInfoDTO groupInfo);
  public int getStatusCode(Status status);
  public DevFetchQueryOutputDTO getNDMetricsData(FetchQueryInputDTO fetchQueryInputDTO,int cmonFlowpathInstanceId);
  public CheckGraphDataResponseDTO getCheckGraphDatav2(DataContextRequestDTO requestDto);
}
