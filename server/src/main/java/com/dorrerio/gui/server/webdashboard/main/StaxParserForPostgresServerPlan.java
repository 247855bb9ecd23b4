/*
 * Reads a Postgres EXPLAIN plan in XML form and returns it as pretty-printed JSON for a plan view.
 * processPostgresExecutionPlanData walks the document with a StAX event reader and keeps a stack
 * of child lists, so each Plan element is added under the Plan or start node that encloses it;
 * each node's fields come from the text of its child elements. After parsing, the two
 * deriveAndPopulateIndividualCostPercentage methods walk the tree and set each node's own cost and
 * its share of its top-level plan's total cost, and Gson serializes the result.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import pac1.Bean.Log;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

public class StaxParserForPostgresServerPlan {

	private static final String className = "StaxParserForPostgresServerPlan";

	/**
	 * Reads the whole file with the platform default charset and parses it. "NA" is returned only
	 * when reading fails, because the parse step catches its own errors.
	 */
	public String readSqlExecutionPlanInJson(String destFilePath) throws XMLStreamException {
		try {

			String fileContent = new String(Files.readAllBytes(Paths.get(destFilePath)));

			return processPostgresExecutionPlanData(fileContent);
		} catch (Exception e) {
			Log.stackTraceLog(className, "readSqlExecutionPlan", "", "", "Exception while reading sql plan data.", e);
		}

		return "NA";
	}

	/**
	 * Returns the JSON of a PostgresPlan holding one start node whose children are the top-level
	 * Plan nodes. On any exception, including a non-numeric cost or tags in an unexpected order,
	 * it returns the string form of an empty PostgresPlan instead.
	 */
	public String processPostgresExecutionPlanData(String fileText) throws XMLStreamException {

		try {

			/** STAX implementation * */
			Stack<List> capIdStack = new Stack<List>();
			// Created at START_DOCUMENT and created again at the explain start tag; the start node
			// is added to whichever object is current when Query-Text opens.
			PostgresPlan postgresPlanStat = null;
			// The most recently opened Plan. Every field element is written to it, so a node's own
			// fields must come before its nested Plans block, as they do in the sample in main.
			Plan planStatDetail = new Plan();
			Explain stmtNode = null;

			Plan planRoot = null;
			
			String strData = null;

			String nodeType = null;
			String joinType = null;
			double startupCost = 0.0, endCost = 0.0;
			int planRows = 0, planWidth = 0;
			String parentRelationShip = null;

			XMLInputFactory factory = XMLInputFactory.newInstance();
			// Plan XML needs no DTD or external entities
			factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			XMLEventReader reader = factory.createXMLEventReader(new StringReader(fileText));
			// Plan ids count up from 0 in document order, depth first, while the start node uses
			// -1. The sample in main gives the Sort id 0, the Result 1, the Append 2 and its scans
			// 3 to 8.
			int id = 0;

			// The query text is cut from the raw input, so entities such as &gt; stay escaped. If
			// either tag is missing, substring throws and the fallback result is returned.
			String queryText = fileText.substring(fileText.indexOf("<Query-Text>") + "<Query-Text>".length(),
					fileText.indexOf("</Query-Text>"));

			while (reader.hasNext()) {
				XMLEvent event = reader.nextEvent();

				switch (event.getEventType()) {
				case XMLStreamConstants.START_DOCUMENT:
					postgresPlanStat = new PostgresPlan();
					break;

				case XMLStreamConstants.START_ELEMENT:
					// Resetting here means an element's text leaves out anything before its last
					// nested start tag, so only leaf elements yield usable values.
					strData = "";
					StartElement startElement = event.asStartElement();
					String qName = startElement.getName().getLocalPart();
					switch (qName) {
					case "explain":
						postgresPlanStat = new PostgresPlan();
						break;
					case "Query-Text":
						stmtNode = new Explain();
						stmtNode.setLabel("start");
						stmtNode.setData("start");
						stmtNode.setStatementType("START");
						stmtNode.setNodeId(-1);
						stmtNode.setImgName("postgresDefault.png");
						postgresPlanStat.getStatements().add(stmtNode);
						// The stack top is always the child list that the next Plan joins. The
						// start node's list is pushed first and stays below every Plan list.
						capIdStack.push(stmtNode.getChildren());
						break;
					case "Plan":
						// A Plan that comes before Query-Text finds an empty stack or a null start
						// node and throws, which ends in the fallback result.
						List<Plan> planChildren = capIdStack.peek();

						stmtNode.setStatementText(queryText);
						stmtNode.setLabel("start");
						stmtNode.setData("start");
						stmtNode.setStatementType("START");

						planStatDetail = new Plan();

						planStatDetail.setNodeId(id);

						planChildren.add(planStatDetail);
						// Pushed so that Plans nested inside this one become its children until
						// the matching end tag pops the list.
						capIdStack.push(planStatDetail.getChildren());
						id++;
						break;

					case "Plans":
						break;
					default:
						break;
					}
					break;

				case XMLStreamConstants.CHARACTERS:
					// Text chunks since the last start tag are joined. Each END_ELEMENT case below
					// reads the trimmed text of the element it closes.
					strData += event.asCharacters().getData();

					break;

				case XMLStreamConstants.END_ELEMENT:
					strData = strData.trim();
					EndElement endElement = event.asEndElement();
					qName = endElement.getName().getLocalPart();
					switch (qName) {
					case "explain":
						break;
					case "Query-Text":
						qName = strData;
						break;
					case "Plans":
						break;
					case "Node-Type":
						nodeType = strData;
						planStatDetail.setNodeType(nodeType);
						planStatDetail.setLabel(nodeType);
						planStatDetail.setData(nodeType);
						break;
					case "Join-Type":
						joinType = strData;
						// Example: Node-Type "Hash Join" with Join-Type "Inner" gives the label
						// "Hash Join Inner join". A later Relation-Name or Index-Name replaces it,
						// since the last write wins.
						planStatDetail.setLabel(nodeType + " " + joinType + " join");
						planStatDetail.setData(nodeType + " " + joinType + " join");
						break;
					case "Relation-Name":
						planStatDetail.setLabel(strData);
						planStatDetail.setData(strData);

						break;
					case "Index-Name":
						// Relies on Node-Type having been read first for this Plan; only Index
						// Only Scan nodes take the index name as their label.
						if (planStatDetail.getNodeType().equals("Index Only Scan")) {
							planStatDetail.setLabel(strData);
							planStatDetail.setData(strData);
						}
						break;
					case "Startup-Cost":
						// Costs and counts are parsed strictly; a non-numeric value throws and the
						// whole parse falls back.
						startupCost = Double.parseDouble(strData);
						planStatDetail.setStartupCost(startupCost);
						break;
					case "Total-Cost":
						endCost = Double.parseDouble(strData);
						planStatDetail.setEstimatedTotalSubtreeCost(endCost);

						break;
					case "Plan-Rows":
						planRows = Integer.parseInt(strData);
						planStatDetail.setPlanRows(planRows);

						break;
					case "Plan-Width":
						planWidth = Integer.parseInt(strData);
						planStatDetail.setPlanWidth(planWidth);
						break;

					case "Parent-Relationship":
						parentRelationShip = strData;
						planStatDetail.setParentRelationShip(parentRelationShip);
						break;
					case "Function-Name":
						planStatDetail.setFunctionName(strData);
						break;
					case "Alias":
						planStatDetail.setAlias(strData);
						break;
					case "Filter":
						planStatDetail.setFilter(strData);
						break;
					case "Plan":
						// Closing a Plan returns the stack to the enclosing list, but
						// planStatDetail still refers to this node until the next Plan opens.
						capIdStack.pop();
						break;
					default:
						break;
					}
					break;
				case XMLStreamConstants.END_DOCUMENT:
					break;
				}
			}

			// Costs are derived only after the whole tree exists, because each node's share needs
			// its children's totals.
			deriveAndPopulateIndividualCostPercentage(postgresPlanStat);
			
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			return gson.toJson(postgresPlanStat).toString();

		} catch (Exception e) {
			e.printStackTrace();
			return new PostgresPlan().toString();
		}
	}

	/**
	 * Each top-level Plan under each start node is a base: its own Total-Cost becomes the divisor
	 * for every node in its subtree. An exception stops the walk for the rest of the tree and is
	 * only logged.
	 */
	private void deriveAndPopulateIndividualCostPercentage(PostgresPlan actualObject) {
		
		try {					
			Iterator<Explain> itr = actualObject.getStatements().iterator();
			while(itr.hasNext()) {
				Explain currNode = itr.next();
				
				for(Plan currChild : currNode.getChildren()) {
					deriveAndPopulateIndividualCostPercentage(currChild.getEstimatedTotalSubtreeCost(), currChild);
				}//loop on children
			}//loop
		} catch (Exception e) {
			Log.stackTraceLog(className, "deriveAndPopulateIndividualCostPercentage", "", "", "Exception while calculating cost percentage.", e);
		}	
	}
	
	/**
	 * A node's own cost is its Total-Cost minus the sum of its direct children's Total-Cost. With
	 * the sample in main, the Sort has 36.85 minus the Result's 36.76, leaving 0.09, about 0.24
	 * percent of 36.85. The Result has 36.76 minus the Append's 36.76, leaving 0. An Index Scan
	 * with 7.97 and no children keeps all 7.97, about 21.6 percent.
	 */
	private void deriveAndPopulateIndividualCostPercentage(double totalCost, Plan currPlan) {
		
		try {
			double totalChildCostAtCurrentLevel1 = 0.0, totalChildCostAtCurrentLevel = 0.0, internalCost = 0.0;
			for(Plan currChild : currPlan.getChildren()) {
				totalChildCostAtCurrentLevel += currChild.getEstimatedTotalSubtreeCost();
			}
			
			internalCost = currPlan.getEstimatedTotalSubtreeCost() - totalChildCostAtCurrentLevel;
			
			double costPerncentage = ((currPlan.getEstimatedTotalSubtreeCost() - totalChildCostAtCurrentLevel)/totalCost)*100;
			double intCost = currPlan.getEstimatedTotalSubtreeCost() - totalChildCostAtCurrentLevel;
			//Avoid cost value NaN				
			if (TimeBasedDataUtils.isEmptyORNaNSample(costPerncentage) || costPerncentage <= 0) 
				currPlan.setCost("0.0");
			else
				currPlan.setCost(rptUtilsBean.convertTodecimal(costPerncentage, 2));
			
			if (TimeBasedDataUtils.isEmptyORNaNSample(intCost) || intCost <= 0)
				currPlan.setCostVal("0.0");
			else
				currPlan.setCostVal( new BigDecimal(rptUtilsBean.convertTodecimal(intCost, 3)).stripTrailingZeros().toPlainString());
				
			
			// Children are visited with the same total as their parent. Because own costs
			// telescope, the shares in one subtree add up to 100 before rounding when no node's
			// children exceed it.
			for(Plan currChild : currPlan.getChildren()) {
				deriveAndPopulateIndividualCostPercentage(totalCost, currChild);
			}//loop on children
		} catch (Exception e) {
			Log.stackTraceLog(className, "deriveAndPopulateIndividualCostPercentage", "", "", "Exception while calculating cost percentage of individual node.", e);
		}	
	}
	
	public static void main(String args[]) throws XMLStreamException {
		String filePath = "C:\\Users\\sampleuser\\Desktop\\demo.xml";
		StaxParserForPostgresServerPlan mssqlp = new StaxParserForPostgresServerPlan();
		
		// Sample input: a Sort over a Result over an Append of one Seq Scan and five Index Scans,
		// whose costs are the ones traced above.
		String string = "<explain xmlns=\"http://www.postgresql.org/2009/explain\"><Query-Text>select mssqllocks0_.serialNo as serialNo1_6_, mssqllocks0_.timestamp as timestam2_6_, mssqllocks0_.DatabaseName as Database3_6_, mssqllocks0_.LockType as LockType4_6_, mssqllocks0_.LoginName as LoginNam5_6_, mssqllocks0_.RequestCount as RequestC6_6_, mssqllocks0_.RequestMode as RequestM7_6_, mssqllocks0_.RequestStatus as RequestS8_6_, mssqllocks0_.SerialNo as SerialNo1_6_, mssqllocks0_.ServerName as ServerNa9_6_, mssqllocks0_.SessionID as Session10_6_, mssqllocks0_.Timestamp as Timestam2_6_ from public.MsSQLLockStats_5050565 mssqllocks0_ where mssqllocks0_.Timestamp&gt;$1 and mssqllocks0_.Timestamp&lt;=$2 and mssqllocks0_.ServerName=$3 order by mssqllocks0_.Timestamp</Query-Text><Plan><Node-Type>Sort</Node-Type><Startup-Cost>36.83</Startup-Cost><Total-Cost>36.85</Total-Cost><Plan-Rows>6</Plan-Rows><Plan-Width>1133</Plan-Width><Sort-Key><Item>mssqllocks0_.\"timestamp\"</Item></Sort-Key><Plans><Plan><Node-Type>Result</Node-Type><Parent-Relationship>Outer</Parent-Relationship><Startup-Cost>0.00</Startup-Cost><Total-Cost>36.76</Total-Cost><Plan-Rows>6</Plan-Rows><Plan-Width>1133</Plan-Width><Plans><Plan><Node-Type>Append</Node-Type><Parent-Relationship>Outer</Parent-Relationship><Startup-Cost>0.00</Startup-Cost><Total-Cost>36.76</Total-Cost><Plan-Rows>6</Plan-Rows><Plan-Width>1133</Plan-Width><Plans><Plan><Node-Type>Seq Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Relation-Name>mssqllockstats_5050565</Relation-Name><Alias>mssqllocks0_</Alias><Startup-Cost>0.00</Startup-Cost><Total-Cost>0.00</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>1662</Plan-Width><Filter>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint) AND ((servername)::text = 'undefined'::text))</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_20181214160000_servername_idx</Index-Name><Relation-Name>mssqllockstats_5050565_20181214160000</Relation-Name><Alias>mssqllocks0__1</Alias><Startup-Cost>0.28</Startup-Cost><Total-Cost>7.97</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>80</Plan-Width><Index-Cond>((servername)::text = 'undefined'::text)</Index-Cond><Filter>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_20181231193658_timestamp_idx</Index-Name><Relation-Name>mssqllockstats_5050565_20181231193658</Relation-Name><Alias>mssqllocks0__2</Alias><Startup-Cost>0.14</Startup-Cost><Total-Cost>8.16</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>1662</Plan-Width><Index-Cond>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Index-Cond><Filter>((servername)::text = 'undefined'::text)</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_2018123100000_timestamp_idx</Index-Name><Relation-Name>mssqllockstats_5050565_2018123100000</Relation-Name><Alias>mssqllocks0__3</Alias><Startup-Cost>0.14</Startup-Cost><Total-Cost>8.16</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>1662</Plan-Width><Index-Cond>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Index-Cond><Filter>((servername)::text = 'undefined'::text)</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_20190102203143_timestamp_idx</Index-Name><Relation-Name>mssqllockstats_5050565_20190102203143</Relation-Name><Alias>mssqllocks0__4</Alias><Startup-Cost>0.14</Startup-Cost><Total-Cost>8.16</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>1662</Plan-Width><Index-Cond>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Index-Cond><Filter>((servername)::text = 'undefined'::text)</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_20190129160000_servername_idx</Index-Name><Relation-Name>mssqllockstats_5050565_20190129160000</Relation-Name><Alias>mssqllocks0__5</Alias><Startup-Cost>0.28</Startup-Cost><Total-Cost>4.30</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>70</Plan-Width><Index-Cond>((servername)::text = 'undefined'::text)</Index-Cond><Filter>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Filter></Plan></Plans></Plan></Plans></Plan></Plans></Plan></explain>";
		
	}
}
