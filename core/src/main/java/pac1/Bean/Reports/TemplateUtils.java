package pac1.Bean.Reports;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import pac1.Bean.Config;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.GraphName.GraphNames;

/**
 * The report templates, one JSON file (TemplateJsonDTO) each: <name>.json in the templates folder
 * of the work path (multiDC for the templates of all data centers). Saving, reading, listing,
 * deleting templates and report sets, and checking the graphs a template names against a test run.
 */
public class TemplateUtils
{
  private static String className = "TemplateUtils";

  public static String newTemplatePath = Config.getWorkPath() + "/webapps/templates/reportTemplates/";
  public static String multiDCTemplatePath = Config.getWorkPath() + "/webapps/templates/reportTemplates/multiDC/";

  private static String dir(boolean isDcAllSelected)
  {
    return isDcAllSelected ? multiDCTemplatePath : newTemplatePath;
  }

  private static File templateFile(String templateName, boolean isDcAllSelected)
  {
    return new File(dir(isDcAllSelected), templateName + ".json");
  }

  /** A template from its JSON. */
  public static TemplateJsonDTO getClassObject(String json)
  {
    return new Gson().fromJson(json, TemplateJsonDTO.class);
  }

  /** Writes the template as <name>.json; false when the name is not a plain file name or on error. */
  public static boolean saveTemplateJson(TemplateJsonDTO templateJsonDTO, String templateName, boolean isDcAllSelected)
  {
    try
    {
      if (templateName == null || templateName.trim().equals("") || templateName.contains("/") || templateName.contains("\\") || templateName.contains(".."))
        return false;
      new File(dir(isDcAllSelected)).mkdirs();
      FileWriter writer = new FileWriter(templateFile(templateName, isDcAllSelected));
      writer.write(new GsonBuilder().setPrettyPrinting().create().toJson(templateJsonDTO));
      writer.close();
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "saveTemplateJson", "", "", "Exception - ", e);
      return false;
    }
  }

  /** The template of the name, null when there is none. */
  public static TemplateJsonDTO getTemplateReports(String templateName, String testRun, boolean isDcAllSelected)
  {
    File file = templateFile(templateName, isDcAllSelected);
    if (!file.isFile())
    {
      Log.errorLog(className, "getTemplateReports", "", "", "Template not found: " + file);
      return null;
    }
    try
    {
      try (FileReader reader = new FileReader(file))
      {
        return new Gson().fromJson(reader, TemplateJsonDTO.class);
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getTemplateReports", "", "", "Exception - ", e);
      return null;
    }
  }

  public static boolean deletTemplateJson(String templateName, boolean isDcAllSelected)
  {
    if (templateName == null || templateName.trim().equals("") || templateName.contains("/") || templateName.contains("\\") || templateName.contains(".."))
      return false;
    return templateFile(templateName, isDcAllSelected).delete();
  }

  /** Names of the templates, sorted; those starting with "__" or "." are not listed. */
  public static ArrayList<String> getAllAvailableTemplatesNameList(boolean isDcAllSelected)
  {
    ArrayList<String> names = new ArrayList<String>();
    String[] files = new File(dir(isDcAllSelected)).list();
    if (files == null)
      return names;
    Arrays.sort(files);
    for (String file : files)
      if (file.endsWith(".json") && !file.startsWith("__") && !file.startsWith("."))
        names.add(file.substring(0, file.length() - 5));
    return names;
  }

  /** Each template by name: its owner, description, dates and the names of its report sets. */
  public static JSONObject infoOfAllAvailableTemplates(boolean isDcAllSelected)
  {
    JSONObject all = new JSONObject();
    for (String name : getAllAvailableTemplatesNameList(isDcAllSelected))
    {
      TemplateJsonDTO dto = getTemplateReports(name, "-1", isDcAllSelected);
      if (dto == null)
        continue;
      JSONObject info = new JSONObject();
      info.put("owner", dto.getOwner());
      info.put("description", dto.getDescription());
      info.put("creationDate", dto.getCreationDate());
      info.put("modifiedDate", dto.getModifiedDate());
      JSONArray reportSets = new JSONArray();
      if (dto.getReportSetArray() != null)
        for (TemplateJsonDTO.TemplateReportSet reportSet : dto.getReportSetArray())
          reportSets.add(reportSet.getReportSetName());
      info.put("reportSets", reportSets);
      all.put(name, info);
    }
    return all;
  }

  /** Removes a report set from a template. */
  public static boolean deletReportSetFromTemplate(String templateName, String reportSetName, boolean isDcAllSelected)
  {
    TemplateJsonDTO dto = getTemplateReports(templateName, "-1", isDcAllSelected);
    if (dto == null || dto.getReportSetArray() == null)
      return false;
    ArrayList<TemplateJsonDTO.TemplateReportSet> kept = new ArrayList<TemplateJsonDTO.TemplateReportSet>();
    for (TemplateJsonDTO.TemplateReportSet reportSet : dto.getReportSetArray())
      if (!reportSet.getReportSetName().equals(reportSetName))
        kept.add(reportSet);
    dto.setReportSetArray(kept.toArray(new TemplateJsonDTO.TemplateReportSet[kept.size()]));
    return saveTemplateJson(dto, templateName, isDcAllSelected);
  }

  /**
   * Copies a report set of one template into another (made when missing) under a new name; false
   * when the source report set is not found.
   */
  public static boolean saveAsTemplateAction(String sourceTemplateName, String sourceReportSetName, String destTemplateName, String destReportSetName, boolean isDcAllSelected)
  {
    TemplateJsonDTO source = getTemplateReports(sourceTemplateName, "-1", isDcAllSelected);
    if (source == null || source.getReportSetArray() == null)
      return false;
    TemplateJsonDTO.TemplateReportSet found = null;
    for (TemplateJsonDTO.TemplateReportSet reportSet : source.getReportSetArray())
      if (reportSet.getReportSetName().equals(sourceReportSetName))
        found = reportSet;
    if (found == null)
      return false;
    TemplateJsonDTO dest = getTemplateReports(destTemplateName, "-1", isDcAllSelected);
    if (dest == null)
    {
      dest = new TemplateJsonDTO();
      dest.setTemplateName(destTemplateName);
      dest.setOwner(source.getOwner());
    }
    Gson gson = new Gson();
    TemplateJsonDTO.TemplateReportSet copy = gson.fromJson(gson.toJson(found), TemplateJsonDTO.TemplateReportSet.class);
    copy.setReportSetName(destReportSetName);
    ArrayList<TemplateJsonDTO.TemplateReportSet> sets = new ArrayList<TemplateJsonDTO.TemplateReportSet>();
    if (dest.getReportSetArray() != null)
      sets.addAll(Arrays.asList(dest.getReportSetArray()));
    sets.add(copy);
    dest.setReportSetArray(sets.toArray(new TemplateJsonDTO.TemplateReportSet[sets.size()]));
    return saveTemplateJson(dest, destTemplateName, isDcAllSelected);
  }

  /**
   * The vector of a report set graph ({group, graph, vector}); a vector with '*' is a pattern and
   * gives the matching vectors of the group, comma separated.
   */
  public static String parseVectorInCaseOfPattern(String[] rptTemInfo, GraphNames graphNames, byte debugLevel)
  {
    String vector = rptTemInfo[2];
    if (vector == null || !vector.contains("*"))
      return vector;
    Pattern pattern = Pattern.compile(Pattern.quote(vector).replace("*", "\\E.*\\Q"));
    StringBuilder matched = new StringBuilder();
    String[] vectors = graphNames.getVectorNamesArrByGroupId(Integer.parseInt(rptTemInfo[0]));
    for (int i = 0; vectors != null && i < vectors.length; i++)
      if (pattern.matcher(vectors[i]).matches())
        matched.append(matched.length() > 0 ? "," : "").append(vectors[i]);
    if (debugLevel > 1)
      Log.debugLogAlways(className, "parseVectorInCaseOfPattern", "", "", "pattern = " + vector + ", vectors = " + matched);
    return matched.toString();
  }

  /**
   * True when the report set graph ({group, graph, vectors comma separated}) is in the test run and
   * the user may write on the tier of each vector (see ReportUtils.hasTierPermission).
   */
  public static boolean getGraphUniqueKeyDTOByRptInfoForCreatingTemplateList(int debugLevel, String[] rptTemInfo, GraphNames graphNames, int testRun, HashMap<String, Integer> privileges)
  {
    try
    {
      int groupId = Integer.parseInt(rptTemInfo[0]);
      int graphId = Integer.parseInt(rptTemInfo[1]);
      if (!graphNames.isGroupIdExist(groupId) || graphNames.getGraphNameByGroupIdGraphId(groupId, graphId) == null)
        return false;
      String vectors = (rptTemInfo[2] == null || rptTemInfo[2].equals("")) ? GraphUniqueKeyDTO.SCALAR_VECTOR_NAME : rptTemInfo[2];
      for (String vector : vectors.split(","))
        if (!ReportUtils.hasTierPermission(vector, privileges))
          return false;
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getGraphUniqueKeyDTOByRptInfoForCreatingTemplateList", "", "", "Exception - ", e);
      return false;
    }
  }
}
