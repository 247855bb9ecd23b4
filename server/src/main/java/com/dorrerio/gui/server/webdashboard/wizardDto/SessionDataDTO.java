/*
 * Keeps running totals: every time and size setter adds its argument to the current total instead
 * of replacing it. Name, status, iteration and the transaction list are plain fields. Size totals
 * go through TrancsactionDetail.round with 2 both when a value is added and when it is read.
 * Feeding the same record twice counts it twice, so each value must be added once.
 */
package com.dorrerio.gui.server.webdashboard.wizardDto;

import com.dorrerio.gui.server.webdashboard.services.TrancsactionDetail;

import java.util.ArrayList;

public class SessionDataDTO {

	private String transName = "";
	private long dnsTime;
	private long tcpTime;
	private long sslTime;
	/**
	 * Starts as Passed, and only setStatus changes it; nothing here derives it from the totals.
	 */
	private String status = "Passed";
	private long sentTime;
	private long firstByteTime;
	private long downloadTime;
	private double reqBodySize;
	private double reqSize;
	private double resBodySize;
	private double resSize;
	private int iteration;
	private long totalTime;
	private double reqHdrSize;
	private double resHdrSize;
	
	/**
	 * Starts as an empty list owned by this object; setTransData replaces it with the caller's
	 * list, which may be null.
	 */
	private ArrayList<TransactionDataDTO> transData = new ArrayList<TransactionDataDTO>();

	public String getTransName() {
		return transName;
	}

	public void setTransName(String transName) {
		this.transName = transName;
	}

	public long getDnsTime() {
		return dnsTime;
	}

	/**
	 * Adds rather than sets: setDnsTime(120) then setDnsTime(30) leaves 150. A negative argument
	 * lowers the total, and long overflow wraps around without error; the other time setters work
	 * the same way.
	 */
	public void setDnsTime(long time) {
		dnsTime = dnsTime + time;
	}

	public long getTcpTime() {
		return tcpTime;
	}

	public void setTcpTime(long time) {
		tcpTime = tcpTime + time;
	}

	public long getSslTime() {
		return sslTime;
	}

	public void setSslTime(long time) {
		sslTime = sslTime + time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getSentTime() {
		return sentTime;
	}

	public void setSentTime(long time) {
		sentTime = sentTime + time;
	}

	public long getFirstByteTime() {
		return firstByteTime;
	}

	public void setFirstByteTime(long time) {
		firstByteTime = firstByteTime + time;
	}

	public long getDownloadTime() {
		return downloadTime;
	}

	public void setDownloadTime(long time) {
		downloadTime = downloadTime + time;
	}

	public double getReqBodySize() {
		return TrancsactionDetail.round(reqBodySize,2);
	}

	public void setReqBodySize(double size) {
		// Rounds the new sum on every call, so two calls with 1.234 give round(round(0 + 1.234) +
		// 1.234), and the getter rounds once more.
		reqBodySize = TrancsactionDetail.round(reqBodySize + size, 2);
	}

	public double getReqSize() {
		return TrancsactionDetail.round(reqSize,2);
	}

	public void setReqSize(double size) {
		reqSize = TrancsactionDetail.round(reqSize + size, 2);
	}

	public double getResBodySize() {
		return TrancsactionDetail.round(resBodySize,2);
	}

	public void setResBodySize(double size) {
		resBodySize = TrancsactionDetail.round(resBodySize + size,2);
	}

	public double getResSize() {
		return TrancsactionDetail.round(resSize,2);
	}

	public void setResSize(double size) {
		resSize = TrancsactionDetail.round(resSize + size, 2);
	}

	public int getIteration() {
		return iteration;
	}

	/**
	 * Unlike the totals, iteration is simply overwritten by each call.
	 */
	public void setIteration(int iteration) {
		this.iteration = iteration;
	}

	public long getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(long time) {
		totalTime = totalTime + time;
	}

	public double getReqHdrSize() {
		return TrancsactionDetail.round(reqHdrSize, 2);
	}
	
	public void setReqHdrSize(double size) {
		reqHdrSize = TrancsactionDetail.round(reqHdrSize + size, 2);
	}
	
	public double getResHdrSize() {
		return TrancsactionDetail.round(resHdrSize, 2);
	}

	public void setResHdrSize(double size) {
		resHdrSize = TrancsactionDetail.round(resHdrSize + size, 2);
	}

	public ArrayList<TransactionDataDTO> getTransData() {
		return transData;
	}

	public void setTransData(ArrayList<TransactionDataDTO> transData) {
		this.transData = transData;
	}

}
