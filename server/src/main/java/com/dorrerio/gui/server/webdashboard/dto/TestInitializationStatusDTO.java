/*
 * Carries the result of a test initialization check (generator and controller data, a warning
 * count and an ncKeyword flag), each set and read through plain accessors.
 */
package com.dorrerio.gui.server.webdashboard.dto;

public class TestInitializationStatusDTO {

	private DataAndInfoForGen generatorData = null;
	private DataAndInfoForGen controllerData = null;
	/**
	 * The boxed warning count starts at 0, but ncKeyword has no initializer and stays null until
	 * set, so unboxing getNcKeyword() into a boolean before then throws a NullPointerException.
	 */
	private Integer warningCount = 0;
	private Boolean ncKeyword;

	public Boolean getNcKeyword() {
		return ncKeyword;
	}

	public void setNcKeyword(Boolean ncKeyword) {
		this.ncKeyword = ncKeyword;
	}

	public DataAndInfoForGen getGeneratorData() {
		return generatorData;
	}

	public void setGeneratorData(DataAndInfoForGen generatorData) {
		this.generatorData = generatorData;
	}

	public DataAndInfoForGen getControllerData() {
		return controllerData;
	}

	public void setControllerData(DataAndInfoForGen controllerData) {
		this.controllerData = controllerData;
	}

	public Integer getWarningCount() {
		return warningCount;
	}

	public void setWarningCount(Integer warningCount) {
		this.warningCount = warningCount;
	}

	@Override
	public String toString() {
		return "TestInitializationStatusDTO [controllerData=" + controllerData + ", generatorData=" + generatorData
				+ ", " + " ncKeyword=" + ncKeyword + ", warningCount=" + warningCount + "]";
	}

}
