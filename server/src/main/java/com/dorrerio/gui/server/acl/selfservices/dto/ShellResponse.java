/*
 * Result of a shell-run operation: an int status code, a short message and a detailed message, pod
 * name and DNS, and a list of ShellResponseJson records. It can be built empty and filled through
 * setters, or created with the status and both messages in one constructor call.
 */
package com.dorrerio.gui.server.acl.selfservices.dto;

import java.util.List;

public class ShellResponse {

	private int statusCode;

	/**
	 * The explicit null matches the default. After the empty constructor, statusCode is 0 and the
	 * messages, pod fields and list are all null.
	 */
	private String message = null;
	private String detailMessage = null;
	private String podName;
	private String podDns;
	/**
	 * Null until set. The getter and setter pass the same list reference, so edits made through
	 * either one are shared.
	 */
	private List<ShellResponseJson> responseJson;

	public List<ShellResponseJson> getResponseJson() {
		return responseJson;
	}

	public void setResponseJson(List<ShellResponseJson> responseJson) {
		this.responseJson = responseJson;
	}

	public String getPodName() {
		return podName;
	}

	public void setPodName(String podName) {
		this.podName = podName;
	}

	public String getPodDns() {
		return podDns;
	}

	public void setPodDns(String podDns) {
		this.podDns = podDns;
	}

	public ShellResponse() {

	}

	public ShellResponse(int statusCode, String message, String detailMessage) {
		this.statusCode = statusCode;
		this.message = message;
		this.detailMessage = detailMessage;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDetailMessage() {
		return detailMessage;
	}

	public void setDetailMessage(String detailMessage) {
		this.detailMessage = detailMessage;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public String toString() {
		// Embeds the list through its own toString, and fields that were never set print as null.
		return "ShellResponse [statusCode=" + statusCode + ", message=" + message + ", detailMessage=" + detailMessage
				+ ", podName=" + podName + ", podDns=" + podDns + ", responseJson=" + responseJson + "]";
	}
}
