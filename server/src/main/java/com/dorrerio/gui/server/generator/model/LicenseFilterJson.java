/*
 * Holds three JSON documents, stored as Java string constants, that map field keys such as
 * testrun, maxtps or consumedvuh to display labels such as Test Run or Max TPS. licenseFilterJson
 * and defaultFilterJson both group their keys under the same four sections: Pageview, Transaction,
 * Vuh and Unlimited. The default sections keep fewer keys. defaultJson is one flat object with no
 * sections. Nothing here parses the text, so a reader must run it through a JSON parser. Many keys
 * match the Java field names of TestRunInfo and OverallSummaryDetails, not the short JSON property
 * names of TestRunInfo.
 */
package com.dorrerio.gui.server.generator.model;

/**
 * Every member is static, so the JSON text is reached through the class name, and no instance
 * holds any state.
 */
public class LicenseFilterJson
{
  public static void main(String[] args)
  {
  }
  
  /**
   * This is the full key set for each section. Each section starts with the same thirteen keys,
   * from key (labelled Group By) through scenarioname, and ends with genCount. In between, each
   * section adds its own metrics. Pageview adds the page and page-view keys plus totalurlhits.
   * Transaction adds totalurlhits, maxtps, avgtps and totaltx. Vuh adds maxvuser, avgvuser,
   * totalurlhits and consumedvuh. Unlimited adds all of these, for 26 keys in all. The \r\n
   * breaks, the blank lines and the mixed tabs and spaces all fall between tokens, which JSON
   * ignores. The field is public, static and not final, so any assignment replaces the text for
   * every later reader.
   */
  public static String licenseFilterJson = "{\r\n" + 
  		" \"Pageview\": {\r\n" + 
  		"\t\"key\":\"Group By\",\r\n" + 
  		"\t\"testrun\": \"Test Run\",\r\n" + 
  		"     \"controllerip\": \"Controller IP\",\r\n" + 
  		"      \"starttimestamp\": \"Start Date\",\r\n" + 
  		"      \"endtimestamp\": \"End Date\",\r\n" + 
  		"      \"teststatus\": \"Test Status\",\r\n" + 
  		"      \"teststatusmessage\": \"Test Status Message\",\r\n" + 
  		"      \"duration\": \"Test Duration\",\r\n" + 
  		"      \"clientname\": \"Client Name\",\r\n" + 
  		"      \"appname\": \"App Name\",\r\n" + 
  		"      \"testowner\": \"Test Owner\",\r\n" + 
  		"      \"teststoppedby\": \"Test Stopped By\",\r\n" + 
  		"      \"scenarioname\":\"Scenario Name\",\r\n" + 
  		"       \"maxpagepermin\": \"Max Page/min\",\r\n" + 
  		"      \"avgpagepermin\":\"Avg Page/min\",\r\n" + 
  		"      \"totalpageview\": \"Total Page Views\",\r\n" + 
  		"      \"maxpageviewpersec\": \"Max Page Views/Sec\",\r\n" + 
  		"      \"avgpageviewpersec\": \"Avg Page Views/Sec\",\r\n" + 
  		"      \"totalurlhits\": \"Total URL Hits\",\r\n" + 
  		"      \"genCount\": \"Generator Count\"\r\n" + 
  		" },\r\n" + 
  		" \"Transaction\": {\r\n" + 
  		"\t\"key\":\"Group By\",\r\n" + 
  		"\t\"testrun\": \"Test Run\",\r\n" + 
  		"       \"controllerip\": \"Controller IP\",\r\n" + 
  		"      \"starttimestamp\": \"Start Date\",\r\n" + 
  		"      \"endtimestamp\": \"End Date\",\r\n" + 
  		"      \"teststatus\": \"Test Status\",\r\n" + 
  		"      \"teststatusmessage\": \"Test Status Message\",\r\n" + 
  		"      \"duration\": \"Test Duration\",\r\n" + 
  		"      \"clientname\": \"Client Name\",\r\n" + 
  		"      \"appname\": \"App Name\",\r\n" + 
  		"      \"testowner\": \"Test Owner\",\r\n" + 
  		"      \"teststoppedby\": \"Test Stopped By\",\r\n" + 
  		"      \"scenarioname\":\"Scenario Name\",\r\n" + 
  		"      \"totalurlhits\": \"Total URL Hits\",\r\n" + 
  		"      \"maxtps\": \"Max TPS\",\r\n" + 
  		"      \"avgtps\": \"Avg TPS\",\r\n" + 
  		"      \"totaltx\": \"Total Transaction\",\r\n" + 
  		"      \"genCount\": \"Generator Count\"\r\n" + 
  		"\r\n" + 
  		"     }, \r\n" + 
  		" \"Vuh\": {\r\n" + 
  		"\t\"key\":\"Group By\",\r\n" + 
  		"\t\"testrun\": \"Test Run\",\r\n" + 
  		"      \"controllerip\": \"Controller IP\",\r\n" + 
  		"      \"starttimestamp\": \"Start Date\",\r\n" + 
  		"      \"endtimestamp\": \"End Date\",\r\n" + 
  		"      \"teststatus\": \"Test Status\",\r\n" + 
  		"      \"teststatusmessage\": \"Test Status Message\",\r\n" + 
  		"      \"duration\": \"Test Duration\",\r\n" + 
  		"      \"clientname\": \"Client Name\",\r\n" + 
  		"      \"appname\": \"App Name\",\r\n" + 
  		"      \"testowner\": \"Test Owner\",\r\n" + 
  		"      \"teststoppedby\": \"Test Stopped By\",\r\n" + 
  		"      \"scenarioname\":\"Scenario Name\",\r\n" + 
  		"      \"maxvuser\": \"Max VUser\",\r\n" + 
  		"      \"avgvuser\": \"Avg VUser\",\r\n" + 
  		"       \"totalurlhits\": \"Total URL Hits\",\r\n" + 
  		"      \"consumedvuh\": \"Consumed VUH\",\r\n" + 
  		"      \"genCount\": \"Generator Count\"\r\n" + 
  		"\r\n" + 
  		"\r\n" + 
  		" },\r\n" + 
  		" \"Unlimited\": {\r\n" + 
  		"\t\"key\":\"Group By\",\r\n" + 
  		"\t\"testrun\": \"Test Run\",\r\n" + 
  		"      \"controllerip\": \"Controller IP\",\r\n" + 
  		"      \"starttimestamp\": \"Start Date\",\r\n" + 
  		"      \"endtimestamp\": \"End Date\",\r\n" + 
  		"      \"teststatus\": \"Test Status\",\r\n" + 
  		"      \"teststatusmessage\": \"Test Status Message\",\r\n" + 
  		"      \"duration\": \"Test Duration\",\r\n" + 
  		"      \"clientname\": \"Client Name\",\r\n" + 
  		"      \"appname\": \"App Name\",\r\n" + 
  		"      \"testowner\": \"Test Owner\",\r\n" + 
  		"      \"teststoppedby\": \"Test Stopped By\",\r\n" + 
  		"      \"scenarioname\":\"Scenario Name\",\r\n" + 
  		"      \"maxvuser\": \"Max VUser\",\r\n" + 
  		"      \"avgvuser\": \"Avg VUser\",\r\n" + 
  		"      \"maxpagepermin\": \"Max Page/min\",\r\n" + 
  		"      \"avgpagepermin\":\"Avg Page/min\",\r\n" + 
  		"      \"totalpageview\": \"Total Page Views\",\r\n" + 
  		"      \"maxpageviewpersec\": \"Max Page Views/Sec\",\r\n" + 
  		"      \"avgpageviewpersec\": \"Avg Page Views/Sec\",\r\n" + 
  		"      \"totalurlhits\": \"Total URL Hits\",\r\n" + 
  		"      \"maxtps\": \"Max TPS\",\r\n" + 
  		"      \"avgtps\": \"Avg TPS\",\r\n" + 
  		"      \"totaltx\": \"Total Transaction\",\r\n" + 
  		"      \"consumedvuh\": \"Consumed VUH\",\r\n" + 
  		"      \"genCount\": \"Generator Count\"\r\n" + 
  		" } \r\n" + 
  		"}\r\n" + 
  		"";
  
  /**
   * This is a shorter default selection. In Pageview, Transaction and Vuh, each section's keys are
   * a subset of the same section in licenseFilterJson. Each of the three drops key, endtimestamp,
   * teststatusmessage, clientname, appname and teststoppedby, plus some metrics, and moves
   * duration and scenarioname earlier in the order. For example, Vuh keeps nine keys: testrun
   * through testowner, then maxvuser and genCount. Unlimited repeats the 26-key list of
   * licenseFilterJson unchanged, including key. The trailing spaces after Scenario Name in
   * Transaction and the blank line before Vuh are whitespace between tokens, so they do not change
   * the parsed result.
   */
  public static String defaultFilterJson = "{\r\n" + 
  		" \"Pageview\": {\r\n" + 
  		"\t\"testrun\": \"Test Run\",\r\n" + 
  		"     \"controllerip\": \"Controller IP\",\r\n" + 
  		"      \"starttimestamp\": \"Start Date\",\r\n" + 
  		"      \"duration\": \"Test Duration\",\r\n" + 
  		"      \"teststatus\": \"Test Status\",\r\n" + 
  		"      \"scenarioname\":\"Scenario Name\",\r\n" + 
  		"      \"testowner\": \"Test Owner\",\r\n" + 
  		"      \"maxpageviewpersec\": \"Max Page Views/Sec\",\r\n" + 
  		"      \"avgpageviewpersec\": \"Avg Page Views/Sec\",\r\n" + 
  		"      \"totalurlhits\": \"Total URL Hits\",\r\n" + 
  		"      \"totalpageview\": \"Total Page Views\",\r\n" + 
  		"      \"genCount\": \"Generator Count\"\r\n" + 
  		"},\r\n" + 
  		" \"Transaction\": {\r\n" + 
  		"\t\"testrun\": \"Test Run\",\r\n" + 
  		"       \"controllerip\": \"Controller IP\",\r\n" + 
  		"      \"starttimestamp\": \"Start Date\",\r\n" + 
  		"      \"duration\": \"Test Duration\",\r\n" + 
  		"      \"teststatus\": \"Test Status\",\r\n" + 
  		"      \"scenarioname\":\"Scenario Name\",   \r\n" + 
  		"      \"testowner\": \"Test Owner\",\r\n" + 
  		"      \"totalurlhits\": \"Total URL Hits\",\r\n" + 
  		"      \"avgtps\": \"Avg TPS\",\r\n" + 
  		"      \"totaltx\": \"Total Transaction\",\r\n" + 
  		"      \"genCount\": \"Generator Count\"\r\n" + 
  		"  },\r\n" + 
  		"\r\n" + 
  		" \"Vuh\": {\r\n" + 
  		"\t\"testrun\": \"Test Run\",\r\n" + 
  		"      \"controllerip\": \"Controller IP\",\r\n" + 
  		"      \"starttimestamp\": \"Start Date\",\r\n" + 
  		"      \"duration\": \"Test Duration\",\r\n" + 
  		"      \"teststatus\": \"Test Status\",\r\n" + 
  		"      \"scenarioname\":\"Scenario Name\",\r\n" + 
  		"      \"testowner\": \"Test Owner\",\r\n" + 
  		"      \"maxvuser\": \"Max VUser\",\r\n" + 
  		"      \"genCount\": \"Generator Count\"\r\n" + 
  		"},\r\n" + 
  		" \"Unlimited\": {\r\n" + 
  		"\t\"key\":\"Group By\",\r\n" + 
  		"\t\"testrun\": \"Test Run\",\r\n" + 
  		"      \"controllerip\": \"Controller IP\",\r\n" + 
  		"      \"starttimestamp\": \"Start Date\",\r\n" + 
  		"      \"endtimestamp\": \"End Date\",\r\n" + 
  		"      \"teststatus\": \"Test Status\",\r\n" + 
  		"      \"teststatusmessage\": \"Test Status Message\",\r\n" + 
  		"      \"duration\": \"Test Duration\",\r\n" + 
  		"      \"clientname\": \"Client Name\",\r\n" + 
  		"      \"appname\": \"App Name\",\r\n" + 
  		"      \"testowner\": \"Test Owner\",\r\n" + 
  		"      \"teststoppedby\": \"Test Stopped By\",\r\n" + 
  		"      \"scenarioname\":\"Scenario Name\",\r\n" + 
  		"      \"maxvuser\": \"Max VUser\",\r\n" + 
  		"      \"avgvuser\": \"Avg VUser\",\r\n" + 
  		"      \"maxpagepermin\": \"Max Page/min\",\r\n" + 
  		"      \"avgpagepermin\":\"Avg Page/min\",\r\n" + 
  		"      \"totalpageview\": \"Total Page Views\",\r\n" + 
  		"      \"maxpageviewpersec\": \"Max Page Views/Sec\",\r\n" + 
  		"      \"avgpageviewpersec\": \"Avg Page Views/Sec\",\r\n" + 
  		"      \"totalurlhits\": \"Total URL Hits\",\r\n" + 
  		"      \"maxtps\": \"Max TPS\",\r\n" + 
  		"      \"avgtps\": \"Avg TPS\",\r\n" + 
  		"      \"totaltx\": \"Total Transaction\",\r\n" + 
  		"      \"consumedvuh\": \"Consumed VUH\",\r\n" + 
  		"      \"genCount\": \"Generator Count\"\r\n" + 
  		" } \r\n" + 
  		"}\r\n" + 
  		"";
  
  /**
   * One flat object with the same 26 key-label pairs, in the same order, as the Unlimited section
   * of both documents above. It has no section wrapper, so a reader gets the full key set without
   * choosing a section first. Unlike the two documents above, it ends at the closing brace with no
   * trailing \r\n.
   */
  public static String defaultJson = "{\r\n" + 
  		"\t\"key\":\"Group By\",\r\n" + 
  		"\t\"testrun\": \"Test Run\",\r\n" + 
  		"      \"controllerip\": \"Controller IP\",\r\n" + 
  		"      \"starttimestamp\": \"Start Date\",\r\n" + 
  		"      \"endtimestamp\": \"End Date\",\r\n" + 
  		"      \"teststatus\": \"Test Status\",\r\n" + 
  		"      \"teststatusmessage\": \"Test Status Message\",\r\n" + 
  		"      \"duration\": \"Test Duration\",\r\n" + 
  		"      \"clientname\": \"Client Name\",\r\n" + 
  		"      \"appname\": \"App Name\",\r\n" + 
  		"      \"testowner\": \"Test Owner\",\r\n" + 
  		"      \"teststoppedby\": \"Test Stopped By\",\r\n" + 
  		"      \"scenarioname\":\"Scenario Name\",\r\n" + 
  		"      \"maxvuser\": \"Max VUser\",\r\n" + 
  		"      \"avgvuser\": \"Avg VUser\",\r\n" + 
  		"      \"maxpagepermin\": \"Max Page/min\",\r\n" + 
  		"      \"avgpagepermin\":\"Avg Page/min\",\r\n" + 
  		"      \"totalpageview\": \"Total Page Views\",\r\n" + 
  		"      \"maxpageviewpersec\": \"Max Page Views/Sec\",\r\n" + 
  		"      \"avgpageviewpersec\": \"Avg Page Views/Sec\",\r\n" + 
  		"      \"totalurlhits\": \"Total URL Hits\",\r\n" + 
  		"      \"maxtps\": \"Max TPS\",\r\n" + 
  		"      \"avgtps\": \"Avg TPS\",\r\n" + 
  		"      \"totaltx\": \"Total Transaction\",\r\n" + 
  		"      \"consumedvuh\": \"Consumed VUH\",\r\n" + 
  		"      \"genCount\": \"Generator Count\"\r\n" + 
  		" }";
  
}
