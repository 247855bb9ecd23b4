/*
 * Turns raw log lines from MsSqlPostgressImpl into ServicesLogs and QueriesLogs records. Each line
 * is split on pipe characters: field 0 is the timestamp, 5 the class, 6 the method, and 8 a body
 * carrying tag-delimited values. Those values are cut out between opening and closing tags with
 * indexOf and substring. Lines that cannot be parsed are logged and skipped, and an empty or null
 * source gives null instead of an empty list.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic;

import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlPostgressImpl;
import com.dorrerio.gui.server.dbmonitoring.model.QueriesLogs;
import com.dorrerio.gui.server.dbmonitoring.model.ServicesLogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import pac1.Bean.DBMonitoringExtLogger;

public class ParsingDebugLogs
{
  private final static String className = "ParsingDebugLogs";
   
      /**
       * Prints the same field positions and tag extraction used by the two readers, applied to two
       * sample lines.
       */
      public static void main(String[] args) 
      {     
          String x66="07/20/2018 18:47:53|QueryResultImpl|getMsSqlReport|<Query>Select data from MsSQLReport</Query> <Execution>6 ms</Execution><dbName>DB Name1</dbName>";
          
          String x="2019-11-05 11:44:46 971| INFO | |||PostgresStatssImpl|getPostgressStats||<Query>Select data from MsSQLReport</Query> <Execution>45 ms</Execution> <dbName>dbhost.example\\inst1</dbName>|-|";
          // Splitting the first sample gives the timestamp at 0, the level at 1, a space at 2,
          // empty strings at 3 and 4, the class at 5, the method at 6, an empty string at 7 and
          // the tagged body at 8.
          String []parts=x.split("\\|");
          System.out.println("time="+parts[0]);
          System.out.println("ClassName="+parts[5]);
          System.out.println("methodName="+parts[6]);
          // Each offset is the length of its opening tag, so the substring starts just after it: 7
          // for <Query>, 11 for <Execution> and 8 for <dbName>.
          System.out.println(parts[8].substring(parts[8].indexOf("<Query>")+7, parts[8].indexOf("</Query>")));
          System.out.println(parts[8].substring(parts[8].indexOf("<Execution>")+11, parts[8].indexOf("</Execution>")));
          System.out.println(parts[8].substring(parts[8].indexOf("<dbName>")+8, parts[8].indexOf("</dbName>")));
          System.out.println("***********************************************************************************");
          String y="2019-11-05 11:44:46 971| INFO | |sampleuser|33333|ConfigurationStats|getPostgresStatsInfo||<serviceName>msSqlPostgresDetail</serviceName><Execution>4ms </Execution><dbName>NA</dbName>|-|";
          String []parts1=y.split("\\|");
          System.out.println("time="+parts1[0]);
          System.out.println("ClassName="+parts1[5]);
          System.out.println("methodName="+parts1[6]);
          System.out.println(parts1[8].substring(parts1[8].indexOf("<serviceName>")+13, parts1[8].indexOf("</serviceName>")));
          System.out.println(parts1[8].substring(parts1[8].indexOf("<Execution>")+11, parts1[8].indexOf("</Execution>")));
          System.out.println(parts1[8].substring(parts1[8].indexOf("<dbName>")+8, parts1[8].indexOf("</dbName>")));
          
      }
  
      /**
       * Builds one ServicesLogs per accepted line, in source order. The method returns null when
       * the source has no lines or when an outer exception occurs.
       */
      public static List<ServicesLogs> getServicesLogs()
    {
      java.util.Vector vList1 = null;
      List<ServicesLogs> listResult = null;
      ServicesLogs consume = null;
      try
      {
        vList1 = new MsSqlPostgressImpl().getServicesLogs();
        
        if (vList1 == null || vList1.size() < 1)
        {
          DBMonitoringExtLogger.log(40000, "", "", className, "getServicesLogs", "", "Either Vector Object is null or blank.");
          return null;
        }
        
        String[] split = null;

        listResult = new ArrayList();

       
        for (int i = 0; i < vList1.size(); i++)
        {
          
          
            try
            {
                String[] arr = ((String) vList1.get(i)).split("|");
                if (arr != null && arr.length >= 1)
                {
                   // Field numbers assume at least nine pipe-separated fields. A shorter line
                   // throws and is handled by the per-line catch.
                   split = ((String) vList1.get(i)).split("\\|");
                 
              // skip command execution entries and the log readers' own entries
              if (split != null && !(split[1].equalsIgnoreCase("CmdExec")) && !(split[6].equalsIgnoreCase("getQueriesLogs")) && !(split[6].equalsIgnoreCase("getServicesLogs")))
                {
                // Lines that pass the filter need the serviceName and Execution tags in field 8.
                consume = new ServicesLogs();
                consume.setTimestamp(split[0]);
                consume.setClassName(split[5]);
                consume.setMethodName(split[6]);
                // The offset 13 is the length of <serviceName>. If a tag is missing, indexOf
                // returns -1 and substring throws, so that line is logged and dropped.
                consume.setServiceName(split[8].substring(split[8].indexOf("<serviceName>")+13, split[8].indexOf("</serviceName>")));
                consume.setExecutionTime(split[8].substring(split[8].indexOf("<Execution>")+11, split[8].indexOf("</Execution>")));                  
                // dbName is optional; when its tag is absent the record keeps whatever default
                // ServicesLogs has.
                if (split[8].contains("<dbName>"))
                consume.setDbName(split[8].substring(split[8].indexOf("<dbName>")+8, split[8].indexOf("</dbName>")));
                
                listResult.add(consume);
                  
               }
                  
                }
              
                else
                {
                  DBMonitoringExtLogger.log(40000, "", "", className, "getServicesLogs", "", "Either splitArray is null or blank while spliting the Vector");
                }
             
           
            }
            catch (Exception e)
            {
              // The log text is rebuilt from the four used fields when the split has more than
              // eight. Otherwise the raw line is logged.
              String entry = (split != null && split.length > 8) ? split[0]+"|"+split[5]+"|"+split[6]+"|"+split[8] : String.valueOf(vList1.get(i));
              DBMonitoringExtLogger.log(40000, "", "", className, "getServicesLogs", "", "Error =  " + entry + ". Resaon:"+e.getMessage(), e);
            }
            
        }
        
        return listResult;
      }
      catch (Exception e)
      {
        DBMonitoringExtLogger.log(40000, "", "", className, "getServicesLogs", "", "error while fetching data. Resaon:"+e.getMessage(), e);
        return null;
      }
      

  }
     /**
      * Same parsing as getServicesLogs, except that field 8 must carry a Query tag instead of
      * serviceName.
      */
     public static List<QueriesLogs> getQueriesLogs()
    {
      java.util.Vector vList11 = null;
      List<QueriesLogs> listResult1 = null;
      QueriesLogs consume1 = null;
      try
      {
       vList11 = new MsSqlPostgressImpl().getQueriesLogs();
        
        if (vList11 == null || vList11.size() < 1)
        {
          DBMonitoringExtLogger.log(40000, "", "", className, "getQueriesLogs", "", "Either Vector Object is null or blank.");
          return null;
        }
        
        String[] split1 = null;

        listResult1 = new ArrayList();

        
        for (int i = 0; i < vList11.size(); i++)
        {
          
          
            try
            {
                String[] arr1 = ((String) vList11.get(i)).split("|");
                if (arr1 != null && arr1.length >= 1)
                {
                   split1 = ((String) vList11.get(i)).split("\\|");
                 
               // skip command execution entries and the log readers' own entries
               if (split1 != null && !(split1[1].equalsIgnoreCase("CmdExec")) && !(split1[6].equalsIgnoreCase("getServicesLogs")) && !(split1[6].equalsIgnoreCase("getQueriesLogs")))
                {
                consume1 = new QueriesLogs();
                consume1.setTimestamp(split1[0]);
                consume1.setClassName(split1[5]);
                consume1.setMethodName(split1[6]);
                // The offset 7 is the length of <Query>. A line without it throws and is skipped
                // by the catch below.
                consume1.setQuery(split1[8].substring(split1[8].indexOf("<Query>")+7, split1[8].indexOf("</Query>")));
                consume1.setExecutionTime(split1[8].substring(split1[8].indexOf("<Execution>")+11, split1[8].indexOf("</Execution>")));                  
                if (split1[8].contains("<dbName>"))
                consume1.setDbName(split1[8].substring(split1[8].indexOf("<dbName>")+8, split1[8].indexOf("</dbName>")));
                
                listResult1.add(consume1);
                  
               }
                  
                }
              
                else
                {
                  DBMonitoringExtLogger.log(40000, "", "", className, "getQueriesLogs", "", "Either splitArray is null or blank while spliting the Vector");
                }
             
           
            }
            catch (Exception e)
            {
              String entry1 = (split1 != null && split1.length > 8) ? split1[0]+"|"+split1[5]+"|"+split1[6]+"|"+split1[8] : String.valueOf(vList11.get(i));
              DBMonitoringExtLogger.log(40000, "", "", className, "getQueriesLogs", "", "Error =  " + entry1 + ". Resaon:"+e.getMessage(), e);
            }
            
        }
        
        return listResult1;
      }
      catch (Exception e)
      {
        DBMonitoringExtLogger.log(40000, "", "", className, "getQueriesLogs", "", "error while fetching data. Resaon:"+e.getMessage(), e);
        return null;
      }
      

  }
    
     

}
