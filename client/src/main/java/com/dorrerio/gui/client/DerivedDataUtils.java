/*
 * Helpers for the derived graphs of a test run. They collect the unique graph keys used by derived
 * formulas, build a zoomed copy of derived sample data from one TimeBasedTestRunData into another,
 * drop DTO entries already held by a data set's DerivedDataProcessor, and rewrite the bracketed
 * vector inside a formula. No instance state is kept: each method works on its arguments, and the
 * static Start.debugLevel only gates the debug logging. Several methods catch every exception and
 * then log it, print it, or return null or true instead of throwing.
 */
package com.dorrerio.gui.client;

import java.util.ArrayList;
import java.util.Arrays;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class DerivedDataUtils {

	/**
	 * Tag passed as the class name to each Log call here.
	 */
	private static String className = "DerivedDataUtils";

	/**
	 * Returns the unique graph keys referenced by the dto's formula array, as resolved by a
	 * DerivedDataLayer built for this partition and data set. A null dto, or any failure during
	 * resolution, gives null rather than an empty list, so callers must check for null.
	 */
	public ArrayList<GraphUniqueKeyDTO> getDerivedDTOGraphNumbers(int partition, TimeBasedTestRunData data, DerivedDataDTO dto) {
		if (Start.debugLevel > 1) {
			Log.debugLogAlways(className, "getDerivedDTOGraphNumbers", "", "", "Method Called. testRun = " + partition);
		}
		ArrayList<GraphUniqueKeyDTO> graphNumberList = null;
		Object str = null;
		try {
			if (dto == null)
				return graphNumberList;
			GraphUniqueKeyDTO[] graphNumbers = new DerivedDataLayer(data, partition).getUniqueGraphNumbersFromExpressionList(dto.getArrDerivedGraphFormula());
			graphNumberList = new ArrayList<GraphUniqueKeyDTO>(Arrays.asList(graphNumbers));
		} catch (Exception e) {
			if (Start.debugLevel > 0) {
				Log.debugLogAlways(className, "getDerivedDTOGraphNumbers", "", "", "Derived Graphs not available.");
			}
		}
		return graphNumberList;
	}

	/**
	 * Fills the derived graphs of zoomTBTRD from data for the inclusive index range startIndex to
	 * endIndex. Each source graph gets a new DerivedGraphInfo sized data.getDataItemCount() + 1.
	 * Its count and sample arrays hold the range shifted to index 0, and it carries the source's
	 * last sample, max, min, expression, formula, name, number and type.
	 */
	public void createZoomDataForDerivedFromLocalTBTRD(TimeBasedTestRunData data, TimeBasedTestRunData zoomTBTRD, int startIndex, int endIndex) {
		ArrayList graphFormula, graphName, graphNumber;
		try {
			if (Start.debugLevel > 0) {
				Log.debugLogAlways(className, "createZoomDataForDerivedFromLocalTBTRD", "", "", "Creating Derived data from local tbtrd. Start Index = " + startIndex + ", End Index = " + endIndex);
			}

			graphName = data.getDerivedDataProcessor().getArrDerivedGraphName();
			graphNumber = data.getDerivedDataProcessor().getDerivedGraphNumbers();
			graphFormula = data.getDerivedDataProcessor().getDerivedGraphFormula();
			ArrayList<DerivedGraphInfo> arrNewDerivedGraphInfo = new ArrayList<DerivedGraphInfo>();
			ArrayList<DerivedGraphInfo> arrDerivedGraphInfo = data.getDerivedDataProcessor().getArrDerivedGraphInfo();
			int ii = 0;

			if (Start.debugLevel > 0) {
				Log.debugLogAlways(className, "createZoomDataForDerivedFromLocalTBTRD", "", "", "Total Available Graphs = " + arrDerivedGraphInfo.size() + ", data Items = " + data.getDataItemCount());
			}

			// With no derived graphs the zoom processor is left as it was.
			if (arrDerivedGraphInfo.size() == 0) {
				if (Start.debugLevel > 0) {
					Log.debugLogAlways(className, "createZoomDataForDerivedFromLocalTBTRD", "", "", "Dervied Graphs not available.");
				}
				return;
			}

			for (int i = 0; i < arrDerivedGraphInfo.size(); i++) {
				DerivedGraphInfo newDarivedGraph = new DerivedGraphInfo(data.getDataItemCount() + 1);
				DerivedGraphInfo oldDarivedGraph = arrDerivedGraphInfo.get(i);

				// Copy the samples of the zoomed range to the start of the new graph
				for (int j = startIndex; j <= endIndex; j++, ii++) {
					// Example: startIndex 5 and endIndex 7 copy source slots 5, 6 and 7 into slots
					// 0, 1 and 2. An index outside either array throws, and the exception is
					// caught and logged below.
					newDarivedGraph.getArrDerivedCountData()[ii] = oldDarivedGraph.getArrDerivedCountData()[j];
					newDarivedGraph.getArrDerivedSampleData()[ii] = oldDarivedGraph.getArrDerivedSampleData()[j];
				}
				// Reset so the next graph also starts filling at slot 0.
				ii = 0;
				newDarivedGraph.setLastDerivedSampleData(oldDarivedGraph.getLastDerivedSampleData());
				newDarivedGraph.setLastDerivedMaxData(oldDarivedGraph.getLastDerivedMaxData());
				newDarivedGraph.setLastDerivedMinData(oldDarivedGraph.getLastDerivedMinData());
				newDarivedGraph.setMathExpression(oldDarivedGraph.getMathExpression());
				newDarivedGraph.setDerivedGraphFormula(oldDarivedGraph.getDerivedGraphFormula());
				newDarivedGraph.setDerivedGraphName(oldDarivedGraph.getDerivedGraphName());
				newDarivedGraph.setDerivedGraphNumber(oldDarivedGraph.getDerivedGraphNumber());
				newDarivedGraph.setDerivedGraphType(oldDarivedGraph.getDerivedGraphType());

				if (Start.debugLevel > 1) {
					Log.debugLogAlways(className, "createZoomDataForDerivedFromLocalTBTRD", "", "", "i = " + i + ", derived graph formula = " + newDarivedGraph.getDerivedGraphFormula() + ", Num = " + newDarivedGraph.getDerivedGraphNumber() + ", name = "
							+ newDarivedGraph.getDerivedGraphName() + " , derived sample count =  " + newDarivedGraph.getDerivedSampleCount() + ", math expression = " + newDarivedGraph.getMathExpression() + ", getArrExpressionVar = " + newDarivedGraph.getArrExpressionVar() + " , getArrExpressionVarValue =  "
							+ newDarivedGraph.getArrExpressionVarValue() + " , getArrGraphsList = " + newDarivedGraph.getArrGraphsList() + " , getMathEvaluator " + newDarivedGraph.getMathEvaluator());

				}

				arrNewDerivedGraphInfo.add(newDarivedGraph);
			}
			// These setters run only after every graph is copied, so an exception during copying
			// leaves the zoom processor unchanged.
			zoomTBTRD.getDerivedDataProcessor().setDerivedGraphInfo(arrNewDerivedGraphInfo);
			zoomTBTRD.getDerivedDataProcessor().setArrDerivedGraphName(graphName);
			zoomTBTRD.getDerivedDataProcessor().setDerivedGraphNumbers(graphNumber);
			zoomTBTRD.getDerivedDataProcessor().setDerivedGraphFormula(graphFormula);

		} catch (Exception e) {
			Log.errorLog(className, "createZoomDataForDerivedFromLocalTBTRD", "", "", "TBTRD data for derived graph is not available");
		}
	}

	/**
	 * Boxes each int into the list in the same order; a null array throws a NullPointerException
	 * to the caller.
	 */
	public static ArrayList<Integer> arrayToList(final int[] array) {
		final ArrayList<Integer> list = new ArrayList<Integer>(array.length);
		for (final int a : array) {
			list.add(a);
		}
		return list;
	}

	/**
	 * Copies the strings into a new array of the same length and order; a null list throws to the
	 * caller.
	 */
	public static String[] stringListToArray(ArrayList<String> list) {
		String[] Arr = new String[list.size()];

		for (int i = 0; i < list.size(); i++) {
			Arr[i] = list.get(i);
		}

		return Arr;
	}

	/**
	 * Filters dto in place so it keeps only derived graphs whose numbers are not already in data's
	 * DerivedDataProcessor. Example: dto numbers {3, 7, 9} checked against processor numbers
	 * containing 7 leave dto with 3 and 9 and their names and formulas. A null data, dto or number
	 * array returns with dto untouched.
	 */
	public void getNotAvailableDerivedGraphDTO(TimeBasedTestRunData data, DerivedDataDTO dto) {
		try {
			if (Start.debugLevel > 0) {
				Log.debugLogAlways(className, "getNotAvailableDerivedGraphDTO", "", "", "Method Called.");
			}

			if (data == null || dto == null || dto.getArrDerivedGraphNumber() == null)
				return;

			ArrayList<Integer> integerArr = new ArrayList<Integer>();
			ArrayList<String> stringArrName = new ArrayList<String>();
			ArrayList<String> stringArrDesc = new ArrayList<String>();
			DerivedDataProcessor dp = data.getDerivedDataProcessor();

			// Name and formula arrays are read at the same index as the number array, so they must
			// be at least as long. Otherwise the exception is printed, and dto is left unchanged
			// because the setters come after this loop.
			for (int i = 0; i < dto.getArrDerivedGraphNumber().length; i++) {
				// The int is boxed to an Integer, so contains matches only Integer elements of
				// equal value.
				if (!dp.getDerivedGraphNumbers().contains(dto.getArrDerivedGraphNumber()[i])) {
					integerArr.add(dto.getArrDerivedGraphNumber()[i]);
					stringArrName.add(dto.getArrDerivedGraphName()[i]);
					stringArrDesc.add(dto.getArrDerivedGraphFormula()[i]);
				}
			}

			dto.setArrDerivedGraphNumber(rptUtilsBean.convertArrayListToIntArray(integerArr));
			dto.setArrDerivedGraphName(stringListToArray(stringArrName));
			dto.setArrDerivedGraphFormula(stringListToArray(stringArrDesc));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the list into an array in the same order; a null or empty list gives null, not an
	 * empty array.
	 */
	public static GraphUniqueKeyDTO[] convertGraphDTOListToArray(ArrayList<GraphUniqueKeyDTO> list) {
		try {

			if (list == null || list.size() == 0) {
				if (Start.debugLevel > 0) {
					Log.debugLogAlways(className, "convertGraphDTOListToArray", "", "", "Found Graph DTO List null.");
				}
				return null;
			}

			GraphUniqueKeyDTO[] arr = new GraphUniqueKeyDTO[list.size()];

			for (int i = 0; i < arr.length; i++) {
				arr[i] = list.get(i);
			}

			return arr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static ArrayList<GraphUniqueKeyDTO> handlePatternForDerivedGraph(int partition, int graphPattern, String formula) {
		return null;
	}

	/**
	 * Returns true when some graph in newGrpList is absent from oldGrpList, compared with equals
	 * through contains. It returns false when every new graph is present, including when
	 * newGrpList is empty. Example: new {A, B} against old {A} returns true at B. Any exception,
	 * such as a null list, also returns true.
	 */
	public static boolean getSubstractedGraphListForDerivedGraph(ArrayList<GraphUniqueKeyDTO> newGrpList, ArrayList<GraphUniqueKeyDTO> oldGrpList) {
		try {

			if (Start.debugLevel > 0) {
				Log.debugLogAlways(className, "getSubstractedGraphListForDerivedGraph", "", "", "Method Called.");
			}

			for (int i = 0; i < newGrpList.size(); i++) {
				GraphUniqueKeyDTO eachGraph = newGrpList.get(i);
				if (!oldGrpList.contains(eachGraph)) {
					if (Start.debugLevel > 0) {
						Log.debugLogAlways(className, "getSubstractedGraphListForDerivedGraph", "", "", "ArrayList before GDF change does not contain graph" + eachGraph + " so returning true.");
					}
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getSubstractedGraphListForDerivedGraph", "", "", "Exception - ", e);
			return true;
		}
	}

	/**
	 * Swaps the text between the first '[' and the last ']' of oldFormula for newFormula. Example:
	 * "AVG[1.2]" with "4.5" gives indexes 3 and 7, vector "1.2", and result "AVG[4.5]".
	 * String.replace changes every occurrence of the vector text, including any outside the
	 * brackets. With no ']' the substring call throws and null is returned.
	 */
	public static String changeFormula(String oldFormula, String newFormula) {
		try {
			if (Start.debugLevel > 2) {
				Log.debugLogAlways(className, "changeFormula", "", "", "Method Called.");
			}

			// Replace the text between the first '[' and the last ']' with the new vector
			String oldVector = "";
			int graphIndex = oldFormula.indexOf("[");
			int graphLastIndex = oldFormula.lastIndexOf("]");
			oldVector = oldFormula.substring(graphIndex + 1, graphLastIndex);
			newFormula = oldFormula.replace(oldVector, newFormula);

			if (Start.debugLevel > 2) {
				Log.debugLogAlways(className, "changeFormula", "", "", "New Vector = " + newFormula);
			}
			return newFormula;
		} catch (Exception e) {
			Log.stackTraceLog(className, "changeFormula", "", "", "Exception - ", e);
		}
		return null;
	}

	public static ArrayList<String> getNewGraphList(String formula, int subId) {
		return null;
	}

	public static void main(String[] args) {

	}
}
