/*
 * The tests call TransactionDataServices directly with params built by param(): test run offline,
 * whole scenario, filter mode "All". TR1234 must yield its transaction rows, all of them or one
 * selected. A test run that is not a number must give error code 111 from the detail call and 503
 * from the availability check. A download body without rows must give 111.
 */
package com.dorrerio.gui.server.webdashboard.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import com.dorrerio.gui.server.webdashboard.dto.params.WebTDBeanParam;
import com.dorrerio.webdashboard.transactionsdetail.dto.TransactionsDataDTO;

/**
 * /web/txDataService/txDetailData: the transactions of the shipped test run TR1234 over the whole
 * run, and a test run that is not a number; chkTxStatAval of such a test run and a download whose
 * body lacks the rows.
 */
public class WebDashTransactionDataServicesTest
{
  @BeforeClass
  public static void setWorkPath()
  {
    // Without a work.path property the shipped ../work folder is used; a value set from outside is
    // kept.
    if(System.getProperty("work.path") == null)
      System.setProperty("work.path", "../work");
  }

  private static WebTDBeanParam param(String testRun, String transaction)
  {
    WebTDBeanParam param = new WebTDBeanParam();
    param.setTestRun(testRun);
    param.setIsOnline("false");
    param.setSelectedGraphTime("Whole Scenario");
    param.setFilterMode("All");
    param.setSelTransaction(transaction);
    return param;
  }

  @Test
  public void txDetailDataListsTransactionsOfTestRun()
  {
    TransactionsDataDTO dto = new TransactionDataServices().getTransactionData(param("1234", "All"));
    assertEquals(0, dto.getErrorCode());
    ArrayList<LinkedHashMap<String, Object>> rows = dto.getData();
    // TR1234 holds three transactions, Login first. Count must be a Long and Max and Min Doubles,
    // or the casts fail.
    assertEquals(3, rows.size());
    assertEquals("Login", rows.get(0).get("Transaction"));
    assertTrue(((Long) rows.get(0).get("Count")) > 0);
    assertTrue((Double) rows.get(0).get("Max") >= (Double) rows.get(0).get("Min"));

    // Selecting the transaction "Search" leaves its single row.
    assertEquals(1, new TransactionDataServices().getTransactionData(param("1234", "Search")).getData().size());
    assertEquals(111, new TransactionDataServices().getTransactionData(param("x", "All")).getErrorCode());
  }

  @Test
  public void txStatAvailabilityOfATestRunThatIsNotANumberIsAnError()
  {
    assertEquals(503, new TransactionDataServices().checkTransactionStatsIsAval(param("x", "All")).getErrorCode());
  }

  @Test
  public void downloadWithoutTheRowsIsAnInputError()
  {
    // The body names a download type but has no rows to write.
    assertEquals(111, new TransactionDataServices().downloadTransactionData("{\"downloadType\": \"csv\"}").getErrorCode());
  }
}
