package com.dorrerio.gui.server.webdashboard.main.alert;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.multiConditionAlert.ConditionDTO;
import pac1.Bean.multiConditionAlert.ConditionPerVectorData;
import pac1.Bean.multiConditionAlert.ConditionThresholdPerVectorData;
import pac1.Bean.multiConditionAlert.ConditonCommonVectorData;
import pac1.Bean.multiConditionAlert.RuleUtility;

public class AlertMultiConditionReqHandler {
	private static final Logger logger = LogManager.getLogger(AlertMultiConditionReqHandler.class);
	/**
	 * Non-static inner class, so constructing it needs an AlertMultiConditionReqHandler instance.
	 * It starts with an empty list and a time window of 0.
	 */
	public class ObjectForGUKDtoAndTimeWindow {
		ArrayList<GraphUniqueKeyDTO> listOfGUKDto;
		int timeWindow;
		public ObjectForGUKDtoAndTimeWindow() {
			listOfGUKDto = new ArrayList<GraphUniqueKeyDTO>();
			timeWindow=0;
		}
		/**
		 * @return the listOfGUKDto
		 */
		public ArrayList<GraphUniqueKeyDTO> getListOfGUKDto() {
			return listOfGUKDto;
		}
		/**
		 * @param listOfGUKDto the listOfGUKDto to set
		 */
		public void setListOfGUKDto(ArrayList<GraphUniqueKeyDTO> listOfGUKDto) {
			this.listOfGUKDto = listOfGUKDto;
		}
		/**
		 * @return the timeWindow
		 */
		public int getTimeWindow() {
			return timeWindow;
		}
		/**
		 * @param timeWindow the timeWindow to set
		 */
		public void setTimeWindow(int timeWindow) {
			this.timeWindow = timeWindow;
		}
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("ObjectForGUKDtoAndTimeWindow [listOfGUKDto=");
			builder.append(listOfGUKDto);
			builder.append(", timeWindow=");
			builder.append(timeWindow);
			builder.append("]");
			return builder.toString();
		}
	}



	/**
	 * Builds one tooltip tree node per condition into tooltipInfo: condition {data:{name},
	 * children} holds common-vector nodes, which hold per-vector or threshold-index nodes. Returns
	 * true only when a type 2 condition had a per-vector entry with a key different from its
	 * common key and NaN status 0.
	 */
	private boolean updateAlertValupTipInfo(ArrayList<ConditionDTO> conditionDTOList, ArrayList<Object> tooltipInfo)
	{
		boolean containTresholdData = false;
		for(ConditionDTO conditionDto : conditionDTOList){
			// condition type 2 carries threshold indices per vector
			final boolean isMultipleCondtionType = (conditionDto.getConditionType() == 2);
			LinkedHashMap<String, Object> conditioTipMap = new LinkedHashMap<>();
			// Showing always-true indices on tooltip
			if(conditionDto.getTreatedAsTrueIndices() != null)
			{
				for(String ctdti : conditionDto.getTreatedAsTrueIndices())
				{
					LinkedHashMap<String, Object> dataMap = null;
					if(conditioTipMap.get("data") == null) {
						dataMap = new LinkedHashMap<>();
						dataMap.put("name", conditionDto.getName());
						conditioTipMap.put("data", dataMap);
					} else {
						dataMap = (LinkedHashMap<String, Object>)conditioTipMap.get("data");
					}

					ArrayList<Object> ctdTipChildren = null;
					if(conditioTipMap.get("children") == null) {
						ctdTipChildren = new ArrayList<>();
						conditioTipMap.put("children",ctdTipChildren);
					} else {
						ctdTipChildren = (ArrayList<Object>)conditioTipMap.get("children");
					}
                    LinkedHashMap<String, Object> dataMapTwo = new LinkedHashMap<>();

						if(dataMapTwo.get("data") == null) {
							LinkedHashMap<String, Object> dataMapThree = new LinkedHashMap<>();

							dataMapThree.put("name",ctdti);
							dataMapThree.put("cv","Always True");

							dataMapTwo.put("data", dataMapThree);
							dataMapTwo.put("expanded", Boolean.valueOf(true));
						}else{
							LinkedHashMap<String, Object> dataMapThree = (LinkedHashMap<String, Object>)dataMapTwo.get("data");
						}
						if(dataMapTwo.size() > 0)
							ctdTipChildren.add(dataMapTwo);
					}
			}

			// A NaN-as-true condition without common vectors shows only its always-true entries,
			// and is dropped entirely if it has none.
			if(conditionDto.isTreatedAsTrueForNaN() && (conditionDto.getConditionCommonVectorMap() == null || conditionDto.getConditionCommonVectorMap().size() == 0)){
				if(conditioTipMap.size() > 0) {
					conditioTipMap.put("expanded", Boolean.valueOf(true));
					tooltipInfo.add(conditioTipMap);
				}
				continue;
			}

			for(Map.Entry<String,ConditonCommonVectorData> commonEntry : conditionDto.getConditionCommonVectorMap().entrySet()) {
				if(commonEntry.getValue().isSatisfied()){
					LinkedHashMap<String, Object> dataMap = null;
					if(conditioTipMap.get("data") == null) {
						dataMap = new LinkedHashMap<>();
						dataMap.put("name", conditionDto.getName());
						conditioTipMap.put("data", dataMap);
					} else {
						dataMap = (LinkedHashMap<String, Object>)conditioTipMap.get("data");
					}

					ArrayList<Object> commonDataChildren = null;
					if(conditioTipMap.get("children") == null) {
						commonDataChildren = new ArrayList<>();
						conditioTipMap.put("children",commonDataChildren);
					} else {
						commonDataChildren = (ArrayList<Object>)conditioTipMap.get("children");
					}
					LinkedHashMap<String, Object> dataMapTwo = new LinkedHashMap<>();
					// The first satisfied per-vector entry fills the common node's header with the
					// common key's values; later satisfied entries only add children.
					for(Map.Entry<String,ConditionPerVectorData> perVectorEntry : commonEntry.getValue().getPerVectorMap().entrySet()) {
						if(perVectorEntry.getValue().isSatisfied()){
							if(dataMapTwo.get("data") == null) {
								LinkedHashMap<String, Object> dataMapThree = new LinkedHashMap<>();
								dataMapThree.put("name",commonEntry.getKey());
								if(commonEntry.getValue().getNanStatus() == 0){
									dataMapThree.put("cv",AlertUtility.skipZeroDecimal(commonEntry.getValue().getCurrentValue()));
									// Previous value is shown only for operators 0 to 5 or a
									// percentage-of-applied capacity operator; other operators get
									// "cv" alone.
									if(conditionDto.getOperator() == 5
											|| conditionDto.getOperator() == 3
											|| conditionDto.getOperator() == 4
											|| conditionDto.getOperator() == 2
											|| conditionDto.getOperator() == 0
											|| conditionDto.getOperator() == 1
											|| RuleUtility.isPercentageOfAppliedForCapacity(conditionDto.getOperator(), conditionDto.getConditionType()))
										dataMapThree.put("pv",AlertUtility.skipZeroDecimal(commonEntry.getValue().getPrevValue()));

									// For type 2 conditions the load value appears on each
									// threshold child, not on the vector node. The baseline name
									// is dereferenced here, so it must be non-null whenever a
									// satisfied vector has NaN status 0.
									if(!isMultipleCondtionType && conditionDto.getBaselineName().equals("Load Index Based Baseline"))
										dataMapThree.put("liv",AlertUtility.skipZeroDecimal(perVectorEntry.getValue().getLoadValue()));
								} else {
									updateBaselineDataForNanData(dataMapThree,commonEntry.getValue().getNanStatus(),false,false);
								}

								dataMapTwo.put("data", dataMapThree);
								dataMapTwo.put("expanded", Boolean.valueOf(true));
							} else {
								LinkedHashMap<String, Object> dataMapThree = (LinkedHashMap<String, Object>)dataMapTwo.get("data");
							}

							// When the per-vector key equals the common key, threshold entries
							// hang directly under the common node and no separate vector node is
							// made; containTresholdData stays unchanged on this path.
							if(commonEntry.getKey().equals(perVectorEntry.getKey()))
							{
								ArrayList<Object> commonDataChildren1 = null;
								if(dataMapTwo.get("children") == null) {
									commonDataChildren1 = new ArrayList<>();
									dataMapTwo.put("children",commonDataChildren1);
								} else {
									commonDataChildren1 = (ArrayList<Object>)dataMapTwo.get("children");
								}

								if(isMultipleCondtionType && commonEntry.getValue().getNanStatus() == 0 )
								{
									for(Map.Entry<String,ConditionThresholdPerVectorData> thresholdVectorEntry : perVectorEntry.getValue().getThresholdPerVectorMap().entrySet())
									{
										LinkedHashMap<String, Object> thresPerVector = new LinkedHashMap<>();
										LinkedHashMap<String, Object> dataMapThree = new LinkedHashMap<>();
										thresPerVector.put("treshindname",thresholdVectorEntry.getKey());
										// A threshold entry's current value is stored under "pv",
										// matching the isThresHoldIndex handling below.
										if(thresholdVectorEntry.getValue().getNanStatus() == 0){
											thresPerVector.put("pv",AlertUtility.skipZeroDecimal(thresholdVectorEntry.getValue().getCurrentValue()));
											if(conditionDto.getBaselineName().equals("Load Index Based Baseline"))
												thresPerVector.put("liv",AlertUtility.skipZeroDecimal(thresholdVectorEntry.getValue().getLoadValue()));
										}else{
											updateBaselineDataForNanData(thresPerVector,thresholdVectorEntry.getValue().getNanStatus(),conditionDto.getBaselineName().equals("Load Index Based Baseline"),true);
										}
										dataMapThree.put("data", thresPerVector);
										commonDataChildren1.add(dataMapThree);
									}
								}
								continue;
							}
							
							ArrayList<Object> commonDataChildren1 = null;
							if(dataMapTwo.get("children") == null) {
								commonDataChildren1 = new ArrayList<>();
								dataMapTwo.put("children",commonDataChildren1);
							} else {
								commonDataChildren1 = (ArrayList<Object>)dataMapTwo.get("children");
							}

							LinkedHashMap<String, Object> thresPerVector = new LinkedHashMap<>();
							LinkedHashMap<String, Object> dataMapThree = new LinkedHashMap<>();
							dataMapThree.put("name",perVectorEntry.getKey());
							if(perVectorEntry.getValue().getNanStatus() == 0){
								dataMapThree.put("cv",AlertUtility.skipZeroDecimal(perVectorEntry.getValue().getCurrentValue()));
								if(conditionDto.getOperator() == 5
										|| conditionDto.getOperator() == 3
										|| conditionDto.getOperator() == 4
										|| conditionDto.getOperator() == 2
										|| conditionDto.getOperator() == 0
										|| conditionDto.getOperator() == 1
										|| RuleUtility.isPercentageOfAppliedForCapacity(conditionDto.getOperator(), conditionDto.getConditionType()))
									dataMapThree.put("pv",AlertUtility.skipZeroDecimal(perVectorEntry.getValue().getPrevValue()));

								if(!isMultipleCondtionType && conditionDto.getBaselineName().equals("Load Index Based Baseline"))
									dataMapThree.put("liv",AlertUtility.skipZeroDecimal(perVectorEntry.getValue().getLoadValue()));
							} else {
								updateBaselineDataForNanData(dataMapThree,perVectorEntry.getValue().getNanStatus(),false,false);
							}

							ArrayList<Object> thresList = null;
							if(thresPerVector.get("children") == null) {
								thresList = new ArrayList<>();
								thresPerVector.put("children",thresList);
							} else {
								thresList = (ArrayList<Object>)thresPerVector.get("children");
							}

							if(isMultipleCondtionType && perVectorEntry.getValue().getNanStatus() == 0 ) {
								containTresholdData = true;
								for(Map.Entry<String,ConditionThresholdPerVectorData> thresholdVectorEntry : perVectorEntry.getValue().getThresholdPerVectorMap().entrySet())
								{
									LinkedHashMap<String, Object> thresPerVector1 = new LinkedHashMap<>();
									LinkedHashMap<String, Object> dataMapThree1 = new LinkedHashMap<>();
									thresPerVector1.put("treshindname",thresholdVectorEntry.getKey());
									if(thresholdVectorEntry.getValue().getNanStatus() == 0){
										thresPerVector1.put("pv",AlertUtility.skipZeroDecimal(thresholdVectorEntry.getValue().getCurrentValue()));
										if(conditionDto.getBaselineName().equals("Load Index Based Baseline"))
											thresPerVector1.put("liv",AlertUtility.skipZeroDecimal(thresholdVectorEntry.getValue().getLoadValue()));
									}else{
										updateBaselineDataForNanData(thresPerVector1,thresholdVectorEntry.getValue().getNanStatus(),conditionDto.getBaselineName().equals("Load Index Based Baseline"),true);
									}
									dataMapThree1.put("data", thresPerVector1);
									thresList.add(dataMapThree1);
								}
							}

							thresPerVector.put("data", dataMapThree);

							// Only the first vector node under a type 2 common node starts
							// expanded.
							if(isMultipleCondtionType && commonDataChildren1.size() == 0)
								thresPerVector.put("expanded",true);
							commonDataChildren1.add(thresPerVector);
						}
					}

					// A common entry with no satisfied per-vector entry leaves dataMapTwo empty
					// and adds nothing.
					if(dataMapTwo.size() > 0 )
						commonDataChildren.add(dataMapTwo);
				}
			}
			// A condition with no satisfied common entry and no always-true indices adds no node.
			if(conditioTipMap.size() > 0){
				conditioTipMap.put("expanded",true);
				tooltipInfo.add(conditioTipMap);
			}
		}
		return containTresholdData;
	}
	/**
	 * Maps a nonzero NaN status to display text; status 0 and unlisted codes leave the map
	 * untouched. Threshold nodes show their value under "pv", so isThresHoldIndex moves statuses 1
	 * and 4 from "cv" to "pv".
	 */
	public void updateBaselineDataForNanData(LinkedHashMap<String, Object> dataMap, byte nanStatus, boolean loadIndexBasedBaseline, boolean isThresHoldIndex) {
		if(nanStatus == 1){
			if(isThresHoldIndex)
				dataMap.put("pv","No Data");
			else
				dataMap.put("cv","No Data");
		}else if(nanStatus == 4){
			if(isThresHoldIndex)
				dataMap.put("pv","Under Maintenance");
			else
				dataMap.put("cv","Under Maintenance");
		}else if(nanStatus == 3){
			dataMap.put("pv","No Data");
			if(loadIndexBasedBaseline)				
				dataMap.put("liv","No Data");
		}else if(nanStatus == 2){
			dataMap.put("pv","Baseline value insufficient");
		}else if(nanStatus == 5){
			dataMap.put("cv","NA");
			dataMap.put("pv", "No threshold indices pointed");
		}else if(nanStatus == 6){
			dataMap.put("pv","No Data");
		}else if(nanStatus == 7){
			dataMap.put("cv","Always True");
		}else if(nanStatus == 8){
			dataMap.put("pv","No Data");
		}		
	}


	/**
	 * Appends one header node named headerVal whose children are the distinct vector names of the
	 * graphs matched by graphNames. A header of "-" in any case adds nothing, and headerVal must
	 * be non-null.
	 */
	public void getDerivedIndices(int testRun, String headerVal, String graphNames, ArrayList<Object> tooltipInfo) {
			logger.info("Testrun number is : {},Expression to be as header : {}, and calcaluting derivedgraph on basis of {}",testRun,headerVal,graphNames);
			if(headerVal.equalsIgnoreCase("-")){
				return;
			}
			ArrayList<GraphUniqueKeyDTO> graphList=AutoActiveHandler.getExpressionGraphNumbers(graphNames, getGraphNameObject(testRun));
			// When no graph list comes back, tooltipInfo is left unchanged.
			if(graphList != null) 
			{
				ArrayList<String> levelNames = new ArrayList<>();
				for(GraphUniqueKeyDTO uk : graphList) 
				{
					// Several graphs can share a vector name; each name becomes one child only.
					if(!levelNames.contains(uk.getVectorName()))
						levelNames.add(uk.getVectorName());
				}
	
				// Sorting happens after de-duplication, so the children's order comes from
				// sortData rather than from graph order.
				AlertUtility.sortData(levelNames);
	
				LinkedHashMap<String,Object> exhp = null;
				LinkedHashMap<String,Object> dt = null;
				ArrayList<Object> levels = new ArrayList<>();
				
				for(String objName : levelNames) 
				{
					LinkedHashMap<String,Object> lhm = new LinkedHashMap<>();
					lhm.put("name", objName);
					dt = new LinkedHashMap<>();
					dt.put("data", lhm);
					levels.add(dt);
				}
	
				exhp = new LinkedHashMap<>();
				LinkedHashMap<String,Object> tmpHP = new LinkedHashMap<>();
				tmpHP.put("name", headerVal);
				exhp.put("data", tmpHP);
				exhp.put("children", levels);
				exhp.put("expanded",Boolean.valueOf(true));
				tooltipInfo.add(exhp);
				logger.trace("calculated tooltipinfo is : {}",tooltipInfo);
			}
	}

	
}
