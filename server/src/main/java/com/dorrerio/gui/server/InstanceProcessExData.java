/*
 * Collects tier>server>instance names into InstanceProcessDTOs and fills each one's elapsed time
 * from the last sample of its graph over the last five minutes of the primary running test run.
 * getInstanceInfo parses the names and skips duplicates, then calls generateTBTRDAndProcessData.
 * That method calls init to refresh the test run number and tier info from the startup listener,
 * asks KPIDataProcessor for time-based data over the keys from getArrGraphDTOs, and copies each
 * last sample into its DTO. The DTO list, the list of seen names and the cached key array persist
 * across calls on one object, so each call adds instances instead of replacing them.
 * getTopologyName reads the data produced by the most recent call.
 */
package com.dorrerio.gui.server;

import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.util.ArrayList;

import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.ExtendedTierInfo;

public class InstanceProcessExData 
{
  /**
   *  This class Will to populate DTO having Tier,Server,Instance Info and also the Elapsed Time of the Instance
   * 
   */
  
  //variable declaration
  private String className 		      = "InstanceProcessExData";
  /**
   * Grows across calls and is never cleared; generateTBTRDAndProcessData returns this same list
   * object, so a caller holding it sees later updates.
   */
  private ArrayList<InstanceProcessDTO> ndeEnableDTOList    = new ArrayList<InstanceProcessDTO>();
  /**
   * Absolute names already turned into DTOs; used only to skip duplicates, so a name passed again
   * in a later call adds nothing.
   */
  private ArrayList<String> tierServerInstInfoList = new ArrayList<String>();
  private int groupId = 10117;
  private int graphId = 1;
  
  private int debugLevel = 0;
  private int testRunNum;
  private boolean isGetDataFromCache = true;
  private  String resolution;
  private  String graphTimeKey;
  private ExtendedTierInfo extendedTierInfo = null;

  /**
   * Cache of the graph keys of ndeEnableDTOList, holding the same key objects the DTOs hold.
   */
  private GraphUniqueKeyDTO[] arrActiveGraphUniqueKeyDTO;
  /**
   * Replaced by every generateTBTRDAndProcessData call, and set to null when the data request
   * fails.
   */
  private TimeBasedTestRunData tbtrd = null;
  
  /**
   * Initialize the variable value
   */
  public void init()
  {
    Log.debugLog(className, "init", "", "", "Method called to initialize the parameter to  generate TBTRDAndProcess Data ");
    try
    {
      // Read again on every generate call, so each call uses the current primary test run. If a
      // step throws, the catch logs it, and any field not yet assigned keeps its previous value.
      extendedTierInfo = DashboardServerStartup.nsListener.getKpiDataGenerator().getExtendedTierInfo();
      Log.debugLog(className, "init", "", "", "extended Tier Info Object is " + extendedTierInfo);
      
      testRunNum = DashboardServerStartup.nsListener.getPrimaryRunningTR();
      Log.debugLog(className, "init", "", "", "Test Run Number is " + testRunNum);
      
      graphTimeKey = "Last_5_Minutes";
      Log.debugLog(className, "init", "", "", "GraphTimeKey is " + graphTimeKey);
      
        
      resolution = "NA";
      Log.debugLog(className, "init", "", "", "Resolution is " + resolution);
        
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "init", "", "", "Exception in initializing the parameter to generate TBTRDAndProcess Data ", e);
    }
  }

  /**
   *  Here we initialize list to parse tier,server,instance and also generate the instance info and create DTO having the info and return the DTO list
   * @param tierServerInstInfoList
   * @return ArrayList<InstanceProcessDTO>
   */
  public ArrayList<InstanceProcessDTO> getInstanceInfo(ArrayList<String> tierServerInstInfoList)
  {
    Log.debugLog(className, "getInstanceInfo", "", "","getInstanceInfo method called ");
    Log.debugLog(className, "getInstanceInfo", "", "","list to parse tier,server,instance info  = " + tierServerInstInfoList);
    
    if (this.tierServerInstInfoList == null) 
    {
      this.tierServerInstInfoList  = new ArrayList<String>();
    }

    // An empty list returns null before any data request; a null list throws here, outside the
    // try.
    if(tierServerInstInfoList.size()==0)
    {
      Log.debugLog(className, "getInstanceInfo", "", "","size of list to prase tier,server, instance info is "+tierServerInstInfoList.size() +" hence exiting from further processing." );
      return null;
    }
    for(int i=0;i<tierServerInstInfoList.size();i++) 
    {
      try 
      {
        // Parts after the third are ignored, so "T1>S1>I1>x" is stored as "T1>S1>I1". A malformed
        // entry returns null at once, but DTOs already added for earlier entries in the same list
        // stay in ndeEnableDTOList.
        String [] tierServerInst=tierServerInstInfoList.get(i).split(">");
        
        if(tierServerInst.length<3) 
        {
          Log.errorLog(className, "getInstanceInfo", "", "", "List of Tier ,Server , Instance Info is not in valid format");
          return null;
        }

        if(tierServerInst[0]==null || tierServerInst[1]==null || tierServerInst[2]==null)
        {
          Log.errorLog(className, "getInstanceInfo", "", "", "Given tierServerInstInfoList objects Where Tier Name = "+tierServerInst[0] +" Server Name  = " +tierServerInst[1] +" InstanceName  = " +tierServerInst[2] );
          return null;
        }

        String tierName = tierServerInst[0];
        String serverName = tierServerInst[1];
        String instanceName = tierServerInst[2];

        String absname = tierName+">"+serverName+">"+instanceName;

        if (false == this.tierServerInstInfoList.contains(absname)) 
        {
          this.tierServerInstInfoList.add(absname);
          InstanceProcessDTO prcDto = new InstanceProcessDTO();

          //Set TierName
          if (null != tierName && tierName != "")
          {
            Log.debugLog(className, "getInstanceInfo", "", "","Setting TierName = "+tierName );
            prcDto.setTierName(tierName);
          }
          
          //Set Server Name
          if (null != serverName && serverName != "")
          {
            Log.debugLog(className, "getInstanceInfo", "", "","Setting ServerName = "+serverName );
            prcDto.setServerName(serverName);
          }
          
          //Set Instance Name
          if (null != instanceName && instanceName != "")
          {
            Log.debugLog(className, "getInstanceInfo", "", "","Setting InstaceNae = "+instanceName );
            prcDto.setInstanceName(instanceName);
          }
          
          // The key is built with no GraphNames object, from the same absolute name used to detect
          // duplicates.
          prcDto.setGraphDTO(new GraphUniqueKeyDTO(groupId, graphId, absname,null));
          
          ndeEnableDTOList.add(prcDto);
        }
      }
      catch (Exception e)
      {
        Log.stackTraceLog(className, "getInstanceInfo", "", "", "Exception in parsing in Tier, Server ,Instance list",e);
        return null;
      }
    }
    return generateTBTRDAndProcessData();
  }
       
  /**
   *  Here we generate the tbtrd object and set the last sample
   *  as elapsed time of every instance DTO
   * @return ArrayList<InstanceProcessDTO>
   */
  private ArrayList<InstanceProcessDTO> generateTBTRDAndProcessData() 
  {
    Log.debugLog(className, "generateTBTRDAndProcessData", "", "", "method called to generate TBTRD And Process Data");
    init();
    // tbtrd is assigned before the null check, so a failed request also clears what
    // getTopologyName reads.
    tbtrd = new KPIDataProcessor(extendedTierInfo, debugLevel).genTBTRDForGivenDTOS(testRunNum, graphTimeKey, resolution, getArrGraphDTOs(), isGetDataFromCache);
    
    if (null == tbtrd) 
    {
      Log.errorLog(className, "generateTBTRDAndProcessData", "", "","Error in getting TimeBasedTestRunData hence excluding further processing. ");
      return null;
    }
    // Generate Data
    if (null != ndeEnableDTOList)
    {
      for(int i=0 ;i<ndeEnableDTOList.size();i++) //for all instances read last sample 
      {
        GraphUniqueKeyDTO graphUniqueDto =ndeEnableDTOList.get(i).getGraphDTO();
        // An instance with no stats keeps its elapsed time: 0 if it is new, otherwise the value
        // from an earlier call.
        GraphStats gStats = tbtrd.getGraphStatByGraphUniqueKeyDTO(graphUniqueDto);
        if (null == gStats)
        {
          Log.errorLog(className, "generateTBTRDAndProcessData", "", "", "Graph stats not found for " + graphUniqueDto);
          continue;
        }
        ndeEnableDTOList.get(i).setElapsedTime(gStats.getLastSample());
      } 
    } 
    else 
    {
      Log.errorLog(className, "generateTBTRDAndProcessData", "", "", "Unable to get Vector List."); 
      return null;
    }
    
      return ndeEnableDTOList;
  }
 
  /**
   *  Here we check is arrActiveGraphUniqueKeyDTO is not null if true then return arrActiveGraphUniqueKeyDTO 
   *                                                          else generate arrActiveGraphUniqueKeyDTO and return it
   * @return GraphUniqueKeyDTO[]
   */
    private GraphUniqueKeyDTO[] getArrGraphDTOs() 
  {
    Log.debugLog(className, "getArrGraphDTOs", "", "", "Method called to get agetArrGraphDTOs Object");

    try {

      // The array is built on the first call and rebuilt when later calls have added instances
      // to ndeEnableDTOList.
      if (arrActiveGraphUniqueKeyDTO != null){
        invalidateDTOIndex();
        if (arrActiveGraphUniqueKeyDTO.length == ndeEnableDTOList.size())
          return arrActiveGraphUniqueKeyDTO;
      }

      ArrayList<GraphUniqueKeyDTO> arrAllActiveGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
        
        for(int i = 0; i<ndeEnableDTOList.size(); i++) 
          arrAllActiveGraphUniqueKeyDTO.add(ndeEnableDTOList.get(i).getGraphDTO());
        
        arrActiveGraphUniqueKeyDTO = arrAllActiveGraphUniqueKeyDTO.toArray(new GraphUniqueKeyDTO[arrAllActiveGraphUniqueKeyDTO.size()]);
        
        return arrActiveGraphUniqueKeyDTO;
      } catch (Exception e) {
        Log.stackTraceLog(className, "getArrGraphDTOs", "", "", "Exception in getting the ArrayGraphGTO",e);
        return null;
}
  }

  /**
   *  Here we Intialize the array DTOIndex
   */
  private void invalidateDTOIndex() 
  {
    Log.debugLog(className, "invalidateDTOIndex", "", "", "method called to invalidateDTOIndex");

    try 
    {
      // Sets each key's graph data index to -1, with both byte arguments also -1; a failure
      // partway through leaves the later keys unchanged.
      for(int i=0; i<arrActiveGraphUniqueKeyDTO.length; i++)
        arrActiveGraphUniqueKeyDTO[i].setGraphDataIndex(-1, (byte)-1, (byte)-1);

    } catch (Exception e) {
      Log.stackTraceLog(className, "invalidateDTOIndex", "", "", "Exception in invalidating  DTOIndex",e);
    } 
  }
  
  public String toString() 
  {
    return ndeEnableDTOList.toString();
  }
  
  /**
   * @return String, topology name
   */
  public String getTopologyName()
  {
  	String strReturn;
  	// Null before any data request and after a failed one.
  	if (null == tbtrd)
  	{
  	  Log.errorLog(className, "getTopologyName", "", "","Error in getting TimeBasedTestRunData hence excluding further processing. ");
  	  return null;
  	}
  	strReturn = tbtrd.getTestRunDataObj().getTopologyName();
  	Log.debugLog(className, "getTopologyName", "", "","topology name as: " + strReturn);
  	return strReturn;
  }

  public static void main(String[] args) 
  {
    InstanceProcessExData iped= new InstanceProcessExData();
    // Passes the object's own empty name list, so getInstanceInfo returns null at its size check
    // without requesting data.
    iped.getInstanceInfo(iped.tierServerInstInfoList);
  }
}
