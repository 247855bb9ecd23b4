package pac1.Bean.execDashboard;



/**
 * Names used by the executive dashboard.
 */
public class ExecDashboardConstants
{

  /** Graph type of a tier's pages per second, which is summed, not averaged. */
  public static final String STR_TIER_PVS = "TierPVS";
}
