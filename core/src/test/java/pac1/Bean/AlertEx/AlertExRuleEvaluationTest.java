/*
 * Drives AlertGenerator and BaselineContainer with hand-made rules and sample windows, then checks
 * the severities, event states, summary counts and baselines that come out. newRule wraps one
 * vector into rule 0. addSample feeds a graph value into a MovingGraphData window whose size init
 * sets, and the averages in the comments are taken over that window. Between evaluations the test
 * itself stores or clears the vector's active alert, because the generator's next result depends
 * on it.
 */
package pac1.Bean.AlertEx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import pac1.Bean.GraphStats;

/** The alert rules' evaluation: capacity thresholds, baseline (behavior) change and the baseline itself. */
public class AlertExRuleEvaluationTest
{
  private static AlertRule newRule(AlertRulePerVector vector)
  {
    AlertRule rule = new AlertRule();
    rule.setRuleID(0);
    rule.setRuleName("cpu");
    ArrayList<AlertRulePerVector> vectors = new ArrayList<AlertRulePerVector>();
    vectors.add(vector);
    rule.setAlertRulePerVectorList(vectors);
    return rule;
  }

  private static void addSample(MovingGraphData mgd, double value)
  {
    // Only the graph value is set; the other GraphStats fields keep their defaults.
    GraphStats stats = new GraphStats();
    stats.setGraphValue(value);
    mgd.addSample(stats);
  }

  @Test
  public void capacityAlertStartsChangesAndEnds()
  {
    AlertRulePerVector vector = new AlertRulePerVector();
    vector.setVectorName("T1>S1");
    AlertRule rule = newRule(vector);
    rule.setCapacityOperator((byte) 1); // GreaterThan
    rule.setCapacityCritical(90);
    rule.setCapacityMajor(70);
    rule.setCapacityMinor(50);
    MovingGraphData mgd = new MovingGraphData();
    // A two-sample window: 40 and 70 average 55, which is over minor 50 but under major 70.
    mgd.init(2);
    AlertExInfo info = new AlertExInfo();
    AlertGenerator generator = new AlertGenerator(1, (byte) 0);

    addSample(mgd, 40);
    addSample(mgd, 70); // average 55: minor
    ActiveAlerts alert = generator.generateCapacityAlert(mgd, rule, 0, info);
    assertEquals(1, alert.getSeverity());
    // The first crossing yields event status 1, and the summary counts one minor alert.
    assertEquals(1, alert.getEventStatus());
    assertEquals(1, info.getAlertSummary().getCapacityMinorCount());
    // Stored so the next evaluation sees an active minor alert and reports a change instead of a
    // new start.
    vector.setActiveAlertsCapacity(alert);

    // The window is now 70 and 120, averaging 95, which is over critical 90. Severity moves from 1
    // to 3, and the summary moves its count from minor to critical.
    addSample(mgd, 120); // average 95: critical
    alert = generator.generateCapacityAlert(mgd, rule, 0, info);
    assertEquals(3, alert.getSeverity());
    assertEquals(4, alert.getEventStatus());
    assertEquals(1, alert.getPreviousSeverity());
    assertEquals(0, info.getAlertSummary().getCapacityMinorCount());
    assertEquals(1, info.getAlertSummary().getCapacityCriticalCount());

    addSample(mgd, 120); // unchanged: kept, not reported again
    // The window 120 and 120 stays critical, so the returned alert is not marked modified.
    assertFalse(generator.generateCapacityAlert(mgd, rule, 0, info).isAlertModified());

    // The first 10 leaves 120 and 10, averaging 65. The second makes 10 and 10, below minor 50,
    // which ends the alert and empties the active list.
    addSample(mgd, 10);
    addSample(mgd, 10); // average 10: ended
    alert = generator.generateCapacityAlert(mgd, rule, 0, info);
    assertEquals(3, alert.getEventStatus());
    assertEquals(0, info.getAlertSummary().getCapacityCriticalCount());
    assertTrue(info.getActiveCapacityAlerts().isEmpty());
    vector.setActiveAlertsCapacity(null);
    // With no stored alert and no threshold crossed, nothing is generated.
    assertNull(generator.generateCapacityAlert(mgd, rule, 0, info));
  }

  /** Where the default locale writes a decimal comma, an alert on a fractional value is still made, with its value in the message. */
  @Test
  public void capacityAlertOfFractionalValueUnderDecimalCommaLocale()
  {
    java.util.Locale saved = java.util.Locale.getDefault();
    // This locale formats decimals with a comma. The finally block restores the saved default so
    // later tests are unaffected.
    java.util.Locale.setDefault(java.util.Locale.GERMANY);
    try
    {
      AlertRulePerVector vector = new AlertRulePerVector();
      vector.setVectorName("T1>S1");
      AlertRule rule = newRule(vector);
      rule.setCapacityOperator((byte) 1); // GreaterThan
      rule.setCapacityCritical(90);
      rule.setCapacityMajor(70);
      rule.setCapacityMinor(50);
      MovingGraphData mgd = new MovingGraphData();
      mgd.init(2);
      addSample(mgd, 40);
      addSample(mgd, 70.5); // average 55.25: minor
      ActiveAlerts alert = new AlertGenerator(1, (byte) 0).generateCapacityAlert(mgd, rule, 0, new AlertExInfo());
      assertEquals(1, alert.getSeverity());
      // The value must appear as 55.25, with a point, even under the comma locale. The message is
      // passed to assertTrue so that a failure shows it.
      assertTrue(alert.getAlertMsg(), alert.getAlertMsg().endsWith("(T1>S1: 55.25)"));
    }
    finally
    {
      java.util.Locale.setDefault(saved);
    }
  }

  @Test
  public void behaviorAlertComparesChangeFromBaseline()
  {
    AlertRulePerVector vector = new AlertRulePerVector();
    AlertRule rule = newRule(vector);
    rule.setBehaviorOperator((byte) 0); // increase
    rule.setBehaviorCritical(100);
    rule.setBehaviorMajor(50);
    rule.setBehaviorMinor(20);
    MovingGraphData mgd = new MovingGraphData();
    // A one-sample window holding 160, judged against the 100 given to generateBehavioralAlert.
    mgd.init(1);
    addSample(mgd, 160);
    AlertExInfo info = new AlertExInfo();
    // 160 against 100 is a 60 % rise: at least major 50 and below critical 100, so severity 2.
    ActiveAlerts alert = new AlertGenerator(1, (byte) 0).generateBehavioralAlert(mgd, rule, 0, info, 100);
    assertEquals(2, alert.getSeverity()); // 60 % above the baseline
    rule.setBehaviorOperator((byte) 1); // decrease: 160 is no decrease
    assertNull(new AlertGenerator(1, (byte) 0).generateBehavioralAlert(mgd, rule, 0, new AlertExInfo(), 100));
  }

  @Test
  public void baselineIsTheFoldedDaysAverage()
  {
    BaselineContainer container = new BaselineContainer();
    // Two days (2 × 86400000 ms) before getDateTS of the current time. The added 3600000 ms is one
    // hour.
    long day = AlertUtility.getDateTS(System.currentTimeMillis()) - 2 * 86400000L;
    container.init(day + 3600000L);
    container.initilizeTierDataObj("T1", 0, (short) 1);
    for (double value : new double[]{10, 30})
    {
      GraphStats stats = new GraphStats();
      stats.setGraphValue(value);
      stats.setLastSample(day + 3600000L);
      container.addSample(stats, 0, (byte) 0, (byte) 0, (byte) 0);
    }
    // Before any day has been folded there is no baseline, and -1 is returned.
    assertEquals(-1, container.getBaselineAvg(0, (byte) 0, (byte) 0, (byte) 0), 0);
    // Moving to 01:00 of the following day folds the earlier day's samples: (10 + 30) / 2 = 20.
    container.onNewSample(day + 86400000L + 3600000L, true, (byte) 0); // next day, 01:00
    assertEquals(20, container.getBaselineAvg(0, (byte) 0, (byte) 0, (byte) 0), 0);
  }

  /** Deleting baselines leaves a rule on the baseline it uses, and refuses the whole request while one of them is used. */
  @Test
  public void deletingAnEarlierBaselineKeepsTheRulesBaseline()
  {
    BaselineContainer container = new BaselineContainer();
    for (String name : new String[]{"weekdays", "weekends"})
    {
      BaselineConfig config = new BaselineConfig();
      config.setBaselineName(name);
      AlertExRuleManageDTO add = new AlertExRuleManageDTO("admin");
      add.setBaselineDTO(new BaselineDTO());
      add.getBaselineDTO().setBaselineConfig(config);
      assertTrue(container.addBaseline(add));
    }
    // Counts one rule as using weekends, which blocks deleting it.
    container.getBaselineIdxIncRefCount(0, "weekends");

    AlertExRuleManageDTO delete = new AlertExRuleManageDTO("admin");
    delete.setBaselineDTO(new BaselineDTO());
    delete.getBaselineDTO().setBaselineNames(new String[]{"weekdays", "weekends"});
    // Because weekends is in use, the whole request fails and weekdays is kept too.
    assertFalse(container.deleteBaseline(delete));
    assertEquals(2, container.getArrBaselineConfig().size());

    delete.getBaselineDTO().setBaselineNames(new String[]{"weekdays"});
    assertTrue(container.deleteBaseline(delete));
    // After weekdays is removed, the index stored in the data still resolves to weekends, so the
    // rule keeps its baseline.
    assertEquals("weekends", container.getBaselineName(container.getArrBaselineData()[0].getBaselineIdx()));
  }
}
