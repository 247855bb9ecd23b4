/*
 * One data point of a graph series: a graph value and a count, both 0.0 until set, plus a packet
 * time kept as a string and a packet number that defaults to 0.
 */
package com.dorrerio.gui.server.external.dto;

public class DataStatsV3 {

	private double graphValue = 0.0;
	private double count = 0.0;
	

	private String packetTime;
	private int packetNumber;



	public double getGraphValue() {
		return graphValue;
	}

	public void setGraphValue(double graphValue) {
		this.graphValue = graphValue;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public String getPacketTime() {
		return packetTime;
	}

	public void setPacketTime(String packetTime) {
		this.packetTime = packetTime;
	}

	public int getPacketNumber() {
		return packetNumber;
	}

	public void setPacketNumber(int packetNumber) {
		this.packetNumber = packetNumber;
	}

}
