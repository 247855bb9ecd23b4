/*
 * A plain data holder for run-level metrics. Maximums and totals are numeric, averages are
 * Strings, and testrun and key identify the row. Every field is public and also has a getter and
 * setter, so callers can write through either path and read the same value. All field names except
 * maxvuserperhr and avgvuserperhr match keys in LicenseFilterJson.defaultJson.
 */
package com.dorrerio.gui.server.generator.model;

public class OverallSummaryDetails
{
  public static void main(String[] args)
  {
  }
  
  /**
   * Numeric fields start at 0, so an instance that is never filled reports 0 for its maximums and
   * totals. The String averages stay null until they are set.
   */
  public double maxvuser = 0;
  
  public String avgvuser;
  
  public String getAvgvuser()
  {
    return avgvuser;
  }
  public void setAvgvuser(String avgvuser)
  {
    this.avgvuser = avgvuser;
  }
  
  public double maxpagepermin =0;
  
  public String avgpagepermin;
  
  /**
   * Totals are long while maximums are double, so totals hold whole counts and maximums can carry
   * fractions.
   */
  public long totalpageview = 0;
  
  public double maxpageviewpersec = 0;
  
  public String avgpageviewpersec;
  
  public long totalurlhits = 0;
  
  public double maxtps = 0;
  
  public String avgtps;
  
  public long totaltx = 0;
  
  /**
   * maxvuserperhr and avgvuserperhr have no key in any of the LicenseFilterJson documents, unlike
   * the other metrics here.
   */
  public double maxvuserperhr =0;
  
  public String avgvuserperhr;
  
  public String getAvgvuserperhr()
  {
    return avgvuserperhr;
  }
  public void setAvgvuserperhr(String avgvuserperhr)
  {
    this.avgvuserperhr = avgvuserperhr;
  }
  
  public double consumedvuh =0;
  
  public String testrun;
  
  /**
   * key shares its name with the key entry that every full section in LicenseFilterJson labels
   * Group By.
   */
  public String key;
  
  public double getMaxvuser()
  {
    return maxvuser;
  }
  
  public void setMaxvuser(double maxvuser)
  {
    this.maxvuser = maxvuser;
  }
  
  public double getMaxpagepermin()
  {
    return maxpagepermin;
  }
  
  public void setMaxpagepermin(double maxpagepermin)
  {
    this.maxpagepermin = maxpagepermin;
  }
  
  public long getTotalpageview()
  {
    return totalpageview;
  }
  
  public void setTotalpageview(long totalpageview)
  {
    this.totalpageview = totalpageview;
  }
  
  public double getMaxpageviewpersec()
  {
    return maxpageviewpersec;
  }
  
  public void setMaxpageviewpersec(double maxpageviewpersec)
  {
    this.maxpageviewpersec = maxpageviewpersec;
  }
  
  public long getTotalurlhits()
  {
    return totalurlhits;
  }
  
  public void setTotalurlhits(long totalurlhits)
  {
    this.totalurlhits = totalurlhits;
  }
  
  public double getMaxtps()
  {
    return maxtps;
  }
  
  public void setMaxtps(double maxtps)
  {
    this.maxtps = maxtps;
  }
  
  public long getTotaltx()
  {
    return totaltx;
  }
  
  public void setTotaltx(long totaltx)
  {
    this.totaltx = totaltx;
  }
  
  public double getMaxvuserperhr()
  {
    return maxvuserperhr;
  }
  
  public void setMaxvuserperhr(double maxvuserperhr)
  {
    this.maxvuserperhr = maxvuserperhr;
  }
  
  public double getConsumedvuh()
  {
    return consumedvuh;
  }
  
  public void setConsumedvuh(double consumedvuh)
  {
    this.consumedvuh = consumedvuh;
  }
  
  public String getTestrun()
  {
    return testrun;
  }
  
  public void setTestrun(String testrun)
  {
    this.testrun = testrun;
  }
  
  public String getKey()
  {
    return key;
  }
  
  public void setKey(String key)
  {
    this.key = key;
  }
  
  public String getAvgpagepermin()
  {
    return avgpagepermin;
  }
  
  public void setAvgpagepermin(String avgpagepermin)
  {
    this.avgpagepermin = avgpagepermin;
  }
  
  public String getAvgpageviewpersec()
  {
    return avgpageviewpersec;
  }
  
  public void setAvgpageviewpersec(String avgpageviewpersec)
  {
    this.avgpageviewpersec = avgpageviewpersec;
  }
  
  public String getAvgtps()
  {
    return avgtps;
  }
  
  public void setAvgtps(String avgtps)
  {
    this.avgtps = avgtps;
  }
  
}
