package com.dorrerio.gui.server.generator.model;

/**
 * Plain holder for one test run's usage figures. Each setter stores its argument as given, with no
 * checks or conversion.
 */
public class UsageReportData {

   public static void main(String[] args) {
   }

   /**
    * String fields start as "" rather than null, so a field never set reads as an empty string. A
    * setter called with null still stores null.
    */
   private String controllerip = "";
   /**
    * testrun has no initializer, so it reads 0 until set.
    */
   private int testrun;

   public int getTestrun() {
      return testrun;
   }

   public void setTestrun(int testrun) {
      this.testrun = testrun;
   }

   private String starttimestamp = "";
   private String endtimestamp = "";
   private String teststatus = "";
   private String teststatusmessage = "";
   /**
    * Duration is held as text, like the timestamps, and nothing here parses or checks its format.
    */
   private String duration = "";
   private String clientname = "";
   private String appname = "";
   private String testowner = "";
   private String teststoppedby = "";
   private String scenarioname = "";
   /**
    * Numeric fields start at 0, so a figure never set cannot be told apart from a measured zero.
    */
   private double maxvuser = 0;
   private double avgvuser = 0;
   private double maxpagepermin = 0;
   private double avgpagepermin = 0;
   /**
    * Totals are counts held as long. Rates and averages are held as double.
    */
   private long totalpageview = 0;
   private double maxpageviewpersec = 0;
   private double avgpageviewpersec = 0;
   private long totalurlhits = 0;
   private double maxtps = 0;
   private double avgtps = 0;
   private long totaltx = 0;
   private double consumedvuh = 0;
   /**
    * This is kept alongside starttimestamp as a separate value. Nothing in this class ties the two
    * together or compares them.
    */
   private String actualStartTimeStamp = "";
   /**
    * startTimeInFormat and endTimeInFormat are separate strings from starttimestamp and
    * endtimestamp. Setting one pair does not update the other.
    */
   private String startTimeInFormat = "";
    private String endTimeInFormat = "";
   /**
    * The key is stored and returned as given, with no format enforced here.
    */
   private String key = "";

   public String getKey() {
       return key;
   }

   public void setKey(String key) {
      this.key = key;
   }

   //Controller IP
   public String getControllerip() {
      return this.controllerip;
   }

   public void setControllerip(String s) {
      this.controllerip = s;
   }

   // Timestamp at test start
   public String getStarttimestamp() { 
      return this.starttimestamp; 
   }

   public void setStarttimestamp(String starttimestamp) {
	        this.starttimestamp = starttimestamp;
   }

   // Timestamp at test end
   public String getEndtimestamp() {
      return this.endtimestamp;
   }

   public void setEndtimestamp(String d) {
      this.endtimestamp = d;
   }


   public String getTeststatus() {
      return this.teststatus;
   }

   public void setTeststatus(String d) {
      this.teststatus = d;
   }

   //Message corresponding to the status
   public String getTeststatusmessage() {
      return this.teststatusmessage;
   }

   public void setTeststatusmessage(String d) {
      this.teststatusmessage = d;
   }
   
   public String getDuration() {
      return duration;
   }

   public void setDuration(String duration) {
      this.duration = duration;
   }
   
   //Name of user's(login) client
   public String getClientname() {
      return this.clientname;
   }

   public void setClientname(String d) {
      this.clientname = d;
   }

   //Name of user's application.
   public String getAppname() {
      return this.appname;
   }

   public void setAppname(String d) {
      this.appname = d;
   }

   // (creator) User name, who started the test
   public String getTestowner() {
      return this.testowner;
   }

   public void setTestowner(String d) {
      this.testowner = d;
   }

   // (terminated by) User name, who stopped the test
   public String getTeststoppedby() {
      return this.teststoppedby;
   }

   public void setTeststoppedby(String d) {
      this.teststoppedby = d;
   }

   // The scenario name
   public String getScenarioname() {
      return this.scenarioname;
   }

   public void setScenarioname(String d) {
      this.scenarioname = d;
   }

   // Max user simulation
   public double getMaxvuser() {
      return this.maxvuser;
   }

   public void setMaxvuser(double d) {
      this.maxvuser = d;
   }

   // Average user simulation
   public double getAvgvuser() {
      return this.avgvuser;
   }

   public void setAvgvuser(double d) {
      this.avgvuser = d;
   }

   // Max number of page clicks simulated per min
   public double getMaxpagepermin() {
      return this.maxpagepermin;
   }

   public void setMaxpagepermin(double d) {
      this.maxpagepermin = d;
   }

   // Avg number of page clicks simulated per min
   public double getAvgpagepermin() {
      return this.avgpagepermin;
   }

   public void setAvgpagepermin(double d) {
      this.avgpagepermin = d;
   }

   // Total Number of page view during the test
   public long getTotalpageview() {
      return this.totalpageview;
   }

   public void setTotalpageview(long d) {
      this.totalpageview = d;
   }

   // Max page view per second during the test
   public double getMaxpageviewpersec() {
      return this.maxpageviewpersec;
   }

   public void setMaxpageviewpersec(double d) {
      this.maxpageviewpersec = d;
   }

   // Avg Page view per second during the test
   public double getAvgpageviewpersec() {
      return this.avgpageviewpersec;
   }

   public void setAvgpageviewpersec(double d) {
      this.avgpageviewpersec = d;
   }

   // Total URL hits during the test
   public long getTotalurlhits() {
      return this.totalurlhits;
   }

   public void setTotalurlhits(long d) {
      this.totalurlhits = d;
   }

   // Max Transaction per sec
   public double getMaxtps() {
      return this.maxtps;
   }

   public void setMaxtps(double d) {
      this.maxtps = d;
   }

   // Avg Transaction per sec
   public double getAvgtps() {
      return this.avgtps;
   }

   public void setAvgtps(double d) {
      this.avgtps = d;
   }

   // Total number of Transaction
   public long getTotaltx() {
      return this.totaltx;
   }

   public void setTotaltx(long d) {
      this.totaltx = d;
   }

   // Total vuser-hrs consumed
   public double getConsumedvuh() {
      return this.consumedvuh;
   }

   public void setConsumedvuh(double d) {
      this.consumedvuh = d;
   }

   /**
    * @return the actualStartTimeStamp
    */
   public String getActualStartTimeStamp() {
      return actualStartTimeStamp;
   }

   /**
    * @param actualStartTimeStamp the actualStartTimeStamp to set
    */
   public void setActualStartTimeStamp(String actualStartTimeStamp) {
      this.actualStartTimeStamp = actualStartTimeStamp;
   }

   public String getStartTimeInFormat() {
       return startTimeInFormat;
   }

   public void setStartTimeInFormat(String startTimeInFormat) {
       this.startTimeInFormat = startTimeInFormat;
   }

   public String getEndTimeInFormat() {
       return endTimeInFormat;
   }

   public void setEndTimeInFormat(String endTimeInFormat) {
       this.endTimeInFormat = endTimeInFormat;
   }
}
