/*
 * Serves catalogue data for the web dashboard. Catalogues are JSON files with a .catalogue
 * extension, kept in one of two directories under the work path; the multi-DC flag picks which
 * one. Reads go through getCatalogueDetailsForSpecificCatalogue, which builds the file path,
 * checks that it resolves inside the chosen directory and exists, then parses it with Gson; the
 * graph-expansion, listing and detail methods build on that call. saveCatalogueData only turns
 * client JSON into a CatalogueDataDTO and returns it without writing a file, while deleteCatalogue
 * removes a file and returns the refreshed name list. Most public methods catch every exception,
 * log it and return null or a status DTO, so callers must check the result.
 */
package com.dorrerio.gui.server.webdashboard.catalogue.main;

import com.dorrerio.gui.server.webdashboard.dto.params.DerivedInputDTOParam;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.catalogue.dto.CatalogueDataDTO;
import com.dorrerio.gui.server.webdashboard.catalogue.dto.CatalogueGraphInfo;
import com.dorrerio.gui.server.webdashboard.catalogue.dto.CatalogueGraphsInformation;
import com.dorrerio.gui.server.webdashboard.catalogue.dto.CatalogueInputsDTO;
import com.dorrerio.gui.server.webdashboard.catalogue.dto.SaveCatalogueDTO;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.ReportData;

public class CatalogueDataRequestHandler
{
  /**
   * Tag passed as the class argument to every Log call in this class.
   */
  private static final String className = "CatalogueDataRequestHandler";

  /* Series Types */
  public static final byte NORMAL_SERIES_TYPE = 0;
  public static final byte PERCENTILE_GRAPH = 1;
  public static final byte SLAB_COUNT_GRAPH = 0;

  /**
   * Graph type codes 4 and 5; the catalogue entries handled in this class carry their type as the
   * strings "Normal" and "Derived" instead.
   */
  public static final byte NORMAL_GRAPH_TYPE = 4;
  public static final byte DERIVED_GRAPH_TYPE = 5;

  /**
   * Picks the catalogue directory under the work path. The single-DC path ends with a slash and
   * the multi-DC one does not, and callers append "/" themselves; java.io.File normalizes the
   * doubled separator this gives in the single-DC case.
   */
  private String getCatalogueDirPath(boolean isMultiDC)
  {
    if(ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways(className, "getCatalogueDirPath", "", "", "Method Called. isMultiDC = " + isMultiDC);

    if(!isMultiDC)
      return Config.getWorkPath() + "/webapps/sys/catalogue/";
    else
      return Config.getWorkPath() + "/webapps/sys/catalogueMultiDC";
  }

  /**
   * Builds dir/name.catalogue with the name joined exactly as given, so a name holding ".." or
   * separators can resolve outside the directory; the read path checks the result with
   * isInsideCatalogueDir.
   */
  private String getCatalogueFilePath(String catalogueName, boolean isMultiDC)
  {
    return (getCatalogueDirPath(isMultiDC) + "/" + catalogueName + ".catalogue");
  }

  /**
   * Compares canonical paths, so ".", ".." and symbolic links are resolved before the test. A
   * trailing separator is added to the directory first, so a sibling such as catalogueX is not
   * taken as inside catalogue, and the directory itself fails too. Example: name ../x under
   * /w/webapps/sys/catalogue resolves to /w/webapps/sys/x.catalogue, which lacks the prefix, so
   * the result is false. getCanonicalPath may throw IOException, which reaches the caller.
   */
  private boolean isInsideCatalogueDir(File file, boolean isMultiDC) throws IOException
  {
    String dirPath = new File(getCatalogueDirPath(isMultiDC)).getCanonicalPath();
    String filePath = file.getCanonicalPath();
    return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
  }

  /**
   * Central read path used by most other methods here. The name comes without extension, since
   * getCatalogueFilePath adds ".catalogue". Returns null when the resolved file lies outside the
   * catalogue directory, when it does not exist, or on any exception; a parse failure already
   * comes back as null from getCatalogueDTOByFilePath.
   */
  public CatalogueDataDTO getCatalogueDetailsForSpecificCatalogue(String catalogueName, boolean isMultiDC)
  {
    String methodName = "getCatalogueDetailsForSpecificCatalogue";

    try
    {
      Log.debugLogAlways(className, methodName, "", "", "Method Called. isMultiDC = " + isMultiDC);

      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, methodName, "", "", "Method Called. catalogueName = " + catalogueName);

      String fileNameWithPath = getCatalogueFilePath(catalogueName, isMultiDC);

      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, methodName, "", "", "fileNameWithPath = " + fileNameWithPath);

      File file = new File(fileNameWithPath);

      // Containment is tested before existence, so a name that escapes the directory is refused
      // even when such a file exists.
      if (!isInsideCatalogueDir(file, isMultiDC))
      {
        Log.errorLog(className, methodName, "", "", "File "+ fileNameWithPath +" is not in the catalogue directory");
        return null;
      }

      if (!file.exists())
      {
        Log.errorLog(className, methodName, "", "", "File "+ fileNameWithPath +" does not exist");
        return null;
      }

      return getCatalogueDTOByFilePath(fileNameWithPath);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ",e);
      return null;
    }
  }
  
  /**
   * Parses a catalogue file by full path without the directory check;
   * getCatalogueFullDetailForAlert feeds it paths from a directory listing. Gson gives null for an
   * empty file, and any read or JSON error is logged and also mapped to null.
   */
  private CatalogueDataDTO getCatalogueDTOByFilePath(String fileNameWithPath)
  {
	  CatalogueDataDTO catalogueDetailsForSpecificCatalogue;
	    try
	  {
	    Gson gsonObj = new Gson();
	    catalogueDetailsForSpecificCatalogue = readCatalogueFile(gsonObj, fileNameWithPath);
      return catalogueDetailsForSpecificCatalogue;
	  }
	  catch (Exception e)
	  {
	    Log.stackTraceLog(className, "getCatalogueDTOByFilePath", "", "", "Exception - ",e);
	    return null;
	  }
  }

  private CatalogueDataDTO readCatalogueFile(Gson gsonObj, String fileName) throws IOException
  {
    // The reader is closed in finally so the file handle is released even when Gson throws on
    // malformed JSON; FileReader decodes with the platform default charset.
    FileReader reader = new FileReader(fileName);
    try
    {
      return gsonObj.fromJson(reader, CatalogueDataDTO.class);
    }
    finally
    {
      reader.close();
    }
  }

  /**
   * Expands each Normal entry into one GraphUniqueKeyDTO per concrete vector, resolving patterns
   * and wildcards against allGraphsInfo; testRun is used only in logging. Example: an entry with
   * group 10, graph 3 and vector "A,B" yields the keys (10,3,A) and (10,3,B).
   */
  public ArrayList<GraphUniqueKeyDTO> getCatalogueGraphsForNonDerived(String calName, String testRun, GraphNames allGraphsInfo, boolean isMultiDC)
  {
    String methodName = "getCatalogueGraphsForNonDerived";

    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, methodName, "", "", "Method Called. catalogueName = " + calName + ", testRun = " + testRun);

      CatalogueDataDTO catalogueRespDTO = getCatalogueDetailsForSpecificCatalogue(calName, isMultiDC);

      // An unreadable catalogue and one with no graph entries both give null, while a catalogue
      // holding only Derived entries gives an empty list.
      if(catalogueRespDTO == null || catalogueRespDTO.getCatalogueGraphsInformation() == null || catalogueRespDTO.getCatalogueGraphsInformation().size()==0)
      {
        Log.errorLog(className, methodName, "", "", "Error in Getting Catalogue Information. DTO = " + catalogueRespDTO);
        return null;
      }
      String vectorNames[];
      ArrayList <GraphUniqueKeyDTO> graphList = new ArrayList<GraphUniqueKeyDTO>();

      for(int m=0; m < catalogueRespDTO.getCatalogueGraphsInformation().size(); m++)
      {
        CatalogueGraphsInformation cgInfoTemp = catalogueRespDTO.getCatalogueGraphsInformation().get(m);

        String graphType = cgInfoTemp.getGraphType();

        // Only Normal entries, or entries with no type, are expanded; Derived and any other type
        // are left out of the returned list.
        if(graphType == null || graphType.equals("Normal"))
        {
          // Every branch below replaces this object before it is used.
          GraphUniqueKeyDTO graphObj = new GraphUniqueKeyDTO();
          //If graph is a Normal graphType, then it may be of below types with (groupId, graphId) unique 

          // Vector given as a pattern: resolve it into the matching vectors
          if (cgInfoTemp.getVectorName().contains("PATTERN#"))
          {
            // The stored vector name is URL-encoded, so it is decoded before the PATTERN# marker
            // is stripped and the rest handed to recalculatePattern with the group id as a string.
            // Each matched vector becomes its own key.
            String decodedMatchStr = URLDecoder.decode(cgInfoTemp.getVectorName(), "UTF-8");

            if(ModuleDebugLevel.webDashboardLogs > 2)
              Log.debugLogAlways(className, methodName, "", "", "vectorName = " + decodedMatchStr);

            Vector<String> vectorList = CommonUtils.recalculatePattern(decodedMatchStr.replaceAll("PATTERN#", ""), cgInfoTemp.getGroupId()+"", allGraphsInfo);

            if(ModuleDebugLevel.webDashboardLogs > 2)
              Log.debugLogAlways(className, methodName, "", "", "Size of vector list = " + vectorList.size());

            for (int i=0;i<vectorList.size();i++)
            {
              graphObj = new GraphUniqueKeyDTO(cgInfoTemp.getGroupId() , cgInfoTemp.getGraphId(), vectorList.get(i), null);
              // Each key gets the data source of its group and graph, looked up again for every
              // vector with the same ids.
              graphObj.setDataSourceType(allGraphsInfo.getGraphDataSourceByGroupIdGraphId(cgInfoTemp.getGroupId(), cgInfoTemp.getGraphId()));
              graphList.add(graphObj);
            }
          }
          //else if graph is of All and * vector then add them in graphList
          else if(cgInfoTemp.getVectorName().contains("*") || cgInfoTemp.getVectorName().contains("All"))
          {
            // The test above is a substring match, so any vector name holding * or All anywhere
            // lands here. The key is built with allGraphsInfo in this branch, while the other two
            // branches pass null.
            vectorNames = CommonUtils.getAllVectorNamesFromGDF(cgInfoTemp.getGroupId()+"", cgInfoTemp.getGraphId()+"", allGraphsInfo);

            if(ModuleDebugLevel.webDashboardLogs > 1)
              Log.debugLogAlways(className, "createCorrelationRequestDTOObj", "", "", "Length of vector names = " + vectorNames.length);

            for(int i=0;i<vectorNames.length;i++)
            {
              graphObj = new GraphUniqueKeyDTO(cgInfoTemp.getGroupId() , cgInfoTemp.getGraphId(), vectorNames[i], allGraphsInfo);
              graphObj.setDataSourceType(allGraphsInfo.getGraphDataSourceByGroupIdGraphId(cgInfoTemp.getGroupId(), cgInfoTemp.getGraphId()));
              graphList.add(graphObj);
            }
          }
          // If vectors are multiple like A,B,C etc and add them in graphList
          else
          {
            // Anything else is read as a comma-separated list. split keeps spaces, so "A, B" gives
            // the vectors "A" and " B", and a name without commas gives a single key.
            String []vectorNameList = cgInfoTemp.getVectorName().split(",");
            for(int i=0;i<vectorNameList.length;i++)
            {
              graphObj = new GraphUniqueKeyDTO(cgInfoTemp.getGroupId(), cgInfoTemp.getGraphId(), vectorNameList[i], null);
              //groupName & graphName will be null, so the data source is set explicitly
              graphObj.setDataSourceType(allGraphsInfo.getGraphDataSourceByGroupIdGraphId(cgInfoTemp.getGroupId(), cgInfoTemp.getGraphId()));
              graphList.add(graphObj);
            }
          }
        }
      }

      // Keys follow catalogue order, and within an entry the order in which the vectors were
      // produced.
      return graphList;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ",e);
      return null;
    }
  }

  /**
   * Builds one display entry per catalogue graph, named group|graph-(vector), for a test run given
   * as a decimal string. Unlike the non-derived expansion, a pattern or wildcard entry yields one
   * entry, not one per vector; the concrete vector only serves to look up the graph name. Entries
   * whose graph name cannot be found in the run are skipped, and Derived entries are dropped only
   * when catalogueType is "Pattern Matching".
   */
  public ArrayList<CatalogueGraphInfo> getCatalogueGraphsInGGVFormat(String calName, String testRun, String catalogueType, boolean isMultiDC)
  {
    String methodName = "getCatalogueGraphsInGGVFormat";

    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, methodName, "", "", "Method Called with feature name & isMultiDC = " + catalogueType+""+ isMultiDC);

      ArrayList <CatalogueGraphInfo> graphList = new ArrayList<CatalogueGraphInfo>();
      CatalogueDataDTO catalogueRespDTO = getCatalogueDetailsForSpecificCatalogue(calName, isMultiDC);

      if(catalogueRespDTO == null || catalogueRespDTO.getCatalogueGraphsInformation() == null || catalogueRespDTO.getCatalogueGraphsInformation().size()==0)
      {
        Log.errorLog(className, methodName, "", "", "Error in Getting Catalogue Information. DTO = " + catalogueRespDTO);
        return null;
      }

      CatalogueGraphsInformation cgInfoTemp;
      CommonUtils commObj = new CommonUtils();
      String vectorNames[];

      // Integer.parseInt throws on a non-numeric testRun, and the catch then returns null for the
      // whole call.
      GraphNames allGraphsInfo = commObj.createGraphNameObj(Integer.parseInt(testRun));
      GraphUniqueKeyDTO graphObj = new GraphUniqueKeyDTO();

      for (int index = 0; index < catalogueRespDTO.getCatalogueGraphsInformation().size(); index++)
      {
        cgInfoTemp = catalogueRespDTO.getCatalogueGraphsInformation().get(index);

        // Both defaults are written back: catalogueType stays "NA" for later entries, and a null
        // graph type is set to "Normal" on the parsed entry itself.
        if (catalogueType == null)
          catalogueType = "NA";
        if (cgInfoTemp.getGraphType() == null)
          cgInfoTemp.setGraphType("Normal");

        if (cgInfoTemp.getGraphType().equalsIgnoreCase("Derived") && catalogueType.equalsIgnoreCase("Pattern Matching"))// Pattern Matching as feature Name coming in catalogueType
        {
          if(ModuleDebugLevel.webDashboardLogs > 2)
            Log.debugLogAlways(className, methodName, "", "", "Derived In PM so ignoring.");
          continue;
        }
      
        String group = "";
        String groupName = cgInfoTemp.getGroupName();
        
        // A stored group name wins; only a null or empty one is looked up by group id in the run's
        // graph names.
        if(groupName == null || groupName.equals(""))
          groupName = allGraphsInfo.getGroupNameByGroupId(catalogueRespDTO.getCatalogueGraphsInformation().get(index).getGroupId());

        // This test looks for "PATTERN" without the # sign, broader than the one in
        // getCatalogueGraphsForNonDerived.
        if(cgInfoTemp.getVectorName().contains("PATTERN"))
        {
          String decodedMatchStr = URLDecoder.decode(cgInfoTemp.getVectorName(), "UTF-8");

          if(ModuleDebugLevel.webDashboardLogs > 2)
            Log.debugLogAlways(className, methodName, "", "", "vectorName = " + decodedMatchStr);

          Vector<String> vectorList = CommonUtils.recalculatePattern(decodedMatchStr.replaceAll("PATTERN#", ""), cgInfoTemp.getGroupId() + "", allGraphsInfo);

          if(ModuleDebugLevel.webDashboardLogs > 2)
            Log.debugLogAlways(className, methodName, "", "", "Size of vector list = " + vectorList.size());

          // The loop body runs once, so only the first matched vector is used to look up the graph
          // name. An empty match list means the graph is not in this test run, so the entry is dropped.
          if (vectorList.isEmpty())
            continue;
          for (int i = 0; i < 1; i++)
          {
            graphObj = new GraphUniqueKeyDTO(cgInfoTemp.getGroupId() , cgInfoTemp.getGraphId(), vectorList.get(i), null);
          }
        }
        else if(cgInfoTemp.getVectorName().contains("All") || cgInfoTemp.getVectorName().contains("*"))
        {
          // Returns every vector of the group and graph in this run; only the first one is used
          // below.
          vectorNames = CommonUtils.getAllVectorNamesFromGDF(cgInfoTemp.getGroupId()+"", cgInfoTemp.getGraphId()+"", allGraphsInfo);

          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, methodName, "", "", "Length of vector names = " + vectorNames.length);

          // As above, only the first vector is used for the name lookup. With no vectors the
          // entry is dropped.
          if (vectorNames.length == 0)
            continue;
          for(int i=0;i<1;i++)
          {
            graphObj = new GraphUniqueKeyDTO(cgInfoTemp.getGroupId() , cgInfoTemp.getGraphId(), vectorNames[i], allGraphsInfo);
          }
        }
        else
          graphObj = new GraphUniqueKeyDTO(cgInfoTemp.getGroupId() , cgInfoTemp.getGraphId(), cgInfoTemp.getVectorName(), null);
        

        // The stored graph name wins. Otherwise it is resolved through graphObj, whose vector in
        // the literal case is the whole field, e.g. "A,B" as one vector.
        String graphName = cgInfoTemp.getGraphName();
        if(graphName == null || graphName.equals(""))
          graphName = allGraphsInfo.getGraphNameByGraphUniqueKeyDTO(graphObj, false);
        
        // An empty name means the graph is absent from this run; the entry is dropped, and the
        // message is logged only above debug level 2.
        if(graphName.equals(""))
        {
          if(ModuleDebugLevel.webDashboardLogs > 2)
            Log.errorLog(className, methodName, "", "", "Catalogue "+calName + " graph " +catalogueRespDTO.getCatalogueGraphsInformation().get(index)+" is not available in test run "+ testRun);
        }
        else
        {
          // The label keeps the decoded pattern with its PATTERN# prefix, e.g. group G, graph H
          // and pattern PATTERN#cpu.* give G|H-(PATTERN#cpu.*). A vector of "NA" gives just G|H;
          // any other vector is appended as stored.
          if(cgInfoTemp.getVectorName().contains("PATTERN"))
          {
            String decodedMatchStr = URLDecoder.decode(cgInfoTemp.getVectorName(), "UTF-8");

            graphName = groupName + "|" + graphName  + "-(" + decodedMatchStr + ")";
          }
          else if(!cgInfoTemp.getVectorName().equals("NA"))
            graphName = groupName + "|" + graphName  + "-(" + cgInfoTemp.getVectorName() + ")";
          else
            graphName = groupName + "|" + graphName;

          Log.debugLogAlways(className, methodName, "", "", "GGV = " + graphName);

          CatalogueGraphInfo catGraphInfo = new CatalogueGraphInfo();
          catGraphInfo.setGroupId(cgInfoTemp.getGroupId());
          catGraphInfo.setGraphId(cgInfoTemp.getGraphId());
          // The entry's vector is the raw field, still URL-encoded for patterns; only the display
          // name uses the decoded text.
          catGraphInfo.setVector(cgInfoTemp.getVectorName());
          catGraphInfo.setGraphName(graphName);
          graphList.add(catGraphInfo);
        }
      }
      return graphList;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ",e);
      return null;
    }
  }

  /**
   * Returns the file names, extension included, of the catalogues in the chosen directory, reading
   * each file to learn its graph type. Under the Pattern Matching feature, catalogues of type
   * "Derived" are left out and "Mixed" ones stay. Returns null when the directory cannot be listed
   * or has no catalogue files, and a read error in any one file makes the whole call return null.
   */
  public ArrayList<String> getCatalogueList(String featureName, boolean isMultiDC)
  {
    String methodName = "getCatalogueList";

    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, methodName, "", "", "Method Called.");

      String fileNameWithPath = getCatalogueDirPath(isMultiDC);

      File file = new File(fileNameWithPath);
      File[] files = null;

      // catalogueFileFilter is an instance field set when the object is built, so it is null here
      // only if it was reassigned.
      if(catalogueFileFilter == null)
      {
        Log.errorLog(className, methodName, "", "", "catalogueFileFilter is null.");
        return null;
      }
      // listFiles gives null when the path is not a readable directory, and an empty array when
      // nothing matches; both end in a null result below.
      files = file.listFiles(catalogueFileFilter);
      
      if (files == null)
      {
        Log.errorLog(className, methodName, "", "", "files is null.");
        return null;
      }
      List<File> filesList = Arrays.asList(files);
      
      if(filesList == null || filesList.isEmpty())
      {
        Log.errorLog(className, methodName, "", "", "Catalogue files are not available.");
        return null;
      }
      
      if(featureName == null)
        featureName = "NA";
      
      ArrayList<String> catalogueNamesList = new ArrayList<String>();
      
      for(int i=0; i<filesList.size(); i++)
      {
        
        fileNameWithPath = filesList.get(i).getName();
        // lastIndexOf strips only the final extension, so "a.b.catalogue" gives "a.b"; the filter
        // ensures a dot is present.
        String name = fileNameWithPath.substring(0,fileNameWithPath.lastIndexOf("."));
        
        String fileName = getCatalogueFilePath(name,isMultiDC);
        Gson gsonObj = new Gson();
        CatalogueDataDTO catalogueInfo = readCatalogueFile(gsonObj, fileName);
    
        String graphType = "Normal";
        graphType = catalogueInfo.getCatalogueGraphType();
        
        // A null featureName has become "NA" above, so only the Pattern Matching feature, matched
        // case-insensitively, filters catalogues out.
        if( (featureName.equalsIgnoreCase("Pattern Matching") && graphType.equalsIgnoreCase("Derived")))
        { // for pattern matching, catalogues of derived graph type are not added to the list
          continue;
        }
        // The full file name with extension is listed, and deleteCatalogue compares catalogue
        // names against this form.
        catalogueNamesList.add(filesList.get(i).getName());
      }
      
      return catalogueNamesList;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ",e);
      return null;
    }
  }

  /**********************************************
  this filter accepts only catalogue files from the files present in the catalogue directory and ignores other files
  *******************/
  FileFilter catalogueFileFilter = new FileFilter()
  {
    // Accepts regular files whose names end in .catalogue. The match is case-sensitive, so
    // .CATALOGUE files are skipped, as are directories with a matching name.
    @Override
    public boolean accept(File file)
    {
      String extension = file.getName();
      if (file.isFile() && extension.endsWith(".catalogue"))
        return true;
      else
        return false;
    }
  };

  /**
   * Returns a summary DTO, without graph entries or series settings, for each catalogue that
   * parses, because getCatalogueInfoDataByName is called with displayAll false. Each file is read
   * twice: once to see that it parses, then again to build the summary. The last extension is
   * stripped only when a dot appears after the first character.
   */
  public ArrayList<CatalogueDataDTO> getCatalogueFullDetail(boolean isMultiDC)
  {
    String methodName = "getCatalogueFullDetail";

    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called.");

      ArrayList<CatalogueDataDTO> catalogueRespDTOList = new ArrayList<CatalogueDataDTO>();
      String fileNameWithPath = getCatalogueDirPath(isMultiDC);

      File file = new File(fileNameWithPath);

      // With no such directory listFiles returns null and Arrays.asList throws, so the catch
      // returns null.
      File[] files = file.listFiles(catalogueFileFilter);
      List<File> filesList = Arrays.asList(files);

      if(filesList == null || filesList.isEmpty())
      {
        Log.errorLog(className, methodName, "", "", "Catalogue files are not available.");
        return null;
      }
      
      String catalogueName = "";
      for(int i=0; i<filesList.size(); i++)
      {
        catalogueName = filesList.get(i).getName();
        if(catalogueName.indexOf(".") > 0)
          catalogueName = catalogueName.substring(0, catalogueName.lastIndexOf("."));
        CatalogueDataDTO catalogueRespObj = new CatalogueDataDTO();
        catalogueRespObj = getCatalogueDetailsForSpecificCatalogue(catalogueName, isMultiDC);
        if(catalogueRespObj != null)
          catalogueRespDTOList.add(getCatalogueInfoDataByName(catalogueName, false, isMultiDC));
      }
      
      return catalogueRespDTOList;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ",e);
      return null;
    }
  }
  
  /**
   * Returns the full parsed content, graph entries included, of every catalogue file, reading each
   * by absolute path through getCatalogueDTOByFilePath without the containment check. A file that
   * fails to parse is skipped rather than failing the call. A missing directory gives null without
   * logging; a directory with no catalogue files logs an error first.
   */
  public ArrayList<CatalogueDataDTO> getCatalogueFullDetailForAlert(boolean isMultiDC)
  {
    String methodName = "getCatalogueFullDetailForAlert";
    try
    {
	    String workPath = getCatalogueDirPath(isMultiDC);//returns dir path 
	    File file = new File(workPath);
	    if(!file.exists())
	      return null;
	      
	    File[] files = file.listFiles(catalogueFileFilter); 
	    if(files == null || files.length == 0)
	    {
	      Log.errorLog(className, methodName, "", "", "Catalogue files are not available.");
	      return null;
	    }
	    
	    ArrayList<CatalogueDataDTO> catalogeListDetails = new ArrayList<CatalogueDataDTO>();
	    for(int i=0; i< files.length; i++)
	    {	 
	      String path = files[i].getAbsolutePath();   
	      CatalogueDataDTO catalogueDataDTO = getCatalogueDTOByFilePath(path);
	      if(catalogueDataDTO != null)
	    	  catalogeListDetails.add(catalogueDataDTO);
	    }
	    return catalogeListDetails;
     }
    catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ",e);
      return null;
    }
  }
  
  /**
   * Copies a catalogue's header fields (id, name, date, description, creator, graph type, used
   * modules) into a fresh DTO. With displayAll, the percentile or slab values, series type, chart
   * type and graph entries are copied too. An unreadable catalogue gives an empty DTO rather than
   * null, so callers cannot use null to spot a missing catalogue.
   */
  public CatalogueDataDTO getCatalogueInfoDataByName(String catalogueName, boolean displayAll, boolean isMultiDC)
  {
    String methodName = "getCatalogueInfoDataByName";

    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called.");

      CatalogueDataDTO catalogueRespDTO = new CatalogueDataDTO();

      CatalogueDataDTO catalogueRespObj = getCatalogueDetailsForSpecificCatalogue(catalogueName, isMultiDC);

      if(catalogueRespObj != null)
      {
        catalogueRespDTO.setCatalogueId(catalogueRespObj.getCatalogueId());
        catalogueRespDTO.setCatalogueName(catalogueRespObj.getCatalogueName());
        catalogueRespDTO.setCreationDate(catalogueRespObj.getCreationDate());
        catalogueRespDTO.setDescription(catalogueRespObj.getDescription());
        
        catalogueRespDTO.setCreatedBy(catalogueRespObj.getCreatedBy());
        catalogueRespDTO.setCatalogueGraphType(catalogueRespObj.getCatalogueGraphType());     
        catalogueRespDTO.setArrCatalougeUsedModule(catalogueRespObj.getArrCatalougeUsedModule());
        
        if(displayAll)
        {
          catalogueRespDTO.setArrPercentileOrSlabValues(catalogueRespObj.getArrPercentileOrSlabValues());
          catalogueRespDTO.setSeriesType(catalogueRespObj.getSeriesType());
          catalogueRespDTO.setChartType(catalogueRespObj.getChartType());
          catalogueRespDTO.setCatalogueGraphsInformation(catalogueRespObj.getCatalogueGraphsInformation());
        }

        return catalogueRespDTO;
      }
      else
        return catalogueRespDTO;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getCatalogueGraphsForNonDerived", "", "", "Exception - ",e);
      return null;
    }
  }

  /**
   * Builds a CatalogueDataDTO from the client's JSON and the panel params and returns it. The id
   * is the String hashCode of the catalogue name, so the same name always gives the same id, and
   * the creation date is the current local time as yyyy/MM/dd HH:mm:ss. A non-numeric chart type,
   * a null graph list or an entry with a null graph type makes the catch return null.
   */
  @SuppressWarnings("static-access")
  public CatalogueDataDTO saveCatalogueData(WebDashboardPanelParams webDashboardPanelParamsObj, String clientData)
  {
    String methodName = "saveCatalogueData";
    CatalogueDataDTO catalogueDataDTO = new CatalogueDataDTO();

    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called.");

      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, methodName, "", "", "Client JSON =  " + clientData);

      // serializeNulls only changes output, and this Gson is used here only to parse.
      Gson gsonObj = new GsonBuilder().serializeNulls().create(); 
      CatalogueInputsDTO catalogueInfo = gsonObj.fromJson(clientData, CatalogueInputsDTO.class);

      catalogueDataDTO.setCatalogueId(webDashboardPanelParamsObj.getCatalogueName().hashCode());
      Log.debugLogAlways(className, methodName, "", "", "catalogueInfo =  " + catalogueInfo);

      catalogueDataDTO.setCreationDate(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
      catalogueDataDTO.setCatalogueName(webDashboardPanelParamsObj.getCatalogueName());
      catalogueDataDTO.setChartType(Integer.parseInt(webDashboardPanelParamsObj.getChartType()));
      catalogueDataDTO.setDescription(catalogueInfo.getCatalogueDescription());
      catalogueDataDTO.setSeriesType(catalogueInfo.getSeriesType());
      catalogueDataDTO.setArrPercentileOrSlabValues(catalogueInfo.getArrPercOrSlabValues());
      
      catalogueDataDTO.setCreatedBy(catalogueInfo.getCreatedBy());
    
      catalogueDataDTO.setArrCatalougeUsedModule(catalogueInfo.getArrCatalougeUsedModule());
      
      ArrayList<CatalogueGraphsInformation> catalogueGrphInfo = new ArrayList<CatalogueGraphsInformation>();
      String graphType="";
      int normalGraphCount = 0, derivedGraphCount=0;

      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, methodName, "", "", "Size of arrCatalogueGraphs = " + catalogueInfo.getArrCatalogueGraphs().size());

      for(int i=0; i< catalogueInfo.getArrCatalogueGraphs().size();i++)
      {
        CatalogueGraphsInformation catalogInfo = new CatalogueGraphsInformation();
        CatalogueGraphInfo catalogueGraphInfo = catalogueInfo.getArrCatalogueGraphs().get(i);
        Log.debugLogAlways(className, methodName, "", "", "catalogueGraphInfo = " + catalogueGraphInfo);

        // The key only carries group id, graph id and vector into the Normal branch below.
        GraphUniqueKeyDTO graphInfo = new GraphUniqueKeyDTO(catalogueGraphInfo.getGroupId(), catalogueGraphInfo.getGraphId(),catalogueGraphInfo.getVector(), null);
        graphType = catalogueGraphInfo.getGraphType();

        if(ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, methodName, "", "", "graphInfo for i = " + i + " is " + graphInfo);

        catalogInfo.setGraphType(graphType);
        catalogInfo.setGraphName(catalogueGraphInfo.getGraphName());
        catalogInfo.setGroupName(catalogueGraphInfo.getGroupName());

        // Only the exact string "Normal" counts as normal. Any other value, "normal" included,
        // takes the derived branch and needs a non-null formula.
        if (graphType.equals("Normal"))
        {
          //If Normal graphType then vector will be there
          normalGraphCount++;
          catalogInfo.setVectorName(graphInfo.getVectorName());
          catalogInfo.setGroupId(graphInfo.getGroupId());
          catalogInfo.setGraphId(graphInfo.getGraphId());
          catalogInfo.setPattern(null);
          catalogInfo.setDerivedFormula(null);
        }
        else
        {
          //If Derived graphType then no vector field needed
          derivedGraphCount++;
          // Derived entries keep no group, graph or vector ids; the formula identifies them, and
          // its String hashCode is the derived number, so two entries with the same formula get
          // the same number.
          catalogInfo.setDerivedFormula(catalogueGraphInfo.getDerivedFormula());
          catalogInfo.setDerivedNumber(catalogueGraphInfo.getDerivedFormula().hashCode());// hashcode of the formula is used as catalogue derivedNumber
        }

        if(ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, methodName, "", "", "catalogueGraphsInformation = " + catalogInfo);

        catalogueGrphInfo.add(catalogInfo);
      }
      // The type follows the counts: both kinds give Mixed, only derived gives Derived, and only
      // normal or an empty graph list gives Normal.
      String Type= "Normal";
      if ( normalGraphCount>0 && derivedGraphCount>0)
        Type = "Mixed";
      else if (derivedGraphCount>0 && normalGraphCount==0)
        Type = "Derived";
      
      catalogueDataDTO.setCatalogueGraphType(Type); 
      
      catalogueDataDTO.setCatalogueGraphsInformation(catalogueGrphInfo);

      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, methodName, "", "", "catalogueDataDTO = " + catalogueDataDTO);

      return catalogueDataDTO;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ",e);
      return null;
    }
  }

  /**
   * Deletes the file whose full name, extension included, equals catalogueName, then returns the
   * list re-read with the same feature filter. Because the list is fetched with featureName, under
   * Pattern Matching a Derived catalogue is not found and so not deleted. scDTO gets code 805 when
   * no catalogues exist and 154 when the delete succeeds; a name not in the list is only logged.
   * testRun is used only in logging.
   */
  public ArrayList<String> deleteCatalogue(String catalogueName, String testRun, SaveCatalogueDTO scDTO, String featureName, boolean isMultiDC)
  {
    String methodName = "deleteCatalogue";

    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called. catalogueName = " + catalogueName + ", testRun = " + testRun);

      ArrayList<String> catalogueListResp = getCatalogueList(featureName, isMultiDC);

      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Size of catalogue list = " + (catalogueListResp == null ? 0 : catalogueListResp.size()));

      if(catalogueListResp == null || catalogueListResp.size() == 0)
      {
        Log.errorLog(className, methodName, "", "", "There are no catalogues available.");
        scDTO.setErrorCode(805);
        return null;
      }
      else if(!catalogueListResp.contains(catalogueName))
      {
        Log.errorLog(className, methodName, "", "", "Catalogue file "+catalogueName + " is not present in the directory " + getCatalogueDirPath(isMultiDC));
      }
      else
      {
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, methodName, "", "", "Catalogue file "+catalogueName + " is present in the directory " + getCatalogueDirPath(isMultiDC));

        for(int i = 0; i < catalogueListResp.size(); i++)
        {
          if(ModuleDebugLevel.webDashboardLogs > 3)
            Log.debugLogAlways(className, methodName, "", "", "catalogueList = " + catalogueListResp.get(i) + ", catalogueName = " + catalogueName);

          if(catalogueListResp.get(i).equals(catalogueName))
          {
            // catalogueName is the whole file name here, unlike the read methods that add
            // .catalogue; it has already matched an entry of the listing.
            File catalogueFile =  new File(getCatalogueDirPath(isMultiDC) + "/" + catalogueName);

            if(ModuleDebugLevel.webDashboardLogs > 3)
              Log.debugLogAlways(className, methodName, "", "", "catalogueFile = " + catalogueFile);

            if(catalogueFile.delete())
              scDTO.setErrorCode(154);
            break;
          }
        }
      }
      // The list is read again after the delete, so removing the last catalogue yields null, since
      // getCatalogueList returns null for an empty directory.
      return getCatalogueList(featureName, isMultiDC);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ",e);
      return null;
    }
  }

	/**
	 * Checks a derived-graph formula against the graph names of the given test run. A null parse
	 * result sets code 602 with the parser's message; a non-null result with text in the error
	 * buffer sets 603; otherwise status is set true. Any exception, a non-numeric test run
	 * included, also gives 602, so the caller always gets a status object.
	 */
	public WebDashboardStatusDTO validateDerivedGraphFormula(DerivedInputDTOParam derivedInDTO)
	{
	  String methodName = "validateDerivedGraphFormula";
	  WebDashboardStatusDTO statusDTO = new WebDashboardStatusDTO();
	
	  try
	  {
	    Log.debugLogAlways(className, methodName, "", "", "Method Called");
	    ReportData rData = new ReportData(Integer.parseInt(derivedInDTO.getTestRun()));
	    
	    StringBuffer errMsgBuf = new StringBuffer();
	    if(ParseDerivedExp.getParsedDerivedExpList(derivedInDTO.getOriginalformula(), errMsgBuf, rData.createGraphNamesObj(), true) == null)
	    {
	      statusDTO.setErrormsg(errMsgBuf.toString());
	      statusDTO.setErrorCode(602);
	      return statusDTO;
	    }
	    
	    //Assuming if containing any error then error buffer will be non empty
	    if (errMsgBuf.length() > 0)
	    {
	      statusDTO.setErrormsg(errMsgBuf.toString());
	      statusDTO.setErrorCode(603);
	    }
	    else{
	      statusDTO.setStatus(true);
	    }
	    
	
	    Log.debugLogAlways(className, methodName, "", "", "statusDTO = " + statusDTO);
	    return statusDTO;
	  }
	  catch (Exception e)
	  {
	      Log.stackTraceLog(className, methodName, "", "", "Exception - ",e);
	      statusDTO.setErrorCode(602);
	      return statusDTO;
	  }
	}
	
  /**
   * Runs validateDerivedGraphFormula once on a fixed sample formula and test run. The returned
   * status is discarded, and only the call's own logs show the outcome.
   */
  public static void main(String args[])
  {
    String TestRun = "134";
    DerivedInputDTOParam derivedInDTO = new DerivedInputDTOParam();
    derivedInDTO.setOriginalformula("{Socket Statistics}{Tcp Memory}[All]");
    derivedInDTO.setTestRun("6884");
    
    CatalogueDataRequestHandler obj = new CatalogueDataRequestHandler();
    obj.validateDerivedGraphFormula(derivedInDTO);
  }

  /**
   * Gives the same result as getCatalogueDetailsForSpecificCatalogue, and testRunNumber is only
   * logged. That call already catches its own exceptions, so this catch covers little more than
   * the log line.
   */
  public CatalogueDataDTO getCatalogueDetail(String catalogueName, String testRunNumber, boolean isMultiDC)
  {
    String methodName = "getCatalogueDetail";

    try
    {
      Log.debugLogAlways(className, methodName, "", "", "Method Called. catalogueName = " + catalogueName + ", testRun = " + testRunNumber);
      return getCatalogueDetailsForSpecificCatalogue(catalogueName, isMultiDC);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      return null;
    }
  }
}
