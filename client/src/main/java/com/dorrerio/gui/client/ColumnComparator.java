/*
 * Orders rows stored as String arrays by a single column, either ascending or descending.
 */
package com.dorrerio.gui.client;

import java.util.Comparator;

class ColumnComparator implements Comparator
{
   int columnToSort;
   boolean ascending;

   ColumnComparator(int columnToSort, boolean ascending)
   {
      this.columnToSort = columnToSort;
      this.ascending = ascending;
   }

   public int compare(Object rowObj1, Object rowObj2)
   {
      String[] row1 = (String[])rowObj1;
      String[] row2 = (String[])rowObj2;

      // Column 3 compares numerically, and an empty cell counts as 0. Ascending, "9" comes before
      // "10", while a text column would put "10" first.
      if (columnToSort == 3)
      {
      	double dbl1=0,dbl2=0;
      
       	if(!row1[columnToSort].equals(""))
      	   dbl1 = Double.parseDouble(row1[columnToSort]);
      
       	if(!row2[columnToSort].equals(""))
       	   dbl2 = Double.parseDouble(row2[columnToSort]);
         
         if(dbl1<dbl2) 
         	return (ascending ? -1 : 1);
         else if(dbl1>dbl2)
         	return (ascending ? 1 : -1);
         else
         	return 0; 
      }
      else
      {
	      int result = row1[columnToSort].compareToIgnoreCase(row2[columnToSort]);
	      // Negating the result reverses the order for descending sorts.
	      return (ascending ? result : -result);
      }
   }
}
