package com.dorrerio.gui.client;

import com.dorrerio.gui.client.nv.NVGraphComponents;
import com.dorrerio.gui.client.nv.NVGraphPanelMenu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.JMenu;

import pac1.Bean.EntityComponent;
import pac1.Bean.Log;
import pac1.Bean.PatternDataDTO;

/**
 * Splits vector names on ">" into a tree with one level per header, then turns that tree into
 * nested JMenus. Each leaf menu carries the full vector name, hierarchical name and group id as
 * client properties.
 */
public class RecursiveVectorMappingMap {

	public static String className = "RecursiveVectorMappingMap";
	private PatternDataDTO patternDataDTO = null;
	private LinkedHashMap<String, EntityComponent> reqmap = null;
	private ArrayList<JMenu> listMenu = null; 
	
	private NVGraphComponents nvGraphComponents = null;
	/**
	 * Passed to String.split as a regex. ">" has no special meaning there.
	 */
	private String vectorSplittingDelimeter = ">";
	private int groupId = -1;
	private short graphId = -1;
	private String hierarchicalName = null;
	
	/**
	 * this empty constructor mainly used in case of main method for vector mapping testing.
	 */
	public RecursiveVectorMappingMap() {}
	
	public RecursiveVectorMappingMap(NVGraphComponents nvGraphComponents, int groupId, short graphId) {
		this.nvGraphComponents = nvGraphComponents;
		this.groupId = groupId;
		this.graphId = graphId;
		// Looked up once per instance and stored on every leaf menu built later.
		hierarchicalName = Start.rightPane.getGraphNames().getHirarchicalComponentByGroupId(this.groupId);
	}
	
	/**
	 * Returns null if building fails. If the vectors never branch, it adds the drillDownNV menu
	 * and returns the current listMenu, which is null unless set earlier.
	 */
	public ArrayList<JMenu> getCustomMenu( String[] masterVectors, String[] headers, String[] headerRegexs) {
		try {
			Log.debugLogAlways(className, "getCustomMenu", "", "", "Method called.");
			patternDataDTO = createVectorMappingMap(masterVectors, headers, headerRegexs);
			if(patternDataDTO == null) {
				Log.errorLog(className, "getCustomMenu", "", "", "Getting Pattern Datadto null.");
				return null;
			}
			// The no-branch path needs nvGraphComponents. With the no-arg constructor the call
			// throws, the exception is caught, and null is returned.
			reqmap = getRequiredMap(patternDataDTO.getPatternData());
			if(reqmap == null) {
				Log.debugLogAlways(className, "RecursiveVectorMappingMap : Constructor", "", "", "All vector indices are same.");
				nvGraphComponents.addCustomMenus(NVGraphPanelMenu.drillDownNV);
				return listMenu;
			}
			listMenu = createMenusRecurceively(reqmap);
			return listMenu;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Skips levels that hold a single key and returns the first level with more than one. With the
	 * data in main, T1 is the only top key, so the S1, S2, S3 level is returned. Returns null once
	 * a level is empty, meaning every vector shares one path.
	 */
	private LinkedHashMap<String,EntityComponent> getRequiredMap(LinkedHashMap<String, EntityComponent> patternData) 
	{
		try {
			Log.debugLogAlways(className, "getRequiredMap", "", "", "Method Called.");
			if(patternData.keySet().size() > 1) {
				return patternData;
			}
			else if(patternData.keySet().size() == 0) {
				return null;
			}
			else {
				// only one key at this level, so go one level deeper
				List<String> list = new ArrayList<String>(patternData.keySet());
				LinkedHashMap<String, EntityComponent> patternDataTemp = patternData.get(list.get(0)).getPatternData();
				return getRequiredMap(patternDataTemp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * This method create a map containing hierarchy of vectors in form of key value .
	 * and  every value of key is contains list of vector having same vector index at current level.
	 * 
	 * @param masterVectors
	 * @param headers
	 * @param headerRegexs
	 * @return DTO holding the vector hierarchy map
	 */
	private PatternDataDTO createVectorMappingMap(String[] masterVectors, String[] headers, String[] headerRegexs) {
		Log.debugLogAlways(className, "createVectorMappingMap", "", "", "Method called.");
		long startTime = System.currentTimeMillis();
		PatternDataDTO patternDataDto = new PatternDataDTO();
		try{
			LinkedHashMap<String, EntityComponent> patternDataMap = patternDataDto.getPatternData();
			if(patternDataMap == null) {
				patternDataDto.setPatternData(new LinkedHashMap<>());
			}
			patternDataMap = patternDataDto.getPatternData();
			// headerRegexs needs at least as many entries as the levels walked. Any exception
			// stops the loop, and the vectors already added are still returned.
			for(int graphIndex = 0; graphIndex < masterVectors.length; graphIndex++) {

				// splitting vector name with the delimiter
				String[] vectorNameArray = masterVectors[graphIndex].split(vectorSplittingDelimeter);

				// split never returns null. The length is 0 only for names made up entirely of
				// delimiters, such as ">>".
				if((vectorNameArray != null) && (vectorNameArray.length != 0))
				{
					LinkedHashMap<String, EntityComponent> patternDataTemp = patternDataMap;
					EntityComponent currentEntity = null;
					
					// now we are creating the vector tree with the help of vectorNameArray.
					int vectorNameArrayLength;
					// Depth is the smaller of the token count and the header count. For example,
					// "A>B>C>D" with 3 headers gives 3 levels.
					if(vectorNameArray.length < headers.length) {
						vectorNameArrayLength = vectorNameArray.length;//we are taking vector name length because lengths of vectors may not be same
					}
					else {
						vectorNameArrayLength = headers.length;
					}
					vectorCreation:
					for(int index = 0; index < vectorNameArrayLength; index++) {
						String columnName = headers[index].trim();
						// Only "*" is rewritten to ".*". Other regex characters in a header
						// pattern keep their regex meaning, and the whole token must match.
						String pattern = headerRegexs[index].replace("*", ".*");// making correct regex
						String token = vectorNameArray[index].trim();

						// The last header level takes all the leftover tokens. With 3 headers,
						// "A>B>C>D" gives the token "C>D", and the appended parts are not trimmed.
						if(index == (headers.length - 1)) {//here if we reached at last index 
							if(vectorNameArray.length > index) {//and vector name length is greater than current length then we have to add remaining token of array to the current token
								for(int currentTokenIndex = (index+1); currentTokenIndex < vectorNameArray.length; currentTokenIndex++) {
									token+=vectorSplittingDelimeter + vectorNameArray[currentTokenIndex];
								}
							}
						}
						
						// On a mismatch this vector stops at the current level. The levels already
						// added stay in the map.
						if(!Pattern.compile(pattern).matcher(token).matches())
						{
							// token does not match, so no vector is created for it
							break vectorCreation;
						}
						
						// other wise we will put key if key not contain in entity map
						if(!patternDataTemp.containsKey(token)) {
							// First-level entities get a null parent, which is how
							// setCompleteVectorNameInMenuComponent finds the root.
							EntityComponent currentEntityObj = new EntityComponent(token, columnName);
							currentEntityObj.setParentComponent(currentEntity);
							patternDataTemp.put(token, currentEntityObj);
							patternDataTemp = patternDataTemp.get(token).getPatternData();
							currentEntity = currentEntityObj;						  			  
						}
						else
						{
							// A shared prefix reuses the existing entity. The LinkedHashMap keeps
							// first-seen order, and that order becomes the menu order.
							EntityComponent currentEntityObj = patternDataTemp.get(token);
							patternDataTemp = currentEntityObj.getPatternData();
							if(currentEntityObj != null)
								currentEntity = currentEntityObj;
						}
					}
				}
				else {
					Log.errorLog(className, "createVectorMappingMap", "", "", "vectorName name may be null or zero length.");
				}
			}
			patternDataDto.setPatternData(patternDataMap);
			Log.debugLogAlways(className, "createVectorMappingMap", "", "", "patternDataMapCopy = " + patternDataMap);
		}
		catch(Exception e){
			Log.stackTraceLog(className, "createVectorMappingMap", "", "", "Exception - ", e);
		}
		long endTime = System.currentTimeMillis();
		Log.debugLogAlways(className, "createVectorMappingMap", "", "", "Time Taken to create VectorMappingMap =" + (endTime-startTime));
		return patternDataDto;
	}
	
	/**
	 * This method create menu for every name of string in the list.
	 * 
	 * @param patternData
	 * @return {@link ArrayList}
	 */
	private ArrayList<JMenu> createMenusRecurceively(LinkedHashMap<String, EntityComponent> patternData)
	{
		try
		{
			if(Start.debugLevel > 1)
				Log.debugLogAlways(className, "createMenusRecurceively", "", "", "Method called.");
			JMenu activeMenu = null;
			ArrayList<JMenu> list = new ArrayList<JMenu>();
			Iterator<Map.Entry<String, EntityComponent>> iterator = patternData.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, EntityComponent> element = iterator.next();
				activeMenu = new JMenu(element.getKey());
				list.add(activeMenu);
				if(checkForLastMenuComponent(element.getValue().getPatternData())) {
					getLastMenuComponent(element.getValue(), activeMenu);
				}
				else {
					ArrayList<JMenu> childList = createMenusRecurceively(element.getValue().getPatternData());

					for(int index = 0; index < childList.size(); index++) {
						activeMenu.add(childList.get(index));
					}
				}
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * This method separate last menu and set the complete vectorName for that menu .
	 * 
	 * @param value
	 * @param activeMenu
	 * @return {@link JMenu}
	 */
	private JMenu getLastMenuComponent(EntityComponent value, JMenu activeMenu) {
		try
		{
			//add properties in last menu.
			setCompleteVectorNameInMenuComponent(activeMenu, value, null);
			if(nvGraphComponents == null)
			{
				Log.errorLog(className, "getLastMenuComponent", "", "", "Getting NVGraphComponents obj null.");
			}
			if(nvGraphComponents != null)
				nvGraphComponents.addCustomMenus(activeMenu);
			
			return activeMenu;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * This method traverse to all the parent node and getting their name and combine them to make VectorName.
	 * 
	 * @param activeMenu
	 * @param value
	 * @param vectorName
	 * @return {@link JMenu}
	 */
	private JMenu setCompleteVectorNameInMenuComponent(JMenu activeMenu, EntityComponent value, String vectorName) {
		try {
			if(value.getParentComponent() == null) { //means this current menu name is the root name because it doesn't have parent so we can set vector name And return
				// combining root entity name just before the rest of the vector name
				activeMenu.putClientProperty("VectorName", (vectorName == null) ? value.getEntityName() : value.getEntityName()+vectorSplittingDelimeter+vectorName);
				activeMenu.putClientProperty("HierarchicalName", hierarchicalName);
				activeMenu.putClientProperty("GroupId", groupId);
				return activeMenu;
			}
			else {
				if(vectorName == null)
					vectorName = value.getEntityName();
				else
					vectorName = value.getEntityName()+vectorSplittingDelimeter + vectorName;
			}
			return setCompleteVectorNameInMenuComponent(activeMenu, value.getParentComponent(), vectorName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * This method check for last index of array for creating vector.
	 * 
	 * @param patternData
	 * @return boolean
	 */
	private boolean checkForLastMenuComponent(LinkedHashMap<String, EntityComponent> patternData) {
		try{
			Log.debugLogAlways(className, "checkForLastMenuComponent", "", "", "Method called.");
			if(patternData.size() != 0) {
				return false;
			}
			else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public PatternDataDTO getPatternDataDTO() {
		return patternDataDTO;
	}

	public void setPatternDataDTO(PatternDataDTO patternDataDTO) {
		this.patternDataDTO = patternDataDTO;
	}

	public LinkedHashMap<String, EntityComponent> getReqmap() {
		return reqmap;
	}

	public void setReqmap(LinkedHashMap<String, EntityComponent> reqmap) {
		this.reqmap = reqmap;
	}

	public ArrayList<JMenu> getListMenu() {
		return listMenu;
	}

	public void setListMenu(ArrayList<JMenu> listMenu) {
		this.listMenu = listMenu;
	}

	
	/**
	 * Runs the mapping on sample vectors with four "*" patterns. Here nvGraphComponents is null,
	 * so leaf menus only get client properties.
	 */
	public static void main(String[] args) {
		
		String vectorSplittingDelimiter1 = ">";
		
		String[] msVectors = "Tier>Server>Instace>Processor".split(vectorSplittingDelimiter1);;
		String[] headerArray = {"*","*","*","*"};
		String[] masterVectors = {"T1>S1>I1>P1",
								"T1>S1>I1>P2",
								"T1>S1>I2>P1",
								"T1>S1>I2>P2",
								"T1>S2>I1>P1",
								"T1>S2>I1>P2",
								"T1>S2>I2>P1",
								"T1>S2>I2>P2",
								"T1>S3>I1>P1",
								"T1>S3>I1>P2",
								"T1>S3>I2>P1",
								"T1>S3>I2>P2",
								"T1>S3>I3>P1",
						};
		 
		RecursiveVectorMappingMap recurObj = new RecursiveVectorMappingMap();
		long st = System.currentTimeMillis();
		PatternDataDTO patternDataDto = recurObj.createVectorMappingMap(masterVectors, msVectors, headerArray);
		System.out.println("ori ="+patternDataDto);
		LinkedHashMap<String, EntityComponent> map = recurObj.getRequiredMap(patternDataDto.getPatternData());
		System.out.println("req ="+map);
		recurObj.createMenusRecurceively(map);
		long en = System.currentTimeMillis();
		System.out.println("en-st ="+(en-st));
	}
}
