package pac1.Bean.GraphName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;

import pac1.Bean.Log;

/**
 * Graph names built from the records of graph definitions: a full GDF, a GDF diff (the groups a new
 * GDF version adds or changes, testrun.gdf.diff.N), and the merge of a GDF with the groups and
 * vectors of an older one that are no longer in it (discontinued graphs).
 */
public class GraphNameRequestHandler
{
  private static String className = "GraphNameRequestHandler";

  public GraphNameRequestHandler()
  {
  }

  /** Graph names of the GDF and PDF records. */
  public static GraphNames createGraphNames(int testRun, String[][] gdfData, Vector pdfData, String partitionDirName, boolean isDiff)
  {
    return new GraphNames(testRun, gdfData, pdfData, partitionDirName, isDiff);
  }

  /** Graph names of the GDF (or GDF diff, isDiff) records of the partition's version. */
  public static GraphNames createGraphNames(int testRun, String[][] gdfData, Vector pdfData, String partitionDirName, String gdfVersion, boolean isDiff)
  {
    return new GraphNames(testRun, gdfData, pdfData, partitionDirName, gdfVersion, isDiff);
  }

  /** Graph names of the GDF diff of the partition's version (null if it has none). */
  public static GraphNames createDiffGraphNames(int debugLevel, int testRun, String partitionName, String gdfVersion, boolean isCacheAllGDF)
  {
    GraphNames diff = new GraphNames(testRun, null, null, partitionName, gdfVersion, true);
    if(diff.getGdfData() == null)
      return null;
    if(debugLevel > 0)
      Log.debugLogAlways(className, "createDiffGraphNames", "", "", "Diff graph names = " + diff);
    return diff;
  }

  /** The records of the GDF: Info record first (index ""), then each group's records by group id. */
  private static LinkedHashMap<String, ArrayList<String[]>> splitByGroup(String[][] gdfData)
  {
    LinkedHashMap<String, ArrayList<String[]>> map = new LinkedHashMap<String, ArrayList<String[]>>();
    ArrayList<String[]> current = new ArrayList<String[]>();
    map.put("", current);
    for(String[] row : gdfData)
    {
      if(row == null || row.length == 0)
        continue;
      if(row[0].trim().equals("Group"))
      {
        current = new ArrayList<String[]>();
        map.put(row[2].trim(), current);
      }
      current.add(row);
    }
    return map;
  }

  private static String[][] join(LinkedHashMap<String, ArrayList<String[]>> map)
  {
    ArrayList<String[]> list = new ArrayList<String[]>();
    for(ArrayList<String[]> records : map.values())
      list.addAll(records);
    return list.toArray(new String[list.size()][]);
  }

  public static GraphNames applyDiff(int debugLevel, GraphNames graphNames, GraphNames diffGraphNames)
  {
    return applyDiff(debugLevel, graphNames, diffGraphNames, false);
  }

  /**
   * The graph names of the diff's version: the groups of graphNames, each group of the diff
   * replacing the one with its id or added after them. Null if either is missing.
   */
  public static GraphNames applyDiff(int debugLevel, GraphNames graphNames, GraphNames diffGraphNames, boolean isCacheAllGDF)
  {
    try
    {
      if(graphNames == null || diffGraphNames == null || graphNames.getGdfData() == null || diffGraphNames.getGdfData() == null)
        return null;
      LinkedHashMap<String, ArrayList<String[]>> base = splitByGroup(graphNames.getGdfData());
      LinkedHashMap<String, ArrayList<String[]>> diff = splitByGroup(diffGraphNames.getGdfData());
      for(String groupId : diff.keySet())
        if(!groupId.equals("") || !diff.get("").isEmpty())
          base.put(groupId, diff.get(groupId));
      GraphNames merged = new GraphNames(graphNames.getTestRun(), join(base), graphNames.getPdfData(), diffGraphNames.getPartitionDirName(), diffGraphNames.getGDFVersion(), false);
      if(debugLevel > 0)
        Log.debugLogAlways(className, "applyDiff", "", "", "Merged graph names = " + merged);
      return merged;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "applyDiff", "", "", "Exception - ", e);
      return null;
    }
  }

  /**
   * The current graph names with what the discontinued ones had and the current ones no longer
   * have: their groups added after the current groups, their vectors added to the current groups,
   * both marked deleted. The current graph names alone if there are no discontinued ones.
   */
  public static GraphNames mergeDiscontinuedDataInGraphNames(int debugLevel, GraphNames graphNames, GraphNames discontinuedGraphNames)
  {
    try
    {
      if(discontinuedGraphNames == null || discontinuedGraphNames.getGdfData() == null)
        return graphNames;
      LinkedHashMap<String, ArrayList<String[]>> current = splitByGroup(graphNames.getGdfData());
      LinkedHashMap<String, ArrayList<String[]>> old = splitByGroup(discontinuedGraphNames.getGdfData());
      for(String groupId : old.keySet())
      {
        if(groupId.equals(""))
          continue;
        ArrayList<String[]> records = current.get(groupId);
        if(records == null)
        {
          ArrayList<String[]> deleted = new ArrayList<String[]>();
          for(String[] row : old.get(groupId))
            deleted.add(row[0].trim().equals("Vector") ? new String[]{"Vector", row[1], "deleted"} : row);
          current.put(groupId, deleted);
          continue;
        }
        int numVectors = 0;
        for(String[] row : old.get(groupId))
        {
          if(!row[0].trim().equals("Vector"))
            continue;
          boolean exists = false;
          for(String[] cur : records)
            if(cur[0].trim().equals("Vector") && cur[1].equals(row[1]))
              exists = true;
          if(!exists)
          {
            int pos = 1;
            while(pos < records.size() && records.get(pos)[0].trim().equals("Vector"))
              pos++;
            records.add(pos, new String[]{"Vector", row[1], "deleted"});
            numVectors++;
          }
        }
        if(numVectors > 0)
        {
          String[] group = records.get(0).clone();
          group[5] = (Integer.parseInt(group[5].trim()) + numVectors) + "";
          records.set(0, group);
        }
      }
      GraphNames merged = new GraphNames(graphNames.getTestRun(), join(current), graphNames.getPdfData(), graphNames.getPartitionDirName(), graphNames.getGDFVersion(), false);
      if(debugLevel > 0)
        Log.debugLogAlways(className, "mergeDiscontinuedDataInGraphNames", "", "", "Merged graph names = " + merged);
      return merged;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "mergeDiscontinuedDataInGraphNames", "", "", "Exception - ", e);
      return graphNames;
    }
  }
}
