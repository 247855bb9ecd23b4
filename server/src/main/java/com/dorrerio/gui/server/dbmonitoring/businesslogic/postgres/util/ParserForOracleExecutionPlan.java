/*
 * Builds a display tree from the rows of an Oracle execution plan and serializes it to
 * pretty-printed JSON. parseOracleExecutionPlan takes the first row as the root. parseOraclePlan
 * then recursively attaches under each node every row whose parentId equals that node's id,
 * converting each row with parseOraclePlanRow. Row values equal to "NaN" or to the constant
 * -1.23456789E8 become empty text or zero, and getImageName picks an icon from the operation. main
 * reads a JSON array of rows from a file and prints the CSV form, the row list and the resulting
 * JSON.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.json.CDL;
import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;

import pac1.Bean.DBMonitoringExtLogger;

public class ParserForOracleExecutionPlan {

	private static final String className = "ParserForOracleExecutionPlan";
	private static final String NaN_String = "NaN";

	public static void main(String[] args) {

		String path = "E:/oraclePlan.json";

		try {
			List<OracleExecutionPlan> oracleExecutionPlanList = new ArrayList<OracleExecutionPlan>();

			JSONParser parser = new JSONParser();
			JSONArray planArray = new JSONArray();

			File file = new File(path);
			try (FileReader fileReader = new FileReader(file)) {
				if (fileReader != null)
					planArray = (JSONArray) parser.parse(fileReader);
			}

			// Converts the json-simple array into an org.json array so that CDL can print it as
			// comma-separated text.
			System.out.println(CDL.toString(new org.json.JSONArray(planArray.toString())));

			for (int i = 0; i < planArray.size(); i++) {
				// The naming strategy lower-cases each Java field name, so a field such as
				// parentId is read from the JSON key "parentid".
				Gson gson = new GsonBuilder().setFieldNamingStrategy(f -> (f).getName().toLowerCase()).setPrettyPrinting().create();
				OracleExecutionPlan oEP = gson.fromJson(planArray.get(i).toString(), OracleExecutionPlan.class);
				oracleExecutionPlanList.add(oEP);
			}

			System.out.println(oracleExecutionPlanList);
			ParserForOracleExecutionPlan oParser = new ParserForOracleExecutionPlan();

			String gsonString = oParser.parseOracleExecutionPlan(oracleExecutionPlanList).toString();
			System.out.println(gsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @method:parseOracleExecutionPlan
	 */
	public String parseOracleExecutionPlan(List<OracleExecutionPlan> odbcMssqlPlansRows) {

		String planJson = null;

		try {
			// An empty list makes get(0) throw; the exception is logged and null is returned. Rows
			// that cannot be reached from the first row through parentId links are left out of the
			// tree.
			Plan plansNode = parseOraclePlan(odbcMssqlPlansRows, odbcMssqlPlansRows.get(0));
			OraclePlan oraclePlan = new OraclePlan();
			oraclePlan.getStatements().add(plansNode);

			planJson = new GsonBuilder().setPrettyPrinting().create().toJson(oraclePlan).toString();

		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "parseOracleExecutionPlan", "", "Exception:-", e);
		}

		return planJson;
	}

	/**
	 * @method:parseOraclePlan
	 */
	private Plan parseOraclePlan(List<OracleExecutionPlan> odbcMssqlPlansRows, OracleExecutionPlan odbcPlansRow) {

		Plan plansNode = parseOraclePlanRow(odbcPlansRow);

		for (int i = 0; i < odbcMssqlPlansRows.size(); i++) {
			// Each call scans the whole list, so every row is checked once per node, and children
			// keep their list order.
			if (odbcMssqlPlansRows.get(i).getParentId().equals(odbcPlansRow.getId()))
				plansNode.getChildren().add(parseOraclePlan(odbcMssqlPlansRows, odbcMssqlPlansRows.get(i)));
		}
		return plansNode;
	}

	/**
	 * @method: parseOraclePlanRow
	 */
	private static Plan parseOraclePlanRow(OracleExecutionPlan odbcPlansRow) {
		// If a getter returns null or any step throws, the exception is logged and the partly
		// filled node is still returned, with the fields after the failing step left at Plan's
		// defaults.
		Plan plansNode = new Plan();
		try {

			String operation = odbcPlansRow.getOperation();
			plansNode.setLabel(operation);

			String options = "";
			// Example: operation "TABLE ACCESS" with options "FULL" gives the label "TABLE ACCESS
			// FULL" and logicalOp "FULL"; options "NaN" gives the label "TABLE ACCESS" and an
			// empty logicalOp.
			if (!odbcPlansRow.getOptions().equals(NaN_String)) {
				options = odbcPlansRow.getOptions();
				plansNode.setLabel(operation.concat(" ").concat(options));
			}

			plansNode.setNodeType(operation.toUpperCase());
			plansNode.setLogicalOp(options);

			String functionName = odbcPlansRow.getObjectName();
			plansNode.setFunctionName(functionName.equals(NaN_String) ? "" : functionName);

			String alias = "";
			alias = odbcPlansRow.getObjectAlias();
			alias = alias.equals(NaN_String) ? "" : alias;

			// Example: alias "E" with type "TABLE" gives "E (TABLE)", while a "NaN" alias with
			// type "TABLE" gives " (TABLE)".
			String objectType = odbcPlansRow.getObjectType();
			if (objectType.equals(NaN_String))
				plansNode.setAlias(alias);
			else
				plansNode.setAlias(alias.concat(" (").concat(objectType).concat(")"));

			// Row ids are shifted down by one, so id 1 becomes nodeId 0.
			plansNode.setNodeId(odbcPlansRow.getId().intValue() - 1);

			String subTreeCost = "0";
			// The cost is formatted to two decimals, so 3.5 becomes "3.50"; a cost equal to the
			// constant keeps "0".
			if (!odbcPlansRow.getCost().equals(-1.23456789E8))
				subTreeCost = String.format("%.2f", odbcPlansRow.getCost());

			plansNode.setCost(subTreeCost);
			plansNode.setCostVal(subTreeCost);

			if (!odbcPlansRow.getCardinality().equals(-1.23456789E8))
				plansNode.setEstimateRows(odbcPlansRow.getCardinality());
			else
				plansNode.setEstimateRows(0);

			// The byte count is stored in estimatedTotalSubtreeCost and the temp space is stored
			// as text in data. Access predicates, filter predicates and projection go to
			// physicalOp, filter and joinFilter.
			if (!odbcPlansRow.getBytes().equals(-1.23456789E8))
				plansNode.setEstimatedTotalSubtreeCost(odbcPlansRow.getBytes());
			else
				plansNode.setEstimatedTotalSubtreeCost(0);

			if (!odbcPlansRow.getCpuCost().equals(-1.23456789E8))
				plansNode.setEstimateCPU(odbcPlansRow.getCpuCost());
			else
				plansNode.setEstimateCPU(0);

			if (!odbcPlansRow.getIoCost().equals(-1.23456789E8))
				plansNode.setEstimateIO(odbcPlansRow.getIoCost());
			else
				plansNode.setEstimateIO(0);

			if (!odbcPlansRow.getTempSpace().equals(-1.23456789E8))
				plansNode.setData(odbcPlansRow.getTempSpace().toString());
			else
				plansNode.setData("");

			if (!odbcPlansRow.getAccessPredicates().equals(NaN_String))
				plansNode.setPhysicalOp(odbcPlansRow.getAccessPredicates());
			else
				plansNode.setPhysicalOp("");

			if (!odbcPlansRow.getFilterPredicates().equals(NaN_String))
				plansNode.setFilter(odbcPlansRow.getFilterPredicates());
			else
				plansNode.setFilter("");

			if (!odbcPlansRow.getProjection().equals(NaN_String))
				plansNode.setJoinFilter(odbcPlansRow.getProjection());
			else
				plansNode.setJoinFilter("");

			// This must run after setNodeType, because Plan.setNodeType also sets imgName and
			// would otherwise replace this icon.
			plansNode.setImgName(getImageName(operation));

		} catch (Exception e) {
			DBMonitoringExtLogger.log(40000, "", "", className, "parseOraclePlanRow", "", "Exception:-", e);
		}
				
		return plansNode;
	}


	/**
	 * @method get Plan As CSV String.
	 */

	public static String getPlanAsCSVString(List<OracleExecutionPlan> oracleExecutionPlanList) {
		// Rows follow the header one per line, each as its toString text; an empty list returns
		// the header alone.
		String header = "planTimeStamp,operation,options,objectName,objectAlias,objectType,id,parentId,depth,position,cost,cardinality,bytes,cpuCost,ioCost,tempSpace,accessPredicates,filterPredicates,projection";

		for (int i = 0; i < oracleExecutionPlanList.size(); i++) {
			String recentPlanData = oracleExecutionPlanList.get(i).toString();
			header = header.concat("\n").concat(recentPlanData);
		}
		return header;
	}

	private static String getImageName(String operation) {
		String imgSrc = "";

		// Matching is exact and case-sensitive on the operation alone, so options such as "FULL"
		// do not change the icon; unmatched operations get "Assert.png" and are logged.
		switch (operation)

		{

		case "SELECT STATEMENT":
			imgSrc = "statements.png";
			break;

		case "INSERT STATEMENT":
			imgSrc = "ex_insert.png";
			break;

		case "UPDATE":
		case "UPDATE STATEMENT":
			imgSrc = "ex_update.png";
			break;

		case "DELETE STATEMENT":
			imgSrc = "ex_delete.png";
			break;

		case "NESTED LOOPS":
			imgSrc = "nested-loops.png";
			break;

		case "HASH JOIN":
			imgSrc = "Hash_Match.png";
			break;

		case "TABLE ACCESS":
		case "FIXED TABLE":
			imgSrc = "Table-valued-function.png";
			break;

		case "VIEW":
			imgSrc = "ex_materialize.png";
			break;

		case "INDEX":
			imgSrc = "Clustered-Index-Scan.png";
			break;

		case "BITMAP":
			imgSrc = "ex_bmp_index.png";
			break;

		case "SORT":
			imgSrc = "ex_sort.png";
			break;

		case "SEQUENCE":
			imgSrc = "ex_scan.png";
			break;

		case "FILTER":
			imgSrc = "filter.png";
			break;

		case "MERGE JOIN":
			imgSrc = "ex_merge.png";
			break;

		case "UNION":
			imgSrc = "ex_recursive_union.png";
			break;

		case "FOR UPDATE":
			imgSrc = "ex_lock_rows.png";
			break;

		default:
			imgSrc = "Assert.png";
			DBMonitoringExtLogger.log(40000, "", "", className, "getImageName", "", "Unexpected Operation- " + operation);
		}

		return imgSrc;
	}

}
