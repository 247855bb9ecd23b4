/*
 * Turns a PostgreSQL EXPLAIN plan in XML into a tree of Plan nodes under a PostgresPlan and
 * returns the tree as pretty-printed JSON. The XML comes from a file or from a string. A StAX
 * event loop keeps a stack of child lists, so each Plan element is attached to the innermost open
 * Plan, or at the top level to the statement's start node. After parsing, each node gets its self
 * cost, which is its total cost minus its direct children's total costs, both as a number and as a
 * percentage of its top-level plan's total cost. Failures return a fallback string instead of
 * throwing.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util;

import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Stack;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

public class StaxParserForPostgresServerPlan {
	/**
	 * Class name passed to each of the log calls made here.
	 */
	final private static String className = "StaxParserForPostgresServerPlan";

	/**
	 * Reads the whole file and hands its text to the XML parser. A reading failure, such as a
	 * missing file, is logged and gives "NA".
	 */
	public String readSqlExecutionPlanInJson(String execution_plan_absolute_path) throws XMLStreamException {
		try{
			byte[] encoded = Files.readAllBytes(Paths.get(execution_plan_absolute_path));
			// Decoded with the platform default charset, the same one getBytes uses when the text
			// is turned back into bytes for the reader.
			String xml = new String(encoded);

			return processPostgresExecutionPlanData(xml);
		} catch(Exception e){
			DBMonitoringExtLogger.log(10000, "", "", className, "readSqlExecutionPlanInJson", "", "Exception while reading sql plan data.", e);
		}
		return "NA";
	}

	/**
	 * Returns the plan tree as JSON. If anything throws, it returns the string form of an empty
	 * PostgresPlan instead; causes include a missing Query-Text, a Plan before Query-Text, or a
	 * cost or row count that does not parse.
	 */
	public String processPostgresExecutionPlanData(String xml) throws XMLStreamException {
		try{
			// The top of the stack is the list the next Plan joins: the start node's children at
			// the top level, then the children of each open Plan in turn.
			Stack<List<Plan>> st = new Stack<List<Plan>>();
			PostgresPlan pp = null;
			// Field text is written to p, the Plan started most recently; the first Plan start tag
			// replaces this placeholder.
			Plan p = new Plan();
			Explain e = null;
			String data = null;
			String joinType =null;

			String nodeType=null;

			XMLInputFactory xmlif = XMLInputFactory.newInstance();
			// External entities and DTDs are turned off, so the reader neither fetches nor expands
			// them.
			xmlif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			xmlif.setProperty(XMLInputFactory.SUPPORT_DTD, false);

			InputStream in = new ByteArrayInputStream(xml.getBytes());

			XMLEventReader xmler = xmlif.createXMLEventReader(in);
			// Numbers Plan nodes in the order their start tags appear. In main's sample, Sort is
			// 0, Result 1, Append 2, and the six scans 3 to 8.
			int nodeId=0;
			// Taken from the raw text, so escapes such as &gt; stay escaped. If Query-Text is
			// absent, indexOf gives -1 and substring throws, which leads to the empty-plan
			// fallback.
			String sql = xml.substring(xml.indexOf("<Query-Text>")+"<Query-Text>".length(), xml.indexOf("</Query-Text>"));
			while (xmler.hasNext()) {
				XMLEvent xmlevent = xmler.nextEvent();
				switch(xmlevent.getEventType()){
				case XMLStreamConstants.START_ELEMENT:
					// Cleared at each start tag, so an end tag sees only the text after the most
					// recent opening tag.
					data = "";
					// Matched by local name, so the explain namespace in the input does not affect
					// matching.
					String tagName = xmlevent.asStartElement().getName().getLocalPart();

					switch (tagName) {
					// Replaces the PostgresPlan made at START_DOCUMENT.
					case "explain":
						pp = new PostgresPlan();

						break;

						// The start node, with node id -1, is the root of the displayed tree; its
						// children list sits at the bottom of the stack.
						case "Query-Text":
							e = new Explain();
							e.setLabel("start");
							e.setData("start");
							e.setStatementType("START");
							e.setNodeId(-1);
							e.setImgName("postgresDefault.png");
							pp.getStatements().add(e);
							st.push(e.getChildren());
							break;
							
						case "Plan":

							// Needs Query-Text to have started first; otherwise the stack is empty
							// or e is null, and the parse falls back. The statement text is set
							// again for each Plan, always with the same value.
							List<Plan> list = st.peek();
							e.setStatementText(sql);
							e.setLabel("start");
							e.setData("start");
							e.setStatementType("START");

							p = new Plan();
							p.setNodeId(nodeId);
							// Added to its parent's list before its own list is pushed, so nested
							// Plans become its children until its end tag pops the list.
							list.add(p);
							st.push(p.getChildren());
							nodeId++;
							break;
						default:
							break;
					}
					break;

				case XMLStreamConstants.CHARACTERS:
					// Text events since the last start tag are joined. Each end tag below reads
					// the trimmed text that came just before it.
					data = (data == null ? "" : data) + xmlevent.asCharacters().getData();
					break;

				case XMLStreamConstants.END_ELEMENT:
					String tag = xmlevent.asEndElement().getName().getLocalPart();
					// Trimmed so numeric fields parse despite surrounding whitespace.
					data = (data == null ? null : data.trim());

					switch (tag) {
					case "Node-Type":
						nodeType = data;
						p.setNodeType(nodeType);
						p.setLabel(nodeType);
						p.setData(nodeType);
						break;
					// Uses the last Node-Type seen. For example, Hash Join with Inner gives the
					// label "Hash Join Inner join".
					case "Join-Type":
						joinType = data;
						p.setLabel(nodeType+ " "+ joinType + " join");
						p.setData(nodeType+ " "+ joinType + " join");
						break;
					// Overrides the label set from the node type; in main's sample, each scan ends
					// up labelled with its table name.
					case "Relation-Name":
						p.setLabel(data);
						p.setData(data);
						break;
						// Only Index Only Scan nodes take the index name as their label, and
						// whichever of this and Relation-Name comes later wins. getNodeType is
						// null if p has no Node-Type yet, which makes the parse fall back.
						case "Index-Name":
							if(p.getNodeType().equals("Index Only Scan")){
								p.setLabel(data);
								p.setData(data);
							}
							break;
					case "Startup-Cost":
						p.setStartupCost(Double.parseDouble(data));
						break;

					case "Total-Cost":
						p.setEstimatedTotalSubtreeCost(Double.parseDouble(data));
						break;

					// Integer.parseInt fails on row counts past the int range or with a decimal
					// point, and that aborts the whole parse.
					case "Plan-Rows":
						p.setPlanRows(Integer.parseInt(data));
						break;

					case "Plan-Width":
						p.setPlanWidth(Integer.parseInt(data));
						break;

					case "Parent-Relationship":
						p.setParentRelationShip(data);
						break;

					case "Function-Name":
						p.setFunctionName(data);
						break;

					case "Alias":
						p.setAlias(data);
						break;

					case "Filter":
						p.setFilter(data);
						break;

					// Closes the current Plan so later siblings attach to its parent's list. p is
					// not reset, so fields after this tag still go to the Plan just closed.
					case "Plan":
						st.pop();
					}
					break;
				// Gives a Query-Text with no explain wrapper a PostgresPlan to attach to.
				case XMLStreamConstants.START_DOCUMENT:
					pp = new PostgresPlan();
					break;
				}
			}
			
			// Percentages need the finished tree, so they are computed only after the last event.
			deriveAndPopulateIndividualCostPercentage(pp);			
			// Pretty-printed JSON of the whole tree, including the cost fields set just above.
			return (new GsonBuilder().setPrettyPrinting().create().toJson(pp).toString());
		} catch(Exception e){
			e.printStackTrace();
		}
		return (new PostgresPlan().toString());
	}

	/**
	 * Each top-level Plan's total cost becomes the denominator for that Plan and everything under
	 * it.
	 */
	private void deriveAndPopulateIndividualCostPercentage(PostgresPlan ple) {
		try{
			for(Explain ex : ple.getStatements()){
				for(Plan p : ex.getChildren()){
					deriveAndPopulateIndividualCostPercentage(p.getEstimatedTotalSubtreeCost(), p);
				}
			}
		} catch(Exception e){
			DBMonitoringExtLogger.log(40000, "", "", className, "deriveAndPopulateIndividualCostPercentage", "", "Exception while calculating cost percentage.", e);
		}
	}
	
	/**
	 * Stores cost as self cost over totalCost, in percent, and costVal as the self cost itself,
	 * then recurses with the same totalCost. In main's sample, Sort has a total of 36.85 and its
	 * only child 36.76, so its self cost is 0.09 and its percentage about 0.24. Result equals its
	 * child Append, so it gets 0.0.
	 */
	private void deriveAndPopulateIndividualCostPercentage(double totalCost, Plan p){
		try{
			double individualCost = 0;
			double selfCost = 0;
			double totalChildCost = 0;
			
			// Only direct children are summed, because each child's total cost already covers its
			// own subtree.
			for(Plan child : p.getChildren()){
				individualCost = child.getEstimatedTotalSubtreeCost();
				totalChildCost += individualCost;
			}
			
			selfCost = p.getEstimatedTotalSubtreeCost() - totalChildCost;
			// A zero totalCost with zero self cost gives NaN here.
			individualCost = ((p.getEstimatedTotalSubtreeCost() -  totalChildCost )/totalCost) * 100;
			
			// NaN fails the > 0 test. A negative self cost, where the children total more than the
			// parent, is stored as "0.0" too.
			if(!TimeBasedDataUtils.isEmptyORNaNSample(individualCost) && individualCost > 0){
				p.setCost(rptUtilsBean.convertTodecimal(individualCost, 2));
			} else{
				p.setCost("0.0");
			}
			
			if(!TimeBasedDataUtils.isEmptyORNaNSample(selfCost) && selfCost > 0){
				// Rounded to three places, then stripped of trailing zeros, so a rounded 0.090 is
				// stored as 0.09. toPlainString keeps the value out of exponent form.
				p.setCostVal(new BigDecimal(rptUtilsBean.convertTodecimal(selfCost, 3)).stripTrailingZeros().toPlainString());
			} else{
				p.setCostVal("0.0");
			}
			
			// If anything above throws for this node, the catch logs it and this node's subtree is
			// skipped. Its siblings are still handled by the caller's loop.
			for(Plan child : p.getChildren()){
				deriveAndPopulateIndividualCostPercentage(totalCost, child);
			}
		}catch(Exception e){
			DBMonitoringExtLogger.log(40000, "", "", className, "deriveAndPopulateIndividualCostPercentage", "", "Exception while calculating cost percentage of individual node.", e);
		}
	}
	
	/**
	 * Parses an inline sample plan and prints the resulting JSON.
	 */
	public static void main(String[] args) throws XMLStreamException {
		StaxParserForPostgresServerPlan mthp = new StaxParserForPostgresServerPlan();
		System.out.println(mthp.processPostgresExecutionPlanData("<explain xmlns=\"http://www.postgresql.org/2009/explain\"><Query-Text>select mssqllocks0_.serialNo as serialNo1_6_, mssqllocks0_.timestamp as timestam2_6_, mssqllocks0_.DatabaseName as Database3_6_, mssqllocks0_.LockType as LockType4_6_, mssqllocks0_.LoginName as LoginNam5_6_, mssqllocks0_.RequestCount as RequestC6_6_, mssqllocks0_.RequestMode as RequestM7_6_, mssqllocks0_.RequestStatus as RequestS8_6_, mssqllocks0_.SerialNo as SerialNo1_6_, mssqllocks0_.ServerName as ServerNa9_6_, mssqllocks0_.SessionID as Session10_6_, mssqllocks0_.Timestamp as Timestam2_6_ from public.MsSQLLockStats_5050565 mssqllocks0_ where mssqllocks0_.Timestamp&gt;$1 and mssqllocks0_.Timestamp&lt;=$2 and mssqllocks0_.ServerName=$3 order by mssqllocks0_.Timestamp</Query-Text><Plan><Node-Type>Sort</Node-Type><Startup-Cost>36.83</Startup-Cost><Total-Cost>36.85</Total-Cost><Plan-Rows>6</Plan-Rows><Plan-Width>1133</Plan-Width><Sort-Key><Item>mssqllocks0_.\"timestamp\"</Item></Sort-Key><Plans><Plan><Node-Type>Result</Node-Type><Parent-Relationship>Outer</Parent-Relationship><Startup-Cost>0.00</Startup-Cost><Total-Cost>36.76</Total-Cost><Plan-Rows>6</Plan-Rows><Plan-Width>1133</Plan-Width><Plans><Plan><Node-Type>Append</Node-Type><Parent-Relationship>Outer</Parent-Relationship><Startup-Cost>0.00</Startup-Cost><Total-Cost>36.76</Total-Cost><Plan-Rows>6</Plan-Rows><Plan-Width>1133</Plan-Width><Plans><Plan><Node-Type>Seq Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Relation-Name>mssqllockstats_5050565</Relation-Name><Alias>mssqllocks0_</Alias><Startup-Cost>0.00</Startup-Cost><Total-Cost>0.00</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>1662</Plan-Width><Filter>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint) AND ((servername)::text = 'undefined'::text))</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_20181214160000_servername_idx</Index-Name><Relation-Name>mssqllockstats_5050565_20181214160000</Relation-Name><Alias>mssqllocks0__1</Alias><Startup-Cost>0.28</Startup-Cost><Total-Cost>7.97</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>80</Plan-Width><Index-Cond>((servername)::text = 'undefined'::text)</Index-Cond><Filter>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_20181231193658_timestamp_idx</Index-Name><Relation-Name>mssqllockstats_5050565_20181231193658</Relation-Name><Alias>mssqllocks0__2</Alias><Startup-Cost>0.14</Startup-Cost><Total-Cost>8.16</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>1662</Plan-Width><Index-Cond>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Index-Cond><Filter>((servername)::text = 'undefined'::text)</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_2018123100000_timestamp_idx</Index-Name><Relation-Name>mssqllockstats_5050565_2018123100000</Relation-Name><Alias>mssqllocks0__3</Alias><Startup-Cost>0.14</Startup-Cost><Total-Cost>8.16</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>1662</Plan-Width><Index-Cond>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Index-Cond><Filter>((servername)::text = 'undefined'::text)</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_20190102203143_timestamp_idx</Index-Name><Relation-Name>mssqllockstats_5050565_20190102203143</Relation-Name><Alias>mssqllocks0__4</Alias><Startup-Cost>0.14</Startup-Cost><Total-Cost>8.16</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>1662</Plan-Width><Index-Cond>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Index-Cond><Filter>((servername)::text = 'undefined'::text)</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_20190129160000_servername_idx</Index-Name><Relation-Name>mssqllockstats_5050565_20190129160000</Relation-Name><Alias>mssqllocks0__5</Alias><Startup-Cost>0.28</Startup-Cost><Total-Cost>4.30</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>70</Plan-Width><Index-Cond>((servername)::text = 'undefined'::text)</Index-Cond><Filter>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Filter></Plan></Plans></Plan></Plans></Plan></Plans></Plan></explain>"));
	}
}
