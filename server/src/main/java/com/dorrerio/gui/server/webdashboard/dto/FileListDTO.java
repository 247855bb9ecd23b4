/*
 * Wraps a list of FileAttributeDTO entries in one result field, which stays null until set.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import java.util.List;

public class FileListDTO {
	
	private List<FileAttributeDTO> result = null;

	public List<FileAttributeDTO> getResult() {
		return result;
	}

	public void setResult(List<FileAttributeDTO> result) {
		this.result = result;
	}

	
	
}
