package pac1.Bean;

import java.util.ArrayList;

import pac1.Bean.GraphName.GraphNames;

/**
 * The graph groups and graphs of a test run as tables, the first row of each being its header:
 * groups (id, name, last graph id, scalar or vector) and graphs (id, name, group name, scalar or
 * vector, group id).
 */
public class RptInfo
{
  private static String className = "RptInfo";

  /** Rows: group id, group name, id of its last graph, "scalar" or "vector"; row 0 is the header. */
  public static String[][] getRptGrpNames(GraphNames graphNames)
  {
    try
    {
      int[] groupIds = graphNames.getGroupIdArray();
      String[][] rows = new String[groupIds.length + 1][];
      rows[0] = new String[] {"Rpt Grp Id", "Rpt Grp Name", "Last Rpt Id", "Type"};
      for (int i = 0; i < groupIds.length; i++)
      {
        short[] graphIds = graphNames.getGraphIdArrayByGroupId(groupIds[i]);
        String lastGraphId = (graphIds == null || graphIds.length == 0) ? "-1" : graphIds[graphIds.length - 1] + "";
        rows[i + 1] = new String[] {groupIds[i] + "", graphNames.getGroupNameByGroupId(groupIds[i]), lastGraphId, typeOf(graphNames, groupIds[i])};
      }
      return rows;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getRptGrpNames", "", "", "Exception - ", e);
      return null;
    }
  }

  /** Rows: graph id, graph name, group name, "scalar" or "vector", group id; row 0 is the header. */
  public static String[][] getRptNamesAnls(GraphNames graphNames)
  {
    ArrayList<String[]> rows = new ArrayList<String[]>();
    rows.add(new String[] {"Rpt Id", "Rpt Name", "Rpt Grp Name", "Type", "Rpt Grp Id"});
    try
    {
      for (int groupId : graphNames.getGroupIdArray())
      {
        short[] graphIds = graphNames.getGraphIdArrayByGroupId(groupId);
        if (graphIds == null)
          continue;
        for (short graphId : graphIds)
          rows.add(new String[] {graphId + "", graphNames.getGraphNameByGroupIdGraphId(groupId, graphId), graphNames.getGroupNameByGroupId(groupId), typeOf(graphNames, groupId), groupId + ""});
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getRptNamesAnls", "", "", "Exception - ", e);
    }
    return rows.toArray(new String[rows.size()][]);
  }

  private static String typeOf(GraphNames graphNames, int groupId)
  {
    return graphNames.isGroupTypeVector(groupId) ? GraphNames.GROUP_TYPE_VECTOR : GraphNames.GROUP_TYPE_SCALAR;
  }
}
