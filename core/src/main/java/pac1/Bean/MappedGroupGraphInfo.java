/*
 * The constructor runs init once. init reads the mapping file through readMappingFile, checks each
 * configured entry, and builds tierMap, listBTTiers and tierMappedDisplayName from the tiers found
 * in the test run's vector names. Any exception is logged and swallowed, so a constructed object
 * may be empty or only partly filled. Callers then read the results through the getters and the
 * public field.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.KPI.dto.GroupGraphJsonDto;
import pac1.Bean.KPI.dto.MappedGraphsInfo;
import pac1.Bean.KPI.dto.MappedTierInfo;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;

/**
 * The graphs of TierGroupGraphMapping.JSON mapped to the tiers of a test run: the tiers are the
 * first level of the vectors that the test run's graph names hold for each mapped group, kept
 * where they match the configured tier pattern. Tiers of the transaction stats groups are BT
 * tiers. Errors go to the transaction info DTO as error code 1 and a text.
 */
public class MappedGroupGraphInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static final String className = "MappedGroupGraphInfo";

  /**
   * Keyed by the concrete tier name. It stays null when the mapping file is missing, unreadable or
   * lacks mapped graphs, so getTierMap can return null.
   */
  private HashMap<String, TierMap> tierMap = null;
  /**
   * BT tiers are kept in first-match order. The contains check keeps each tier at most once.
   */
  private ArrayList<String> listBTTiers = new ArrayList<String>();
  /**
   * Maps each tier to the display name of the last mapped graph that matched it; later matches
   * overwrite earlier ones.
   */
  public HashMap<String, String> tierMappedDisplayName = new HashMap<String, String>();

  public MappedGroupGraphInfo(TransInfoJSONDataDTO transDTO, String txStatsGroupIds, String testRun, GraphNames graphNames)
  {
    // Exceptions from init are logged with the test run and not rethrown, so the fields keep
    // whatever init had built.
    try
    {
      init(transDTO, txStatsGroupIds, graphNames);
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "MappedGroupGraphInfo", "", "", "Exception for test run " + testRun, ex);
    }
  }

  private GroupGraphJsonDto readMappingFile(TransInfoJSONDataDTO trDTO)
  {
    // The .bkp file under webapps/sys is tried only when this file is absent or is a directory.
    File f = new File(Config.getWorkPath() + "/webapps/.flowmaps/default/TierGroupGraphMapping.JSON");
    if(!f.exists() || f.isDirectory())
      f = new File(Config.getWorkPath() + "/webapps/sys/TierGroupGraphMapping.JSON.bkp");
    // When neither file is usable, this sets error code 1 and returns null, and init stops before
    // tierMap is created.
    if(!f.exists() || f.isDirectory())
    {
      trDTO.setErrorCode(1);
      trDTO.setError("KPI Configuration error occured.Unable to find config directories");
      return null;
    }
    FileReader reader = null;
    try
    {
      reader = new FileReader(f);
      // A parse failure sets error code 1 with the file name. The reader is closed in the finally
      // block in every case, and errors from closing are ignored.
      return new Gson().fromJson(reader, GroupGraphJsonDto.class);
    }
    catch(Exception e)
    {
      trDTO.setErrorCode(1);
      trDTO.setError("Exception occured while reading config file " + f.getName() + ".");
      return null;
    }
    finally
    {
      try
      {
        if(reader != null)
          reader.close();
      }
      catch(Exception e)
      {
      }
    }
  }

  private void init(TransInfoJSONDataDTO trDTO, String txStatsGroupIds, GraphNames graphNames)
  {
    GroupGraphJsonDto groupGraphJsonDto = readMappingFile(trDTO);
    if(groupGraphJsonDto == null || groupGraphJsonDto.getMappedGraphs() == null)
      return;

    // The ids are split on commas without trimming: "10108,10109" gives "10108" and "10109", but "
    // 10109" with a leading space would never match. A null list gives no BT tiers.
    List<String> listTxGrpIds = Arrays.asList(txStatsGroupIds == null ? new String[0] : txStatsGroupIds.split(","));
    tierMap = new HashMap<String, TierMap>();

    for(MappedGraphsInfo mappedGraphsInfo : groupGraphJsonDto.getMappedGraphs())
    {
      for(MappedTierInfo configured : mappedGraphsInfo.getListMappedTierInfo())
      {
        // The first entry missing a name sets the error and ends init, keeping the tiers that
        // earlier entries already added.
        if(configured.getGroupName() == null)
        {
          trDTO.setErrorCode(1);
          trDTO.setError("Group Name field is not provided in TierGroupGraphMapping.JSON file");
          return;
        }
        if(configured.getGraphName() == null)
        {
          trDTO.setErrorCode(1);
          trDTO.setError("Graph Name field is not provided in TierGroupGraphMapping.JSON file");
          return;
        }
        if(configured.getTierName() == null)
        {
          trDTO.setErrorCode(1);
          trDTO.setError("Tier Name field is not provided in TierGroupGraphMapping.JSON file");
          return;
        }
        // A group absent from the test run is only logged at debug level and skipped; no error
        // code is set.
        String[] vectors = graphNames.getVectorNamesArrByGroupId(configured.getGroupId());
        if(vectors == null)
        {
          Log.debugLog(className, "init", "", "", "Group " + configured.getGroupId() + " is not in the test run.");
          continue;
        }
        LinkedHashSet<String> setOfUniqueTiers = new LinkedHashSet<String>();
        // The tier is the text before the first '>', so "T1>S1>I1" gives "T1". The set drops
        // repeats and keeps first-seen order.
        for(String vector : vectors)
          setOfUniqueTiers.add(vector.split(">")[0]);

        // Only '*' and '+' are rewritten, so "Web*" becomes "Web.*" and matches "WebTier" and
        // "Web". Other regex characters keep their regex meaning, and matches() must cover the
        // whole tier name.
        Pattern pattern = Pattern.compile(configured.getTierName().replace("*", ".*").replace("+", ".+"));
        for(String tierName : setOfUniqueTiers)
        {
          Matcher match = pattern.matcher(tierName);
          if(!match.matches())
            continue;

          // Each tier gets one TierMap, which later entries matching the same tier reuse.
          TierMap tm = tierMap.get(tierName);
          if(tm == null)
          {
            tm = new TierMap();
            tm.getTierList().add(tierName);
            tierMap.put(tierName, tm);
          }

          MappedTierInfo newTierMap = new MappedTierInfo();
          newTierMap.setGraphId(configured.getGraphId());
          newTierMap.setGroupId(configured.getGroupId());
          newTierMap.setTierName(tierName);
          newTierMap.setGraphName(configured.getGraphName());
          newTierMap.setGroupName(configured.getGroupName());
          newTierMap.setDerivedFormula(configured.getDerivedFormula());
          newTierMap.setTypeConversionFormula(configured.getTypeConversionFormula());

          MappedGraphsInfo tempMappedGraphsInfo = new MappedGraphsInfo();
          tempMappedGraphsInfo.setDisplayName(mappedGraphsInfo.getDisplayName());
          tempMappedGraphsInfo.getListMappedTierInfo().add(newTierMap);
          // The group id is compared in its string form against the split ids.
          boolean isBT = listTxGrpIds.contains(configured.getGroupId() + "");
          tempMappedGraphsInfo.setIsBTTier(isBT);
          if(isBT && !listBTTiers.contains(tierName))
            listBTTiers.add(tierName);

          tierMappedDisplayName.put(tierName, mappedGraphsInfo.getDisplayName());
          // The map is keyed by display name, so a later entry with the same display name for this
          // tier replaces the earlier one. Each stored MappedGraphsInfo holds just one
          // MappedTierInfo.
          tm.getHmGraphsInfo().put(mappedGraphsInfo.getDisplayName(), tempMappedGraphsInfo);
        }
      }
    }
    Log.debugLog(className, "init", "", "", "Mapped tiers = " + tierMap.keySet());
  }

  public HashMap<String, TierMap> getTierMap()
  {
    return tierMap;
  }

  public void setTierMap(HashMap<String, TierMap> tierMap)
  {
    this.tierMap = tierMap;
  }

  public ArrayList<String> getListBTTiers()
  {
    return listBTTiers;
  }

  public void setListBTTiers(ArrayList<String> listBTTiers)
  {
    this.listBTTiers = listBTTiers;
  }
}
