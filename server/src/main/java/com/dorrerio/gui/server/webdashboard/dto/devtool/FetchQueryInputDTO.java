/*
 * Wraps a dev-tool query with fetch options: whether samples are wanted, whether aggregation is
 * disabled, and the test run.
 */
package com.dorrerio.gui.server.webdashboard.dto.devtool;

public class FetchQueryInputDTO
{
	private DevToolQueryInputsDTO query;
	private boolean samples;
	/**
	 * Both booleans default to false, whether by language default or explicitly. A request that
	 * omits them gets samples off and aggregation on.
	 */
	private boolean disableAggr = false;
	/**
	 * Kept as a String here, unlike the int testRun in DownloadAlertDTO, and null until set.
	 */
	private String testRun; 
	
	
	
	public DevToolQueryInputsDTO getQuery()
	{
		return query;
	}

	public void setQuery(DevToolQueryInputsDTO query)
	{
		this.query = query;
	}

	public boolean isSamples()
	{
		return samples;
	}

	public void setSamples(boolean samples)
	{
		this.samples = samples;
	}

	public boolean isDisableAggr() {
    return disableAggr;
  }

  public void setDisableAggr(boolean disableAggr) {
    this.disableAggr = disableAggr;
  }
  

  public String getTestRun()
  {
    return testRun;
  }

  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }

  /**
   * Leaves testRun out of the printed form.
   */
  @Override
  public String toString() {
    return "FetchQueryInputDTO [query=" + query + ", samples=" + samples + ", disableAggr = " + disableAggr + "]";
  }
}
