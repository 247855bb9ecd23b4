/*
 * Names the image files, by plan operator kind such as scans, joins, sorts and data changes, that
 * a plan view can draw per node; every field is an implicitly public static final String.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util;

/**
 * Package-private, so only this package sees it; several names also exist in ConstIfcForPostgres
 * with different files, and a class implementing both must qualify them.
 */
interface ConstIfc
{
  String IMG_TABLE =                 "Table-valued-function.png";
      
  String IMG_CLUSTERED_INDEX_SCAN =  "Clustered-Index-Scan.png";
      
  String IMG_CLUSTERED_INDEX_SEEK =  "Clustered-Index-Seek.png";
      
  String IMG_NESTED_LOOP =           "nested-loops.png";
      
  String IMG_FILTER =                "filter.png";  
  
  String IMG_CMP_SCALER =            "compute_scalar.png"; 
  
  String IMG_HASH_MATCH =            "Hash_Match.png";  
  
  String IMG_DEFAULT =               "Assert.png";   
 
  String IMG_STATEMENT =             "statements.png";

  String IMG_CONDITION =             "condition.png";
  
  String MATERIALIZE = "ex_materialize.png";
      
  String IMG_SORT = "ex_sort.png";
  
  String IMG_SEQ_SCAN = "ex_scan.png";
  
  String IMG_MERGE = "ex_merge.png";
  
  String IMG_UNION = "ex_recursive_union.png";
  
  String IMG_FOR_UPDATE = "ex_lock_rows.png";
  
  String IMG_BITMAP = "ex_bmp_index.png";
  
  String IMG_DELETE = "ex_delete.png";
  
  String IMG_INSERT = "ex_insert.png";
  
  String IMG_UPDATE = "ex_update.png";   
}
