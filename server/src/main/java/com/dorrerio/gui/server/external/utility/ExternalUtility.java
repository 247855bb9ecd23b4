package com.dorrerio.gui.server.external.utility;

import com.dorrerio.gui.server.external.dto.MetricDTOStructure;
import com.dorrerio.gui.server.kpi.service.params.TransInfoQueryParam;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.DerivedCtx;
import com.dorrerio.tsdb.dto.data.Details;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.MetricExpression;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.Variable;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.GraphStats;
import pac1.Bean.KPI.dto.BTStats;
import pac1.Bean.KPI.dto.MappedGraphsInfo;
import pac1.Bean.KPI.dto.MappedTierInfo;
import pac1.Bean.KPI.dto.TierInfo;
import pac1.Bean.KPI.dto.TransInfo;
import pac1.Bean.KPI.dto.TransInfoContainer;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;
import pac1.Bean.TierMap;
import pac1.Bean.SubGraphEntity;
import pac1.Bean.TierTransGraphEntity;
import pac1.Bean.TierTransactionInfo;
import pac1.Bean.TimeBasedDataUtils;

/**
 * Static and instance helpers that turn TSDB hierarchy and metric responses into tier and
 * transaction DTOs and compute summary statistics. Most methods catch every exception, log it and
 * return a fallback value (false, null, -1, 0 or an empty object) rather than throwing.
 */
public class ExternalUtility
{

	private static final Logger logger = LogManager.getLogger(ExternalUtility.class);

	/**
	 * Builds one GraphContext per entry of the tier map, indexed in step with tierMapingObj's
	 * metric structures, and sets them as the request's data context. The metric structure list must hold at least as many entries as
	 * getTierMap(), or get(i) throws and the catch logs it. Each context carries only the metric
	 * id, the group id and one "Tier" subject tag with an empty name.
	 */
	public static void createTSDBContext(TierGroupGraphMapping tierGroupGraphMapping,
			DataContextRequestDTO dataContextRequestDTO, TSDBAdapter tsdbAdapater, TierMappingStructure tierMapingObj)
	{

		try
		{
			logger.debug("method called.");

			MeasureCtx mesureCtx = new MeasureCtx();
			DataContext dataContext = new DataContext();
			ArrayList<MetricDTOStructure> listMetricDTOStructure = tierMapingObj.getMetricStructure();
			int graphInfoSize = tierGroupGraphMapping.getTierMap().size();

			GraphContext[] gctx = new GraphContext[graphInfoSize];
			for (int i = 0; i < graphInfoSize; i++)
			{
				Variable variable = new Variable();
				GraphContext graphContext = new GraphContext();
				DerivedCtx dctx = new DerivedCtx();
				Details details = new Details();
				details.setDesc("");
				details.setgName("");

				dctx.setDetails(details);

				MetricExpression[] expressionArray = new MetricExpression[1];

				// not using this 'expressionArray' object for making context. we are using only measurectx
				MeasureCtx measurectx = new MeasureCtx();

				ArrayList<SubjectTags> listString = new ArrayList<SubjectTags>();
				SubjectContext sCtx = new SubjectContext();

				String[] strTux = (listMetricDTOStructure.get(i).getVecName()).split(">");

				// The hierarchy request always uses the first metric structure's group id and test
				// run -1, whatever i is.
				String[] hierarchicalNode = getHierarchicalInfo(listMetricDTOStructure.get(0).getGroupId(), -1, tsdbAdapater);

				SubjectTags subjectTags = new SubjectTags();

				subjectTags.setsMeta("Tier");
				subjectTags.setsName("");
				listString.add(subjectTags);

				// for each component need to set the graph id
				measurectx.setMetricId(listMetricDTOStructure.get(i).getGraphId());
				// set mgid
				measurectx.setMgId(listMetricDTOStructure.get(i).getGroupId());

				sCtx.setTags(listString);

				graphContext.setMeasure(measurectx);
				graphContext.setSubject(sCtx);

				gctx[i] = graphContext;
			}
			dataContext.setgCtx(gctx);
			dataContextRequestDTO.setDataCtx(dataContext);

		}
		catch (Exception e)
		{
			logger.error("Exception : ", e);
		}

	}

	/*
	 * This method is used to check whether vecname ie component parameter matches the regex or not
	 * return true if pattern matches
	 * return false if not matches
	 */
	public static boolean isVectorMachesPattern(String vectorName, Pattern pattern)
	{
		try
		{
			logger.debug("method called.");
			if (!pattern.matcher(vectorName).matches())
				return false;
			else
				return true;
		}
		catch (Exception e)
		{
			logger.error("Exception : ", e);
		}
		return false;
	}

	/*
	 * This method is used to get the Hierarchical information, it checks on basis of group id and test run
	 * return the String array of hierarchical info
	 */
	public static String[] getHierarchicalInfo(int grpId, int tr, TSDBAdapter tsdbAdapater)
	{

		try
		{
			logger.debug("method called. groupid - {} , testRun - {} ", grpId, tr);
			HierarchicalRequestDTO hierarchicalRequestDTO = new HierarchicalRequestDTO();
			String[] metaDataArr;

			hierarchicalRequestDTO.setMgId(grpId);
			hierarchicalRequestDTO.setTr(tr);
			HierarchicalResponseDTO hierarchicalResponseDTO = tsdbAdapater.getHierarchicalDTO(hierarchicalRequestDTO);
			metaDataArr = new String[hierarchicalResponseDTO.getHierarchy().size()];

			for (int x = 0; x < metaDataArr.length; x++)
			{
				metaDataArr[x] = hierarchicalResponseDTO.getHierarchy().get(x).getMetadata();
			}

			logger.debug(" metaDataArr - {} ", metaDataArr.toString());
			return metaDataArr;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error("Exception : ", e);
		}
		return null;
	}

	/*
	 * This method is used to get the vector list, it checks on basis of group and test run
	 * return the vector list
	 */
	public static List<String[]> getVectorList(int grpId, int tr, TSDBAdapter tsdbAdapater)
	{

		try
		{
			logger.debug("method called. groupid - {} , testRun - {} ", grpId, tr);
			HierarchicalRequestDTO hierarchicalRequestDTO = new HierarchicalRequestDTO();
			String[] metaDataValueArr;
			List<String[]> listVector = new ArrayList<String[]>();

			hierarchicalRequestDTO.setMgId(grpId);
			hierarchicalRequestDTO.setTr(tr);
			HierarchicalResponseDTO hierarchicalResponseDTO = tsdbAdapater.getHierarchicalDTO(hierarchicalRequestDTO);
			metaDataValueArr = new String[hierarchicalResponseDTO.getHierarchy().size()];

			for (int x = 0; x < metaDataValueArr.length; x++)
			{
				// get dummy data for vector entry
				metaDataValueArr[x] = "";
			}

			// add fake row data which contains dummy vector
			listVector.add(metaDataValueArr);
			return listVector;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.error("Exception : ", e);
		}
		return null;
	}

	// for transaction
	public void getTransJSONDataDTO(TierMappingStructure tierMapingObj, TransInfoJSONDataDTO transDTO,
			TransInfoQueryParam param, DataResponseDTO dataResponseDTO)
	{
		try
		{
			logger.debug("method called.");
			// maps original tier name to its transaction info; mapped graph info is read from the TierMap of each mapped tier
			HashMap<String, TierTransactionInfo> hmTierTransactionInfo = tierMapingObj.getHmTierTransactionInfo();
			ConcurrentHashMap<String, TierMap> mappedTierInfo = tierMapingObj.getTierMappingMap();
			ArrayList<TierInfo> tiers = transDTO.getTiers();
			if (tiers == null)
				tiers = new ArrayList<TierInfo>();

			
			transDTO.setDc(param.getDc());
			transDTO.setStartDate(param.getStartTime());
			transDTO.setEndDate(param.getEndTime());
			transDTO.setViewBy(param.getViewBy());

			if(param.getMode() == 1)
			{
				dataResponseDTO.getGrpData().getMFrequency();
				 
				long arrTimeStamp[] = new long[10];
				transDTO.setArrTimeStamp(arrTimeStamp);
			}
			
				for (Map.Entry<String, TierMap> entry : mappedTierInfo.entrySet())
				{
					String mappedTierName = entry.getKey();
					logger.debug("mappedTierName ={}", mappedTierName);

					TierMap tierMap = entry.getValue();
					if (tierMap == null)
						continue;

					ArrayList<String> tierList = tierMap.getTierList();

					TierInfo tierInfo = new TierInfo();
					// Counts every original tier in the list, including ones skipped below,
					// because the increment comes before the null checks. The total is passed to
					// postProcessForBT.
					int origTierNum = 0;
					// transactionGraphs updated on basis of original tier name
					HashMap<String, TransInfoContainer> hmTransInfoContainer = new HashMap<String, TransInfoContainer>();

					ArrayList<TransInfoContainer> transactionGraphs = tierInfo.getTransactionGraphs();
					for (int t = 0; t < tierList.size(); t++)
					{

						String origTierName = tierList.get(t);
						origTierNum = origTierNum + 1;
						logger.debug("orig tierName ={}", origTierName);
						TierTransactionInfo tierTransactionInfo = hmTierTransactionInfo.get(origTierName);

						if (tierTransactionInfo == null){
							logger.error("Getting TierTransactionInfo null for {} .So continuing loop.", origTierName);
							continue;
						}

						tierInfo.setTier(mappedTierName);

						HashMap<String, TierTransGraphEntity> hmGraphEntity = tierTransactionInfo.getHmGraphEntity();
						if (hmGraphEntity == null)
						{
							logger.error("Getting hmGraphs null for {} .So continuing loop.", origTierName);
							continue;
						}

						// info will be per graph name. Means for each graph corresponding to each graph we will fill BTStats
						for (Map.Entry<String, TierTransGraphEntity> graphEntry : hmGraphEntity.entrySet())
						{
							String graphName = graphEntry.getKey();
							TierTransGraphEntity tierTransGraphEntity = graphEntry.getValue();
							// its vector graph
							if (tierTransGraphEntity.getListBTVectors() != null && param.getTx() != null)
							{

								logger.debug("Filling DTO for Transactions.graph name ={}", graphName);
								if (transactionGraphs == null)
								{
									transactionGraphs = new ArrayList<TransInfoContainer>();
									tierInfo.setTransactionGraphs(transactionGraphs);
								}

								TransInfoContainer transInfoContainer = null;

								
								ArrayList<String> transName = null;
								String transNameStr = param.getTx();
								// "all", in any letter case, selects every transaction vector of
								// the graph. Any other value is split on commas as is, so "tx1,
								// tx2" keeps the leading space in " tx2".
								if (transNameStr.equalsIgnoreCase("all"))
								{
									transName = new ArrayList<String>(tierTransGraphEntity.getHmTransactionVectors().keySet());
								}
								else
								{
									String [] vec = transNameStr.split(",");
									transName = new ArrayList<String>(Arrays.asList(vec));
								}

								// Containers are keyed by "<mappedTier>_<graph>". For example,
								// tier "T1" and graph "Calls" share the container "T1_Calls"
								// across all original tiers of that mapping.
								transInfoContainer = hmTransInfoContainer.get(mappedTierName + "_" + graphName);
								if (transInfoContainer == null)
								{
									logger.error("getting transInfoContainer null for tier = {}, graphName ={}, So creating new.", mappedTierName, graphName);
									transInfoContainer = new TransInfoContainer();
								}

								for (int i = 0; i < transName.size(); i++)
								{
										transInfoContainer.setGraphName(graphName);
										TransInfo transInfo = new TransInfo();
										BTStats btStats = new BTStats();
										btStats.setMappedTierName(mappedTierName);
										btStats.setGraphName(graphName);
										btStats.setPctIndex(param.getPctId());
										// The mapped graph info must exist for graphName and hold
										// at least one MappedTierInfo, and only the first entry's
										// formulas are used. Otherwise the exception ends the
										// whole method before setTiers runs.
										MappedGraphsInfo mappedGraphInfo = tierMap.getHmGraphsInfo().get(graphName);
										List<MappedTierInfo> mappedTierInfoList  = mappedGraphInfo.getListMappedTierInfo();
										btStats.setTypeConvFormula(mappedTierInfoList.get(0).getTypeConversionFormula());
										btStats.setDerFormula(mappedTierInfoList.get(0).getDerivedFormula());
										btStats = fillDataInBTStats(btStats, tierTransGraphEntity, dataResponseDTO,  transName.get(i), graphName, tierMap, tierList.size(), param.getMode()); // create graph data String Array for a particular Tx
										if (btStats == null)
										{
											logger.error("getting btStats null for tier = {}, graphName ={}, So continuing the loop.", mappedTierName, graphName);
											continue;
										}

										transInfo.setMappedTierName(mappedTierName);
										transInfo.setTransName(transName.get(i));
										transInfo.setGraphName(graphName);
										transInfo.setGraphStats(btStats);
										transInfoContainer.addBTGraphs(transInfo, tierMap);
										hmTransInfoContainer.put(mappedTierName + "_" + graphName, transInfoContainer);
								}
							}
							else
							{
								// Single vector tier or non-vector tier
								logger.debug("filling bt stats for single tier.graph name ={}", graphName);
								BTStats btStats = new BTStats();
								btStats.setMappedTierName(mappedTierName);
								btStats.setGraphName(graphName);
								btStats.setPctIndex(param.getPctId());

								MappedGraphsInfo mappedGraphInfo = tierMap.getHmGraphsInfo().get(graphName);
								List<MappedTierInfo> mappedTierInfoList  = mappedGraphInfo.getListMappedTierInfo();
								btStats.setTypeConvFormula(mappedTierInfoList.get(0).getTypeConversionFormula());
								btStats.setDerFormula(mappedTierInfoList.get(0).getDerivedFormula());
								btStats = fillDataInBTStats(btStats, tierTransGraphEntity, dataResponseDTO, null, graphName, tierMap, tierList.size(), param.getMode());
								if (btStats == null)
								{
									logger.error("getting btStats null for tier = {}, graphName ={}, So continuing the loop.", mappedTierName, graphName);
								}
								tierInfo.addNonBTGraphsIntoList(btStats, tierMap);
							}

						}
					}
					if (tierInfo.getTransactionGraphs() != null && !tierInfo.getTransactionGraphs().contains(hmTransInfoContainer.values()))
						tierInfo.getTransactionGraphs().addAll(hmTransInfoContainer.values());

					tierInfo.postProcessForBT(origTierNum);
					tiers.add(tierInfo);

				}

			transDTO.setTiers(tiers);

		}
		catch (Exception e)
		{
			logger.error("Exception : ", e);
		}

	}

	/**
	 * Fills avg, min, max, sample count and the per-sample arrays of btStats. The data comes from
	 * the first frequency entry, filtered by the transaction name or else the graph's first BT vector. Returns null when no
	 * graph stats are computed, for example for derived graphs or an unknown transaction. An
	 * exception returns btStats as filled so far.
	 */
	private BTStats fillDataInBTStats(BTStats btStats, TierTransGraphEntity tierTransGraphEntity, DataResponseDTO dataResponseDTO, String txName, String graphName, TierMap tierMap, int tierListSize, int mode)
	{
		try
		{
			logger.debug("method called. ");
			double[] graphData = null;
			GraphStats graphStats = null;
			List<ResponseGraphData> mFrequecyList = dataResponseDTO.getGrpData().getMFrequency();
			ArrayList<SubGraphEntity> txGraphEntityList = tierTransGraphEntity.getSubGraphEntityList();
			// A transaction is looked up by its name, otherwise the first BT vector is used, so a
			// non-null vector list must be non-empty here.
			String vectorName = txName != null ? txName : (tierTransGraphEntity.getListBTVectors() != null ? tierTransGraphEntity.getListBTVectors().get(0) : null);
			ResponseMetricData responseMetricData = vectorName == null ? null : getFilteredData(mFrequecyList.get(0), vectorName);
				int count = 0;
				// A null txName is the caller's single-vector or non-vector path.
				if (txName == null)
				{
					// stats are filled only for non derived vector graphs
					if (tierTransGraphEntity.getListBTVectors() != null)
					{
						if (!tierTransGraphEntity.isDerived() && responseMetricData != null) {
							graphStats  = getGraphStatsForNonDerivedGraphs(responseMetricData); 
							graphData = getArrayWithSpeSize(responseMetricData.getAvg());
						}
					}
					else// single vector tiers
					{
						if (txGraphEntityList.size() == 0)
						{
							logger.debug("Getting SubGraphEntity list of size 0.So returning for tier ={}", btStats.getMappedTierName());
							return null;
						}
						count = 1;
					}
				}
				else if (!tierTransGraphEntity.isDerived() && responseMetricData != null)
				{
					if (tierTransGraphEntity.getHmTransactionVectors().get(txName) == null)
					{
						logger.error("getting trans entity null for trans ={}", txName);
						return null;
					}
					graphStats  = getGraphStatsForNonDerivedGraphs(responseMetricData);
					graphData = getArrayWithSpeSize(responseMetricData.getAvg());
				}

			if (graphStats == null)
			{
				logger.error("getting graphStats null");
				return null;
			}

			double avg;
			avg = graphStats.getAvgData();
			// NaN avg, min and max are all reported as 0.0.
			if (Double.isNaN(avg))
				avg = 0.0;

			btStats.setAvg(avg);
			
			double max;
			max = graphStats.getMaxData();
			if (Double.isNaN(max))
				max = 0.0;
			
			btStats.setMax(max);
			
			double min;
			min = graphStats.getMinData();
			if (Double.isNaN(min))
				min = 0.0;
			
			btStats.setMin(min);
			btStats.setSampleCount(graphStats.getCount());
			// The last sample is copied only when the mapping has exactly one original tier.
			if (tierListSize == 1 && !Double.isNaN(graphStats.getLastSample()))
				btStats.setLastSample(graphStats.getLastSample());
			
			// Missing samples reach here as -1.0, already replaced by getArrayWithSpeSize. So the
			// max, graph and raw arrays carry -1.0 for them, not 0.0.
			Double arrMaxData[] = new Double[graphData.length];
			for (int x = 0; x < arrMaxData.length; x++)
			{
				if (Double.isNaN(graphData[x]))
				{
					graphData[x] = 0.0;
				}
				arrMaxData[x] = graphData[x];
			}
			btStats.setArrMaxGraphData(arrMaxData);

			// Per-sample graph values are set only in mode 1, while the max and raw arrays are
			// always set.
			if (mode == 1)
			{
				btStats.setGraphDataValues(graphData);
			}

			ArrayList<Double> rawDataList = new ArrayList<Double>();
			for (double val : graphData)
				rawDataList.add(val);
			btStats.setRawDataList(rawDataList);

		}
		catch (Exception e)
		{
			logger.error("Exception : ", e);
		}

		return btStats;

	}

	/**
	 * Returns a same-length copy with NaN replaced by -1.0, leaving the input unchanged. For
	 * example, [2.0, NaN, 5.0] gives [2.0, -1.0, 5.0]. A null input gives null.
	 */
	public double[] getArrayWithSpeSize(double[] array)
	{
		try
		{
			logger.debug("method called. ");
			double sampleArr[] = new double[array.length];
			for (int j = 0; j < array.length; j++)
			{
				if (Double.isNaN(array[j]))
				{
					sampleArr[j] = -1.0;
				}
				else
				{
					sampleArr[j] = array[j];
				}
			}

			return sampleArr;
		}
		catch (Exception e)
		{
			logger.error("Exception : ", e);
		}
		return null;
	}
	
	/**
	 * Matches when the first subject tag name contains vectorName as a substring, so "Tier1" also
	 * matches "Tier10". An empty data list or no matching entry gives null, and an exception gives an empty
	 * ResponseMetricData.
	 */
	public ResponseMetricData getFilteredData(ResponseGraphData responseGraphData , String vectorName) 
	{
		try
		{
			logger.debug("method called. vecName - {} " , vectorName);
			List<ResponseMetricData> responseMetricDTOList = responseGraphData.getData();  
			ResponseMetricData res = null;
			for(int i = 0 ; i< responseMetricDTOList.size() ; i ++){
				res = responseMetricDTOList.get(i);
			 	if((res.getSubject().getTags().get(0)).getsName().indexOf(vectorName) != -1)
			 	{
			 		logger.debug("res - {} " , res);
			 		return res;
			 	}
			}
			return null;
		}
		catch (Exception e)
		{
			logger.error("Exception : ", e);
		}
		return new ResponseMetricData();
	}
	
	/**
	 * Computes avg, min and max of the avg series, skipping NaN samples in sums and comparisons.
	 * Count and last sample are not set here.
	 */
	public GraphStats getGraphStatsForNonDerivedGraphs(ResponseMetricData responseMetricData) {
		try
		{
			logger.debug("method called.");
			GraphStats tmp_GS = new GraphStats();
			double[] graphData = responseMetricData.getAvg();
			int sampleCount = 0;
			double minData = 0;
			double tmp_avg = 0;
			double tmp_max = 0;
			double tmp_min = 0;
			boolean isMinAssigned = true;
			for (int j = 0; j < graphData.length; j++)
			{
				if (Double.isNaN(graphData[j])) continue;
				sampleCount++;
				if (!Double.isNaN(graphData[j]) && isMinAssigned)
				{
					tmp_min = graphData[j];
					isMinAssigned = false;
				}
				
				tmp_avg = tmp_avg + graphData[j];
				if (graphData[j] > tmp_max)
					tmp_max = graphData[j];
				if (graphData[j] < tmp_min)
					tmp_min = graphData[j];
			}
			tmp_avg = tmp_avg / sampleCount; // avg is average of graph data

			tmp_GS.setAvgData(tmp_avg);
			tmp_GS.setMinData(tmp_min);
			tmp_GS.setMaxData(tmp_max);
			logger.debug("graphStats - {} ",tmp_GS);
			return tmp_GS;
		}
		catch (Exception e)
		{
				logger.error("Exception : ", e);
		}
		return null;
	}
	
	/*
	 * This method is used to calculate minimum value of the array, NaN, empty and unknown samples are skipped
	 */
	public double calculateMinValue(double[] dataArr)
	{

		try
		{
			if (dataArr == null || dataArr.length == 0)
				return -1;

			double min = 0;
			boolean isFirstValue = true;
			for (int i = 0; i < dataArr.length; i++)
			{

				// in case of NaN or empty sample comparison would not be possible so skip this Nan value
				if (TimeBasedDataUtils.isEmptyORNaNSample(dataArr[i]))
					continue;
				// unknown sample value is not counted in min
				if (dataArr[i] == -1.23456789E08)
					continue;

				// if comparison is first time then take first value and set to be minValue
				if (isFirstValue)
				{
					min = dataArr[i];
					isFirstValue = false;
				}

				// if current array value is less than the minimum value then this current array value become minValue
				else if (dataArr[i] < min)
					min = dataArr[i];
			}

			return min;
		}
		catch (Exception e)
		{
			logger.error("Exception - ", e);
			return 0;
		}
	}

	/*
	 * This method is used to calculate the maximum value
	 */
	public double calculateMaxValue(double[] dataArr)
	{
		try
		{
			if (dataArr == null || dataArr.length == 0)
				return -1;

			double max = 0;
			boolean isFirstValue = true;
			for (int i = 0; i < dataArr.length; i++)
			{
				// in case of NaN or empty sample comparison would not be possible so skip this Nan value
				if (TimeBasedDataUtils.isEmptyORNaNSample(dataArr[i]))
					continue;
				// unknown sample value is not counted in max
				if (dataArr[i] == -1.23456789E08)
					continue;

				// if comparison is first time then take first value and set to be maxValue
				if (isFirstValue)
				{
					max = dataArr[i];
					isFirstValue = false;
				}

				// if array value is greater then the max then store this value in max var
				else
				{
					if (dataArr[i] > max)
						max = dataArr[i];
				}
			}

			return max;
		}
		catch (Exception e)
		{
			logger.error("Exception - ", e);
			return 0;
		}
	}

	/**
	 * Computes the count-weighted average sum(avg*count)/sum(count). For example, avg [10, 20]
	 * with count [1, 3] gives (10+60)/4 = 17.5. countArr must be at least as long as avgArr. A
	 * total count of 0 gives NaN or an infinite value rather than an exception, since this is
	 * double division.
	 */
	public double calculateAvgValue(double[] avgArr, double[] countArr)
	{

		try
		{
			double avg = 0.0;
			double totalCount = 0.0;
			if (avgArr == null || countArr == null || avgArr.length == 0 || countArr.length == 0)
				return -1;

			for (int i = 0; i < avgArr.length; i++)
			{
				// if array contain undefined value then we will omit this undefined value to count in average calculation
				if (TimeBasedDataUtils.isEmptyORNaNSample(avgArr[i]))
					continue;

				if (avgArr[i] == -1.23456789E08)
					continue;

				if (TimeBasedDataUtils.isEmptyORNaNSample(countArr[i]))
					continue;

				if (countArr[i] == -1.23456789E08)
					continue;

				// both arrays have the same size and the same index of both arrays is related, so sum of (avg * count)
				avg = avg + (avgArr[i] * countArr[i]);
				totalCount = totalCount + countArr[i];
			}

			// formula of avg = sum(Avg*count)/Sumcount(count)
			avg = avg / totalCount;

			return avg;
		}
		catch (Exception e)
		{
			logger.error("Exception - ", e);
			return 0;
		}
	}

	/*
	 * This method is used to get the total count of all count.
	 */
	public double getTotalCount(double[] countArr)
	{
		try
		{
			double count = 0.0;
			if (countArr == null || countArr.length == 0)
				return 0;

			for (int l = 0; l < countArr.length; l++)
			{
				// if array contain undefined value then we will omit this undefined value to count in average calculation
				if (TimeBasedDataUtils.isEmptyORNaNSample(countArr[l]))
					continue;

				if (countArr[l] == -1.23456789E08)
					continue;

				count = count + countArr[l];
			}

			return count;
		}
		catch (Exception e)
		{
			logger.error("Exception - ", e);
			return 0;
		}
		
	}
	
	/**
	 * Sets 200/"OK" only when no status exists yet, so an earlier status is kept.
	 */
	public static void setStatusDataAvailable(BaseResponse response) {
		if(response.getStatus() == null)
			response.setStatus(new Status(convertDashboardErrorCodeToTSDBErrorCode(0), "OK"));
	}
	
	public static void setStatusDataNotAvailable(BaseResponse response) {
		if(response.getStatus()==null)
			response.setStatus(new Status(convertDashboardErrorCodeToTSDBErrorCode(101), "Data Not Available"));
	}
	
	/**
	 * Codes 101, 102, 107 and 110 map to 120; 103 maps to 119; 111 and 113 map to 114. Code 0 and
	 * every other code map to 200.
	 */
	public static int convertDashboardErrorCodeToTSDBErrorCode(int DashboardErrorCode){
		if (DashboardErrorCode == 0)
			return 200;
		else if (DashboardErrorCode == 107 || DashboardErrorCode == 110)
			return 120;
		else if (DashboardErrorCode == 103)
			return 119;
		else if (DashboardErrorCode == 111 || DashboardErrorCode == 113)
			return 114;
		else if (DashboardErrorCode == 101 || DashboardErrorCode == 102)
			return 120;
		else
			return 200;
	} 
	
}
