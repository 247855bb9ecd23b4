package com.dorrerio.gui.server;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunGraphUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;
import pac1.Bean.execDashboard.DcConfigIntf;
import pac1.Bean.execDashboard.ExtendedTierInfo;

/**
 * Main responsibilities of this class is to generate the KPI data
 * while runtime of the test.
 *  
 */

public class KPIDataGenerator implements DcConfigIntf, Serializable
{
  private static final Logger logger = LogManager.getLogger(KPIDataGenerator.class);
  private TimeBasedTestRunData kpiLast1HourTBTRD = null;
  private int testRun;

  private TestRunData testRunDataObj = null;
  private NetstormListener nsListener = null;
  private long lastGDFChangedTimeStamp = 0l;
  private int enableExtendedTierInfo = 0;
  
  private boolean isTBTRDUpdateInProgress = false; // set while the time based objects are being reset/updated
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapTimeBasedTestRunData = new ConcurrentHashMap<>();
  private ExtendedTierInfo extendedTierInfo = null;
  private FavoriteJsonDTO graphicalFav = null;
  WebFavoriteUtils webFavoriteUtils = new WebFavoriteUtils();
  
  public void updateAvailableTimeBasedObjects(data msgData)
  {
    try
    {
      logger.debug("DAY CHANGE updateAvailableTimeBasedObjects Method Called. Sequence Number = {}, Absolute Time Stamp = {}", 
          msgData.getSeqNum(), msgData.getAbsTimeStamp());
      
      boolean isResetTBTRD = false;

      //Check Day Change condition.
      chkAndProcessDayChangeCon((long)msgData.getAbsTimeStamp());
      logger.debug("DAY CHANGE updateAvailableTimeBasedObjects method , after completion of chkAndProcessDayChangeCon");
      // The cached time based objects are reused only when the test run is unchanged and the KPI
      // last 1 hour TBTRD exists. Otherwise they are rebuilt from the test run cache. The checks
      // below are tried in order, and the first one that matches sets the reset flag.
      if(testRun == msgData.getTestRun() && kpiLast1HourTBTRD != null)
      {
        /**
         *  this means we initialized KPI data before.
         *  TBTRD is reset when the GDF changed flag is set, when the MsgData length differs
         *  from the size of msg data in the current graph names, when the GDF change timestamp
         *  differs, or when the partition name or GDF version differs.
         */
        if(msgData.getTestCtrlDataObj() != null && msgData.getTestCtrlDataObj().isGDFChanged())
        {
          logger.debug("DAY CHANGE else 1");
          isResetTBTRD = true;
          logger.debug("GDF change was occured at getTestCtrlDataObj lastGDFChangedTimeStamp = {}, msgData.getGdfChangeTimeStamp() = {}, currTestRUn = {}, msgTesRun = {}", 
              lastGDFChangedTimeStamp, msgData.getGdfChangeTimeStamp(), testRun, msgData.getTestRun());
        }
        else if(msgData.getMsgDataLength() != kpiLast1HourTBTRD.getGraphNamesObj().getSizeOfMsgData()) //Reset TBTRD When Size of GraphUniqueKeyDTO and MsgData not Same.
        {
          logger.debug("DAY CHANGE else 2");
          isResetTBTRD = true;
          logger.debug("GDF change was occured due to msgData size mismatch lastGDFChangedTimeStamp = {}, msgData.getGdfChangeTimeStamp() = {}, currTestRUn = {}, msgTesRun = {}", 
              lastGDFChangedTimeStamp, msgData.getGdfChangeTimeStamp(), testRun, msgData.getTestRun());
        }
        else if(lastGDFChangedTimeStamp != msgData.getGdfChangeTimeStamp())
        {
          logger.debug("DAY CHANGE else 3");
          isResetTBTRD = true;
          logger.debug("GDF change was occured due to timestamp mismatch lastGDFChangedTimeStamp = {}, msgData.getGdfChangeTimeStamp() = {}, currTestRUn = {}, msgTesRun = {}", 
              lastGDFChangedTimeStamp, msgData.getGdfChangeTimeStamp(), testRun, msgData.getTestRun());
        }
        else
        {
          logger.debug("DAY CHANGE else 4");
          GraphNames existingGraphNamesObj = kpiLast1HourTBTRD.getGraphNamesObj();
          
          // The partition file name arrives as a double. DecimalFormat("#") prints it with no
          // fraction and no exponent, so 1.23456E5 becomes "123456" and can be compared with the
          // stored partition name.
          String msgPartitonName = convertDoubleAsString(msgData.getPartitionFileName());
          // The version is compared as text, so a message version of 3 must equal a stored "3".
          String msgGDFVersion = msgData.getPartitionFileVersion() + "";
          
          String existingGraphNamesPartionName = existingGraphNamesObj.getPartitionName();
          String existingGraphNamesVersion   = existingGraphNamesObj.getGDFVersion();

          // A missing or empty stored version counts as "0", so it still matches a message version
          // of 0.
          if(existingGraphNamesVersion == null || existingGraphNamesVersion.isEmpty()){
            existingGraphNamesVersion = "0";
          }
          if(!msgPartitonName.equals(existingGraphNamesPartionName) || !msgGDFVersion.equals(existingGraphNamesVersion)){
            isResetTBTRD = true;
          }

          logger.debug("checking GDF change msgPartitonName = {}, msgGDFVersion = {}, graphNamesPartionName = {}, graphNamesVersion = {}, isGDFChange = {}",  
              msgPartitonName, msgGDFVersion, existingGraphNamesPartionName, existingGraphNamesVersion, isResetTBTRD);
        }
      }
      else
      {
        logger.debug("DAY CHANGE testrun changed on run time");
        testRun = msgData.getTestRun();
        testRunDataObj = this.nsListener.getTestRunData(testRun, "KPI_Data_Thread");
        logger.debug("KPI data activated for test run = {}", testRun);
        try
        {
          //Get Last 1 Hour TBTRD From TestRunCache.
          isTBTRDUpdateInProgress = true;
          // Old entries, BT table rows and extended tier info are dropped before the last hour
          // TBTRD is loaded, so nothing from the previous test run survives into the new one.
          hMapTimeBasedTestRunData.clear();
          clearBTTableData();
          extendedTierInfo = new ExtendedTierInfo(testRun, null); // reset extendedTierInfoObj when test run changes.
          getLast1HourTBTRDFromTestRunCache();
        }
        catch(Exception e)
        {
          logger.error("Exception -{}",e);
        }
      }

      // From here on the flag only tells whether a GDF reset is being applied for this sample.
      isTBTRDUpdateInProgress = isResetTBTRD;
      logger.debug("HMAPKEY Check = {}, isTBTRDUpdateInProgress = {}",kpiLast1HourTBTRD.getTestRunDataTypeObj().getHMapKey(), isTBTRDUpdateInProgress);

      boolean isEdGDFChange = false;
      isEdGDFChange = isGDFChangeForED();
      logger.debug("DAY CHANGE isEdGDFChange : {}", isEdGDFChange);
      // This needs kpiLast1HourTBTRD to be set by now. If it is still null, the exception reaches
      // the outer catch, which logs it and clears the in-progress flag.
      updateTimeBasedObject(kpiLast1HourTBTRD.getTestRunDataTypeObj().getHMapKey(), msgData, isResetTBTRD, isEdGDFChange);
    }
    catch(Exception e)
    {
      logger.error("Exception{}",e);
      // A failed sample always leaves the in-progress flag false.
      isTBTRDUpdateInProgress = false;
    }
  }

  /**
   * Returns true when any group id of the diff graph names object is in
   * ExtendedTierInfo.edGroupArr. Returns false when there is no diff graph names object. indexOf
   * compares the boxed group id with each list element using equals.
   */
  private boolean isGDFChangeForED()
  {
    boolean found = false;
    GraphNames graphname = testRunDataObj.getDiffGraphNamesObj();
    if(graphname != null)
    {
      logger.debug(" GDFVersion = {} Partition name = {}",graphname.getGdfVersion(), graphname.getPartitionName());
      int[] intArray = graphname.getGroupIdArray();
      List edGroupList = Arrays.asList(ExtendedTierInfo.edGroupArr);
      logger.debug("edGroupList = {}", edGroupList.toString() );
      for(int i = 0; i < intArray.length ; i++)
      {
        logger.debug("groupIdArray[i] = {}",intArray[i] );
        if(edGroupList.indexOf(intArray[i]) != -1)
        {
          found = true;
          logger.debug("groupIdArray[i] = {} GDFVersion = {} Partition name = {}",intArray[i], graphname.getGdfVersion(), graphname.getPartitionName());
          break;
        }
      }
    }
    else
    {
      logger.debug("diffGraphNamesObj is null {}",graphname);
    }
    return found;
  }

  private String convertDoubleAsString(double meta)
  {
    DecimalFormat formatter = new DecimalFormat("#");
    String metaFileName = formatter.format(meta);
    return metaFileName;
  }

  //Applies GDF changes to the time based objects and updates them with the new sample.
  public void updateTimeBasedObject(String requestKey, data msgData, boolean resetTbtrd, boolean isEdGDFChange)
  {
    try
    {
      logger.debug("DAY CHANGE Method Called. Request Key = {}, resetTimeBasedData = {}, isEdGDFChange ={}", requestKey, resetTbtrd, isEdGDFChange);
      if(kpiLast1HourTBTRD != null)
      {
        logger.debug("Updating Time Based Data for key = {}", requestKey);
        if(resetTbtrd)
        {
          if(testRunDataObj != null)
          {
            GraphNames graphNames = testRunDataObj.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion(
                new Double(msgData.getPartitionFileName()).longValue() + "", msgData.getPartitionFileVersion()+ "");
            // If no graph names match the partition and version, the TBTRDs keep their current
            // graph names and index.
            if(graphNames != null)
            {              
              updateTBTDRByGraphNanes(graphNames);
            }
          }
          else
          {
            logger.debug("testRunDataObj is null");
          }
          logger.debug("GDF was changed so revalidating all the graph index and setting new graphNames Object in test run data.");
          if(enableExtendedTierInfo > 0)
          {
            try
            {
              if(isEdGDFChange)
              {
                // The BT table is cleared before extended tier info is re-created and merged, so
                // rows built from the old GDF are not mixed with the new ones.
                clearBTTableData(); // clear existing data when gdf changed
                initExtendedTierInfo();
                updateTBTRD();
              }
              logger.debug("Updating new samples in last1Hour TBTRD kpiLast1HourTBTRD = {}, kpiTimeBasedTestRunData = {}", kpiLast1HourTBTRD.getDataItemCount(), kpiLast1HourTBTRD.getDataItemCount());
            }
            catch(Exception e)
            {
              logger.error("Exception -{}",e);
            }
          }
          // The timestamp is stored even if the ED rebuild threw, so a later sample with the same
          // GDF timestamp does not trigger a reset through the timestamp check.
          lastGDFChangedTimeStamp = msgData.getGdfChangeTimeStamp(); //Reset Timestamp When GDF Changed.
        }

        // The sample is added only after any rebinding, so it is indexed against the current graph
        // names.
        updateHMapTBTRD(msgData,false);
        updateTierBTTableData();

        
      }
      else
      {
        logger.error("KPI TBTRD must not be null.");
      }
    }
    catch (Exception e)
    {
      logger.error("Exception -{}",e);
    }
  }

  /**
   * Points every TBTRD at the given graph names and invalidates its graph data index, so the index
   * is rebuilt against the new layout.
   */
  private void updateTBTDRByGraphNanes(GraphNames graphNames)
  {
    logger.debug("method called");
    Iterator iterator = hMapTimeBasedTestRunData.entrySet().iterator();
    while(iterator.hasNext())
    {
      Map.Entry mapEntry = (Map.Entry) iterator.next();
      TimeBasedTestRunData timeBasedTestRunData = (TimeBasedTestRunData)(mapEntry.getValue());
      timeBasedTestRunData.setGraphNamesObj(graphNames);
      timeBasedTestRunData.invalidateGraphDataIndex();
    }
  }

  /**
   * Merges into each TBTRD the tier/backend graphs and derived metrics from extendedTierInfo, plus
   * those of the graphical KPI favourite. Graphs a TBTRD lacks are added and activated. Derived
   * metrics are matched by derived graph number: matched ones get updates, unmatched ones are
   * added.
   */
  private void updateTBTRD()
  {
    long startTime = System.currentTimeMillis();
    logger.debug("method called , startTime = {}",startTime);
    Iterator iterator = hMapTimeBasedTestRunData.entrySet().iterator();
    GraphUniqueKeyDTO[] arrNewGraphUniqueKeyDTO = extendedTierInfo.chkGetAllGraphDTOFromTiersAndBackends();;
    DerivedDataDTO newDerivedDataDTO = extendedTierInfo.checkAndGetDerivedDataDTO();

    logger.debug("newDerivedDataDTO size = {}", newDerivedDataDTO.getArrDerivedGraphName().length);
    logger.debug("arrNewGraphUniqueKeyDTO size = {}", arrNewGraphUniqueKeyDTO.length);

    // check&get selected graph dto details
    graphicalFav = readGraphicalKPIFav();
    // The favourite is rewritten by the derived /all rule before its graphs and derived data are
    // read.
    if(graphicalFav != null)
    {
      WebFavoriteRequestHandler wFR = new WebFavoriteRequestHandler(extendedTierInfo.graphNames);
      FavoriteJsonDTO tempModifiedFavJsonDTO = wFR.modifyFavoriteJsonDTOByDerivedAllRule(graphicalFav); // call for the /all derived metric in groups
      graphicalFav = tempModifiedFavJsonDTO;
    }
    ArrayList<GraphUniqueKeyDTO> listOfAllGraphUniqueKeyDTO = webFavoriteUtils.getListOfAllGraphUniqueKeyDTO((byte) ModuleDebugLevel.KPILogs, graphicalFav, extendedTierInfo.graphNames);
    DerivedDataDTO derivedDataDTO= webFavoriteUtils.getDerivedDataDTOForEDFavorite((byte) ModuleDebugLevel.KPILogs, graphicalFav);

    // Favourite derived metrics are merged only when the favourite yields at least one graph.
    if(listOfAllGraphUniqueKeyDTO !=null && listOfAllGraphUniqueKeyDTO.size() > 0)
    {
      int graphicalSize = listOfAllGraphUniqueKeyDTO.size();
      GraphUniqueKeyDTO[] arrGraphicalGraphUniqueKeyDTO = listOfAllGraphUniqueKeyDTO.toArray(new GraphUniqueKeyDTO[graphicalSize]);
      logger.trace("arrGraphicalGraphUniqueKeyDTO = {}", Arrays.toString(arrGraphicalGraphUniqueKeyDTO));
      // Favourite graphs go after the tier graphs. For example, 10 tier graphs and 3 favourite
      // graphs give 13 entries, with the favourite ones at positions 10 to 12.
      arrNewGraphUniqueKeyDTO = Arrays.copyOf(arrNewGraphUniqueKeyDTO, arrNewGraphUniqueKeyDTO.length + graphicalSize);
      System.arraycopy(arrGraphicalGraphUniqueKeyDTO, 0, arrNewGraphUniqueKeyDTO, arrNewGraphUniqueKeyDTO.length - graphicalSize, graphicalSize);

      String[] arrDGNames = derivedDataDTO.getArrDerivedGraphName();
      String[] arrDGFormula = derivedDataDTO.getArrDerivedGraphFormula();
      int[] arrDGIndex = derivedDataDTO.getArrDerivedGraphNumber();
      int dGNSize = arrDGNames.length;

      logger.debug("graphicalSize = {}, dGNSize = {}", graphicalSize, dGNSize);
      // Name, formula and number arrays all grow by the same dGNSize and are filled at the same
      // tail. This keeps index i pointing at one derived metric in all three arrays.
      newDerivedDataDTO.setArrDerivedGraphName(Arrays.copyOf(newDerivedDataDTO.getArrDerivedGraphName(),newDerivedDataDTO.getArrDerivedGraphName().length + dGNSize));
      System.arraycopy(arrDGNames, 0, newDerivedDataDTO.getArrDerivedGraphName(), newDerivedDataDTO.getArrDerivedGraphName().length - dGNSize, dGNSize);

      newDerivedDataDTO.setArrDerivedGraphFormula(Arrays.copyOf(newDerivedDataDTO.getArrDerivedGraphFormula(),newDerivedDataDTO.getArrDerivedGraphFormula().length + dGNSize));
      System.arraycopy(arrDGFormula, 0, newDerivedDataDTO.getArrDerivedGraphFormula(), newDerivedDataDTO.getArrDerivedGraphFormula().length - dGNSize, dGNSize);

      newDerivedDataDTO.setArrDerivedGraphNumber(Arrays.copyOf(newDerivedDataDTO.getArrDerivedGraphNumber(),newDerivedDataDTO.getArrDerivedGraphNumber().length + dGNSize));
      System.arraycopy(arrDGIndex, 0, newDerivedDataDTO.getArrDerivedGraphNumber(), newDerivedDataDTO.getArrDerivedGraphNumber().length - dGNSize, dGNSize);
    }

    String[] derivedGraphNames = newDerivedDataDTO.getArrDerivedGraphName();

    logger.debug("after merge newDerivedDataDTO size = {}", newDerivedDataDTO.getArrDerivedGraphName().length);
    logger.debug("after merge arrNewGraphUniqueKeyDTO size = {}", arrNewGraphUniqueKeyDTO.length);

    logger.trace("arrNewGraphUniqueKeyDTO = {}", Arrays.toString(arrNewGraphUniqueKeyDTO));

    while(iterator.hasNext())
    {
      Map.Entry mapEntry = (Map.Entry) iterator.next();
      TimeBasedTestRunData timeBasedTestRunData = (TimeBasedTestRunData)(mapEntry.getValue());
      HashMap hmTimeBasedDTO = timeBasedTestRunData.getHmTimeBasedDTO();
      
      ArrayList<GraphUniqueKeyDTO> newGraphList = new ArrayList<>();

      for (GraphUniqueKeyDTO newGraphUniqueKeyDTO : arrNewGraphUniqueKeyDTO)
      {
        // Graphs already tracked by this TBTRD are skipped, so each graph is added once.
        if (hmTimeBasedDTO.get(newGraphUniqueKeyDTO) == null) // graph not yet present in this TBTRD
        {
          logger.debug("new Graph = {}", newGraphUniqueKeyDTO);
          newGraphList.add(newGraphUniqueKeyDTO);
        }
        else
        {
          logger.trace("Graph already present in TBTRD{}", newGraphUniqueKeyDTO);
        }
      }

      // Only the graphs missing from this TBTRD are activated. The list may be empty.
      timeBasedTestRunData.addAndActivateNewGraphDTO(newGraphList);

      int newGraphCountPerCollector = newGraphList.size();

      GraphUniqueKeyDTO[] newGraphUniqueKeyDTOArr = newGraphList.toArray(new GraphUniqueKeyDTO[newGraphList.size()]);

      // merging old data with new data
      GraphUniqueKeyDTO[] arrTempGraphUniqueKeyDTOs = timeBasedTestRunData.getArrGraphUniqueKeyDTO();

      arrTempGraphUniqueKeyDTOs = Arrays.copyOf(arrTempGraphUniqueKeyDTOs, arrTempGraphUniqueKeyDTOs.length + newGraphCountPerCollector);
      System.arraycopy(newGraphUniqueKeyDTOArr, 0, arrTempGraphUniqueKeyDTOs, arrTempGraphUniqueKeyDTOs.length - newGraphCountPerCollector, newGraphCountPerCollector);

      ArrayList<DerivedGraphInfo> arrDerivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getArrDerivedGraphInfo();
      for (int indexDerivedGraphNames = 0; indexDerivedGraphNames < derivedGraphNames.length; indexDerivedGraphNames++)
      {
        logger.trace("newDerivedGraphName = {}", derivedGraphNames[indexDerivedGraphNames]);
        boolean isDerivedMetricCreated = false;
        for (DerivedGraphInfo oldDerivedGraphInfo : arrDerivedGraphInfo)
        {
          // A derived metric is identified by its number, not its name. A matching number means it
          // already exists in this TBTRD.
          if(oldDerivedGraphInfo.getDerivedGraphNumber() ==  newDerivedDataDTO.getArrDerivedGraphNumber()[indexDerivedGraphNames])
          {
            isDerivedMetricCreated = true;
            
            // If a formula exists, only a changed formula is pushed. If not, missing graphs from
            // the new derived graph list are appended.
            if (oldDerivedGraphInfo.getDerivedGraphFormula() != null)
            {
              // update formula when it has changed
              if (!newDerivedDataDTO.getArrDerivedGraphFormula()[indexDerivedGraphNames].equals(oldDerivedGraphInfo.getDerivedGraphFormula()))
              {
                logger.trace("newDerivedDataDTO.getArrDerivedGraphFormula()[i] = {}",newDerivedDataDTO.getArrDerivedGraphFormula()[indexDerivedGraphNames]);
                logger.trace("oldDerivedGraphInfo.getDerivedGraphFormula() = {}",oldDerivedGraphInfo.getDerivedGraphFormula());
                timeBasedTestRunData.getDerivedDataProcessor().updateDerivedGraphInfoObj(oldDerivedGraphInfo, newDerivedDataDTO.getArrDerivedGraphFormula()[indexDerivedGraphNames], null, null);
              }
            }
            else
            {
              ArrayList newGraphUniqueKeyDTO = (ArrayList) newDerivedDataDTO.getDerivedGraphList().get(indexDerivedGraphNames);
              if(newGraphUniqueKeyDTO != null && !newGraphUniqueKeyDTO.isEmpty())
              {
                for (Object newDerivedGraphUniqueKeyDTO : newGraphUniqueKeyDTO)
                {
                  GraphUniqueKeyDTO graphUniqueKeyDTO = (GraphUniqueKeyDTO)newDerivedGraphUniqueKeyDTO;
                  if(!oldDerivedGraphInfo.getArrGraphsList().contains(graphUniqueKeyDTO))
                  {
                    oldDerivedGraphInfo.getArrGraphsList().add(graphUniqueKeyDTO);
                    // The graph type is added together with each graph, so the graph list and type
                    // list stay the same length.
                    oldDerivedGraphInfo.getDerivedGraphType().add((Integer)newDerivedDataDTO.getDerivedGraphTypeList().get(indexDerivedGraphNames));
                  }
                }
                logger.trace("Derived Graph type list size = {} , graph list size = {}",newDerivedDataDTO.getDerivedGraphTypeList().size(),oldDerivedGraphInfo.getArrGraphsList().size());
              }
              else
              {
                logger.trace("newGraphUniqueKeyDTO is null of empty");
              }
            }
          }
        }
        if(!isDerivedMetricCreated)
        {
          logger.trace("newDerivedGraphNames[i] = {}, newDerivedDataDTO.getDerivedGraphList().get(i) = {}, newDerivedDataDTO.getDerivedGraphAddedformulaList().get(i) = {}", derivedGraphNames[indexDerivedGraphNames], newDerivedDataDTO.getDerivedGraphList().get(indexDerivedGraphNames), newDerivedDataDTO.getDerivedGraphAddedformulaList().get(indexDerivedGraphNames));

          String patternFormula = null;
          String pattern = null;
          // The pattern arrays are optional. A null array leaves that argument null.
          if(newDerivedDataDTO.getArrPatternFormula() != null)
            patternFormula = newDerivedDataDTO.getArrPatternFormula()[indexDerivedGraphNames];
          if(newDerivedDataDTO.getArrPattern() != null)
          pattern = newDerivedDataDTO.getArrPattern()[indexDerivedGraphNames];
          
            timeBasedTestRunData.getDerivedDataProcessor().addDerivedGraphInfo(derivedGraphNames[indexDerivedGraphNames],
                newDerivedDataDTO.getArrDerivedGraphNumber()[indexDerivedGraphNames], (ArrayList) newDerivedDataDTO.getDerivedGraphList().get(indexDerivedGraphNames), patternFormula, pattern
                    ,(Integer)newDerivedDataDTO.getDerivedGraphTypeList().get(indexDerivedGraphNames),newDerivedDataDTO.getArrDerivedGraphFormula()[indexDerivedGraphNames],
                  (String) newDerivedDataDTO.getDerivedGraphAddedformulaList().get(indexDerivedGraphNames));
         }
      }
    }

    long endTime = System.currentTimeMillis();
    logger.debug("endTime = {}, diff = {}",endTime, endTime - startTime);
  }

  /***
   * Compares the graphs of a newly created graph names object with the graphs of the test run.
   * @return true, if the added or removed graph list contains one of the access log, ND backend call,
   *         business transaction or tier system stats group ids, otherwise false
   */
  public boolean handleGDFChanges()
  {
    boolean isGDFChange = false;
    try
    {
      logger.debug("Method called.");
      GraphNames tempGraphNames = extendedTierInfo.createGraphNamesObj();

      TestRunGraphUtils tGUtils = new TestRunGraphUtils();
      ArrayList addedGraphList = tGUtils.getSubstractedGraphListByGraphNames(tempGraphNames,testRunDataObj.graphNames);
      ArrayList removedGraphList = tGUtils.getSubstractedGraphListByGraphNames(testRunDataObj.graphNames,tempGraphNames);

      if (addedGraphList != null && addedGraphList.size() != 0)
      {
        logger.debug("{} New Graphs Found in Changed GDF.", addedGraphList.size());
        ArrayList recurringAddedGroupIdList = tGUtils.getUniqueGroupIdListFromGraphDTOList(addedGraphList);
        logger.debug("Recurring Added Group Id's = {}", recurringAddedGroupIdList);
      }
      else
      {
        logger.debug("No New Graphs Found in Current GDF."); 
      }
      if (removedGraphList != null && removedGraphList.size() != 0)
      {
        logger.debug("{} Old GDF Graphs are not available in new GDF.", removedGraphList.size());
        ArrayList recurringRemovedGroupIdList = tGUtils.getUniqueGroupIdListFromGraphDTOList(removedGraphList);
        logger.debug("Recurring Removed Group Id's = {}", recurringRemovedGroupIdList);
      }
      else
      {
        logger.debug("All Graphs of Old GDF are Found in Current GDF."); 
      }

      // Returns false only when none of the four ids is contained in either the added or the
      // removed list. Any one of them gives true.
      if (!(addedGraphList.contains(ExtendedTierInfo.ACCESSLOG_STATS_GROUP_ID)) && !(removedGraphList.contains(ExtendedTierInfo.ACCESSLOG_STATS_GROUP_ID)))
      {
        if (!(addedGraphList.contains(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID)) && !(removedGraphList.contains(ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID)))
        {
          if (!(addedGraphList.contains(ExtendedTierInfo.BUSINESS_TRANS_GROUPID)) && !(removedGraphList.contains(ExtendedTierInfo.BUSINESS_TRANS_GROUPID)))
          {
            if (!(addedGraphList.contains(ExtendedTierInfo.TIER_SYSTEMSTATS_GROUPID)) && !(removedGraphList.contains(ExtendedTierInfo.TIER_SYSTEMSTATS_GROUPID)))
            {
              return false;
            }
          }
        }
      }

      isGDFChange = true;
    }
    catch(Exception e)
    {
      logger.error("Exception - {}",e);
    }
    return isGDFChange;
  }
}
