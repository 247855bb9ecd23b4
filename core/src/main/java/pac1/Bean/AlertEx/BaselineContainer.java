/*
 * Keeps the behavior-rule baselines in memory and saves the whole container as one serialized
 * object. arrBaselineData is indexed by rule id and grown on demand. Each entry holds per-tier sum
 * and count arrays indexed [hour][bucket] in three sets: cd, bd and pd. addSample accumulates into
 * cd at the sample's own hour. getBaselineAvg reads bd at currHour, which init, onNewSample and
 * setCurrentDayTypeAndHour keep current. When a sample crosses nextDayTS, onNewSample calls
 * onDayChange on the tiers of each active rule. Config edits keep the rules' stored config indices
 * in step with arrBaselineConfig.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

/**
 * The baselines of the behavior rules: the baseline configs (one of them the default) and, indexed
 * by rule id, each rule's BaselineData. Samples are added to today's data of their hour and load
 * bucket; at each day change today's data is folded into the baseline, whose average per hour is
 * what a behavior condition compares against. Saved to AlertConstants.ALERT_WORK_PATH.
 */
public class BaselineContainer implements Serializable
{
  private static final long serialVersionUID = 1L;
  private long epochTime;
  private int rULE_INDEX;

  public long getEpochTime()
  {
    return epochTime;
  }

  public void setEpochTime(long epochTime)
  {
    this.epochTime = epochTime;
  }

  public int getRULE_INDEX()
  {
    return RULE_INDEX;
  }

  private static String className = "BaselineContainer";
  public static final String CONTAINER_FILE = "baselineContainer.obj";

  /** Set when the alert engine runs offline (on a finished test). */
  public static boolean isOffline = false;

  /**
   * Order matters: BaselineData and defaultBaselineIdx store positions in this list, so a removal
   * must shift them, as deleteBaseline does.
   */
  private ArrayList<BaselineConfig> arrBaselineConfig = new ArrayList<BaselineConfig>();
  /**
   * Slot i belongs to rule id i and may be null. The array starts empty and only grows through
   * checkBD.
   */
  private BaselineData[] arrBaselineData = new BaselineData[0];
  /**
   * Can be 0 while the config list is empty, so users check that an index is below the list size
   * before calling get.
   */
  private int defaultBaselineIdx = 0;
  private int currHour = 0;
  private byte currentDayType = 0;
  /**
   * 0 means not set yet; onNewSample fills it lazily from the first sample.
   */
  private long nextDayTS = 0;
  private int RULE_INDEX = -1;
  /**
   * Positions of trend-type-4 configs. setLoadBaselineConfigIdx rebuilds it after each add, update
   * or delete.
   */
  private ArrayList<Integer> loadBaselineConfigIdx = new ArrayList<Integer>();

  public ArrayList<BaselineConfig> getArrBaselineConfig()
  {
    return arrBaselineConfig;
  }

  public BaselineData[] getArrBaselineData()
  {
    return arrBaselineData;
  }

  public int getCurrHour()
  {
    return currHour;
  }

  public long getNextDayTS()
  {
    return nextDayTS;
  }

  public int getDefaultBaselineIdx()
  {
    return defaultBaselineIdx;
  }

  public byte getCurrentDayType()
  {
    return currentDayType;
  }

  public void setCurrentDayType(Byte currentDayType)
  {
    // Guards against unboxing a null Byte, which would throw.
    this.currentDayType = currentDayType == null ? 0 : currentDayType;
  }

  /** Rule whose data is being read back (-1 for none). */
  public void setRULE_INDEX(int ruleIndex)
  {
    this.RULE_INDEX = ruleIndex;
  }

  public static BaselineContainer loadBaselineContainer()
  {
    Object obj = AlertUtility.readObjectFromFile(AlertConstants.ALERT_WORK_PATH + CONTAINER_FILE);
    // A missing or unreadable file yields a fresh, empty container.
    BaselineContainer container = (obj instanceof BaselineContainer) ? (BaselineContainer) obj : new BaselineContainer();
    // The separately saved baseline list is used only when the container brought no configs of its
    // own.
    if (container.arrBaselineConfig.isEmpty())
      container.arrBaselineConfig = BaselineConfig.readAlertBaselines();
    return container;
  }

  public void saveBaselineContainer()
  {
    // The write's result is ignored, so a failed save goes unreported.
    AlertUtility.writeObjectToFile(this, AlertConstants.ALERT_WORK_PATH + CONTAINER_FILE);
  }

  public void loadAlertBaselineConfigFromFile(String productName)
  {
    arrBaselineConfig = BaselineConfig.readAlertBaselines();
    Log.debugLogAlways(className, "loadAlertBaselineConfigFromFile", "", "", "Product = " + productName + ", baselines loaded = " + arrBaselineConfig.size());
  }

  public void init(long timeStamp)
  {
    currHour = AlertUtility.getCurrentHourIdx(timeStamp);
    nextDayTS = BaselineUtility.nextDayTimeStamp(timeStamp);
  }

  /** Makes room for rule ids below ruleArrSize. */
  public void checkBD(int ruleArrSize)
  {
    // Grows the array and never shrinks it. Arrays.copyOf keeps the existing entries and pads with
    // null, so length 3 with ruleArrSize 5 adds null slots 3 and 4.
    if (arrBaselineData.length < ruleArrSize)
      arrBaselineData = Arrays.copyOf(arrBaselineData, ruleArrSize);
  }

  private BaselineData getOrCreateBD(int ruleId)
  {
    checkBD(ruleId + 1);
    if (arrBaselineData[ruleId] == null)
    {
      // New data starts on the default baseline and the container's nextDayTS, which may still be
      // 0.
      arrBaselineData[ruleId] = new BaselineData();
      arrBaselineData[ruleId].setBaselineIdx(defaultBaselineIdx);
      arrBaselineData[ruleId].setNextDayTS(nextDayTS);
    }
    return arrBaselineData[ruleId];
  }

  public String getBaselineName(int idx)
  {
    // Any out-of-range index, including every index when the list is empty, gets the label
    // "Default Baseline".
    return (idx >= 0 && idx < arrBaselineConfig.size()) ? arrBaselineConfig.get(idx).getBaselineName() : "Default Baseline";
  }

  private int indexOfBaseline(String baselineName)
  {
    for (int i = 0; i < arrBaselineConfig.size(); i++)
      if (arrBaselineConfig.get(i).getBaselineName().equals(baselineName))
        return i;
    return -1;
  }

  /** Index of the rule's baseline ("Default Baseline" or an unknown name gives the default one), counted as used. */
  public int getBaselineIdxIncRefCount(int ruleId, String baselineName)
  {
    int idx = indexOfBaseline(baselineName);
    // An unknown name falls back to the default. For example, with configs [A, B], default 1 and
    // name "X", idx is 1 and B's refCount rises by one. Each call counts again, even for the same
    // rule.
    if (idx < 0)
      idx = defaultBaselineIdx;
    // The default index may point past an empty list, so the count and the trend type are applied
    // only when idx is in range.
    if (idx < arrBaselineConfig.size())
      arrBaselineConfig.get(idx).incRefCount();
    getOrCreateBD(ruleId).setBaselineIdx(idx);
    if (idx < arrBaselineConfig.size())
      arrBaselineData[ruleId].setTrendType(arrBaselineConfig.get(idx).getTrendType());
    return idx;
  }

  /** Makes the named baseline the default and gives its name ("Default Baseline" when unknown). */
  public String setDefaultBaselineIdx(String baselineName)
  {
    int idx = indexOfBaseline(baselineName);
    // An unknown name resets the default to 0 rather than keeping the previous default.
    defaultBaselineIdx = idx < 0 ? 0 : idx;
    return getBaselineName(defaultBaselineIdx);
  }

  public byte getBaselineTrendType(int ruleId)
  {
    // A rule without data reports trend type 0.
    return (ruleId < arrBaselineData.length && arrBaselineData[ruleId] != null) ? arrBaselineData[ruleId].getTrendType() : 0;
  }

  public void initNextDayTimeInBDforFirstTime(int ruleId)
  {
    BaselineData bd = getOrCreateBD(ruleId);
    // Set only while still 0. If the container has no boundary yet, the next day after the current
    // wall-clock time is used.
    if (bd.getNextDayTS() == 0)
      bd.setNextDayTS(nextDayTS == 0 ? BaselineUtility.nextDayTimeStamp(System.currentTimeMillis()) : nextDayTS);
  }

  public void initilizeTierDataObj(String tierName, int ruleId, short totalBuckets)
  {
    BaselineData bd = getOrCreateBD(ruleId);
    // A tier name that already exists is ignored. Otherwise the array is copied one slot larger
    // and the new tier goes last, so earlier tier indices keep their meaning.
    if (indexOfBaselineTier(tierName, ruleId) >= 0)
      return;
    BaselineTierData[] tiers = Arrays.copyOf(bd.getArrBaselineTierData(), bd.getArrBaselineTierData().length + 1);
    tiers[tiers.length - 1] = new BaselineTierData(tierName, totalBuckets);
    bd.setArrBaselineTierData(tiers);
  }

  public int indexOfBaselineTier(String tierName, int ruleId)
  {
    if (ruleId >= arrBaselineData.length || arrBaselineData[ruleId] == null)
      return -1;
    BaselineTierData[] tiers = arrBaselineData[ruleId].getArrBaselineTierData();
    for (int i = 0; i < tiers.length; i++)
      if (tiers[i] != null && tiers[i].getTierName().equals(tierName))
        return i;
    return -1;
  }

  /** Adds a tier (one bucket) to the rule's baseline data for each mapped tier it does not hold yet. */
  public void createBDForMappedTier(ArrayList<String> tierList, int ruleId, boolean isContentLoaded)
  {
    if (tierList == null)
      return;
    for (String tier : tierList)
      if (tier != null && !tier.equals("null"))
        initilizeTierDataObj(tier, ruleId, (short) 1);
  }

  public ArrayList<String> getNonNULLTierFromBaselineData(int ruleId)
  {
    ArrayList<String> tiers = new ArrayList<String>();
    if (ruleId < arrBaselineData.length && arrBaselineData[ruleId] != null)
      for (BaselineTierData tier : arrBaselineData[ruleId].getArrBaselineTierData())
        if (tier != null)
          tiers.add(tier.getTierName());
    return tiers;
  }

  public ArrayList<String> getAllTierListFromBaselineTierData(int ruleId)
  {
    ArrayList<String> tiers = new ArrayList<String>();
    if (ruleId < arrBaselineData.length && arrBaselineData[ruleId] != null)
      for (BaselineTierData tier : arrBaselineData[ruleId].getArrBaselineTierData())
        tiers.add(tier == null ? "null" : tier.getTierName());
    return tiers;
  }

  public void deleteBaselineTierData(int ruleId, String tierName)
  {
    int idx = indexOfBaselineTier(tierName, ruleId);
    if (idx >= 0)
      arrBaselineData[ruleId].getArrBaselineTierData()[idx] = null;
  }

  public void deleteBaselineData(int ruleId)
  {
    if (ruleId < arrBaselineData.length)
      arrBaselineData[ruleId] = null;
  }

  /** Adds the sample's value to today's data of the current hour, for the rule's tier and bucket. */
  public void addSample(GraphStats graphStats, int ruleId, byte tierIdx, byte bucketIdx, byte isCallFromMaintenanceTime)
  {
    // A rule without data is dropped silently; no data is created here.
    if (ruleId >= arrBaselineData.length || arrBaselineData[ruleId] == null)
      return;
    BaselineData bd = arrBaselineData[ruleId];
    BaselineTierData[] tiers = bd.getArrBaselineTierData();
    if (tierIdx < 0 || tierIdx >= tiers.length || tiers[tierIdx] == null)
      return;
    double value = graphStats.getGraphValue();
    // NaN and infinite values are rejected so that they cannot poison the running sums.
    if (Double.isNaN(value) || Double.isInfinite(value))
      return;
    // The bucket is clamped into range: with 3 buckets, bucketIdx 7 becomes 2 and -1 becomes 0.
    int bucket = Math.max(0, Math.min(bucketIdx, tiers[tierIdx].cdSum[0].length - 1));
    // The hour comes from the sample's own time stamp, not from currHour, so a late sample lands
    // in the hour it belongs to.
    int hour = AlertUtility.getCurrentHourIdx((long) graphStats.getLastSample());
    tiers[tierIdx].cdSum[hour][bucket] += value;
    tiers[tierIdx].cdCount[hour][bucket]++;
    bd.setLastSampleTS((long) graphStats.getLastSample());
  }

  /** Baseline average of the current hour for the rule's tier and bucket, or -1 when it has no data. */
  public double getBaselineAvg(int ruleId, byte operator, byte tierIdx, byte bucketIdx)
  {
    if (ruleId >= arrBaselineData.length || arrBaselineData[ruleId] == null)
      return -1;
    BaselineTierData[] tiers = arrBaselineData[ruleId].getArrBaselineTierData();
    if (tierIdx < 0 || tierIdx >= tiers.length || tiers[tierIdx] == null)
      return -1;
    // The same clamping as in addSample, so an out-of-range bucket reads the nearest edge bucket.
    int bucket = Math.max(0, Math.min(bucketIdx, tiers[tierIdx].bdSum[0].length - 1));
    long count = tiers[tierIdx].bdCount[currHour][bucket];
    // The average is a plain mean. For example, bdSum 30 over bdCount 3 gives 10. An empty cell
    // gives the -1 sentinel.
    return count == 0 ? -1 : tiers[tierIdx].bdSum[currHour][bucket] / count;
  }

  /** Sets the current hour; on a new day folds each rule's day into its baseline. */
  public void onNewSample(long sampleTS, boolean isCurrentSample, byte alertTestMode)
  {
    // The hour is refreshed on every sample, even when no day change follows.
    currHour = AlertUtility.getCurrentHourIdx(sampleTS);
    if (nextDayTS == 0)
      nextDayTS = BaselineUtility.nextDayTimeStamp(sampleTS);
    if (sampleTS < nextDayTS)
      return;
    // Only rules in active mode roll over. Inactive rules keep their data and their own nextDayTS.
    for (int ruleId = 0; ruleId < arrBaselineData.length; ruleId++)
      if (arrBaselineData[ruleId] != null && arrBaselineData[ruleId].isActiveMode())
        onDayChangeForSpecifiedBaseline(ruleId, sampleTS, false);
    // The next boundary is computed from the sample itself, so a gap of several days still
    // triggers only one roll.
    nextDayTS = BaselineUtility.nextDayTimeStamp(sampleTS);
  }

  public void onDayChangeForSpecifiedBaseline(int ruleId, long timeStamp, boolean isReadFromRTG)
  {
    if (ruleId < 0 || ruleId >= arrBaselineData.length || arrBaselineData[ruleId] == null)
      return;
    for (BaselineTierData tier : arrBaselineData[ruleId].getArrBaselineTierData())
      if (tier != null)
        tier.onDayChange();
    // Each rule keeps its own boundary, separate from the container's nextDayTS.
    arrBaselineData[ruleId].setNextDayTS(BaselineUtility.nextDayTimeStamp(timeStamp));
  }

  public void setCurrentHourForBaselineConfig()
  {
    currHour = AlertUtility.getCurrentHourIdx(System.currentTimeMillis());
  }

  /** Day type of the time stamp (0 a weekday, 1 a weekend day) and its hour. */
  public void setCurrentDayTypeAndHour(int ruleId, long timeStamp)
  {
    // Calendar.getInstance uses the JVM's default time zone and locale, so the day type and hour
    // follow that zone. The ruleId argument is not used.
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(timeStamp);
    int day = cal.get(Calendar.DAY_OF_WEEK);
    currentDayType = (byte) ((day == Calendar.SATURDAY || day == Calendar.SUNDAY) ? 1 : 0);
    // HOUR_OF_DAY gives 0 to 23, which matches the 24 hour rows.
    currHour = cal.get(Calendar.HOUR_OF_DAY);
  }

  public void setCurrentDayTypeAndHour(Integer ruleId, long timeStamp)
  {
    // A null Integer maps to -1. Passing an Integer resolves to this overload instead of the int
    // one.
    setCurrentDayTypeAndHour(ruleId == null ? -1 : ruleId.intValue(), timeStamp);
  }

  /** Records the time of the rule's last sample. */
  public void setBaselineTS(long timeStamp, int ruleId)
  {
    if (ruleId >= 0 && ruleId < arrBaselineData.length && arrBaselineData[ruleId] != null)
      arrBaselineData[ruleId].setLastSampleTS(timeStamp);
  }

  public void setActiveModeStatus(boolean isActive, int ruleId)
  {
    if (ruleId >= 0 && ruleId < arrBaselineData.length && arrBaselineData[ruleId] != null)
      arrBaselineData[ruleId].setActiveMode(isActive);
  }

  /** Removes the rule's baseline data of the hours of a maintenance period. */
  public boolean deleteBadTimeBaselineData(long dateTS, ArrayList<Byte> hourList, int ruleId)
  {
    if (ruleId < 0 || ruleId >= arrBaselineData.length || arrBaselineData[ruleId] == null)
      return false;
    for (BaselineTierData tier : arrBaselineData[ruleId].getArrBaselineTierData())
      if (tier != null)
        tier.clearHours(hourList);
    return true;
  }

  /** The load based baselines (trend type 4). */
  public void setLoadBaselineConfigIdx()
  {
    // Cleared first so the list is rebuilt from scratch and never holds stale positions.
    loadBaselineConfigIdx.clear();
    for (int i = 0; i < arrBaselineConfig.size(); i++)
      if (arrBaselineConfig.get(i).getTrendType() == 4)
        loadBaselineConfigIdx.add(i);
  }

  public Object[] getBaselineNameList(boolean isOffline)
  {
    Object[] names = new Object[arrBaselineConfig.size()];
    // Names are returned in list order, so a name's position is its baseline index.
    for (int i = 0; i < names.length; i++)
      names[i] = arrBaselineConfig.get(i).getBaselineName();
    return names;
  }

  /** The tiers of the load based baselines' special days. */
  public String[] getLoadBaselineTierArr(boolean isOffline)
  {
    LinkedHashSet<String> tiers = new LinkedHashSet<String>();
    for (BaselineConfig config : arrBaselineConfig)
      if (config.getTrendType() == 4 && config.getArrSpecialDayConfigurationList() != null)
        for (SpecialDayConfiguration day : config.getArrSpecialDayConfigurationList())
          if (day.getVecNameWithTier() != null)
            tiers.add(day.getVecNameWithTier().split(java.util.regex.Pattern.quote(RuleUtility.vectorSeperator))[0]);
    return tiers.toArray(new String[tiers.size()]);
  }

  public String getTierNameFromSpecialDayConfig(int baselineIdx)
  {
    if (baselineIdx < 0 || baselineIdx >= arrBaselineConfig.size() || arrBaselineConfig.get(baselineIdx).getArrSpecialDayConfigurationList() == null || arrBaselineConfig.get(baselineIdx).getArrSpecialDayConfigurationList().isEmpty())
      return null;
    // Only the first special day is consulted.
    String vec = arrBaselineConfig.get(baselineIdx).getArrSpecialDayConfigurationList().get(0).getVecNameWithTier();
    return vec == null ? null : vec.split(java.util.regex.Pattern.quote(RuleUtility.vectorSeperator))[0];
  }

  /** The tiers of the requested rule's baseline data, for the client's tier list. */
  public void getRuleTierList(AlertExRuleManageDTO dto)
  {
    // The rule id comes from the nested DTO when one is present.
    int ruleId = dto.getAlertRuleBaselineDataDTO() == null ? dto.getRuleId() : dto.getAlertRuleBaselineDataDTO().getRuleId();
    dto.setRuleTiers(getNonNULLTierFromBaselineData(ruleId));
    dto.setStatus(true);
  }

  /** Fills the request's AlertRuleBaselineDataDTO with the rule tier's baseline, today's and the previous day's averages per hour. */
  public void getBaselineData(AlertExRuleManageDTO dto, boolean isLoadBased, byte alertTestMode, byte dataViewMode)
  {
    AlertRuleBaselineDataDTO req = dto.getAlertRuleBaselineDataDTO();
    int ruleId = req.getRuleId();
    String tierName = dto.getTierName();
    // A null tier name selects tier 0.
    int tierIdx = tierName == null ? 0 : indexOfBaselineTier(tierName, ruleId);
    if (ruleId >= arrBaselineData.length || arrBaselineData[ruleId] == null || tierIdx < 0 || tierIdx >= arrBaselineData[ruleId].getArrBaselineTierData().length || arrBaselineData[ruleId].getArrBaselineTierData()[tierIdx] == null)
    {
      dto.getMessageBuffer().append("Baseline data is not available.");
      dto.setStatus(false);
      return;
    }
    BaselineTierData tier = arrBaselineData[ruleId].getArrBaselineTierData()[tierIdx];
    int buckets = tier.bdSum[0].length;
    String[] header = new String[buckets + 1];
    header[0] = "Hour";
    for (int b = 0; b < buckets; b++)
      header[b + 1] = buckets == 1 ? "Value" : "Bucket " + (b + 1);
    req.setBdHeader(header);
    req.setCdHeader(header);
    req.setPdHeader(header);
    req.setBdAvg(toTable(tier.bdSum, tier.bdCount, true));
    req.setBdCount(toTable(tier.bdSum, tier.bdCount, false));
    req.setCdSum(toTable(tier.cdSum, tier.cdCount, true));
    req.setCdCount(toTable(tier.cdSum, tier.cdCount, false));
    req.setPdSum(toTable(tier.pdSum, tier.pdCount, true));
    req.setPdCount(toTable(tier.pdSum, tier.pdCount, false));
    req.setBehaviorBaselineName(getBaselineName(arrBaselineData[ruleId].getBaselineIdx()));
    req.setBaselineTrendType(arrBaselineData[ruleId].getTrendType());
    dto.setAlertRuleBaselineDataDTO(req);
    dto.setRuleTiers(getNonNULLTierFromBaselineData(ruleId));
    dto.setStatus(true);
  }

  private static Object[][] toTable(double[][] sum, long[][] count, boolean avg)
  {
    // Assumes 24 hour rows in the sum and count arrays. Column 0 holds the hour and the buckets
    // follow it.
    Object[][] table = new Object[24][sum[0].length + 1];
    for (int h = 0; h < 24; h++)
    {
      table[h][0] = h;
      for (int b = 0; b < sum[h].length; b++)
        table[h][b + 1] = avg ? (count[h][b] == 0 ? 0.0 : sum[h][b] / count[h][b]) : (Object) count[h][b];
    }
    return table;
  }

  public boolean addBaseline(AlertExRuleManageDTO dto)
  {
    BaselineConfig config = dto.getBaselineDTO().getBaselineConfig();
    // A null config and an existing name are both refused with the same message.
    if (config == null || indexOfBaseline(config.getBaselineName()) >= 0)
    {
      dto.getMessageBuffer().append("Baseline already exists.");
      return false;
    }
    // Appended at the end, so existing indices stay valid.
    arrBaselineConfig.add(config);
    setLoadBaselineConfigIdx();
    return true;
  }

  public boolean updateBaseline(AlertExRuleManageDTO dto)
  {
    BaselineConfig config = dto.getBaselineDTO().getBaselineConfig();
    int[] ids = dto.getBaselineDTO().getBaselineIndex();
    // An index sent in the request takes precedence over a lookup by name.
    int idx = (ids != null && ids.length > 0) ? ids[0] : indexOfBaseline(config.getBaselineName());
    if (idx < 0 || idx >= arrBaselineConfig.size())
      return false;
    // The new object replaces the old one whole, refCount included.
    arrBaselineConfig.set(idx, config);
    setLoadBaselineConfigIdx();
    return true;
  }

  /** Deletes the named baselines that no rule uses. */
  public boolean deleteBaseline(AlertExRuleManageDTO dto)
  {
    String[] names = dto.getBaselineDTO().getBaselineNames();
    if (names == null)
      return false;
    // The first pass checks every name before any removal, so a refused request deletes nothing.
    for (String name : names)
    {
      int idx = indexOfBaseline(name);
      if (idx >= 0 && arrBaselineConfig.get(idx).getRefCount() > 0)
      {
        dto.getMessageBuffer().append("Baseline " + name + " is used by rules. ");
        return false;
      }
    }
    for (String name : names)
    {
      // The index is looked up again, because each removal shifts the positions of later configs.
      int idx = indexOfBaseline(name);
      if (idx < 0)
        continue;
      if (arrBaselineConfig.get(idx).getRefCount() > 0)
      {
        dto.getMessageBuffer().append("Baseline " + name + " is used by rules. ");
        return false;
      }
      arrBaselineConfig.remove(idx);
      // Stored indices above the removed one move down by one. For example, with [A, B, C] and a
      // rule on C at index 2, deleting B sets the rule's index to 1.
      for (BaselineData bd : arrBaselineData)
        if (bd != null && bd.getBaselineIdx() > idx)
          bd.setBaselineIdx(bd.getBaselineIdx() - 1);
      if (defaultBaselineIdx > idx)
        defaultBaselineIdx--;
    }
    setLoadBaselineConfigIdx();
    dto.getBaselineDTO().setArrBaselineConfig(arrBaselineConfig);
    return true;
  }

  private SpecialDayConfiguration getSpecialDay(AlertExRuleManageDTO dto)
  {
    BaselineConfig config = dto.getBaselineDTO().getBaselineConfig();
    return (config == null || config.getArrSpecialDayConfigurationList() == null || config.getArrSpecialDayConfigurationList().isEmpty()) ? null : config.getArrSpecialDayConfigurationList().get(0);
  }

  /** Adds the request's load tier (special day) to its load based baseline. */
  public void addTierInLoadBaselineConfig(AlertExRuleManageDTO dto)
  {
    // Tries an update first. Because of short-circuit evaluation, addBaseline runs only when the
    // update found no baseline to replace.
    dto.setStatus(updateBaseline(dto) || addBaseline(dto));
  }

  /** Replaces the load tier of a load based baseline; 0 when done, -1 when the baseline is unknown. */
  public int editTierInLoadBaseline(AlertExRuleManageDTO dto)
  {
    boolean updated = updateBaseline(dto);
    dto.setStatus(updated);
    return updated ? 0 : -1;
  }

  public void deleteTierfromLoadBaseline(AlertExRuleManageDTO dto)
  {
    // The special day is read before the update replaces the config.
    SpecialDayConfiguration day = getSpecialDay(dto);
    dto.setStatus(updateBaseline(dto));
    if (day != null && day.getVecNameWithTier() != null)
      for (int ruleId = 0; ruleId < arrBaselineData.length; ruleId++)
        deleteBaselineTierData(ruleId, day.getVecNameWithTier().split(java.util.regex.Pattern.quote(RuleUtility.vectorSeperator))[0]);
  }

  /** Offline, the rule's baseline data is what was saved with the container. */
  public void readBaselineDataForRuleInOffline(int ruleId, byte mode)
  {
    // Only logs. The data already in arrBaselineData is what gets used.
    Log.debugLogAlways(className, "readBaselineDataForRuleInOffline", "", "", "Rule " + ruleId + ", tiers = " + getNonNULLTierFromBaselineData(ruleId) + ", mode = " + mode);
  }

  /** A load tier for each load metric (special day) of the load based baselines. */
  public void fillLoadTierMap(HashMap<String, LoadTierConfiguration> loadTierMap, GraphNames graphNames, DerivedDataProcessor derivedDataProcessor)
  {
    for (BaselineConfig config : arrBaselineConfig)
      if (config.getTrendType() == 4 && config.getArrSpecialDayConfigurationList() != null)
        for (SpecialDayConfiguration day : config.getArrSpecialDayConfigurationList())
          if (day.getVecNameWithTier() != null && !loadTierMap.containsKey(day.getVecNameWithTier()))
            loadTierMap.put(day.getVecNameWithTier(), createLoadTierConfiguration(day, graphNames, derivedDataProcessor));
  }

  /**
   * The load tier of a load metric: its buckets split minValue..maxValue evenly; entry 0 of its load
   * vectors is the tier's average, the others the load metric's graph for each vector of the tier.
   */
  public LoadTierConfiguration createLoadTierConfiguration(SpecialDayConfiguration day, GraphNames graphNames, DerivedDataProcessor derivedDataProcessor)
  {
    LoadTierConfiguration config = new LoadTierConfiguration();
    // At least one bucket, so the division below never divides by zero.
    int buckets = Math.max(1, day.getTotalBuckets());
    config.setTotalBucket(buckets);
    config.setMinLimit(day.getMinValue());
    config.setMaxLimit(day.getMaxValue());
    config.setMinUpperLimit(day.getMinValue());
    // Computed in double. For example, min 0, max 100 and 4 buckets give an interval of 25.
    config.setInterval(((double) day.getMaxValue() - day.getMinValue()) / buckets);
    config.setLoadGroupName(day.getGroupName());
    config.setLoadMetric(day.getLoadMetric());
    // This placeholder fills entry 0 before any vectors are added, so every graph vector starts at
    // index 1.
    config.getAlLoadPerVector().add(new LoadPerVector());
    setDerivedGraphs(config, graphNames, null, derivedDataProcessor, day.getVecNameWithTier());
    return config;
  }

  /** Adds to the load tier a load vector for each vector of the tier that has the load metric's graph. */
  public void setDerivedGraphs(LoadTierConfiguration config, GraphNames graphNames, ArrayList<String> vectorList, DerivedDataProcessor derivedDataProcessor, String tierName)
  {
    if (graphNames == null || config.getLoadGroupName() == null)
      return;
    int groupId = graphNames.getGroupIdByGroupName(config.getLoadGroupName());
    if (groupId < 0 || !graphNames.isGroupIdExist(groupId))
      return;
    int graphId = graphNames.getGraphIdByGroupIdGraphName(groupId, config.getLoadMetric());
    if (graphId < 0)
      return;
    // A non-vector group uses the single name "NA", which always passes the tier filter.
    String[] vectors = graphNames.isGroupTypeVector(groupId) ? graphNames.getNameOfGroupIndicesByGroupId(groupId) : new String[]{"NA"};
    for (String vector : vectors)
    {
      if (vectorList != null && !vectorList.contains(vector))
        continue;
      // A vector is kept when its name equals the tier or starts with the tier plus the separator.
      // With tier "T1", "T1"+separator+"s1" is kept but "T10"+separator+"x" is dropped. A null
      // vectorList applies no name restriction.
      if (!vector.equals("NA") && !(vector.equals(tierName) || vector.startsWith(tierName + RuleUtility.vectorSeperator)))
        continue;
      LoadPerVector loadPerVector = new LoadPerVector();
      loadPerVector.setGraphUniqueDTO(new GraphUniqueKeyDTO(groupId, graphId, vector, graphNames));
      config.getAlLoadPerVector().add(loadPerVector);
    }
  }

  /** After the graphs changed, loads the load vectors of the given tiers (all when null) again. */
  public void loadNewGraphs(HashMap<String, LoadTierConfiguration> loadTierMap, GraphNames graphNames, DerivedDataProcessor derivedDataProcessor, boolean isCallFromGraphName, ArrayList<String> tierList)
  {
    for (Map.Entry<String, LoadTierConfiguration> entry : loadTierMap.entrySet())
    {
      if (tierList != null && !tierList.contains(entry.getKey()))
        continue;
      ArrayList<LoadPerVector> vectors = entry.getValue().getAlLoadPerVector();
      // Trims back to entry 0 so the placeholder survives, then rebuilds the vectors from the
      // current graphs.
      while (vectors.size() > 1)
        vectors.remove(vectors.size() - 1);
      setDerivedGraphs(entry.getValue(), graphNames, null, derivedDataProcessor, entry.getKey());
    }
  }
}
