package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ParseDerivedExp;

// Helpers that parse TAVG derived formulas and update favorite panel data for derived graphs.
public class DerivedGraphOperations{

  // Builds GraphUniqueKeyDTOs from a formula of the form TAVG_<groupId>.<graphId>.<quoted vector>+...
  private static ArrayList<GraphUniqueKeyDTO> calculateGraphUniqueKeyDTOForTAVGFunction(String tavgFormula, GraphNames graphNames)
  {
	  try
	  {
		  // Terms are separated by '+', so no group, graph or vector name may contain '+'.
		  String [] tavgTerms = tavgFormula.split("\\+");
		  ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
		  for(int i = 0; i < tavgTerms.length; i++)
		  {
			  // A term such as "TAVG_10.2.'cpu1'" yields groupId 10, graphId 2 and vectorName cpu1
			  // once the first and last characters are dropped. A vector name containing '.' is
			  // split further, and only the piece before its first dot is kept.
			  String [] termParts = tavgTerms[i].replaceAll("TAVG_", "").split("\\.");
			  int groupId = Integer.parseInt(termParts[0].trim());
			  int graphId = Integer.parseInt(termParts[1].trim());

			  //Removing the enclosing characters around the vector name
			  String vectorName = termParts[2].trim().substring(1, termParts[2].trim().length() - 1);
			  graphUniqueKeyDTOList.add(new GraphUniqueKeyDTO(groupId, graphId, vectorName, graphNames));
		  }
		  return graphUniqueKeyDTOList;
	  }
	  catch(Exception e)
	  {
		  // Any bad term (missing part, non-numeric id, vector shorter than two characters)
		  // discards the whole formula. No partial list is returned.
		  Log.stackTraceLog("DerivedGraphOperations", "calculateGraphUniqueKeyDTOForTAVGFunction", "", "", "Exception =", e);
		  return null;
	  }
  }

  public static void updateDerivedFavDataForZoomGraph(FavoriteJsonDTO favoriteJsonDTO, GraphNames graphNames, String groupGraph, int panelNo)
  {	  
	  LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> hmapOfMatchedVectorsWithMathVariable = new LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>>();	  
	  String groupName = null;
	  int groupId = 0;

	  try
	  {
		  // groupGraph must be "<groupName>:<groupId>". For example, "Tier1:5" gives groupName
		  // Tier1 and groupId 5. A missing colon or a non-numeric id throws, and that is only
		  // logged in the catch below.
		  String [] grpIdAndgrpName = groupGraph.split(":");
		  groupName = grpIdAndgrpName[0];
		  groupId = Integer.parseInt(grpIdAndgrpName[1]);

		  PanelJsonInfo panelJsonInfo = null;
		  boolean isTAVGDerivedGraph = false;

		  //True when the TAVG formula does not need further processing
		  boolean flagForTAVGDerFunForFirstEbtry = false;

		  //original formula of the derived graph.
		  String originalFormula = null;
		  JsonArray listOfGroupNameAndIdObject = null;

		  String derGroupName = null;
		  String derReportName = null;
		  String derGroupDescription = null;
		  ArrayList<GraphUniqueKeyDTO> arrayListOfGraphUniqueKeyDTOCopy = null;

		  // panelNo must be a valid index into the panel array. Unlike the panel variant there is
		  // no null or empty check first, so a bad index ends in the catch.
		  panelJsonInfo = favoriteJsonDTO.getPanelArr()[panelNo];

		  PanelGraphJsonInfo [] panelGraphJsonInfoArr = panelJsonInfo.getPanelGraphArr();
		  int checkForOriginalFormula = panelGraphJsonInfoHasOriginalFormulaOrNot(panelGraphJsonInfoArr);	  

		  // With no graph carrying an original formula, the zoom variant changes nothing and logs
		  // nothing.
		  if(checkForOriginalFormula > -1) //for original formula.
		  {
			  originalFormula = panelGraphJsonInfoArr[checkForOriginalFormula].getOriginalFormula();
			  derGroupName = panelGraphJsonInfoArr[checkForOriginalFormula].getDerGroupName();
			  derReportName = panelGraphJsonInfoArr[checkForOriginalFormula].getDerReportName();
			  derGroupDescription = panelGraphJsonInfoArr[checkForOriginalFormula].getDerGroupDesc();		
			  // Parsed before the TAVG check. The TAVG branch reads it as is, while the non-TAVG
			  // branch replaces it with the multi-DC result.
			  listOfGroupNameAndIdObject = getParsedFormula(originalFormula);

			  // Any occurrence of "TAVG" anywhere in the formula, including inside a name, routes
			  // it to the TAVG branch.
			  isTAVGDerivedGraph = originalFormula.trim().contains("TAVG");
			  if(ModuleDebugLevel.webDashboardLogs > 0)
				  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "isTAVGDerivedGraph="+isTAVGDerivedGraph);

			  //Checking whether our original formula is TAVG or not 
			  if(isTAVGDerivedGraph)
			  {	
				  if(ModuleDebugLevel.webDashboardLogs > 0)
					  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "isTAVGDerivedGraph Block called");
				  // Strings are immutable. A separate variable is kept because the stripped text
				  // is reassigned below while originalFormula must keep its group prefix.
				  String originalFormulaCopy = new String(originalFormula);

				  //Calling method for parsing the original formula
				  flagForTAVGDerFunForFirstEbtry = getParsedDerivedExpressionListForTavg(listOfGroupNameAndIdObject, groupName);
				  if(ModuleDebugLevel.webDashboardLogs > 0)
					  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "flagForTAVG in zoom ="+flagForTAVGDerFunForFirstEbtry);

				  //Need to proceed only when flagForTAVGDerFun is false
				  if(flagForTAVGDerFunForFirstEbtry)
				  {
					  // In the zoom view a TAVG formula that needs no further processing clears
					  // the panel's graph array. The panel variant leaves the panel untouched in
					  // the same case.
					  panelJsonInfo.setPanelGraphArr(null);
				  }
				  else
				  {
					  //Removing the group name + >
					  originalFormulaCopy = originalFormulaCopy.replaceAll(groupName+">", "");					  
					  // originalFormulaCopy has just had every "<groupName>>" prefix removed, and
					  // replaceAll reads groupName as a regular expression. The unstripped
					  // originalFormula is what gets stored on the panel below.
					  StringBuffer errMsg = new StringBuffer();
					  
					  //Parsing the derived expression
					  ArrayList tAVG_parsedList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(originalFormulaCopy, errMsg, graphNames, false, false, false);				
					  
					  if(ModuleDebugLevel.webDashboardLogs > 1)
					  {
						  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "tAVG parsedList in zoom ="+tAVG_parsedList);
						  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "errMsg in zoom ="+errMsg);
					  }

					  //Returning if there is error message during paring
					  if(errMsg != null && errMsg.length() != 0)
						  return;
					  
					  //Calling method which will give the array of GraphUniqueKeyDTO for the vectors in the original formula after parsing
					  hmapOfMatchedVectorsWithMathVariable = graphUniqueKeyDTOForTAVGFunctionInMultiDc(tAVG_parsedList, graphNames, groupName);
					  if(ModuleDebugLevel.webDashboardLogs > 1)
						  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "hmap in zoom ="+hmapOfMatchedVectorsWithMathVariable);
					  
					  //Taking the first non empty list of the map
					  Iterator itr = hmapOfMatchedVectorsWithMathVariable.values().iterator();
					  // The LinkedHashMap keeps the order of the parsed terms, so this picks the
					  // earliest math variable with at least one matched vector. If every list is
					  // empty the copy stays null, and null is what gets passed on.
					  while(itr.hasNext())
					  {
						  ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = (ArrayList<GraphUniqueKeyDTO>)itr.next();
						  if(graphUniqueKeyDTOList != null && graphUniqueKeyDTOList.size() > 0)
						  {
							  arrayListOfGraphUniqueKeyDTOCopy = graphUniqueKeyDTOList;
							  break;
						  }
					  }

					  if(ModuleDebugLevel.webDashboardLogs > 1)
						  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "TAVGListGraphUniqueKetDTO in zoom ="+arrayListOfGraphUniqueKeyDTOCopy);
					  
					  //Updating the panel graphs for the derived graph
					  updatePanelGraphJsonInfoForDerivedGraph(panelNo, panelJsonInfo, hmapOfMatchedVectorsWithMathVariable, groupName, originalFormula,  arrayListOfGraphUniqueKeyDTOCopy, derGroupName, derReportName, derGroupDescription);
					  return;
				  }
			  }

			  else
			  {		 
				  //Getting the array of index name along with GDF name and GDF group name for the pattern matched vectors
				  listOfGroupNameAndIdObject = getParsedDerivedExpressionListForMultiDC(listOfGroupNameAndIdObject, groupName, groupId);


				  // A null or empty multi-DC result clears the panel's graph array rather than
				  // keeping stale graphs.
				  if (listOfGroupNameAndIdObject != null && listOfGroupNameAndIdObject.size() != 0)
				  {
					  String [] arrayOfIndexName = null;

					  //Traversing the list which contains the array of index name along with GDF name and GDF group name
					  for (int i = 0; i < listOfGroupNameAndIdObject.size(); i++)
					  {

						  JsonObject elementObj = null;
						  // A fresh list per element, so no two math variables share the same list
						  // object.
						  ArrayList<GraphUniqueKeyDTO> arrayListOfGraphUniqueKeyDTOCopy1 = new ArrayList<GraphUniqueKeyDTO>();
						  short graphId = 0;
						  int groupIdCpy = 0;
						  String vectorNameCpy = null;
						  String mathVariable = null;

						  //Getting the JsonObject from list
						  elementObj = listOfGroupNameAndIdObject.get(i).getAsJsonObject();

						  // vectorName takes one of three forms handled below. "All" (any case,
						  // spaces ignored) means every index of the graph. Text containing
						  // PATTERN# means a match against the group's vectors. Otherwise it is a
						  // comma-separated list such as "v1,v2", split without trimming.
						  JsonObject jsonObjectForIndexName = elementObj.get("gdfInformation").getAsJsonObject();
						  vectorNameCpy = jsonObjectForIndexName.get("vectorName").getAsString();
						  String groupNameCpy = jsonObjectForIndexName.get("groupName").getAsString();
						  String graphNameCpy = jsonObjectForIndexName.get("graphName").getAsString();					

						  //Getting the mathVariable from the object
						  mathVariable = elementObj.get("mathVariable").getAsString();

						  //Getting the group id and graph id
						  groupIdCpy = graphNames.getGroupIdByGroupName(groupNameCpy);
						  graphId = graphNames.getGraphIdByGroupIdGraphName(groupIdCpy, graphNameCpy);					

						  //Making the array for index name
						  if(vectorNameCpy.trim().equalsIgnoreCase("All"))
							  arrayOfIndexName = graphNames.getNameOfIndicesByGroupIdAndGraphId(groupIdCpy, graphId);
						  else if(vectorNameCpy.trim().contains("PATTERN#"))
						  {
							  Vector matchedVectorsPara = ParseDerivedExp.calcMatchedVectorList(vectorNameCpy.replace("PATTERN#", ""), groupIdCpy, graphNames);
							  if(matchedVectorsPara != null && matchedVectorsPara.size() > 0)
							  {
								  arrayOfIndexName = new String [matchedVectorsPara.size()];
								  matchedVectorsPara.toArray(arrayOfIndexName);
							  }
						  }
						  else
							  arrayOfIndexName = vectorNameCpy.split(",");

						  //Getting the GraphUniqueKeyDTO list for the index names
						  ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = getGraphUniqueKeyDTO(arrayOfIndexName, graphNames, groupIdCpy, graphId);					
						  // A null result leaves this math variable out of the map entirely.
						  if(graphUniqueKeyDTOList != null)
						  {
							  arrayListOfGraphUniqueKeyDTOCopy1.addAll(graphUniqueKeyDTOList);
							  // If the same mathVariable appears twice, the later entry replaces
							  // the earlier one.
							  hmapOfMatchedVectorsWithMathVariable.put(mathVariable, arrayListOfGraphUniqueKeyDTOCopy1);
						  }					
					  }
					  //Updating the panel graphs for the derived graph
					  updatePanelGraphJsonInfoForDerivedGraph(panelNo, panelJsonInfo, hmapOfMatchedVectorsWithMathVariable, groupName, originalFormula, null, derGroupName, derReportName, derGroupDescription);
				  }
				  else
				  {
					  Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "parsedJson is null , so continue ");
					  panelJsonInfo.setPanelGraphArr(null);
					  return;
				  }	
			  }
		  }
	  }
	  catch(Exception e)
	  {
		  // Every failure, including a bad groupGraph or panel index, is only logged. The caller
		  // gets no signal, and the panel may already be partly changed.
		  Log.stackTraceLog("DerivedGraphOperations", "updateDerivedFavDataForZoomGraph", "", "", "Exception =",e);
	  }
  }
  
  /**
   * Panel-level counterpart of the zoom update. It returns early on an empty panel array and logs
   * when no original formula is found. When the TAVG flag is set or parsing fails, it leaves the
   * panel unchanged instead of clearing it.
   */
  public static void updateDerivedFavDataForPanel(FavoriteJsonDTO favoriteJsonDTO, GraphNames graphNames, String groupGraphGroupId, int panelNo)
  {
  
  	LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> hmapOfMatchedVectorsWithMathVariable = null;
  	
  	String groupName = null;
  	int groupId = 0;
  	ArrayList<GraphUniqueKeyDTO> arrayListOfGraphUniqueKeyDTO = null;    
  	
  	try 
  	{
                if(ModuleDebugLevel.webDashboardLogs > 0)
                      Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "updateDerivedFavData method called with panel number = "+panelNo);
                
  		String [] grpIdAndgrpName = groupGraphGroupId.split(":");
  		groupName = grpIdAndgrpName[0];
  		groupId = Integer.parseInt(grpIdAndgrpName[1]);
                
   		PanelJsonInfo panelJsonInfo = null;

                ArrayList<GraphUniqueKeyDTO> arrayListOfGraphUniqueKeyDTOCopy = null;
                
                //original formula of the derived graph.
                String originalFormula = null;
                JsonArray listOfGroupNameAndIdObject = null;
                JsonArray getDerivedGraphIdObject = null;                
                
       		String derGroupName = null;
                String derReportName = null;
                String derGroupDescription = null;
                
                // This guards only a null or empty array. An out-of-range panelNo still throws and
                // is caught at the end.
                if(favoriteJsonDTO.getPanelArr() == null || favoriteJsonDTO.getPanelArr().length <= 0)
                      return;

                //True when the TAVG formula does not need further processing
                boolean flagForTAVGDerFunForFirstEbtry = false;
  		
                boolean isTAVGDerivedGraph = false;   

                hmapOfMatchedVectorsWithMathVariable = new LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>>();
                                
                panelJsonInfo = favoriteJsonDTO.getPanelArr()[panelNo];
                
              	PanelGraphJsonInfo [] panelGraphJsonInfoArr = panelJsonInfo.getPanelGraphArr();
                int checkForOriginalFormula1 = panelGraphJsonInfoHasOriginalFormulaOrNot(panelGraphJsonInfoArr);
                
                // Nothing is updated for a panel without an original formula. Only an error is
                // logged.
                if(checkForOriginalFormula1 == -1)
                {
                    Log.errorLog("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", " original formula is not present on panel index = "+panelNo);
                }
                else//for original formula. 
	        {                        
  		   originalFormula = panelGraphJsonInfoArr[checkForOriginalFormula1].getOriginalFormula();	
                   derGroupName = panelGraphJsonInfoArr[checkForOriginalFormula1].getDerGroupName();
                   derReportName = panelGraphJsonInfoArr[checkForOriginalFormula1].getDerReportName();
                   derGroupDescription = panelGraphJsonInfoArr[checkForOriginalFormula1].getDerGroupDesc();
                   
                   isTAVGDerivedGraph = originalFormula.trim().contains("TAVG");
                   if(ModuleDebugLevel.webDashboardLogs > 0)
                       Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "isTAVGDerivedGraph in update Derived Favorite="+isTAVGDerivedGraph);
                   
                   //Checking whether our original formula is TAVG or not 
                   if(isTAVGDerivedGraph)
                   {	
                         String originalFormulaCopy = new String(originalFormula);  
                         
                         // Here the formula is parsed separately inside each branch, while the
                         // zoom variant parses it once before the TAVG check.
                         JsonArray tAVGGroupNameAndIdObject = getParsedFormula(originalFormula);
                         flagForTAVGDerFunForFirstEbtry = getParsedDerivedExpressionListForTavg(tAVGGroupNameAndIdObject, groupName);
                         if(ModuleDebugLevel.webDashboardLogs > 0)
                              Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "flagForTavg in update Derived Fav="+flagForTAVGDerFunForFirstEbtry);
                         
                         //Need to proceed only when flagForTAVGDerFun is false
                         if(flagForTAVGDerFunForFirstEbtry)
                         {   
                             // Unlike the zoom variant, the panel graphs are left as they are here
                             // and the method falls through to its end.
                             if(ModuleDebugLevel.webDashboardLogs > 0)
                                Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "flagForTavg is false , so continue for panelIndex ="+panelNo);
                         }   
                         else
                         {
                                 //Removing the group name + >
                                 originalFormulaCopy = originalFormulaCopy.replaceAll(groupName+">", "");

                                       StringBuffer errMsg = new StringBuffer();
                                       
                                       //Parsing the derived expression
                                       ArrayList tAVG_parsedList = ParseDerivedExp.getParsedDerivedExpListForDiscontinue(originalFormulaCopy, errMsg, graphNames, false, false, false);
                                       if(ModuleDebugLevel.webDashboardLogs > 0)
                                      {
                                          Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "parsed tavg list result in updateDerivedFav ="+tAVG_parsedList);
                                          Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "errMsg ="+errMsg);
                                      }
                                       
                                       //Skipping the update if there is error message during paring
                                       if(errMsg.length() > 0)
                                       {
                                           if(ModuleDebugLevel.webDashboardLogs > 0)
                                              Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "errMsg length  is greater than 0 in updateDerivedFav, so continue .");
                                       }
                                       else
                                       {                                               
                                           LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> hmapOfMatchedVectorsWithMathVariableCopy = graphUniqueKeyDTOForTAVGFunctionInMultiDc(tAVG_parsedList, graphNames, groupName);
                                           if(ModuleDebugLevel.webDashboardLogs > 1)
                                            Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "hmap =="+hmapOfMatchedVectorsWithMathVariableCopy);
                                           
                                           //Taking the first non empty list of the map
                                           Iterator itr = hmapOfMatchedVectorsWithMathVariableCopy.values().iterator();
                                           ArrayList<GraphUniqueKeyDTO> TAVGListGraphUniqueKetDTO = null;
                                           
                                           while(itr.hasNext())
                                           {
                                               ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = (ArrayList<GraphUniqueKeyDTO>)itr.next();
                                               if(graphUniqueKeyDTOList != null && graphUniqueKeyDTOList.size() > 0)
                                               {
                                                  TAVGListGraphUniqueKetDTO = graphUniqueKeyDTOList;
                                                  break;
                                               }
                                           }
                                           if(ModuleDebugLevel.webDashboardLogs > 1)
                                                 Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "TAVGListGraphUniqueKetDTO ="+TAVGListGraphUniqueKetDTO);
                                           // The stored formula is the one with its group prefix,
                                           // not the stripped copy that was parsed.
                                           updatePanelGraphJsonInfoForDerivedGraph(panelNo, panelJsonInfo, hmapOfMatchedVectorsWithMathVariableCopy, groupName, originalFormula, TAVGListGraphUniqueKetDTO, derGroupName, derReportName, derGroupDescription);
                                           
                                           return;
                                       } 
                         }                         
                   } 
                   
                   else
                   {  
                          //Array of index name along with GDF name and GDF group name 
                          //which matches pattern will be received 
                          getDerivedGraphIdObject = getParsedFormula(originalFormula);

                          listOfGroupNameAndIdObject = getParsedDerivedExpressionListForMultiDC(getDerivedGraphIdObject, groupName, groupId);


                          if(listOfGroupNameAndIdObject != null && listOfGroupNameAndIdObject.size() != 0)
                          {
                                  String vectorNameCpy = null;
                                  short graphId = -1;
                                  int groupIdCpy = -1;
                                  String mathVariable = null;
                                  String [] arrayOfIndexName = null;

                                  //Traversing the list listOfGroupNameAndIdObject for setting the object arrayListOfGraphUniqueKeyDTO
                                  for(int j = 0; j < listOfGroupNameAndIdObject.size(); j++)
                                  {
                                      // A new list each iteration keeps map values independent, as
                                      // in the zoom variant.
                                      arrayListOfGraphUniqueKeyDTO = new ArrayList<GraphUniqueKeyDTO>();
                                      JsonObject elementObj = null;

                                      //Getting the JsonObject from list
                                      elementObj = listOfGroupNameAndIdObject.get(j).getAsJsonObject();
                                      //Getting the GDF information of the vector
                                      JsonObject jsonObjectForIndexName = elementObj.get("gdfInformation").getAsJsonObject();	

                                      vectorNameCpy = jsonObjectForIndexName.get("vectorName").getAsString();	
                                      String groupNameCpy = jsonObjectForIndexName.get("groupName").getAsString();
                                      String graphNameCpy = jsonObjectForIndexName.get("graphName").getAsString();

                                      //Getting the mathVariable from the object
                                      mathVariable = elementObj.get("mathVariable").getAsString();

                                      //Getting the group id and graph id
                                      groupIdCpy = graphNames.getGroupIdByGroupName(groupNameCpy);
                                      graphId = graphNames.getGraphIdByGroupIdGraphName(groupIdCpy, graphNameCpy);					


                                      //Making the array for index name
                                      if(vectorNameCpy.trim().equalsIgnoreCase("All"))
                                              arrayOfIndexName = graphNames.getNameOfIndicesByGroupIdAndGraphId(groupIdCpy, graphId);
                                      else if(vectorNameCpy.trim().contains("PATTERN#"))
                                      {
                                              Vector matchedVectorsPara = ParseDerivedExp.calcMatchedVectorList(vectorNameCpy.replace("PATTERN#", ""), groupIdCpy, graphNames);
                                              if(matchedVectorsPara != null && matchedVectorsPara.size() > 0)
                                              {
                                                      arrayOfIndexName = new String [matchedVectorsPara.size()];
                                                      matchedVectorsPara.toArray(arrayOfIndexName);
                                              }
                                      }
                                      else
                                              arrayOfIndexName = vectorNameCpy.split(",");

                                      //Getting the GraphUniqueKeyDTO list for the index names
                                      arrayListOfGraphUniqueKeyDTOCopy = getGraphUniqueKeyDTO(arrayOfIndexName, graphNames, groupIdCpy, graphId);					
                                      if(arrayListOfGraphUniqueKeyDTOCopy != null)
                                      {
                                              arrayListOfGraphUniqueKeyDTO.addAll(arrayListOfGraphUniqueKeyDTOCopy);
                                              hmapOfMatchedVectorsWithMathVariable.put(mathVariable, arrayListOfGraphUniqueKeyDTO);
                                      }

                                  }

                                  updatePanelGraphJsonInfoForDerivedGraph(panelNo, panelJsonInfo, hmapOfMatchedVectorsWithMathVariable, groupName, originalFormula, null, derGroupName, derReportName, derGroupDescription);
                          }
                          else
                          {
                            Log.debugLogAlways("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "parsedJson is null , so continue ");
                            // An empty multi-DC result clears the panel's graph array, matching
                            // the zoom variant's behaviour.
                            panelJsonInfo.setPanelGraphArr(null);
                          }
                   }                             
             }                	            
        } 
        catch (Exception e) 
        {
        	// All failures end here and are only logged. The panel may already have been partly
        	// updated by updatePanelGraphJsonInfoForDerivedGraph.
        	Log.stackTraceLog("DerivedGraphOperations", "updateDerivedFavDataForPanel", "", "", "Exception = ",e);
        }
  }  
}
