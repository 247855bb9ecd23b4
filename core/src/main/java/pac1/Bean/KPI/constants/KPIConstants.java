/*
 * String keys for request parameters, shared so that the code that sends a parameter and the code
 * that reads it use the same spelling. The class has constants only.
 */
package pac1.Bean.KPI.constants;



/**
 * Names of the query parameters of the KPI services.
 */
public class KPIConstants
{

  /**
   * The field name and its value differ: GRAPH_TIME_KEY holds "GRAPH_KEY", so match parameters by
   * the value, not by the field name.
   */
  public static final String GRAPH_TIME_KEY = "GRAPH_KEY";
  public static final String SERVER_TYPE = "serverType";
  /**
   * TR_NUM stands for the parameter "reqTestRunNum". Several constants here use short field names
   * for longer parameter names like this.
   */
  public static final String TR_NUM = "reqTestRunNum";
  public static final String REQUEST_TYPE = "requestType";
  public static final String RESOLUTION = "resolution";
  public static final String IS_ALL = "isAll";
  public static final String ISONLINE = "isonline";
  public static final String INC_DISCONTINOUS_GRAPH = "incDisGraph";
  public static final String EDCONFIG_DEBUGLEVEL = "EDConfigDebug";
  public static final String DC_NAME = "dcName";
  public static final String BT_CATAGORY = "btCategory";
  /**
   * USERNAME maps to "sessLoginName", not to "username".
   */
  public static final String USERNAME = "sessLoginName";
  public static final String APPLIED_TIME_PERIOD = "appliedTimePeriod";
  public static final String APPLIED_START_TIME = "appliedStartTime";
  public static final String APPLIED_END_TIME = "appliedEndTime";
  public static final String REQ_VEC_NAME = "reqVecName";
  public static final String NON_ZERO_IP = "nonZeroIP";
  public static final String LAST_SAMPLE_TIME = "lastSampleTime";
  /**
   * Parameter lookups through a String-keyed map such as MultivaluedHashMap are case-sensitive.
   * Values such as "groupid", "moduledebuglevel" and "EDConfigDebug" must be matched exactly as
   * written.
   */
  public static final String GROUPID = "groupid";
  public static final String GRAPH_AXIS = "graphAxis";
  public static final String GRAPHID = "graphid";
  public static final String GLOBAL_RENAMING = "globalRenaming";
  public static final String EDCONFIG_LOAD = "EDConfigLoad";
  public static final String AVG_COUNT = "avgCount";
  public static final String APPLIED_EVENT_DAY = "appliedEventDay";
  public static final String TIER_NAME = "tierName";
  public static final String SAVE_CONFIG_COLOR_MSG = "saveConfigColorMsg";
  public static final String SAVE_CONFIG_COLOR = "saveConfigColor";
  public static final String MODULE_DEBUG_LEVEL = "moduledebuglevel";
  public static final String MAJORMINOR_VALUE = "majorMinorValue";
  public static final String GRAPH_VALUE_TYPE = "valueType";
  public static final String FLOWMAP_NAME = "flowMapName";
  public static final String DERIVED_NUMBER = "derivednumber";
  public static final String CRITICAL_VALUE = "criticalValue";
  public static final String CALL_BACK = "callback";
}
