/*
 * Constants shared by plan-rendering classes: separators, image file names for physical operators,
 * and two statement kinds. Interface fields are implicitly public static final, so implementers
 * such as RelOp and SqlPlanExt use them unqualified.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util;

interface ConstIfc {
	final String COMMA = ",";
	final String EOL = "\n";

//List of physical operators and Images
	final String IMG_TABLE = "Table-valued-function.png";
	final String IMG_CLUSTERED_INDEX_SCAN = "Clustered-Index-Scan.png";
	final String IMG_CLUSTERED_INDEX_SEEK = "Clustered-Index-Seek.png";
	final String IMG_NESTED_LOOP = "nested-loops.png";
	final String IMG_FILTER = "filter.png";
	final String IMG_CMP_SCALER = "compute_scalar.png";
	final String IMG_HASH_MATCH = "Hash_Match.png";
	/**
	 * Fallback image; RelOp.setPhysicalOp picks it for any operator name not listed in its switch.
	 */
	final String IMG_DEFAULT = "Assert.png";

	final short STMT_SIMPLE		= 1;
	final short STMT_COND		= 2;

	final String IMG_STATEMENT 	= "statements.png";
	final String IMG_CONDITION 	= "condition.png";
}
