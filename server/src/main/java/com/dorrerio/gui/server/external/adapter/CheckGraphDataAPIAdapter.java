/*
 * Turns a time-series query response into per-minute sample arrays for graphs, padding minutes
 * that have no sample with a fixed sentinel value. convertAWSResToPacketForm checks the response
 * and takes its first frequency group. It builds one CheckGraphDTO per metric vector and sizes
 * each vector's slot array from the floored start and ceiled end of the requested window. For each
 * vector with timestamp, max and min data it calls handleNanInSampleData, which fills that array
 * in time order and returns how many slots it wrote. Validation errors and exceptions from
 * handleNanInSampleData are caught in the conversion and returned as an error message on the
 * response.
 */
package com.dorrerio.gui.server.external.adapter;

import com.dorrerio.gui.server.external.dto.CheckGraphDTO;
import com.dorrerio.gui.server.external.dto.CheckGraphDataResponseDTO;
import com.dorrerio.gui.server.external.dto.DataStatsDTO;
import com.dorrerio.gui.server.external.utility.Utility;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;

import java.util.List;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;

/**
 * Keeps no instance state; only the static logger and the sentinel constant are shared by both
 * methods.
 */
public class CheckGraphDataAPIAdapter implements CheckGraphDataApiInterface{

    private static final Logger logger = LogManager.getLogger(CheckGraphDataAPIAdapter.class);
    /**
     * Sentinel written to max, min and graph value of every padded slot, marking a minute with no
     * sample from the response.
     */
    public static final double NAN_VAL  =  -1.23456789E8;
    /**
     * Walks the metric vectors of the first frequency group only. A response object is always
     * returned; on failure it carries an error message plus whatever fields were set before the
     * failure.
     */
    @Override
    public CheckGraphDataResponseDTO convertAWSResToPacketForm(DataResponseDTO dataResponseDTO, Long startTimeInMillis,
            Long endTimeInMillis) {
        CheckGraphDataResponseDTO checkGraphDataResponseDTO = new CheckGraphDataResponseDTO();

        // Initialize totalPacket to 0, default value for totalPacket is 0
        int totalPacket = 0;
        try {
            logger.debug("dataResponseDTO: {}", dataResponseDTO);

            // Validate input parameters
            if (dataResponseDTO == null) {
                // Thrown inside the try, so the catch at the end turns it into the error message
                // instead of passing it to the caller.
                throw new IllegalArgumentException("dataResponseDTO cannot be null");
            }
            // Only index 0 of MFrequency is read below, so it must exist; any further entries are
            // ignored.
            if (dataResponseDTO.getGrpData() == null || dataResponseDTO.getGrpData().getMFrequency() == null || dataResponseDTO.getGrpData().getMFrequency().isEmpty()) {
                throw new IllegalArgumentException("GrpData or MFrequency cannot be null or empty");
            }


            // Access the first item in MFrequency (responseGraphData)
            ResponseGraphData responseGraphData = dataResponseDTO
                    .getGrpData()
                    .getMFrequency()
                    .get(0); // Access the first item in MFrequency

            // Transfer stTime from TsDetail to startTime in CheckGraphDataResponseDTO
            checkGraphDataResponseDTO.setStartTime(String.valueOf(responseGraphData.getTsDetail().getSt()));

            // Transfer rsTime from DataResponseDTO to CheckGraphDataResponseDTO
            checkGraphDataResponseDTO.setRsTime(dataResponseDTO.getRsTime());

            // Initialize arrays to hold the processed graph data

            final int numOfVectors = responseGraphData.getData().size();
            logger.debug("numOfVectors: {}", numOfVectors);

            // Positions match the data list, so a vector skipped for a missing measure or zero IDs
            // leaves a null entry at its index in the sample data.
            CheckGraphDTO[] checkGraphDTOS = new CheckGraphDTO[numOfVectors];

            // Populate the dto with data from responseGraphData
            for (int j = 0; j < numOfVectors; j++) {
                // Ensure the index is within the list bounds
                List<ResponseMetricData> dataList = responseGraphData.getData();
                if (dataList.size() <= j) {
                    logger.error("Index {} is out of bounds for data list", j);
                    continue; // Skip this iteration if index is out of bounds
                }

                // Access the MFC vector object
                ResponseMetricData responseMetricData = dataList.get(j);

                // Validate Measure object
                if (responseMetricData.getMeasure() == null) {
                    logger.error("Measure is null in responseMetricData at index {}", j);
                    continue; // Skip this iteration if Measure is null
                }

                // Populate groupId and graphId from responseMetricData into the graph DTO
                if (responseMetricData.getMeasure().getMgId() == 0 || responseMetricData.getMeasure().getMetricId() == 0) {
                    // A zero group ID or a zero metric ID counts as blank, and no DTO is created
                    // for that position.
                    logger.warn("Measure IDs are blank in responseMetricData at index {}", j);
                    continue; // Skip this iteration if Measure IDs are blank
                } else {
                    // Initialize groupId, graphId and data array
                    checkGraphDTOS[j] = new CheckGraphDTO();
                    // Set GroupId
                    checkGraphDTOS[j].setGroupId(responseMetricData.getMeasure().getMgId());

                    // Set GraphId
                    checkGraphDTOS[j].setGraphId(responseMetricData.getMeasure().getMetricId());
                }

                // Validate Subject and Tags objects
                if (responseMetricData.getSubject() == null || responseMetricData.getSubject().getTags() == null || responseMetricData.getSubject().getTags().isEmpty()) {
                    // Skipping here leaves a DTO that has group and graph IDs but no vector name
                    // and no data array.
                    logger.error("Subject or Tags is null or empty in responseMetricData at index {}", j);
                    continue; // Skip this iteration if Subject or Tags are null or empty
                }

                // Set VecName
                checkGraphDTOS[j].setVecName(responseMetricData.getSubject().getTags().get(0).getsName());


                // Get the time from startTimeInMillis and endTimeInMillis to set floor and ceil
                long startTimeInMillisFloor = Utility.setTimeMillisToFloor(startTimeInMillis);
                logger.debug("startTimeInMillisFloor: {}", startTimeInMillisFloor);

                // The window bounds come from the same arguments on every pass, so every vector
                // gets the same slot count.
                long endTimeInMillisCeil = Utility.setTimeMillisToCeil(endTimeInMillis);
                logger.debug("endTimeInMillisCeil: {}", endTimeInMillisCeil);

                // Calculate the total number of data points in the vector using the timestamp of endTime and startTime
                int numOfDataPoints = (int) ((endTimeInMillisCeil - startTimeInMillisFloor) / 60000L);
                // One slot per whole minute in the window plus one for the end point: a floor of 0
                // and a ceil of 600000 ms give 10 minutes and 11 slots.
                logger.debug("sampleCount: {}", (numOfDataPoints + 1));
                // Create an array to hold data statistics
                DataStatsDTO[] dataStatsDTOS = new DataStatsDTO[numOfDataPoints + 1];


                /* Check if responseMetricData or specific fields are null or empty */
                if (responseMetricData.getTimestamps() == null || responseMetricData.getMax() == null || responseMetricData.getMin() == null ||
                        responseMetricData.getTimestamps().length == 0 || responseMetricData.getMax().length == 0 ||
                        responseMetricData.getMin().length == 0) {

                    // The slot array for this vector stays all null but is still attached below.
                    logger.info("Skipping empty or incomplete data for vector: {}", checkGraphDTOS[j].getVecName());
                } else {

                    // Handle NaN values in the data and calculate total packet data
                    totalPacket = handleNanInSampleData(responseMetricData, dataStatsDTOS, startTimeInMillisFloor, endTimeInMillisCeil);
                    // The returned value is the number of slots written for this vector, which can
                    // be less than the array length.
                    logger.debug("totalPacket: {}", totalPacket);
                }

                /* the data are binding into DTO's accordingly. */
                logger.debug("dataStatsDTOS: {}", dataStatsDTOS[0]);
                // The array keeps its minutes-plus-one length, so any entries past the written
                // count are null.
                checkGraphDTOS[j].setData(dataStatsDTOS);
            }
            // totalPacket is overwritten by each vector that has data, so this reports one more
            // than the count from the last such vector; if no vector had data it reports 1.
            checkGraphDataResponseDTO.setTotalPacket(totalPacket + 1);
            checkGraphDataResponseDTO.setSampleData(checkGraphDTOS);

        } catch (Exception e) {
            logger.error("An error occurred while converting AWS response to packet form: {}", e.getMessage(), e);
            // The client receives only this fixed text, while the exception detail goes to the
            // log; totalPacket and sampleData stay unset if the failure came first.
            checkGraphDataResponseDTO.setErrorMsg("Getting Exception while fetching data.");
        }
        return checkGraphDataResponseDTO;
    }

    /**
     * Fills dataStatsDTOS from index 0 in three phases: leading padding from the window start to
     * the first timestamp, then one slot per timestamp with padding inside gaps, then trailing
     * padding up to the window end. Gap detection uses differences between consecutive timestamps
     * in milliseconds, so it expects them in ascending order. The max, min and avg arrays need an
     * entry for every timestamp.
     */
    @Override
    public int handleNanInSampleData(ResponseMetricData responseMetricData, DataStatsDTO[] dataStatsDTOS, Long startTimeInMillis, Long endTimeInMillis) {
        logger.debug("startTime: {} | endTime: {}", startTimeInMillis, endTimeInMillis);
        // Index 0 is read before the try, so an empty timestamp array throws
        // ArrayIndexOutOfBoundsException here without the wrapping below; the caller checks for
        // that case first.
        logger.debug("responseMetricData.getTimestamps()[0]: {}", responseMetricData.getTimestamps()[0]);
        // packetNumber is both the next array index to write and the count that is returned.
        int packetNumber = 0;
        try {
            // Set when no leading padding is needed; it only selects which log line the first loop
            // pass writes.
            int isStartTimeEqualsFirstTimeStampFlag = 0;

            // Add NaN-valued samples at the start if the first timestamp is not equal to startTime
            if (responseMetricData.getTimestamps()[0] != startTimeInMillis) {
                logger.info("First timestamp is not equals to startTime. Adding NaN samples before data begins.");

                // Whole minutes between the window start and the first sample, truncated: a start
                // of 0 and a first timestamp of 180000 give 3 padded slots at 0, 60000 and 120000.
                // A first timestamp before the start gives a negative count and no padding.
                int timeDiff = (int) ((responseMetricData.getTimestamps()[0] - startTimeInMillis) / 60000L);

                logger.debug("packetNumber: {} | Number of NaN samples to add: {}", packetNumber, timeDiff);
                long newStartTimeOfNaNSamples = startTimeInMillis;

                for (int k = 0; k < timeDiff; k++, packetNumber++) {

                    dataStatsDTOS[packetNumber] = new DataStatsDTO();
                    dataStatsDTOS[packetNumber].setMax(NAN_VAL);
                    dataStatsDTOS[packetNumber].setMin(NAN_VAL);
                    dataStatsDTOS[packetNumber].setPacketNumber(packetNumber);

                    // Convert the timestamp to a formatted string
                    String formattedTimeStampInString = ExecutionDateTime.convertDateTimeStampToFormattedString(newStartTimeOfNaNSamples, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
                    // Slot times use the pattern MM/dd/yy HH:mm:ss in the JVM default time zone,
                    // so the same data renders differently on servers set to different zones.
                    dataStatsDTOS[packetNumber].setPacketTime(formattedTimeStampInString);

                    dataStatsDTOS[packetNumber].setGraphValue( NAN_VAL);
                    // Count is 0 in every slot this method writes, whether real or padded.
                    dataStatsDTOS[packetNumber].setCount(0);

                    // Each padded slot advances one minute from the window start.
                    newStartTimeOfNaNSamples = newStartTimeOfNaNSamples + 60000L;
                    logger.debug("packetNumber: {} | packetTime: {}", packetNumber, dataStatsDTOS[packetNumber].getPacketTime());
                }
            } else {
                // If responseMetricData.getTimestamps()[0] == startTimeInMillis
                isStartTimeEqualsFirstTimeStampFlag = 1;
            }

            // Process the actual timestamps and their corresponding values
            logger.debug("Total timestamps in responseMetricData are: {}", responseMetricData.getTimestamps().length);

            int totalTimeStamps = responseMetricData.getTimestamps().length;
            long responseTimeStamp;

            // Starts at 1 because each pass writes the slot for timestamp j-1 after measuring the
            // gap to timestamp j; the last timestamp is written after the loop.
            for (int j = 1; j < totalTimeStamps; j++) {
                logger.debug("LOOP j: {}", j);
                long timeDiff = 0;

                // Calculate the time difference between subsequent timestamps (in minutes)
                if (isStartTimeEqualsFirstTimeStampFlag == 1) {
                    logger.debug("First timestamp matches startTime.");
                    // Both branches compute the same truncated minute difference to the next
                    // timestamp, so a difference of 0 or 1 minute counts as no gap.
                    timeDiff = (responseMetricData.getTimestamps()[j] - responseMetricData.getTimestamps()[j - 1]) / 60000L;
                    isStartTimeEqualsFirstTimeStampFlag = 0;

                    logger.debug("IF Time difference: {} minutes, current timestamp: {}, previous timestamp: {}", timeDiff, responseMetricData.getTimestamps()[j], responseMetricData.getTimestamps()[j - 1]);

                } else {
                    logger.debug("Calculating time difference between consecutive timestamps.");

                    timeDiff = (responseMetricData.getTimestamps()[j] - responseMetricData.getTimestamps()[j - 1]) / 60000L;
                    logger.debug("ELSE Time difference: {} minutes, current timestamp: {}, previous timestamp: {}", timeDiff, responseMetricData.getTimestamps()[j], responseMetricData.getTimestamps()[j - 1]);

                }

                // If there's a gap in timestamps, insert NaN samples for missing data
                if (timeDiff > 1) {
                    logger.debug("Detected gap in timestamps. Adding NaN samples to fill the gap.");

                    // The real sample for timestamp j-1 is written first, then timeDiff-1 padded
                    // slots for the missing minutes. For example, a previous timestamp of 60000
                    // and a current one of 300000 give a difference of 4, a real slot at 60000 and
                    // padding at 120000, 180000 and 240000, leaving 300000 for the next pass.
                    dataStatsDTOS[packetNumber] = new DataStatsDTO();
                    // Add the data for the previous timestamp to avoid data loss
                    dataStatsDTOS[packetNumber].setMax(responseMetricData.getMax()[j-1]);
                    dataStatsDTOS[packetNumber].setMin(responseMetricData.getMin()[j-1]);
                    dataStatsDTOS[packetNumber].setPacketNumber(packetNumber);

                    // Convert the timestamp to a formatted string
                    String formattedTimeStampInString = ExecutionDateTime.convertDateTimeStampToFormattedString(responseMetricData.getTimestamps()[j - 1], "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
                    // Real slots take their time from the sample's own timestamp, not from a
                    // computed minute offset.
                    dataStatsDTOS[packetNumber].setPacketTime(formattedTimeStampInString);

                    // The avg array supplies the graph value for real slots, using the same index
                    // as max and min.
                    dataStatsDTOS[packetNumber].setGraphValue(responseMetricData.getAvg()[j-1]);
                    dataStatsDTOS[packetNumber].setCount(0);

                    logger.debug("IF packetNumber: {} | packetTime: {} | endTime: {}", packetNumber, dataStatsDTOS[packetNumber].getPacketTime(), endTimeInMillis);
                    packetNumber++;
                    logger.debug("Added data for previous timestamp to fill gap.");

                    // Calculate the new timestamp for NaN samples based on the previous timestamp
                    long newTime = responseMetricData.getTimestamps()[j - 1] + 60000L;

                    // Runs timeDiff-1 times because the real slot just written already covers the
                    // first minute of the gap.
                    for (int k = 0; k < timeDiff - 1; k++) {
                        logger.debug("LOOP k: {}", k);

                        dataStatsDTOS[packetNumber] = new DataStatsDTO();
                        dataStatsDTOS[packetNumber].setMax(NAN_VAL);
                        dataStatsDTOS[packetNumber].setMin(NAN_VAL);
                        dataStatsDTOS[packetNumber].setPacketNumber(packetNumber);

                        // Convert the timestamp to a formatted string
                        formattedTimeStampInString = ExecutionDateTime.convertDateTimeStampToFormattedString(newTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
                        dataStatsDTOS[packetNumber].setPacketTime(formattedTimeStampInString);

                        dataStatsDTOS[packetNumber].setGraphValue(NAN_VAL);
                        dataStatsDTOS[packetNumber].setCount(0);
                        // Padding times step one minute at a time from the minute after the
                        // previous sample.
                        newTime = newTime + 60000L;
                        logger.debug("FOR packetNumber: {} | packetTime: {} | newTime: {} | endTime: {}", packetNumber, dataStatsDTOS[packetNumber].getPacketTime(), responseMetricData.getTimestamps()[j - 1], endTimeInMillis);
                        packetNumber++;
                    }
                } else {
                    // Add the data for the previous timestamp to avoid data loss
                    logger.trace("No gap in timestamps. Adding original data.");

                    // Also taken when the difference is 0 or negative, so duplicate or
                    // out-of-order timestamps each still get exactly one slot and no padding.
                    dataStatsDTOS[packetNumber] = new DataStatsDTO();
                    dataStatsDTOS[packetNumber].setMax(responseMetricData.getMax()[j-1]);
                    dataStatsDTOS[packetNumber].setMin(responseMetricData.getMin()[j-1]);
                    dataStatsDTOS[packetNumber].setPacketNumber(packetNumber);

                    // Convert the timestamp to a formatted string
                    String formattedTimeStampInString = ExecutionDateTime.convertDateTimeStampToFormattedString(responseMetricData.getTimestamps()[j - 1], "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
                    dataStatsDTOS[packetNumber].setPacketTime(formattedTimeStampInString);

                    dataStatsDTOS[packetNumber].setGraphValue(responseMetricData.getAvg()[j-1]);
                    dataStatsDTOS[packetNumber].setCount(0);

                    logger.debug("END IF ELSE packetNumber: {}  | newTime: {} | endTime: {}", packetNumber, responseMetricData.getTimestamps()[j], endTimeInMillis);
                    packetNumber++;
                }
                logger.debug("FOR NEXT packetNumber: {}  | newTime: {} | endTime: {}", packetNumber, responseMetricData.getTimestamps()[j], endTimeInMillis);
            }

            // Writes the final timestamp's sample, which the loop never reaches; with a single
            // timestamp this is the only real slot.
            dataStatsDTOS[packetNumber] = new DataStatsDTO();

            dataStatsDTOS[packetNumber].setMax(responseMetricData.getMax()[totalTimeStamps - 1]);
            dataStatsDTOS[packetNumber].setMin(responseMetricData.getMin()[totalTimeStamps - 1]);
            dataStatsDTOS[packetNumber].setPacketNumber(packetNumber);

            // Convert the timestamp to a formatted string
            String formattedTimeStampInString = ExecutionDateTime.convertDateTimeStampToFormattedString(responseMetricData.getTimestamps()[totalTimeStamps - 1], "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            dataStatsDTOS[packetNumber].setPacketTime(formattedTimeStampInString);

            dataStatsDTOS[packetNumber].setGraphValue(responseMetricData.getAvg()[totalTimeStamps-1]);

            dataStatsDTOS[packetNumber].setCount(0);
            logger.debug("Added data for current timestamp.");

            logger.debug("IF packetNumber: {}  | packetTime: {} | endTime: {}", packetNumber, responseMetricData.getTimestamps()[totalTimeStamps - 1], endTimeInMillis);
            packetNumber++;

            // Add NaN-valued samples at the end if there's room before endTime
            responseTimeStamp = responseMetricData.getTimestamps()[totalTimeStamps - 1];
            logger.debug("Before Adding Last Samples. packetNumber: {} | lastTimeStamp: {} | endTime: {}", packetNumber, responseTimeStamp, endTimeInMillis);

            // Trailing padding begins one minute after the last sample and includes the end time
            // itself: a last sample at 300000 and an end of 480000 give slots at 360000, 420000
            // and 480000.
            if (endTimeInMillis > responseTimeStamp) {
                logger.debug("End time exceeds the last timestamp in responseMetricData. Adding NaN samples after the last data point.");

                long newTime = responseMetricData.getTimestamps()[totalTimeStamps - 1] + 60000L;
                logger.debug("packetNumber: {} | newTime: {} | endTime: {}", packetNumber, newTime, endTimeInMillis);

                while (newTime <= endTimeInMillis) {
                    logger.debug("WHILE packetNumber: {} | newTime: {} | endTime: {}", packetNumber, newTime, endTimeInMillis);

                    // Every write goes straight to the array, so the array must have room for all
                    // leading padding, samples, gap padding and trailing padding together.
                    dataStatsDTOS[packetNumber] = new DataStatsDTO();
                    dataStatsDTOS[packetNumber].setMax(NAN_VAL);
                    dataStatsDTOS[packetNumber].setMin(NAN_VAL);
                    dataStatsDTOS[packetNumber].setPacketNumber(packetNumber);
                    dataStatsDTOS[packetNumber].setGraphValue(NAN_VAL);

                    // Convert the timestamp to a formatted string
                    formattedTimeStampInString = ExecutionDateTime.convertDateTimeStampToFormattedString(newTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
                    dataStatsDTOS[packetNumber].setPacketTime(formattedTimeStampInString);

                    dataStatsDTOS[packetNumber].setCount(0);
                    newTime = newTime + 60000L;
                    packetNumber++;

                    logger.debug("WHILE END packetNumber: {} | newTime: {} | endTime: {}", packetNumber, newTime, endTimeInMillis);

                }
                logger.debug("Added NaN samples after the last data point to match endTime.");

            }
        } catch (Exception e) {
            logger.error("An error occurred while handling NaNs in sample data: {}", e);
            // Any failure, including an index past the end of the array, is rethrown as
            // IllegalStateException, which convertAWSResToPacketForm catches and turns into its
            // error message.
            throw new IllegalStateException("Failed to handle NaNs in sample data", e);
        }
        // For example, a window of 0 to 480000 with samples at 180000 and 300000 gives 3 leading,
        // 1 real, 1 gap, 1 real and 3 trailing slots, so 9 is returned.
        return packetNumber;
    }
}
