/*
 * Builds a per-tier map of KPI graphs by matching tier-name patterns from
 * TierGroupGraphMapping.JSON against the tiers that TSDB reports for each group. The constructor
 * stores the dashboard config, test run and duration, then runs init, which parses the JSON
 * (restoring it from a backup when absent), fetches group ids through the TSDB adapter, and sends
 * one hierarchical request per configured tier entry. Each tier that fully matches an entry's
 * pattern gets a TierMap keyed by tier name, plus entries in newlistTierGrp, tierMappedDisplayName
 * and, for transaction stats groups, listBTTiers. Errors reach the caller as error code 1 and a
 * message on the TransInfoJSONDataDTO passed in.
 */
package com.dorrerio.gui.server.external.utility;

import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfig;
import pac1.Bean.KPI.dto.GroupGraphJsonDto;
import pac1.Bean.KPI.dto.MappedGraphsInfo;
import pac1.Bean.KPI.dto.MappedTierInfo;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;
import pac1.Bean.TierMap;

//Parse TierGroupGraphMapping.JSON file to get group id and tier group in a list and deserialize.

public class TierGroupGraphMapping {
	
	//Logger for this particular class with full name specified
	private static final Logger logger = LogManager.getLogger(TierGroupGraphMapping.class);
	
	/**
	 * Keyed by the real tier name reported by TSDB, not by the configured pattern.
	 */
	private HashMap<String, TierMap> tierMap = null;
	private ArrayList<MappedTierInfo> newlistTierGrp = new ArrayList<MappedTierInfo>();
	/**
	 * Maps each matched tier to the display name of the last mapped graph that matched it.
	 */
	public HashMap<String,String> tierMappedDisplayName = new HashMap<>();
	
	TSDBAdapter tsdbAdaptor = new TSDBAdapter();
	
	public ArrayList<MappedTierInfo> getNewlistTierGrp()
	{
		return newlistTierGrp;
	}

	public void setNewlistTierGrp(ArrayList<MappedTierInfo> newlistTierGrp)
	{
		this.newlistTierGrp = newlistTierGrp;
	}
	
	/**
	 * Matched tiers whose group id is listed in REST_API_TX_STATS, each added once.
	 */
	public ArrayList<String> listBTTiers = new ArrayList<>();

	/**
	 * Overwritten in init by the REST_API_TX_STATS keyword, whose default there is "10245" alone.
	 */
	private String tx_stats_group_id = "10245,10242,10747";
	private DashboardConfig dashboardConfig = null;
	/**
	 * Passed unchanged as levels on every hierarchical request.
	 */
	private byte level = 0;
	private int testRun = -1;
	private Duration duration;
	/**
	 * Filled from the group response, mgId to global mgId; sent as glbMgId on each hierarchical
	 * request, so a group id absent here sends null.
	 */
	private HashMap<Integer,String> groupIds = new HashMap<>();
	/**
	 * mgId to the group's hierarchical component, filled by init and read back through
	 * getMetaData.
	 */
	private HashMap<Integer, String> metaData = new HashMap<>();

	/**
	 * Exceptions from init are logged and reported on transDTO. Failures show as error text on transDTO, or as a
	 * null tierMap when init returns before the map is built.
	 */
	public TierGroupGraphMapping(TransInfoJSONDataDTO transDTO, DashboardConfig dashboardConfig, int testRun,Duration duration)
	{
		try
		{
			this.dashboardConfig = dashboardConfig;
			this.testRun = testRun;
			this.duration = duration;
			// init reads dashboardConfig, testRun and duration, so they must be assigned first.
			init(transDTO);
		}
		catch(Exception ex)
		{
		}
	}	
	
	/**
	* Loads TierGroupGraphMapping.JSON (restoring it from the backup file if missing) and builds
	* the tier map from the tiers matching the configured tier patterns.
	*/
	private void init(TransInfoJSONDataDTO trDTO)
	{
		try
		{
			tx_stats_group_id = dashboardConfig.getKeyWordValue("REST_API_TX_STATS", "10245");

			// Ids are later compared as exact strings, so spaces around commas keep an id from
			// matching: "10245, 10242" yields " 10242".
			List<String> listTxGrpIds = Arrays.asList(tx_stats_group_id.split(","));
			Gson gson = new Gson();
			GroupGraphJsonDto groupGraphJsonDto = null;
			try
			{
				String filePath = Config.getWorkPath() + "/webapps/.flowmaps/default/TierGroupGraphMapping.JSON";
				File f = new File(filePath);
				// A directory at this path counts as missing, so the backup is used.
				if(!f.exists() || f.isDirectory())
				{
					filePath = Config.getWorkPath() + "/webapps/sys/TierGroupGraphMapping.JSON.bkp";
					File src = new File(filePath);
					if(!src.exists() || src.isDirectory())
					{
						trDTO.setErrorCode(1);
						trDTO.setError("KPI Configuration error occured.Unable to find config directories");
						//This means no config files are present in workhome location.
						return;
					}
					else
					{
						try
						{
							// Copying restores the default file for later runs; a missing parent
							// directory makes the copy fail with an IOException handled below.
							copyFileUsingStream(src, f);
							//This transfers file content to new file and after that make it as default file.
							filePath = Config.getWorkPath() + "/webapps/.flowmaps/default/TierGroupGraphMapping.JSON";
							try (FileReader reader = new FileReader(filePath))
							{
								groupGraphJsonDto = gson.fromJson(reader, GroupGraphJsonDto.class);
							}
						}
						catch (IOException e)
						{
							trDTO.setErrorCode(1);
							trDTO.setError("IOException occured while writing config file content from backup file.");
							return;
						}
					}
				}
				else
				{
					try (FileReader reader = new FileReader(filePath))
					{
						groupGraphJsonDto = gson.fromJson(reader, GroupGraphJsonDto.class);
					}
				}
			}
			catch(JsonSyntaxException e)
			{
				trDTO.setErrorCode(1);
				trDTO.setError("JsonSyntaxException occured in config file.");
				return;
			}
			catch(JsonIOException e)
			{
				trDTO.setErrorCode(1);
				trDTO.setError("JsonIOException occured while reaading config file.");
				return;
			}
			catch(FileNotFoundException e)
			{
				trDTO.setErrorCode(1);
				trDTO.setError("FileNotFoundException occured while trying to read config file.");
				return;
			}
			// Gson returns null for an empty file, which ends up here.
			if(groupGraphJsonDto == null)
			{
				trDTO.setErrorCode(1);
				trDTO.setError("KPI Configuration error occured.Unable to find config directories");
				return;
			}
			GroupRequestDTO groupRequestDTO = new GroupRequestDTO();

			groupRequestDTO.setAppId(RestCallConstant.defaultID);
			groupRequestDTO.setClientId(RestCallConstant.defaultID);
			groupRequestDTO.setOpType(RestCallConstant.groupOpType);			
			groupRequestDTO.setTr(testRun);
			groupRequestDTO.setDuration(duration);
			GroupResponseDTO responseDTO = tsdbAdaptor.getGroupDTO(groupRequestDTO);
			logger.debug("responseDTO of group call -- {}",responseDTO);
			// A null response or null group list throws here and is reported by the outer catch.
			for(GroupDescriptionCtx group : responseDTO.getGroup())
			{
				groupIds.put(group.getMgId(),group.getGlbMgId());
				metaData.put(group.getMgId(), group.getHierarchicalComponent());
			}
	
			tierMap = new HashMap<>();
	
			// One hierarchical TSDB call is made per tier entry across all mapped graphs, so three
			// graphs with two entries each make six calls.
			for(int i=0; i<groupGraphJsonDto.getMappedGraphs().size(); i++)
			{
				MappedGraphsInfo mappedGraphsInfo = groupGraphJsonDto.getMappedGraphs().get(i);
				//Get The list of TierGroup.
				ArrayList<MappedTierInfo> listTierGrp = mappedGraphsInfo.getListMappedTierInfo();
				logger.debug("listTierGrp -- {}",listTierGrp);
				for(int j = 0; j<listTierGrp.size();j++)
				{
					// Every request asks for all tiers; filtering by name happens locally with the
					// pattern below.
					SubjectContext subject = new SubjectContext();
					ArrayList<SubjectTags> tagsList = new ArrayList<>();
					SubjectTags tag = new SubjectTags();
					tag.setKey("Tier");
					tag.setValue("All");
					tag.setMode(RestCallConstant.modeAll);
					tagsList.add(tag);
					subject.setTags(tagsList);

					HierarchicalRequestDTO hierarchicalRequestDTO = new HierarchicalRequestDTO();

					hierarchicalRequestDTO.setAppId(RestCallConstant.defaultID);
					hierarchicalRequestDTO.setClientId(RestCallConstant.defaultID);
					hierarchicalRequestDTO.setMgId(listTierGrp.get(j).getGroupId());
					hierarchicalRequestDTO.setSubject(subject);
					hierarchicalRequestDTO.setOpType(RestCallConstant.hierarchicalOpType);
					hierarchicalRequestDTO.setLevels(level);
					hierarchicalRequestDTO.setTr(testRun);
					hierarchicalRequestDTO.setDuration(duration);
					hierarchicalRequestDTO.setGlbMgId(groupIds.get(listTierGrp.get(j).getGroupId()));
					
					// Only the vector lists of the top-level nodes are read; their subjects are
					// not walked.
					List<HierarchicalNodeDTO> listNodes = tsdbAdaptor.getHierarchicalDTO(hierarchicalRequestDTO).getHierarchy();
					// The rewrite turns the configured name into a regex, e.g. "Web*" becomes
					// "Web.*", and writes it back into the parsed entry. Other regex characters,
					// such as a dot, keep their regex meaning.
					if(listTierGrp.get(j).getTierName().contains("*"))
					{
						listTierGrp.get(j).setTierName(listTierGrp.get(j).getTierName().replace("*", ".*"));
					}
					if(listTierGrp.get(j).getTierName().contains("+"))
					{
						listTierGrp.get(j).setTierName(listTierGrp.get(j).getTierName().replace("+", ".+"));
					}
					// The set drops tiers reported by more than one node, so each tier is tested
					// once per entry.
					Set<String> setOfUniqueTiers = new HashSet<>();
					for(int k=0;k<listNodes.size();k++)
					{
						List<String> vector = listNodes.get(k).getVectorList();
						logger.debug("node DTO call -- {}",listNodes);
						for(int l=0;l<vector.size();l++)
						{
							setOfUniqueTiers.add(vector.get(l));
						}
					}
					logger.debug("setOfUniqueTiers -- {}",setOfUniqueTiers);
					//Match each tier against the configured tier pattern of the graph.
					Iterator<String> iter = setOfUniqueTiers.iterator();
					while(iter.hasNext())
					{
						ArrayList<MappedTierInfo> temp = new ArrayList<>();
						MappedTierInfo tempMappedTierInfo = new MappedTierInfo();
						String tierName = iter.next();
						// An invalid pattern throws PatternSyntaxException, which the outer catch
						// reports as a tier map error.
						Pattern pattern = Pattern.compile(listTierGrp.get(j).getTierName());
						Matcher match = pattern.matcher(tierName);
						// The whole tier name must match: the pattern "Pay" does not accept the
						// tier "Payment".
						if(match.matches())
						{
							tempMappedTierInfo.setDerivedFormula(listTierGrp.get(j).getDerivedFormula());
							tempMappedTierInfo.setTierName(tierName);
							tempMappedTierInfo.setTypeConversionFormula(listTierGrp.get(j).getTypeConversionFormula());
							tempMappedTierInfo.setGraphId(listTierGrp.get(j).getGraphId());
							tempMappedTierInfo.setGroupId(listTierGrp.get(j).getGroupId());
							tempMappedTierInfo.setGroupName(listTierGrp.get(j).getGroupName());
							tempMappedTierInfo.setGraphName(listTierGrp.get(j).getGraphName());
							temp.add(tempMappedTierInfo);
						}
						// temp is rebuilt for each tier and holds at most one entry, so this loop
						// runs once for a match and not at all otherwise.
						for(int m =0; m<temp.size();m++)
						{
							
							MappedTierInfo mappedTierInfo = temp.get(m);
							//Before using MappedTierInfo check if graph name and group name are mention. Other wise return error.
							String groupName = mappedTierInfo.getGroupName();
							String graphName = mappedTierInfo.getGraphName();
							// Tiers added before this point stay in tierMap.
							if(groupName==null)
							{
								trDTO.setErrorCode(1);
								trDTO.setError("Group Name field is not provided in TierGroupGraphMapping.JSON file");
								return;
							}
							if(graphName==null)
							{
								trDTO.setErrorCode(1);
								trDTO.setError("Graph Name field is not provided in TierGroupGraphMapping.JSON file");
								return;
							}
							
							//Get tierMap for particular tier(Key).
							TierMap tm = tierMap.get(mappedTierInfo.getTierName());
							//If tier not present in map then create it.
							if(tm == null)
							{
								tm = new TierMap();
								tierMap.put(mappedTierInfo.getTierName(), tm);// Entry created for tier.
							}
							//Get tier-Tier list. To see if no duplicate tiers are there.
							ArrayList<String> tierList = tm.getTierList();
							if(!tierList.contains(mappedTierInfo.getTierName()))
							{
								tierList.add(mappedTierInfo.getTierName());// add the current tier
								tm.setTierList(tierList); // set modified list again
							}
							
							//Get the graph related information of this tier, keyed by display name.
							HashMap<String, MappedGraphsInfo> hmGraphsInfo = tm.getHmGraphsInfo();
							if(hmGraphsInfo == null)
							{
								hmGraphsInfo = new HashMap<String, MappedGraphsInfo>();
								tm.setHmGraphsInfo(hmGraphsInfo);
							}
							
							MappedGraphsInfo tempMappedGraphsInfo = new MappedGraphsInfo(); 
							tempMappedGraphsInfo.setDisplayName(mappedGraphsInfo.getDisplayName());
							// A fresh copy is stored, so tierMap, newlistTierGrp and the temporary
							// match hold separate objects.
							MappedTierInfo newTierMap = new MappedTierInfo();
							newTierMap.setGraphId(mappedTierInfo.getGraphId());
							newTierMap.setGroupId(mappedTierInfo.getGroupId());
							newTierMap.setTierName(mappedTierInfo.getTierName());
							newTierMap.setGraphName(mappedTierInfo.getGraphName());
							newTierMap.setGroupName(mappedTierInfo.getGroupName());
							newTierMap.setDerivedFormula(mappedTierInfo.getDerivedFormula());
							newTierMap.setTypeConversionFormula(mappedTierInfo.getTypeConversionFormula());
							tierMappedDisplayName.put(mappedTierInfo.getTierName(),mappedGraphsInfo.getDisplayName());
							// newlistTierGrp collects the entries of all tiers matched so far. Each
							// MappedGraphsInfo gets its own list, holding only this entry.
							newlistTierGrp.add(newTierMap);
							ArrayList<MappedTierInfo> graphTierList = new ArrayList<MappedTierInfo>();
							graphTierList.add(newTierMap);
							tempMappedGraphsInfo.setListMappedTierInfo(graphTierList);
							logger.debug("mappedGraphsInfo.getDisplayName() --- {}",mappedGraphsInfo.getDisplayName());

							// A later graph with the same display name for the same tier replaces
							// this entry.
							hmGraphsInfo.put(mappedGraphsInfo.getDisplayName(), tempMappedGraphsInfo);
							
							//Tiers of the transaction stats groups are BT tiers.
							int mgid = mappedTierInfo.getGroupId();
							// With the keyword "10245,10242" and group id 10242, the string
							// "10242" is found and the tier is marked as a BT tier.
							if(listTxGrpIds.contains(mgid+""))
							{
								tempMappedGraphsInfo.setIsBTTier(true);
								String tierNameWithPattern = mappedTierInfo.getTierName();
								if(!listBTTiers.contains(tierNameWithPattern))
									listBTTiers.add(tierNameWithPattern);
							}
							else
							{
								tempMappedGraphsInfo.setIsBTTier(false);
							}
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			// Any exception escaping the steps above, including TSDB adapter failures, ends the
			// build here; entries added so far remain.
			logger.error("Exception : ", ex);
			trDTO.setErrorCode(1);
			trDTO.setError("Exception occured while building tier map.");
		}
	}
	
	/**
	 * read returns -1 at end of file, which ends the loop. Errors are passed on to the caller,
	 * and both streams are always closed.
	 */
	private static void copyFileUsingStream(File source, File dest) throws IOException
	{
		InputStream is = null;
		OutputStream os = null;
		try
		{
			is = new FileInputStream(source);
			// Creates dest or truncates an existing file before the copy.
			os = new FileOutputStream(dest);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = is.read(buffer)) > 0)
			{
				os.write(buffer, 0, length);
			}
		}
		catch(IOException ex)
		{
			throw ex;
		}
		finally
		{
			try
			{
				if(is != null)
					is.close();
			}
			finally
			{
				// os.close sits in an inner finally so it still runs when is.close throws.
				if(os != null)
					os.close();
			}
		}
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
	
	/**
	 * Walks the nodes depth-first, appending ">" and each node's vector to the path; the path is
	 * only logged, since vectorName is a local copy and nothing is returned. The path also grows
	 * across siblings: starting from "r" with nodes A then B gives "r>A", then "r>A>B".
	 */
	public void getVectorList(String vectorName,List<HierarchicalNodeDTO> lstHierarchicalNodeDTO)
	{
		try
		{
			for(HierarchicalNodeDTO node : lstHierarchicalNodeDTO)
			{
				logger.debug("node -- {}",node);
				if(node != null)
				{
					vectorName = vectorName+">"+node.getVector();
					logger.debug("vectorName in method call -- {}",vectorName);
					getVectorList(vectorName,node.getSubjects());
				}
				else
				{
					// A null node ends the walk at this level and skips the nodes after it; a null
					// subjects list throws inside the recursive call, is logged by that call's
					// catch, and the walk continues.
					return;
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			logger.error("Exception : ", ex);
		}
		
	}

	public HashMap<Integer, String> getMetaData() {
		return metaData;
	}

	public void setMetaData(HashMap<Integer, String> metaData) {
		this.metaData = metaData;
	}

}
