package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;

import java.util.ArrayList;

import pac1.Bean.Log;

/**
 * Server side sorting of panel/graph json data by values.
 * It contains insertion sort on descending and ascending order data sorting..
 */
public class Sorting {

	/**
	 * Name passed to every Log call made by this class.
	 */
	private static String className = "Sorting";

	/*
	 * ascending order sorting of json object array by the given values..
	 * values <= 0 are moved to the end of the array..
	 * both arrays are sorted in place and the json object array is returned..
	 */
	public PanelGraphJsonInfo[] insertionSortInAscendingOrder(PanelGraphJsonInfo[] newJsonArray, double[] arrSortByValueDouble) {
		try {

			Log.debugLogAlways(className, "insertionSortInAscendingOrder", "","", "Method Called.");
			int i, j, len;
			double key;
			PanelGraphJsonInfo currentIndexValueObj;

			len = arrSortByValueDouble.length;

			//set value -1 of Infinity and NAN, because it will create a problem in sorting..
			for(i = 0; i < arrSortByValueDouble.length; i++)
			{
				// Comparisons with NaN are always false, so a NaN would never shift and would stay
				// wherever it started.
				if(Double.isNaN(arrSortByValueDouble[i]) || Double.isInfinite(arrSortByValueDouble[i]))
					arrSortByValueDouble[i] = -1;	
			}

			for (i = 1; i < len; i++) {

				key = arrSortByValueDouble[i];
				currentIndexValueObj = newJsonArray[i];

				j = i - 1;

				// The strict > keeps equal values in their input order. Both arrays must have the
				// same length; a shorter json array throws, and null is returned.
				while (j > -1 && arrSortByValueDouble[j] > key) {
					arrSortByValueDouble[j + 1] = arrSortByValueDouble[j];
					newJsonArray[j + 1] = newJsonArray[j];
					j--;
				}

				arrSortByValueDouble[j + 1] = key;
				newJsonArray[j + 1] = currentIndexValueObj;
			}

			//all <= 0 values will replace by (bottom values) of array..
			for(i = 1; i < len; i++)
			{
				key = arrSortByValueDouble[i];
				currentIndexValueObj = newJsonArray[i];

				j = i - 1;

				while(j > -1 && arrSortByValueDouble[j] <= 0)
				{
					arrSortByValueDouble[j + 1] = arrSortByValueDouble[j];
					newJsonArray[j + 1] = newJsonArray[j];
					j--;
				}

				arrSortByValueDouble[j + 1] = key;
				newJsonArray[j + 1] = currentIndexValueObj;
			}

			return newJsonArray;
		} catch (Exception e) {
			Log.stackTraceLog(className, "insertionSortInAscendingOrder", "", "",
					"Exception - ", e);
			return null;
		}
	}

	/*
	 * descending order sorting of json object array by the given values..
	 * both arrays are sorted in place and the json object array is returned..
	 */
	public PanelGraphJsonInfo[] insertionSortInDescendingOrder(PanelGraphJsonInfo[] newJsonArray, double[] arrSortByValueDouble) {
		try {
			Log.debugLogAlways(className, "insertionSortInDescendingOrder", "","", "Method Called.");
			int i, j;
			double key;
			PanelGraphJsonInfo currentIndexValueObj;

			//set value -1 of Infinity and NAN, because it will create a problem in sorting..
			for(i = 0; i < arrSortByValueDouble.length;i++)
			{
				if(Double.isNaN(arrSortByValueDouble[i]) || Double.isInfinite(arrSortByValueDouble[i]))
					arrSortByValueDouble[i] = -1;	
			}

			int len = arrSortByValueDouble.length - 1;

			// An empty array gives len = -1, so this loop is skipped.
			for (i = 0; i < len; i++) 
			{
				j = i + 1;
				key = arrSortByValueDouble[j];
				currentIndexValueObj = newJsonArray[j];

				// The strict > keeps equal values in their input order.
				while (j > 0 && key > arrSortByValueDouble[j - 1]) 
				{
					arrSortByValueDouble[j] = arrSortByValueDouble[j - 1];
					newJsonArray[j] = newJsonArray[j - 1];
					j--;
				}

				arrSortByValueDouble[j] = key;
				newJsonArray[j] = currentIndexValueObj;
			}

			return newJsonArray;
		} catch (Exception e) {
			Log.stackTraceLog(className, "insertionSortInDescendingOrder", "",
					"", "Exception - ", e);
			return null;
		}
	}
	
	/**
	 * A null list, or a null element that fails to unbox, returns null.
	 */
	public static double[] convertDoubleListToArray(ArrayList<Double> value)
	{
		try
		{
			double[] doubleArr = new double[value.size()];
			for(int i = 0; i < value.size(); i ++)
			{
				doubleArr[i] = value.get(i);
			}
			
			return doubleArr;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "convertDoubleListToArray", "", "",
					"Exception - ", e);
			return null;
		}
	}
	
	
	/**
	 * NaN is not > 0, so it is dropped, while +Infinity is kept. The result is shorter when
	 * anything is dropped, so its indices no longer match the input's.
	 */
	public double[] removeUnwantedValuesFromSortByValueArray(double[] sortByValueArray)
	{
		ArrayList<Double> value = new ArrayList<Double>();
		for(int i = 0; i < sortByValueArray.length;i++)
		{
			if(sortByValueArray[i] > 0)
				value.add(sortByValueArray[i]);
		}

		return convertDoubleListToArray(value);
	}
}
