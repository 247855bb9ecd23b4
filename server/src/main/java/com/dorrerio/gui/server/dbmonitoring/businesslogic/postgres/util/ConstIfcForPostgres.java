/*
 * Holds public text separators and the image file names for Postgres plan operators, such as
 * scans, joins, aggregates, subplans and limits; all fields are implicitly static final Strings
 * shared by any implementer.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util;

public interface ConstIfcForPostgres
{
  /**
   * EOL is a bare line feed, without a carriage return.
   */
  String COMMA =                     ",";
  String EOL =                       "\n";
  String MATERIALIZE = "ex_materialize.png";
  String IMG_TABLE =                 "Table-valued-function.png";
      
  /**
   * Clustered index scan and plain index scan resolve to the same file, so both operators show one
   * image.
   */
  String IMG_CLUSTERED_INDEX_SCAN =  "ex_index_scan.png";
      
  String IMG_CLUSTERED_INDEX_SEEK =  "Clustered-Index-Seek.png";
  
  String IMG_NESTED_LOOP =           "ex_nested.png";
  
  String IMG_FILTER =                "filter.png";  
  
  String IMG_CMP_SCALER =            "compute_scalar.png"; 
  
  String IMG_HASH_MATCH =            "ex_hash.png";  
  
  String IMG_DEFAULT =               "postgresDefault.png";   
  
  String IMG_FUNCTION_SCAN =         "ex_result.png"; 
  
  String IMG_AGGREGATE =             "ex_aggregate.png"; 
  
  String IMG_HASH_INNER_JOIN =       "ex_hash_semi_join.png"; 
  
  String IMG_SEQ_SCAN = "ex_scan.png";
  
  String IMG_INDEX_ONLY_SCAN = "ex_index_only_scan.png";
  
  String IMG_SORT = "ex_sort.png";
  
  
  
  String IMG_APPEND = "ex_append.png";
  
  String IMG_INDEX_SCAN = "ex_index_scan.png";
  
  String IMG_SUB_QUERY = "ex_subplan.png";
  
  String IMG_LIMIT = "ex_limit.png";
}
