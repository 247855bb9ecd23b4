/*
 * Checks run 1234's data through the TSDB adapter and the check-graph adapter. request() builds a
 * one-graph DataContextRequestDTO that TSDBAdapter.getDataDTO answers. The start time and sample
 * count in that answer then give the window passed to
 * CheckGraphDataAPIAdapter.convertAWSResToPacketForm, so getDataDTO has to run before the
 * conversion. Two tests cover the refused subject and the group listing from getGroupDTO.
 */
package com.dorrerio.gui.server.external.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

import com.dorrerio.gui.server.external.dto.CheckGraphDTO;
import com.dorrerio.gui.server.external.dto.CheckGraphDataResponseDTO;
import com.dorrerio.gui.server.external.dto.DataStatsDTO;
import com.dorrerio.gui.server.external.utility.RestCallConstant;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;

import pac1.Bean.ExecutionDateTime;

/**
 * Check-graph data of the shipped test run 1234: the TSDB adapter answers the request from the run's
 * graph definitions and samples, and the check-graph adapter turns the answer into packets.
 */
public class CheckGraphDataTSDBShippedRunTest
{
  /**
   * Builds one graph context for the given group and metric, with a Tier tag and match mode, a 60
   * s viewBy, the data op type and filters 0 to 4. The start and end are left unset, so a caller
   * can add them later.
   */
  private DataContextRequestDTO request(int groupId, String metric, String tier, short mode)
  {
    MeasureCtx measure = new MeasureCtx();
    measure.setMgId(groupId);
    measure.setMetric(metric);
    SubjectTags tag = new SubjectTags();
    tag.setKey("Tier");
    tag.setValue(tier);
    tag.setMode(mode);
    List<SubjectTags> tags = new ArrayList<SubjectTags>();
    tags.add(tag);
    SubjectContext subject = new SubjectContext();
    subject.setTags(tags);
    GraphContext gCtx = new GraphContext();
    gCtx.setMeasure(measure);
    gCtx.setSubject(subject);
    DataContext dataCtx = new DataContext();
    // Holds only one graph context, so the tests read index 0 of both mFrequency and data.
    dataCtx.setgCtx(new GraphContext[]{gCtx});
    Duration duration = new Duration();
    // A 60 s viewBy is why the tests step through samples by 60000 ms.
    duration.setViewBy(60);
    DataContextRequestDTO request = new DataContextRequestDTO();
    request.setTr(1234);
    request.setDuration(duration);
    request.setDataCtx(dataCtx);
    request.setOpType(RestCallConstant.dataOpType);
    request.setDataFilter(new int[]{0, 1, 2, 3, 4});
    return request;
  }

  /**
   * Two vectors are expected in order, Server1 then Server2, and the first packet of Server1 must
   * equal the first average in the TSDB answer.
   */
  @Test
  public void cpuOfTheTiersServersComesAsPacketsFromTheRunsSamples()
  {
    DataResponseDTO response = new TSDBAdapter().getDataDTO(request(10001, "CPU Utilization (Pct)", "AppTier", RestCallConstant.modeSame));
    assertEquals(200, response.getStatus().getCode());
    int count = response.getGrpData().getMFrequency().get(0).getTsDetail().getCount();
    assertTrue(count > 0);
    long st = response.getGrpData().getMFrequency().get(0).getTsDetail().getSt();

    // The end time is the time of the last sample. For example, a count of 5 gives st + 240000, so
    // the window covers exactly the returned samples.
    CheckGraphDataResponseDTO packets = new CheckGraphDataAPIAdapter().convertAWSResToPacketForm(response, st, st + (count - 1) * 60000L);
    CheckGraphDTO[] sampleData = packets.getSampleData();
    assertEquals(2, sampleData.length);
    assertEquals("AppTier>Server1", sampleData[0].getVecName());
    assertEquals("AppTier>Server2", sampleData[1].getVecName());
    assertEquals(10001, sampleData[0].getGroupId());
    assertEquals(1, sampleData[0].getGraphId());
    // Series 0 of the answer is compared with vector 0 of the packets, so the conversion has to
    // keep the series order.
    double[] avg = response.getGrpData().getMFrequency().get(0).getData().get(0).getAvg();
    DataStatsDTO first = sampleData[0].getData()[0];
    assertNotNull(first);
    assertEquals(avg[0], first.getGraphValue(), 0.001);
  }

  /** A window starting 30 s into a minute is packed from that minute on. */
  @Test
  public void windowStartingWithinAMinuteIsPackedFromThatMinute()
  {
    DataContextRequestDTO request = request(10001, "CPU Utilization (Pct)", "AppTier", RestCallConstant.modeSame);
    // Takes the time of the second sample, one step after st.
    long minute = new TSDBAdapter().getDataDTO(request).getGrpData().getMFrequency().get(0).getTsDetail().getSt() + 60000L;
    request.getDuration().setSt(minute + 30000L);
    request.getDuration().setEt(minute + 3 * 60000L);
    CheckGraphDataResponseDTO packets = new CheckGraphDataAPIAdapter().convertAWSResToPacketForm(new TSDBAdapter().getDataDTO(request), minute + 30000L, minute + 3 * 60000L);
    // For example, if st is 600000, minute is 660000 and the window starts at 690000. The first
    // packet must still carry 660000 formatted in the local zone, so the start is rounded down to
    // its minute.
    assertEquals(ExecutionDateTime.convertDateTimeStampToFormattedString(minute, "MM/dd/yy HH:mm:ss", TimeZone.getDefault()), packets.getSampleData()[0].getData()[0].getPacketTime());
  }

  /**
   * WebTier has no data in this run, so the answer has the not-exist code and no group data.
   */
  @Test
  public void unknownSubjectOrMeasureIsRefusedWithoutData()
  {
    DataResponseDTO response = new TSDBAdapter().getDataDTO(request(10001, "CPU Utilization (Pct)", "WebTier", RestCallConstant.modeSame));
    assertEquals(TSDBAdapter.CODE_NOT_EXIST, response.getStatus().getCode());
    assertNull(response.getGrpData());
  }

  /**
   * Each group is flattened to name|mgId|hierarchy. The list's string is used as the failure
   * message, so a failed check shows every group returned.
   */
  @Test
  public void groupsAreTheRunsGraphDefinitions()
  {
    GroupRequestDTO request = new GroupRequestDTO();
    request.setTr(1234);
    GroupResponseDTO response = new TSDBAdapter().getGroupDTO(request);
    List<String> names = new ArrayList<String>();
    for(GroupDescriptionCtx group : response.getGroup())
      names.add(group.getGroupName() + "|" + group.getMgId() + "|" + group.getHierarchicalComponent());
    assertTrue(names.toString(), names.contains("System Stats|10001|Tier>Server"));
    assertTrue(names.toString(), names.contains("Disk Usage Stats|10028|Tier>Server>Instance"));
  }
}
