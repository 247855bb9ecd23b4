/*
 * Maps one test-run record between JSON and Java using Jackson 1.x annotations. Each private field
 * carries an @JsonProperty name, mostly a short code, which is the key Jackson reads and writes
 * for that field. Getters and setters give Java callers the long names instead, and many of those
 * long names match keys in LicenseFilterJson. Every value is a String except isNewTR, so numbers
 * and timestamps arrive and leave as text and callers must parse them before doing any arithmetic.
 * An instance initializer sets the two per-hour fields to "0" and isNewTR starts true; every other
 * field starts null.
 */
package com.dorrerio.gui.server.generator.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class TestRunInfo
{
  /**
   * The annotation string, not the field name, is what appears in JSON. Renaming the Java field
   * therefore leaves the wire format unchanged, but editing the string changes which incoming key
   * fills the field. For example, the payload {"cip":"x"} ends with controllerip set to "x".
   */
  @JsonProperty("cip")
  private String controllerip;
  @JsonProperty("tr")
  private String testrun;
  @JsonProperty("aid")
  private String allocatedtoid;
  @JsonProperty("stmp")
  private String starttimestamp;
  @JsonProperty("etmp")
  private String endtimestamp;
  @JsonProperty("trsts")
  private String teststatus;
  @JsonProperty("tstmsg")
  private String teststatusmessage;
  @JsonProperty("du")
  private String duration;
  @JsonProperty("cn")
  private String clientname;
  @JsonProperty("app")
  private String appname;
  @JsonProperty("trb")
  private String testowner;
  @JsonProperty("trstopby")
  private String teststoppedby;
  @JsonProperty("scn")
  private String scenarioname;
  /**
   * Metrics such as maxvuser and avgvuser are kept as text, so whatever string the payload
   * carries, including an empty one, is stored unchanged. OverallSummaryDetails holds several of
   * the same metrics as double or long.
   */
  @JsonProperty("mvusr")
  private String maxvuser;
  @JsonProperty("avusr")
  private String avgvuser;
  @JsonProperty("mpvpm")
  private String maxpagepermin;
  @JsonProperty("apvpm")
  private String avgpagepermin;
  /**
   * targetcomplitionduration, avilabevuh, totalpage and initvuh have no matching key in
   * LicenseFilterJson. totalpage is also a different name from the totalpageview key used there.
   */
  @JsonProperty("tcdu")
  private String targetcomplitionduration;
  @JsonProperty("avlvuh")
  private String avilabevuh;
  @JsonProperty("consumedvuh")
  private String consumedvuh;
  @JsonProperty("tp")
  private String totalpage;
  @JsonProperty("initvuh")
  private String initvuh;
  @JsonProperty("mpvps")
  private String maxpageviewpersec;
  @JsonProperty("apvps")
  private String avgpageviewpersec;
  @JsonProperty("tuh")
  private String totalurlhits;
  @JsonProperty("mxtps")
  private String maxtps;
  @JsonProperty("avgtps")
  private String avgtps;
  @JsonProperty("tottx")
  private String totaltx;
  /**
   * isOverride is a String, not a boolean, so any text the payload sends is kept as it is. Its
   * accessors are getIsOverride and setIsOverride, so the bean property name is the same as the
   * field name.
   */
  @JsonProperty("ovr")
  private String isOverride;
  @JsonProperty("mxvusrprhr")
  private String maxVuserPerHour;
  @JsonProperty("avvusrprhr")
  private String avgVuserPerHour;
  /**
   * isNewTR is the only field that is not a String, and it defaults to true. A record whose JSON
   * omits the isNewTR key therefore reads true after deserialization.
   */
  @JsonProperty("isNewTR")
  private boolean isNewTR = true;
  
  /**
   * This accessor pair follows the is/set boolean pattern, so the bean property name derived from
   * it is newTR. The JSON name set on the field is isNewTR.
   */
  public boolean isNewTR()
  {
    return isNewTR;
  }
  public void setNewTR(boolean isNewTR)
  {
    this.isNewTR = isNewTR;
  }
  
  {
    // This instance initializer runs on every construction, before Jackson sets any fields from
    // the payload. These two fields therefore read "0" instead of null unless the payload or a
    // setter supplies a value. For example, JSON without mxvusrprhr leaves maxVuserPerHour at "0".
    maxVuserPerHour = "0";
    avgVuserPerHour = "0";
  }
  
  public String getMaxVuserPerHour()
  {
    return maxVuserPerHour;
  }
  
  public void setMaxVuserPerHour(String maxVuserPerHour)
  {
    this.maxVuserPerHour = maxVuserPerHour;
  }
  
  public String getAvgVuserPerHour()
  {
    return avgVuserPerHour;
  }
  
  public void setAvgVuserPerHour(String avgVuserPerHour)
  {
    this.avgVuserPerHour = avgVuserPerHour;
  }
  
  public String getIsOverride()
  {
    return isOverride;
  }
  
  public void setIsOverride(String isOverride)
  {
    this.isOverride = isOverride;
  }
  
  public String getTestrun()
  {
    return testrun;
  }
  
  public void setTestrun(String testrun)
  {
    this.testrun = testrun;
  }
  
  public String getControllerip()
  {
    return controllerip;
  }
  
  public void setControllerip(String controllerip)
  {
    this.controllerip = controllerip;
  }
  
  public String getAllocatedtoid()
  {
    return allocatedtoid;
  }
  
  public void setAllocatedtoid(String allocatedtoid)
  {
    this.allocatedtoid = allocatedtoid;
  }
  
  public String getStarttimestamp()
  {
    return starttimestamp;
  }
  
  public void setStarttimestamp(String starttimestamp)
  {
    this.starttimestamp = starttimestamp;
  }
  
  public String getEndtimestamp()
  {
    return endtimestamp;
  }
  
  public void setEndtimestamp(String endtimestamp)
  {
    this.endtimestamp = endtimestamp;
  }
  
  public String getTeststatus()
  {
    return teststatus;
  }
  
  public void setTeststatus(String teststatus)
  {
    this.teststatus = teststatus;
  }
  
  public String getTeststatusmessage()
  {
    return teststatusmessage;
  }
  
  public void setTeststatusmessage(String teststatusmessage)
  {
    this.teststatusmessage = teststatusmessage;
  }
  
  public String getDuration()
  {
    return duration;
  }
  
  public void setDuration(String duration)
  {
    this.duration = duration;
  }
  
  public String getClientname()
  {
    return clientname;
  }
  
  public void setClientname(String clientname)
  {
    this.clientname = clientname;
  }
  
  public String getAppname()
  {
    return appname;
  }
  
  public void setAppname(String appname)
  {
    this.appname = appname;
  }
  
  public String getTestowner()
  {
    return testowner;
  }
  
  public void setTestowner(String testowner)
  {
    this.testowner = testowner;
  }
  
  public String getTeststoppedby()
  {
    return teststoppedby;
  }
  
  public void setTeststoppedby(String teststoppedby)
  {
    this.teststoppedby = teststoppedby;
  }
  
  public String getScenarioname()
  {
    return scenarioname;
  }
  
  public void setScenarioname(String scenarioname)
  {
    this.scenarioname = scenarioname;
  }
  
  public String getMaxvuser()
  {
    return maxvuser;
  }
  
  public void setMaxvuser(String maxvuser)
  {
    this.maxvuser = maxvuser;
  }
  
  public String getAvgvuser()
  {
    return avgvuser;
  }
  
  public void setAvgvuser(String avgvuser)
  {
    this.avgvuser = avgvuser;
  }
  
  public String getMaxpagepermin()
  {
    return maxpagepermin;
  }
  
  public void setMaxpagepermin(String maxpagepermin)
  {
    this.maxpagepermin = maxpagepermin;
  }
  
  public String getAvgpagepermin()
  {
    return avgpagepermin;
  }
  
  public void setAvgpagepermin(String avgpagepermin)
  {
    this.avgpagepermin = avgpagepermin;
  }
  
  public String getTargetcomplitionduration()
  {
    return targetcomplitionduration;
  }
  
  public void setTargetcomplitionduration(String targetcomplitionduration)
  {
    this.targetcomplitionduration = targetcomplitionduration;
  }
  
  public String getAvilabevuh()
  {
    return avilabevuh;
  }
  
  public void setAvilabevuh(String avilabevuh)
  {
    this.avilabevuh = avilabevuh;
  }
  
  public String getConsumedvuh()
  {
    return consumedvuh;
  }
  
  public void setConsumedvuh(String consumedvuh)
  {
    this.consumedvuh = consumedvuh;
  }
  
  public String getTotalpage()
  {
    return totalpage;
  }
  
  public void setTotalpage(String totalpage)
  {
    this.totalpage = totalpage;
  }
  
  public String getInitvuh()
  {
    return initvuh;
  }
  
  public void setInitvuh(String initvuh)
  {
    this.initvuh = initvuh;
  }
  
  public String getMaxpageviewpersec()
  {
    return maxpageviewpersec;
  }
  
  public void setMaxpageviewpersec(String maxpageviewpersec)
  {
    this.maxpageviewpersec = maxpageviewpersec;
  }
  
  public String getAvgpageviewpersec()
  {
    return avgpageviewpersec;
  }
  
  public void setAvgpageviewpersec(String avgpageviewpersec)
  {
    this.avgpageviewpersec = avgpageviewpersec;
  }
  
  public String getTotalurlhits()
  {
    return totalurlhits;
  }
  
  public void setTotalurlhits(String totalurlhits)
  {
    this.totalurlhits = totalurlhits;
  }
  
  public String getMaxtps()
  {
    return maxtps;
  }
  
  public void setMaxtps(String maxtps)
  {
    this.maxtps = maxtps;
  }
  
  public String getAvgtps()
  {
    return avgtps;
  }
  
  public void setAvgtps(String avgtps)
  {
    this.avgtps = avgtps;
  }
  
  public String getTotaltx()
  {
    return totaltx;
  }
  
  public void setTotaltx(String totaltx)
  {
    this.totaltx = totaltx;
  }
  
  /**
   * Lists every field except isNewTR, maxVuserPerHour and avgVuserPerHour. It uses the Java names
   * rather than the JSON names, and a null field prints as the word null.
   */
  @Override
  public String toString()
  {
    return "TestRunInfo [controllerip=" + controllerip + ", testrun=" + testrun + ", allocatedtoid=" + allocatedtoid + ", starttimestamp=" + starttimestamp + ", endtimestamp=" + endtimestamp + ", teststatus=" + teststatus + ", teststatusmessage=" + teststatusmessage + ", duration=" + duration + ", clientname=" + clientname + ", appname=" + appname + ", testowner=" + testowner + ", teststoppedby=" + teststoppedby + ", scenarioname=" + scenarioname + ", maxvuser=" + maxvuser + ", avgvuser=" + avgvuser + ", maxpagepermin=" + maxpagepermin + ", avgpagepermin=" + avgpagepermin + ", targetcomplitionduration=" + targetcomplitionduration + ", avilabevuh=" + avilabevuh + ", consumedvuh=" + consumedvuh + ", totalpage=" + totalpage + ", initvuh=" + initvuh + ", maxpageviewpersec=" + maxpageviewpersec + ", avgpageviewpersec=" + avgpageviewpersec + ", totalurlhits=" + totalurlhits + ", maxtps=" + maxtps + ", avgtps=" + avgtps + ", totaltx=" + totaltx + ", isOverride=" + isOverride + "]";
  }
  
  public static void main(String[] args)
  {
  }
  
}
