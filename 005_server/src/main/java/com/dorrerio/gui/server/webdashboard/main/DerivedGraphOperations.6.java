package com.dorrerio.gui.server.webdashboard.main;
import com.dorrerio.gui.server.webdashboard.dto.params.DerivedInputParametersForMultiDC;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;

/*
 * This class utility method for derived graphs
 */
public class DerivedGraphOperations {

  /**
   * This method updates derived favorites data for original and TAVG formulas
   * .
   *
   * @param dto the FavoriteJsonDTO instance containing panel and graph details
   * @param groupNGraphNameInstance the info for group and graph names
   * @param dcInfo a string containing dcName and testRun information, separated by ":"
   * @return void
   */
  public static void updateDerivedFavData(FavoriteJsonDTO dto, GraphNames groupNGraphNameInstance, String dcInfo) 
  {
    try {
    	if(ModuleDebugLevel.webDashboardLogs > 0)
    		Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "updateDerivedFavData method called");
    	
    	// dcInfo must be "dcName:testRun"; with no ':' or a non-numeric testRun this throws, the
    	// outer catch logs it, and no panel is updated.
    	String[] inputParas = dcInfo.split(":");
    	String dcName = inputParas[0];
    	int testRun = Integer.parseInt(inputParas[1]);
    	
    	String[] allVectorsArray = null;
    	ArrayList<GraphUniqueKeyDTO> arrListGraphDTO = null; ArrayList<GraphUniqueKeyDTO>  arrListGraphDTOList = null;
    	
     	if(dto.getPanelArr() != null && dto.getPanelArr().length > 0) {
    	
     		//getting panelJsonInfo
    		for(int l = 0; l < dto.getPanelArr().length; l++) {
    			
    			// Reset per panel so vectors and lists from the previous panel cannot leak into
    			// this one.
    			arrListGraphDTOList = null; arrListGraphDTO = null; allVectorsArray = null;
          // Insertion order keeps the math variables in the order of the parsed expression; a new
          // map is made for each panel.
          LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> derivedSchemaArrGraph = new LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>>();
             
          PanelJsonInfo panelJsonInfo = dto.getPanelArr()[l];
          PanelGraphJsonInfo[] panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();
          
          // -1 leaves this panel untouched.
          int derivedGraphOnlyIndex = panelGraphJsonInfoHasOriginalFormulaOrNot(panelGraphJsonInfo);
            
          if(derivedGraphOnlyIndex != -1)
          {
            String originalFormula = panelGraphJsonInfo[derivedGraphOnlyIndex].getOriginalFormula(); //getting the original formula of the graph
  
            String derGroupName = panelGraphJsonInfo[derivedGraphOnlyIndex].getDerGroupName();
            String derReportName = panelGraphJsonInfo[derivedGraphOnlyIndex].getDerReportName();
            String derGroupDesc = panelGraphJsonInfo[derivedGraphOnlyIndex].getDerGroupDesc();
            
            //check if formula have TAVG or not
            boolean isTAVGDerivedGraph = originalFormula.trim().contains("TAVG");
            if(ModuleDebugLevel.webDashboardLogs > 0)
              Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "isTAVGDerivedGraph in update Derived Favorite="+isTAVGDerivedGraph);
              
            //If graph have TAVG in it.
            if(isTAVGDerivedGraph)
            {
              // Work on a copy, because originalFormula must still hold the DC prefixes when it is
              // passed to updatePanelGraphJsonInfoForDerivedGraph.
              String tempOriginalFormula = new String(originalFormula);
              JsonArray parsedDerivedExpForTavg = getParsedFormula(originalFormula);
              // true means some operand uses "All", a "*" DC pattern, another DC's pattern, or a
              // vector of another DC; this panel is then left unchanged.
              boolean checkForRemoveIndex = getParsedDerivedExpressionListForTavg(parsedDerivedExpForTavg, dcName) ;
              if(ModuleDebugLevel.webDashboardLogs > 0)
                Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "flagForTavg in update Derived Fav="+checkForRemoveIndex);
              
              if(checkForRemoveIndex)
              {
                if(ModuleDebugLevel.webDashboardLogs > 0)
                  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "flagForTavg is false , so continue for panelIndex ="+l);
              }
              else
              {
                //Removing the particular dc name from the formula
                tempOriginalFormula = tempOriginalFormula.replaceAll(dcName+">", "");
                
                StringBuffer errMsg = new StringBuffer();
                // tempOriginalFormula has had every "dcName>" prefix removed, so the operands
                // reach the parser without the DC part. dcName is taken as a regex there, so any
                // regex characters in it are not matched literally.
                ArrayList<String> parsedTAVGList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(tempOriginalFormula, errMsg, groupNGraphNameInstance, false, false, false);
              
                if(ModuleDebugLevel.webDashboardLogs > 0)
                {
                  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "parsed tavg list result in updateDerivedFav ="+parsedTAVGList);
                  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "errMsg ="+errMsg);
                }
                   
                // Any parse error skips this panel and leaves its graphs as they were.
                if(errMsg.length() <= 0)
                {
                  //get graph unique keys for TAVG function
                  LinkedHashMap<String,ArrayList<GraphUniqueKeyDTO>> hmap = graphUniqueKeyDTOForTAVGFunctionInMultiDc(parsedTAVGList, groupNGraphNameInstance, dcName);
                  if(ModuleDebugLevel.webDashboardLogs > 1)
                    Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "hmap =="+hmap);
                  
                  // Only the first non-empty list in hmap's insertion order is used as the TAVG
                  // list; if every list is empty, null is passed on.
                  ArrayList<GraphUniqueKeyDTO> arrListTAVGGraphUniqueDTO = null;
                  Collection c1 = hmap.values(); 
                  Iterator itr1 = c1.iterator(); 
                  while (itr1.hasNext()) 
                  {
                    ArrayList<GraphUniqueKeyDTO> arrListGraphUniqueKeyDTO = (ArrayList<GraphUniqueKeyDTO>) itr1.next();
                    if(arrListGraphUniqueKeyDTO != null && arrListGraphUniqueKeyDTO.size() > 0)
                    {
                      arrListTAVGGraphUniqueDTO = arrListGraphUniqueKeyDTO;
                      break;
                    }
                  } 
                  
                  if(ModuleDebugLevel.webDashboardLogs > 1)
                    Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "TAVGListGraphUniqueKetDTO ="+arrListTAVGGraphUniqueDTO);
                  updatePanelGraphJsonInfoForDerivedGraph(l, panelJsonInfo, hmap, dcName, originalFormula, arrListTAVGGraphUniqueDTO, derGroupName, derReportName, derGroupDesc);  
                }
                else
                {
                  if(ModuleDebugLevel.webDashboardLogs > 0)
                    Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "errMsg length  is greater than 0 in updateDerivedFav, so continue .");
                }
              }
            }
          
            //Non TAVG Graph
            else
            {
              JsonArray parsedDerivedExpArray =getParsedFormula(originalFormula);
                
              parsedDerivedExpArray = getParsedDerivedExpressionListForMultiDC(parsedDerivedExpArray, dcName, testRun);
                
              // When no operand belongs to this DC, the panel's graph array is set to null, so the
              // panel loses all its graphs, and the loop goes on with the next panel.
              if(parsedDerivedExpArray == null || parsedDerivedExpArray.size() == 0)
              {
                Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavData", "", "", "parsedJson is null , so continue ");
                panelJsonInfo.setPanelGraphArr(null);
                continue; 
              }
              else if(parsedDerivedExpArray != null && parsedDerivedExpArray.size() > 0)
              {
                for(int i = 0; i < parsedDerivedExpArray.size(); i++)
                {
                  // Each variable gets its own list, so map entries never share one list.
                  arrListGraphDTOList = new ArrayList<GraphUniqueKeyDTO>();
                  // Cleared so that a PATTERN# with no match does not reuse the previous operand's
                  // vectors; null then takes the "NA" or null branch in getGraphUniqueKeyDTO.
                  allVectorsArray = null;
                  
                  JsonObject parsedDerivedExpJsonObj = parsedDerivedExpArray.get(i).getAsJsonObject();
                  JsonObject localParsedDerivedExpJsonObj = parsedDerivedExpJsonObj.get("gdfInformation").getAsJsonObject();
                  String vector = localParsedDerivedExpJsonObj.get("vectorName").getAsString();
                  String groupName = localParsedDerivedExpJsonObj.get("groupName").getAsString();
                  String graphName = localParsedDerivedExpJsonObj.get("graphName").getAsString();
                  String variable = parsedDerivedExpJsonObj.get("mathVariable").getAsString();
                    
                  int grpID = groupNGraphNameInstance.getGroupIdByGroupName(groupName);
                  
                  short graphID = groupNGraphNameInstance.getGraphIdByGroupIdGraphName(grpID, graphName);
                    
                  // "All" (any case) expands to every index of the graph.
                  if(vector.trim().equalsIgnoreCase("All"))
                  {
                    allVectorsArray = groupNGraphNameInstance.getNameOfIndicesByGroupIdAndGraphId(grpID, graphID);
                  }
                  else if(vector.trim().contains("PATTERN#"))
                  {
                    vector = vector.replace("PATTERN#", "");
                    Vector<String> filteredVector = ParseDerivedExp.calcMatchedVectorList(vector, grpID, groupNGraphNameInstance);
                    if(filteredVector != null && filteredVector.size() > 0)
                    {
                      allVectorsArray = new String[filteredVector.size()];
                      allVectorsArray = filteredVector.toArray(allVectorsArray);                      
                    }
                  }
                  else
                    allVectorsArray = vector.split(",");
                
                  //making arrayList of obj of uniqueKeyDTO inside derivedInputParametersForMultiDC
                  arrListGraphDTO = getGraphUniqueKeyDTO(allVectorsArray, groupNGraphNameInstance, grpID, graphID);
                  // null only when there are no vectors and the group or graph id is -1; the
                  // variable is then left out of the map.
                  if(arrListGraphDTO == null)
                    continue;
                  
                  arrListGraphDTOList.addAll(arrListGraphDTO);
                  // A repeated variable replaces the earlier entry.
                  derivedSchemaArrGraph.put(variable, arrListGraphDTOList);
                }
                updatePanelGraphJsonInfoForDerivedGraph(l, panelJsonInfo, derivedSchemaArrGraph, dcName, originalFormula, null, derGroupName, derReportName, derGroupDesc);
              }
            }
          } 
    		}
    	}	
    }
    catch (Exception e)
    {
    	Log.stackTraceLog("DerivedGraphOperations","updateDerivedFavData", "","", "Exception = ", e);
    }
  }
  
  /**
   * Returns an ArrayList of GraphUniqueKeyDTO objects for the given vector names, groupId and graphId.
   *
   * @param allVectorsArray String[] - The array of vector names.
   * @param groupNGraphNameInstance GraphNames - The GraphNames instance used to init GraphUniqueKeyDTO.
   * @param groupId int - The groupId to set for the GraphUniqueKeyDTO.
   * @param graphId int - The graphId to set for the GraphUniqueKeyDTO.
   * @return ArrayList<GraphUniqueKeyDTO> - The list of GraphUniqueKeyDTO, or null if none found.
   */
  public static ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTO(String [] allVectorsArray, GraphNames groupNGraphNameInstance, int groupId, int graphId) 
  { 
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways("DerivedGraphOperations", "getGraphUniqueKeyDTO", "", "", "getGraphUniqueKeyDTO method called");
    
    // On an exception part way through, the entries built so far are returned.
    ArrayList<GraphUniqueKeyDTO> arrListGrpphUniqueKey = new ArrayList<GraphUniqueKeyDTO>();
    try
    {
      if(allVectorsArray != null && allVectorsArray.length > 0)
      {
        GraphUniqueKeyDTO objGraphUniqueKeyDTO = null ;
        for(int j = 0; j < allVectorsArray.length; j++)
        {
          objGraphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, allVectorsArray[j], groupNGraphNameInstance);
          if(objGraphUniqueKeyDTO != null)
            arrListGrpphUniqueKey.add(objGraphUniqueKeyDTO);
        }
      }
      else if(groupId != -1 && graphId != -1)
      {
        // With no vectors, a single key with vector "NA" is created for the graph.
        GraphUniqueKeyDTO objGraphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId, graphId, "NA", groupNGraphNameInstance);
        if(objGraphUniqueKeyDTO != null)
          arrListGrpphUniqueKey.add(objGraphUniqueKeyDTO);
      }
      else
        arrListGrpphUniqueKey = null;
    }
    catch (Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations","getGraphUniqueKeyDTO", "","", "Exception =", e);
    }
    return arrListGrpphUniqueKey;
  }
  
  /**
   * Returns a new array with NaN values replaced by a negative third value.
   * The third value is a arbitrary negative number indicating plot NaN values as a negative value.
   * 
   * @param a double[] - The array with possible NaN values.
   * @return double[] - The new array with NaN values replaced, or null if an exception occurs.
   */
  public static double[] getArrDataForNanValues(double[] a)
  {
    // NaN becomes the marker -123456789 so the point can be drawn as a negative value; a real
    // sample equal to this marker looks the same as a NaN once replaced. A null array throws
    // inside the try and yields null.
    double thirdVal = -1.23456789e+08;
    try
    {
      double[] arrNegativeValue = new double[a.length];
      
      for(int i = 0; i < a.length; i++)
      {
        if(!Double.isNaN(a[i]))
          arrNegativeValue[i]=a[i];
        else
          arrNegativeValue[i]=thirdVal;
      }
      return arrNegativeValue;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }
  
  /**
   * Returns a list of GraphUniqueKeyDTO lists from a derived expression.
   * 
   * @param normalizedExpression - The derived expression to parse
   * @param groupNGraphNameInstance - The GraphNames object to use for looking up group/graph IDs
   * @param allGraph - A list of GraphUniqueKeyDTO lists to append the results to
   * @param graphDTOList - The final list of GraphUniqueKeyDTOs
   * @return - The updated list of GraphUniqueKeyDTO lists
   */
  public static ArrayList<ArrayList<GraphUniqueKeyDTO>> getGraphUniqueKetDTOFromDerivedExpression(String normalizedExpression,GraphNames groupNGraphNameInstance, ArrayList<ArrayList<GraphUniqueKeyDTO>> allGraph, ArrayList<GraphUniqueKeyDTO> graphDTOList)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways("DerivedGraphOperations", "getGraphUniqueKetDTOFromDerivedExpression", "", "", "getGraphUniqueKetDTOFromDerivedExpression method called ...");

      DerivedDataProcessor derivedDataProcessor = new DerivedDataProcessor();
      String[] exrTokens = derivedDataProcessor.getTokens(normalizedExpression);

      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("DerivedGraphOperations", "getGraphUniqueKetDTOFromDerivedExpression", "", "", "expressionTokens ==" + exrTokens);

      for(int i = 0; i < exrTokens.length; i++)
      {
        String paramStr = exrTokens[i];

        String[] param = derivedDataProcessor.getStringArray(paramStr);
        
        if(param != null)
        {
          String groupName = param[0].trim();
          groupName = ParseDerivedExp.replaceDerivedFunName(groupName);
          // The expression is expected to be normalized, so group and graph names here are numeric
          // ids; a non-numeric one throws and the method returns null.
          String groupId = groupName;
          String graphName = param[1].trim();
          String graphId = graphName;
          // Brackets around the vector are dropped, e.g. "[v1]" becomes "v1".
          String vectorName = param[2].trim().replace("[", "").replace("]", "");

          if(groupId != null && !groupId.trim().equals("")) // if groupId is not null.
          {
            GraphUniqueKeyDTO obj = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Short.parseShort(graphId), vectorName, groupNGraphNameInstance);

            // graphDTOList is changed in place and duplicates are skipped through
            // GraphUniqueKeyDTO equality.
            if(!graphDTOList.contains(obj))
              graphDTOList.add(obj);
          }
          else
            Log.errorLog("DerivedGraphOperations", "getGraphUniqueKetDTOFromDerivedExpression", "", "", "groupId is null or empty." + groupId);
        }
      }

      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways("DerivedGraphOperations", "getGraphUniqueKetDTOFromDerivedExpression", "", "", "graphDTO ==" + graphDTOList);

      // The same list object is added to allGraph only once.
      if(!allGraph.contains(graphDTOList))
        allGraph.add(graphDTOList);

      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("DerivedGraphOperations", "getGraphUniqueKetDTOFromDerivedExpression", "", "", "widgetGraphList ==" + allGraph);
    }
    catch(Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations", "getGraphUniqueKetDTOFromDerivedExpression", "", "", "Exception - ", e);
      return null;
    }
    return allGraph;
  }
  
  /**
   * This method is used to validate the formula for derived graphs.
   * It validates the braces and operators in the formula.
   *
   * @param strFormula the formula string to be validated
   * @param errMsg StringBuffer to store the error message if any
   * @return the original error buffer if no issues found, otherwise null
   */
  public static StringBuffer validateFormulaForDerivedGraph(String strFormula, StringBuffer errMsg)
  {
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 1)
	 			Log.debugLogAlways("DerivedGraphOperations","validateFormulaForDerivedGraph","","","getParsedFormula method called");
			
			// All three bracket checks write into the same errMsg, so text already in the buffer
			// on entry also counts as a failure.
			ParseDerivedExp.validateBrakets(strFormula,'(',')',errMsg);
			if(!errMsg.toString().trim().equals(""))
				return null;
			    
			// Validate braces for '{' and '}'
			ParseDerivedExp.validateBrakets(strFormula,'{','}',errMsg);
			if(!errMsg.toString().trim().equals("")) 
				return null;

			// Validate braces for '[' and ']'
			ParseDerivedExp.validateBrakets(strFormula,'[',']',errMsg);
			if(!errMsg.toString().trim().equals("")) 
				return null;

			// On success the buffer is returned as it came in; every failure returns null with the
			// reason in errMsg.
			if(ParseDerivedExp.checkExpressionByOperator(strFormula) == 0)
			  return errMsg; 
			else
			  Log.errorLog("DerivedGraphOperations","validateFormulaForDerivedGraph","","","Operators not putted in right place, invalid expression = " + strFormula);
			
			errMsg.append("Operators are not putted in right place, invalid expression '"+strFormula+"'.\nPlease enter valid derived expression.");
      return null;
		}
		catch(Exception e)
		{
			Log.stackTraceLog("DerivedGraphOperations","validateFormulaForDerivedGraph","","","Exception =", e);
	    // An exception returns the buffer, just as success does.
	    return errMsg;
		}
  }
    
  /**
   * Checks if the given vector name fully matches the given pattern.
   *
   * @param vectorName The name of the vector to check
   * @param patternString The compiled pattern to check against
   * @return true if the vector name matches the pattern, otherwise false
   */

  public static boolean isVectorMachesPattern(String vectorName, Pattern patternString)
  {
    try
    {
      if(ModuleDebugLevel.graphNamesLogs > 0)
        Log.debugLogAlways("DerivedGraphOperations","isVectorMachesPattern","","","Method Called. vectorName = " + vectorName + ", patternString = " + patternString);

      // matches() needs the whole name to match, not just a part of it.
      if(patternString.matcher(vectorName).matches())
        return true;
      
    }
    catch(Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations","isVectorMachesPattern","","","Exception =",e);
    }
    return false;
  }

  /**
   * Checks if the given JSON array of derived expressions contains any expression
   * whose vector is "All", a PATTERN# expression with "*" or another dcName, or
   * a vector list entry that belongs to another dcName.
   * Returns true if such an expression is found, false otherwise.
   *
   * @param parsedDerivedExpArray The JSON array of derived expressions to check
   * @param dcName The dcName to match the expressions against
   * @return true if such an expression is found, false otherwise
   */
  public static boolean getParsedDerivedExpressionListForTavg(JsonArray parsedDerivedExpArray, String dcName)
  {
    JsonArray parsedDerivedExpressionList = new JsonArray();
    try
    {
      for(int i = 0; i < parsedDerivedExpArray.size(); i++)
      {
        JsonObject parsedDerivedExpJsonObj=(JsonObject)parsedDerivedExpArray.get(i);
        String vector = parsedDerivedExpJsonObj.get("vectorName").getAsString();
        if(vector.equalsIgnoreCase("All"))
        {
          return true;
        }
        else if(vector.startsWith("PATTERN#"))
        {
          // The part before '>' is the DC, e.g. "PATTERN#DC1>x" gives "DC1".
          String S[] = (vector.replaceAll("PATTERN#", "")).split("\\>");
          
          // "*" covers every DC.
          if(S[0].trim().equals("*"))
            return true;
          if(S[0].trim().equals(dcName))
          {
            continue;
          }
          else
          {
            return true;
          }
        }
        else
        {
          String vectors[] =  vector.split("\\,");
          for(int j = 0; j < vectors.length; j++)
          {
            // Each comma entry must have this DC before '>'; an entry without '>' is compared as a
            // whole.
            String S[] = vectors[j].split("\\>");
            if(S[0].equals(dcName))
            {
              continue;
            }
            else
            {
              return true;
            }
          }          
        }          
      }
      return false;
    }
    catch (Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations","getParsedDerivedExpressionListForTavg", "","", "Exception =", e);
      // An exception gives false, the same answer as "all operands are in this DC".
      return false;
    }
  }
  
  /*This method will provide parsed derived expression list on which parsing has been done.
   *The input parsedDerivedExpressionList is list that we get from other method of this class,
   *which contains for each mathVar all the vector. This method will take generic all information 
   *  but depending on input parameters will give list.
   *derivParamsInpt = dcName and testRun.*/
  /**
   * Returns a JsonArray of parsed derived expressions with additional
   * information for DC name and test run.
   *
   * @param parsedDerivedExpArray the JsonArray of parsed derived expressions
   * @param derivParamsInpt the DerivedInputParametersForMultiDC object containing
   *                        the DC name and test run information
   * @return the JsonArray of parsed derived expressions with additional information
   */
  public static JsonArray getParsedDerivedExpressionList(JsonArray parsedDerivedExpArray, DerivedInputParametersForMultiDC derivParamsInpt) 
  {
    if(ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways("DerivedGraphOperations","getParsedDerivedExpressionList","","","getParsedDerivedExpressionList method called ");
    
    JsonArray parsedDerivedExpressionList = new JsonArray();
    try
    {
      // Variables are "a" plus the operand index, e.g. index 2 gives "a2"; skipped operands leave
      // gaps in the numbers.
      String mathVariable = "a" ; 
      for(int i = 0; i < parsedDerivedExpArray.size(); i++)
      {
        JsonObject parsedDerivedExpJsonObj = (JsonObject)parsedDerivedExpArray.get(i);
        String vector = parsedDerivedExpJsonObj.get("vectorName").getAsString();
        if(vector.equalsIgnoreCase("All"))
        {
          JsonObject mainObject = new JsonObject();
          // The parsed operand object itself is placed under gdfInformation.
          JsonObject gdfInformation = parsedDerivedExpJsonObj;
          mainObject.addProperty("dcName",derivParamsInpt.getDcName());
          mainObject.add("gdfInformation", gdfInformation);
          mainObject.addProperty("testRun",derivParamsInpt.getTestRun());
          mainObject.addProperty("mathVariable", mathVariable+i);
          parsedDerivedExpressionList.add(mainObject); 
        }
        else if(vector.startsWith("PATTERN#"))
        {
          JsonObject dcVector = new JsonObject();
          vector = vector.replace("PATTERN#", "");
          dcVector = calculateHierLevelValue(vector, true); 
          String vectorPattern = dcVector.get("dcName").getAsString();
          String vectorValue = dcVector.get("list").getAsString();
          
          String dcNameIs = derivParamsInpt.getDcName();
          
          // Convert wildcard tokens of the dc pattern into regex
          if(vectorPattern.contains("*"))
            vectorPattern = vectorPattern.replace("*", ".*");
          if(vectorPattern.contains("+"))
            vectorPattern = vectorPattern.replace("+", ".+");
          if(vectorPattern.contains("ALL"))
            vectorPattern = vectorPattern.replace("ALL", ".*");
          if(vectorPattern.contains("All"))
            vectorPattern = vectorPattern.replace("All", ".*");
          
          // An invalid pattern throws; the catch then returns only the operands collected so far.
          if(isVectorMachesPattern(dcNameIs, Pattern.compile(vectorPattern)))
          {
              dcNameIs = dcNameIs;
            JsonObject dcList = new JsonObject();
                  dcList.addProperty("dcName", dcNameIs);
                  JsonObject gdfInfo = new JsonObject();
                  String groupName = parsedDerivedExpJsonObj.get("groupName").getAsString();
                  String graphName = parsedDerivedExpJsonObj.get("graphName").getAsString();
                  gdfInfo.addProperty("groupName",groupName);
                  gdfInfo.addProperty("graphName",graphName);
                  gdfInfo.addProperty("vectorName",vectorValue);
              dcList.add("gdfInformation", gdfInfo); 
            dcList.addProperty("testRun", derivParamsInpt.getTestRun());
            dcList.addProperty("mathVariable", mathVariable+i);
            parsedDerivedExpressionList.add(dcList);
          }
        }
        else
        {
          // Vectors are grouped by DC and only the group of the current DC is kept.
          String vectors[] = vector.split(",");
          HashMap<String, String> dcMap = new HashMap<String, String>();
          dcMap = calculateSpecifiedValues(vectors, dcMap);
          String dcNameIs = derivParamsInpt.getDcName();
          for(Map.Entry<String, String> entry: dcMap.entrySet())
          {
            if(dcNameIs.equals(entry.getKey()))
            {
              JsonObject dcList = new JsonObject();
              dcList.addProperty("dcName", entry.getKey());
              JsonObject gdfInfo = new JsonObject();
              String groupName = parsedDerivedExpJsonObj.get("groupName").getAsString();
              String graphName = parsedDerivedExpJsonObj.get("graphName").getAsString();
              gdfInfo.addProperty("groupName",groupName);
              gdfInfo.addProperty("graphName",graphName);
              gdfInfo.addProperty("vectorName",entry.getValue());
              dcList.add("gdfInformation", gdfInfo);
              dcList.addProperty("mathVariable", mathVariable+i);
              dcList.addProperty("testRun", derivParamsInpt.getTestRun());
              parsedDerivedExpressionList.add(dcList);
            }
          }
        }   
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations","getParsedDerivedExpressionList", "","", "Exception =", e);
    }
    return parsedDerivedExpressionList;
  }
  
  
  /**
   * This method will calculate the all the values for all the dcName with in the particular vectors.
   * @param allVectors input the all vectors.
   * @param dcMap returns with dcName instance and vector matched to it.
   * @return HashMap<String, String> with key as the dcName and value as the vector.
   */
  public static HashMap<String, String> calculateSpecifiedValues(String[] allVectors, HashMap<String, String> dcMap)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("DerivedGraphOperations","calculateSpecifiedValues","","","calculateSpecifiedValues method called ");
      JsonObject dcVector = new JsonObject();
      String vectorValue, vecName;
      for(int i = 0; i < allVectors.length; i++)
      {
        // Each vector is split into its DC and its vector part.
        dcVector = calculateHierLevelValue(allVectors[i], false);
        vectorValue = dcVector.get("dcName").getAsString();
        if(dcMap.containsKey(vectorValue))
        {
          vecName = dcMap.get(vectorValue);
          String vectorWiseValue = dcVector.get("list").getAsString();
          // Vectors of the same DC are joined with commas, e.g. "v1" and then "v2" give "v1,v2".
          dcMap.put(vectorValue,vecName+","+vectorWiseValue);
        }
        else
        {
          dcMap.put(dcVector.get("dcName").getAsString(),dcVector.get("list").getAsString());
        }
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog("DerivedGraphOperations","calculateSpecifiedValues", "","", "Exception =", e);
    }
    // The given map is filled in place and returned; after an exception it holds the entries added
    // so far.
    return dcMap;
  }
}
