package com.dorrerio.gui.server.webreports.utils;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;

/*
 * Helpers for report graphs: converting a view-by span into seconds, building
 * graph keys for generated names, saving stored filter settings, and deciding
 * whether a graph should be skipped based on its filter.
 */
public class ReportGraphUtils
 {
  public static String className = "ReportGraphUtils";
  private static int debugLevel = ModuleDebugLevel.reportLogs;
  /**
   * The six filter fields are static, so one saved filter is shared by every caller and thread
   * until saveFilterValue runs again.
   */
  private static String filterValue = null;
  private static String filterValueOperator = null;
  private static String filterValueFrom = null;
  private static String filterValueTo = null;
  private static String filterValueBy = null;
  private static String filterValueCriteria = null;

  /**
   * Converts a count of view-by units into seconds, for example 2 "Hours" gives 2*60*60 = 7200.
   */
  private static int getViewByValueInSecs(byte level, String viewByStr, int viewByValue)
  {
    try
    {
    if(level>1)
      Log.debugLogAlways(className, "getViewByValueInSecs", "", "","viewByStr = " + viewByStr +", viewByValue = " + viewByValue);  

    // Unit names are matched without regard to case and in singular or plural form.
    if(viewByStr.equalsIgnoreCase("Minute") || viewByStr.equalsIgnoreCase("Minutes")) // Minutes
    {
      return viewByValue*60;
    }
    if(viewByStr.equalsIgnoreCase("Hour") || viewByStr.equalsIgnoreCase("Hours")) // Hours
    {
      return viewByValue*60*60 ;
    }
    if(viewByStr.equalsIgnoreCase("Day") || viewByStr.equalsIgnoreCase("Days")) // Days
    {
      return viewByValue*24*60*60;
    }
    if(viewByStr.equalsIgnoreCase("week") || viewByStr.equalsIgnoreCase("weeks")) // Weeks
    {
      return viewByValue*7*24*60*60;
    }
    // A month is taken as 30 days, so 1 month gives 2,592,000 seconds.
    if(viewByStr.equalsIgnoreCase("Month") || viewByStr.equalsIgnoreCase("Months")) // Months // Assume 30 days in a month
    {
      return viewByValue*30*24*60*60;
    }
    if(viewByStr.equalsIgnoreCase("Year") || viewByStr.equalsIgnoreCase("Years")) // Years 
    {
      // A year is 31,536,000 seconds, so the int result overflows for any value above 68 years.
      return viewByValue*365*24*60*60; // Assume 365 days in year
    }
    }
    catch(Exception e)
    {
      // A null viewByStr throws here and ends up returning viewByValue unchanged.
      Log.stackTraceLog(className, "getViewByValueInSecs", "", "","Exception - ", e);  
    }
    // An unknown unit name falls through and the value is treated as already being in seconds.
    return viewByValue;
  }

  /**
   * Builds a key for the same group and graph whose vector name has its second '>' segment
   * replaced by genName. It returns the new key, or null when no graph data exists for that
   * vector, or the input key unchanged if anything throws.
   */
  public static GraphUniqueKeyDTO getGenDTO(String genName, GraphUniqueKeyDTO graphUniqueKeyDTO, GraphNames graphNames)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getGenDTO", "", "","genName = " + genName +", graphUniqueKeyDTO = " + graphUniqueKeyDTO);  

    try
    {
      String grpNameWithGrpId = graphNames.getMetricsNameByGroupId(graphUniqueKeyDTO.getGroupId());
      // The Controller generator is named "Overall" in the "Test Metrics" group.
      if (genName.equalsIgnoreCase("Controller") && grpNameWithGrpId.equals("Test Metrics"))
        genName = "Overall";
    
      String vectName[] = graphUniqueKeyDTO.getVectorName().split(">");
      String vecNameGen = "";
      // Example: "a>b>c" with genName "X" gives "a>X>c", and "a>b" gives "a>X". A single segment
      // with no '>' is kept as it is.
      for(int i=0; i < vectName.length; i++)
      {
        if(i == 1 && i == vectName.length -1){
          vecNameGen = vecNameGen + genName;
        }else if(i==1){
          vecNameGen = vecNameGen + genName + ">";
        }else if(i==vectName.length -1){
          vecNameGen = vecNameGen + vectName[i];
        }else
          vecNameGen = vecNameGen + vectName[i] + ">";
      }           

     if(debugLevel > 0)
      Log.debugLogAlways(className, "getGenDTO", "", "","vectorName = " + vecNameGen);

     // A negative index means the graph has no data for the rebuilt vector name.
     if(graphNames.getGraphDataIdxByGrpIdGraphIdVecName(graphUniqueKeyDTO.getGroupId(),graphUniqueKeyDTO.getGraphId(), vecNameGen) < 0)
        return null;
      
      GraphUniqueKeyDTO graphUniqueKeyDTO1 = new GraphUniqueKeyDTO(graphUniqueKeyDTO.getGroupId(),graphUniqueKeyDTO.getGraphId(), vecNameGen, graphNames);

      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGenDTO", "", "","graphUniqueKeyDTO1 = " + graphUniqueKeyDTO1);

      return graphUniqueKeyDTO1;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getGenDTO", "", "","Exception - ", e);
    }
    // Reached only after an exception. Callers get back the key they passed in.
    return graphUniqueKeyDTO;
  }

// this method will save the filter values of a graph so after these values can be restored if need
  public static void saveFilterValue(ReportTemplateDTO templateDTO)
   {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "saveFilterValue", "", "","filterValue is   "+templateDTO.getFilterValue());

     // Only the main filter value decides whether to save or clear. The other five fields are
     // copied as they are, even when null.
     if(templateDTO.getFilterValue()!=null)// values exist, so save them for later use
     {

       setFilterValue(templateDTO.getFilterValue());
       setFilterValueBy(templateDTO.getFilterValueBy());
       setFilterValueFrom(templateDTO.getFilterValueFrom());
       setFilterValueCriteria(templateDTO.getFilterValueCriteria());
       setFilterValueOperator(templateDTO.getFilterValueOperator());
       setFilterValueTo(templateDTO.getFilterValueTo());


     }else                          // values do not exist, so clear them
     {
       setFilterValue(null);
       setFilterValueBy(null);
       setFilterValueFrom(null);
       setFilterValueCriteria(null);
       setFilterValueOperator(null);
       setFilterValueTo(null);
     }
   }

/**
 * Decides whether a graph passes the filter. "continue" means skip the graph, "false" and "true"
 * are returned for TOP and BOTTOM, and "" means keep the graph.
 */
public static String filterValueOperations(GraphStats graphStats,ReportTemplateGraphInfo reportTemplateGraphInfo)
  {

    double serverAvg=graphStats.getAvgData();
    
    // Empty or NaN statistics are compared as 0, so a graph with no samples counts as all zero.
    if(TimeBasedDataUtils.isEmptyORNaNSample(serverAvg))
      serverAvg = 0;
    

    if(debugLevel>2)
      Log.debugLogAlways(className, "filterValueOperations", "", "","method called with average value.  "+serverAvg+"  with filter value  "+filterValue);

    int operator=-1,by=-1,criteria=-1;
    double to=-1,from=-1;

    // When the graph's own filter is off, the saved filterValue must be non-null or this throws.
    // When the graph filter is on, the saved value is never read here.
    if(!reportTemplateGraphInfo.getEnableFilter() && !filterValue.equalsIgnoreCase("Advance"))// default values
    {
      // "All Zero" keeps only graphs whose average is 0. "All Non Zero" keeps only graphs whose
      // average is nonzero. Any other value keeps the graph.
      if(filterValue.equalsIgnoreCase("All Zero"))
      {
        if(serverAvg!=0)
         {
           return "continue";
         }
       }
      else if(filterValue.equalsIgnoreCase("All Non Zero"))
       {
         if(serverAvg==0)
         {
          return "continue";
         }
       }

    }
    else               // advance filter   OR  saved filter
     {

      // Each setting comes from the graph's own filter when it is enabled, otherwise from the
      // saved strings. A saved value that is missing leaves the setting at -1, and text that does
      // not parse throws out of this method.
      if(reportTemplateGraphInfo.getEnableFilter())
      operator=Integer.parseInt(reportTemplateGraphInfo.getFilterOperator());
      else
       {
       if(filterValueOperator!=null)
        operator = Integer.parseInt(filterValueOperator);
       }
      if(reportTemplateGraphInfo.getEnableFilter())
      by=Integer.parseInt(reportTemplateGraphInfo.getFilterByCriteria());
      else
       {
       if(filterValueBy!=null)
        by = Integer.parseInt(filterValueBy);
       }
      if(reportTemplateGraphInfo.getEnableFilter())
       {

       if(reportTemplateGraphInfo.getIsInclude())
        criteria= ReportUtils.INCLUDE;
       else
        criteria= ReportUtils.EXCLUDE;

       }
       else
       {
       if(filterValueCriteria!=null)
        criteria = Integer.parseInt(filterValueCriteria);
       }
      // Bounds are rounded to 3 decimals, the same as the statistics below, so that equality
      // checks compare like with like. For example 12.34567 becomes 12.346.
      if(reportTemplateGraphInfo.getEnableFilter())
      from=Math.round(reportTemplateGraphInfo.getFilterValue()*1000.0)/1000.0;
      else
       {
       if(filterValueFrom!=null)
       from = Math.round(Double.parseDouble(filterValueFrom)*1000.0)/1000.0;
       }
      if(reportTemplateGraphInfo.getEnableFilter())
      to=Math.round(reportTemplateGraphInfo.getFilterSecondValue()*1000.0)/1000.0;
      else
       {
       if(filterValueTo!=null)
       to = Math.round(Double.parseDouble(filterValueTo)*1000.0)/1000.0;
       }
       
    if(debugLevel>2)
       Log.debugLogAlways(className, "filterValueOperations", "", "","operator.  "+operator+"   ,by "+by+"  ,criteria  "+criteria+"  ,to  "+to+"   ,from  "+from);


        //if it equal && exclude
      if((operator==ReportUtils.EQUALS) && criteria==ReportUtils.EXCLUDE)
       {
         // A "by" value other than MAX, MIN or COUNT, including -1, falls to the average branch.
         if(by==ReportUtils.MAX )
         {
           double flag=graphStats.getMaxData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
             flag = 0;
           
           // Exact double equality is used, and it only works because both sides are rounded to 3
           // decimals.
           if(Math.round(flag*1000.0)/1000.0 == from)
           return "continue";
         }
         else if(by==ReportUtils.MIN )
         {
           double flag=graphStats.getMinData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
             flag = 0;

           if(Math.round(flag*1000.0)/1000.0 == from)
            return "continue";
         }
         else if(by==ReportUtils.COUNT )
         {
           double flag=graphStats.getCount();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
             flag = 0;

           if(Math.round(flag*1000.0)/1000.0 == from)
            return "continue";
         }
         else
         {
           double flag = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
             flag = 0;

           if(Math.round(flag*1000.0)/1000.0 == from)
             return "continue";
         }
       }
       else if(operator==ReportUtils.EQUALS)
       {

         if(by==ReportUtils.MAX)
          {
           double flag = graphStats.getMaxData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;
           
           if(Math.round(flag*1000.0)/1000.0 != from)
            return "continue";
          }
         else if(by==ReportUtils.MIN)
          { double flag = graphStats.getMinData();
          
           if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;
         
           if(Math.round(flag*1000.0)/1000.0 != from)
            return "continue";
          }
         else if(by==ReportUtils.COUNT)
          {
           double flag = graphStats.getCount();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;

           if(Math.round(flag*1000.0)/1000.0 != from)
            return "continue";
          }
         else
         {
           double flag = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;
           
           
           if(Math.round(flag*1000.0)/1000.0 != from)
            return "continue";
         }

      }

      //Less Than Equal to && include
      else  if((operator==ReportUtils.LESS_THAN_EQUAL)&& criteria==ReportUtils.INCLUDE)
       {
         // Keeps the graph only when the statistic is at most from.
         if(by==ReportUtils.MAX)
          {
            double flag = graphStats.getMaxData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;
            
            if(Math.round(flag*1000.0)/1000.0 > from)
            return "continue";
          }
         else if(by==ReportUtils.MIN)
          {
            double flag = graphStats.getMinData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;
            

            if(Math.round(flag*1000.0)/1000.0 > from)
            return "continue";
          }
         else if(by==ReportUtils.COUNT)
          {
            double flag = graphStats.getCount();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;
            

            if(Math.round(flag*1000.0)/1000.0 > from)
            return "continue";
          }
         else
         {
           double flag = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
             flag = 0;
    
           
           if(Math.round(flag*1000.0)/1000.0 > from)
          return "continue";
         }
       }


       else if((operator==ReportUtils.LESS_THAN_EQUAL)&& criteria==ReportUtils.EXCLUDE)
       {
         // Skips the graph when the statistic is at most from.
         if(by==ReportUtils.MAX)
          {
            double flag = graphStats.getMaxData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;
   
            
            if(Math.round(flag*1000.0)/1000.0 <= from)
            return "continue";
          }
         else if(by==ReportUtils.MIN)
          {
            double flag = graphStats.getMinData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;

            if(Math.round(flag*1000.0)/1000.0 <= from)
            return "continue";
          }
         else if(by==ReportUtils.COUNT)
          {
            double flag = graphStats.getCount();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;

            if(Math.round(flag*1000.0)/1000.0 <= from)
            return "continue";
          }
         else
         {
           double flag = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
             flag = 0;
    
           if(Math.round(flag*1000.0)/1000.0 <= from)
          return "continue";
         }
       }

      //Greater than equal to && include

       else if((operator==ReportUtils.GRATER_THAN_EQUAL)&& criteria==ReportUtils.INCLUDE)
       {
         // Keeps the graph only when the statistic is at least from.
         if(by==ReportUtils.MAX)
          {
            double flag = graphStats.getMaxData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;

            if(Math.round(flag*1000.0)/1000.0 < from)
            return "continue";
          }
         else if(by==ReportUtils.MIN)
          { double flag = graphStats.getMinData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;
            
            if(Math.round(flag*1000.0)/1000.0 < from)
            return "continue";
          }
         else if(by==ReportUtils.COUNT)
          { double flag = graphStats.getCount();
                      
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;

            if(Math.round(flag*1000.0)/1000.0 < from)
            return "continue";
          }
         else
         {
           double flag = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
             flag = 0;
           
           if(Math.round(flag*1000.0)/1000.0 < from)
          return "continue";
         }
       }

       else if((operator==ReportUtils.GRATER_THAN_EQUAL)&& criteria==ReportUtils.EXCLUDE)
       {
         // Skips the graph when the statistic is at least from.
         if(by==ReportUtils.MAX)
          {
            double flag = graphStats.getMaxData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;

            if(Math.round(flag*1000.0)/1000.0 >= from)
            return "continue";
          }
         else if(by==ReportUtils.MIN)
          { double flag = graphStats.getMinData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;

            if(Math.round(flag*1000.0)/1000.0 >= from)
            return "continue";
          }
         else if(by==ReportUtils.COUNT)
          {
            double flag = graphStats.getCount();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;

            if(Math.round(flag*1000.0)/1000.0 >= from)
            return "continue";
          }
         else
         {
           double flag = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
             flag = 0;
           
           if(Math.round(flag*1000.0)/1000.0 >= from)
          return "continue";
         }
       }


       //Greater than to && include
       else if((operator==ReportUtils.GREATER_THAN)&& criteria==ReportUtils.INCLUDE)
       {
         // Keeps the graph only when the statistic is strictly above from.
         if(by==ReportUtils.MAX)
          {
            double flag = graphStats.getMaxData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;
            
            if(Math.round(flag*1000.0)/1000.0 <= from)
            return "continue";
          }
         else if(by==ReportUtils.MIN)
          {
            double flag = graphStats.getMinData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;

            if(Math.round(flag*1000.0)/1000.0 <= from)
            return "continue";
          }
         else if(by==ReportUtils.COUNT)
          {
            double flag = graphStats.getCount();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;

            if(Math.round(flag*1000.0)/1000.0 <= from)
            return "continue";
          }
         else
         {
           double flag = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
             flag = 0;
           
           if(Math.round(flag*1000.0)/1000.0 <= from)
          return "continue";
         }
       }

       else if((operator==ReportUtils.GREATER_THAN)&& criteria==ReportUtils.EXCLUDE)
       {
         // Skips the graph when the statistic is strictly above from.
         if(by==ReportUtils.MAX)
          {
            double flag = graphStats.getMaxData();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;

           if(Math.round(flag*1000.0)/1000.0 > from)
            return "continue";
          }
         else if(by==ReportUtils.MIN)
          { double flag = graphStats.getMinData();
          
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;
            
            if(Math.round(flag*1000.0)/1000.0 > from)
            return "continue";
          }
         else if(by==ReportUtils.COUNT)
          {
            double flag = graphStats.getCount();
            
            if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
              flag = 0;

            if(Math.round(flag*1000.0)/1000.0 > from)
            return "continue";
          }
         else
         {
           double flag = graphStats.getAvgData();
           
           if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
             flag = 0;

           if(Math.round(flag*1000.0)/1000.0 > from)
            return "continue";
         }
       }
       else if(operator==ReportUtils.TOP)
       {
         // TOP and BOTTOM do not compare values here and only return a marker string.
         return "false";
       }

       else if(operator==ReportUtils.BOTTOM)
       {
         return "true";
       }
       else if(operator==ReportUtils.IN_BETWEEN)
       {
         //criteria exclude
    
         if(criteria==ReportUtils.EXCLUDE)
         {

           // Both bounds are exclusive. With from=10 and to=20, a value of 15 is skipped, while 10
           // and 20 are kept.
           if(by==ReportUtils.MAX)
            {
              double flag = graphStats.getMaxData();
              
              if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
                flag = 0;

              if(from<(Math.round(flag*1000.0)/1000.0) && (Math.round(flag*1000.0)/1000.0) <to)
              return "continue";
            }
           else if(by==ReportUtils.MIN)
            {
              double flag = graphStats.getMinData();
              
              if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
                flag = 0;
      
              if(from<(Math.round(flag*1000.0)/1000.0) && (Math.round(flag*1000.0)/1000.0) <to)
              return "continue";
            }
           else if(by==ReportUtils.COUNT)
            {
              double flag = graphStats.getCount();
              
              if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
                flag = 0;

              if(from<(Math.round(flag*1000.0)/1000.0) && (Math.round(flag*1000.0)/1000.0) <to)
              return "continue";
            }
           else
           {
             double flag = graphStats.getAvgData();
             
             if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
                flag = 0;

             if(from<(Math.round(flag*1000.0)/1000.0) && (Math.round(flag*1000.0)/1000.0) <to)
            return "continue";
           }

         }

         else//include
         {
           // Any criteria other than EXCLUDE keeps only values strictly between the bounds. With
           // from=10 and to=20, both 10 and 20 are skipped.
           if(by==ReportUtils.MAX)
            {
              double flag = graphStats.getMaxData();
              
              if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
                flag = 0;

              if(from>=(Math.round(flag*1000.0)/1000.0) || (Math.round(flag*1000.0)/1000.0) >=to)
              return "continue";
            }
           else if(by==ReportUtils.MIN)
            {
              double flag = graphStats.getMinData();
              
              if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
                flag = 0;

              if(from>=(Math.round(flag*1000.0)/1000.0) || (Math.round(flag*1000.0)/1000.0) >=to)
              return "continue";
            }
           else if(by==ReportUtils.COUNT)
            {
              double flag = graphStats.getCount();
              
              if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
                flag = 0;

              if(from>=(Math.round(flag*1000.0)/1000.0) || (Math.round(flag*1000.0)/1000.0) >=to)
              return "continue";
            }
           else
           {
              double flag = graphStats.getAvgData();
              
              if(TimeBasedDataUtils.isEmptyORNaNSample(flag))
                flag = 0;

              if(from>=(Math.round(flag*1000.0)/1000.0) || (Math.round(flag*1000.0)/1000.0) >=to)
             return "continue";
           }

         }
       }

    }
    // An operator that matches no branch, such as the -1 left when none was saved, keeps the
    // graph.
    return "";
  }

}
