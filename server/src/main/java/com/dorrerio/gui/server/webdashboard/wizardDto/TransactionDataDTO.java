/*
 * Holds one record's values. Every time and size setter stores its argument only if it is not
 * negative, and otherwise keeps the earlier value. Sizes go through TrancsactionDetail.round with
 * 2 both on the way in and on the way out. Status and errmsg start null, setErrmsg drops any
 * message ending in Success, and the three index fields and iteration are stored without checks.
 */
package com.dorrerio.gui.server.webdashboard.wizardDto;

import com.dorrerio.gui.server.webdashboard.services.TrancsactionDetail;

public class TransactionDataDTO {
	
	private String transName = "";
	private long dnsTime;
	private long tcpTime;
	private long sslTime;
	private String status;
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
	private int ssnInstance;
	private int pgInstance;
	private int childidx;
	private String errmsg;

	public String getErrmsg() {
		return errmsg;
	}

	/**
	 * A message ending in Success leaves errmsg untouched, so an earlier error text survives a
	 * later success message. A null argument throws NullPointerException from endsWith before
	 * anything is stored.
	 */
	public void setErrmsg(String errmsg) {
		if(errmsg.endsWith("Success"))
			return;
		
		this.errmsg = errmsg;
	}

	public int getSsnInstance() {
		return ssnInstance;
	}

	public void setSsnInstance(int ssnInstance) {
		this.ssnInstance = ssnInstance;
	}

	public int getPgInstance() {
		return pgInstance;
	}

	public void setPgInstance(int pgInstance) {
		this.pgInstance = pgInstance;
	}

	public int getChildidx() {
		return childidx;
	}

	public void setChildidx(int childidx) {
		this.childidx = childidx;
	}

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
	 * A negative value is ignored, not clamped: setDnsTime(40) then setDnsTime(-1) leaves 40,
	 * while zero is stored.
	 */
	public void setDnsTime(long dnsTime) {
		if(dnsTime < 0)
			return;
		
		this.dnsTime = dnsTime;
	}

	public long getTcpTime() {
		return tcpTime;
	}

	public void setTcpTime(long tcpTime) {
		if(tcpTime < 0)
			return;
		
		this.tcpTime = tcpTime;
	}

	public long getSslTime() {
		return sslTime;
	}

	public void setSslTime(long sslTime) {
		if(sslTime < 0)
			return;
		
		this.sslTime = sslTime;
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

	public void setSentTime(long sentTime) {
		if(sentTime < 0)
			return;
		
		this.sentTime = sentTime;
	}

	public long getFirstByteTime() {
		return firstByteTime;
	}

	public void setFirstByteTime(long firstByteTime) {
		if(firstByteTime < 0)
			return;
		
		this.firstByteTime = firstByteTime;
	}

	public long getDownloadTime() {
		return downloadTime;
	}

	public void setDownloadTime(long downloadTime) {
		if(downloadTime < 0)
			return;
		
		this.downloadTime = downloadTime;
	}

	public double getReqBodySize() {
		return TrancsactionDetail.round(reqBodySize,2);
	}

	/**
	 * Follows the same rule as the time setters: setReqBodySize(-0.5) keeps the old value, and
	 * otherwise the rounded size replaces it. NaN passes the check, since NaN < 0 is false.
	 */
	public void setReqBodySize(double size) {
		if(size < 0)
			return;
		
		this.reqBodySize = TrancsactionDetail.round(size,2);
	}

	public double getReqSize() {
		return TrancsactionDetail.round(reqSize,2);
	}

	public void setReqSize(double size) {
		if(size < 0)
			return;
		
		this.reqSize = TrancsactionDetail.round(size,2);
	}

	public double getResBodySize() {
		return TrancsactionDetail.round(resBodySize, 2);
	}

	public void setResBodySize(double size) {
		if(size < 0)
			return;
		
		this.resBodySize = TrancsactionDetail.round(size,2);
	}

	public double getResSize() {
		return TrancsactionDetail.round(resSize, 2);
	}

	public void setResSize(double size) {
		if(size < 0)
			return;
		
		this.resSize = TrancsactionDetail.round(size,2);
	}

	public int getIteration() {
		return iteration;
	}

	/**
	 * Has no range check, unlike the time and size setters, so any int, negative included, is
	 * stored.
	 */
	public void setIteration(int iteration) {
		this.iteration = iteration;
	}

	public long getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(long totalTime) {
		if(totalTime < 0)
			return;
		
		this.totalTime = totalTime;
	}

	public double getReqHdrSize() {
		return TrancsactionDetail.round(reqHdrSize, 2);
	}

	public void setReqHdrSize(double size) {
		if(size < 0)
			return;
		
		this.reqHdrSize = TrancsactionDetail.round(size,2);
	}

	public double getResHdrSize() {
		return TrancsactionDetail.round(resHdrSize, 2);
	}

	public void setResHdrSize(double size) {
		if(size < 0)
			return;
		
		this.resHdrSize = TrancsactionDetail.round(size,2);
	}
}
