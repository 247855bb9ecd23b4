package com.dorrerio.gui.server.external.adapter;

import com.dorrerio.gui.server.external.dto.CheckGraphDataResponseDTO;
import com.dorrerio.gui.server.external.dto.DataStatsDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;

public interface CheckGraphDataApiInterface {

    /**
     * Converts the response from AWS into a packet form for CheckGraphDataResponseDTO.
     *
     * @param dataResponseDTO The DataResponseDTO object to be converted.
     * @param startTime       the start time for catching the NaN Values
     * @param endTime         the end time for catching the NaN Values
     * @return The converted CheckGraphDataResponseDTO object.
     */
    CheckGraphDataResponseDTO convertAWSResToPacketForm(DataResponseDTO dataResponseDTO, Long startTime, Long endTime);

    /**
     * Handles NaN values in sample data and calculates the total number of packets.
     *
     * @param responseMetricData The ResponseMetricData object containing the sample data.
     * @param dataStatsDTOS      The array of DataStatsDTO objects to store the processed data.
     * @param startTime          The start time of the sample data.
     * @param endTime            The end time of the sample data.
     * @return The total number of packets.
     */
    int handleNanInSampleData(ResponseMetricData responseMetricData, DataStatsDTO[] dataStatsDTOS, Long startTime, Long endTime);
}
