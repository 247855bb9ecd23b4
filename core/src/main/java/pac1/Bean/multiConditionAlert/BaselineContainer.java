package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.regex.Pattern;
import pac1.Bean.DerivedDataProcessor;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.AlertEx.AlertSetting;

/**
 * The baselines of the multi-condition behavior rules: the baseline configs (their index is their
 * id; a deleted one leaves a null) and a moving baseline (MovingBaselineData) for each key of graph,
 * vector or tier and baseline. Samples go to today's data of their hour and load bucket; at each day
 * change today's data joins the moving window of the last days, whose average per hour and day type
 * is what a behavior condition compares against. Saved to AlertConstants.ALERT_WORK_PATH.
 */
public class BaselineContainer implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static String className = "BaselineContainer";
  public static final String CONTAINER_FILE = "multiConditionBaselineContainer.obj";
  public static final String DEFAULT_BASELINE_NAME = "Default Baseline";
  public static final String LOAD_BASELINE_NAME = "Load Index Based Baseline";
  /** Load buckets of a load tier: its special day carries no bucket settings, so one bucket. */
  public static final int LOAD_TOTAL_BUCKETS = 1;
  private static final long DAY_MS = 86400000L;

  private ArrayList<BaselineConfig> arrBaselineConfig = new ArrayList<BaselineConfig>();
  private Map<MovingBaselineDataKey, MovingBaselineData> baselineDataMap;
  private short defaultBaselineIdx = 0;
  private int loadBaselineConfigIdx = -1;
  private int currHour = 0;
  private byte currentDayType = -1;
  private long nextDayTS = 0;
  private long nextHourTS = 0;
  private long epochTime;

  /** True while the alert offline tool runs the engine on a finished test (system property BaselineContainer.isOffline = 1). */
  public static boolean isOffline()
  {
    return "1".equals(System.getProperty("BaselineContainer.isOffline"));
  }

  public static BaselineContainer loadBaselineContainer()
  {
    Object obj = AlertUtility.readObjectFromFile(AlertConstants.ALERT_WORK_PATH + CONTAINER_FILE);
    return (obj instanceof BaselineContainer) ? (BaselineContainer) obj : new BaselineContainer();
  }

  /** Offline runs leave the saved baselines of the live test as they are. */
  public void saveBaselineContainer()
  {
    if (isOffline())
      return;
    synchronized (getBaselineDataMap())
    {
      pac1.Bean.AlertEx.AlertUtility.writeObjectToFile(this, AlertConstants.ALERT_WORK_PATH + CONTAINER_FILE);
    }
  }

  public void createMBDMap()
  {
    if (baselineDataMap == null)
      baselineDataMap = new HashMap<MovingBaselineDataKey, MovingBaselineData>();
  }

  public Map<MovingBaselineDataKey, MovingBaselineData> getBaselineDataMap()
  {
    createMBDMap();
    return baselineDataMap;
  }

  public void init(long timeStamp)
  {
    setCurrentDayTypeAndHour(timeStamp);
    nextDayTS = BaselineUtility.nextDayTimeStamp(timeStamp);
    nextHourTS = BaselineUtility.getNextHourTimeStamp(timeStamp);
  }

  /** With no baseline config, the one saved in the JSON file, else the default baseline and the load index based one. */
  public void loadAlertBaselineConfigFromFile(String productName)
  {
    if (arrBaselineConfig.isEmpty() && new java.io.File(BaselineConfig.getBaselineConfigJsonFile()).exists())
    {
      BaselineConfig[] saved = (BaselineConfig[]) AlertUtility.readJsonFileToObject(new BaselineConfig[0], BaselineConfig.getBaselineConfigJsonFile());
      if (saved != null)
        arrBaselineConfig.addAll(java.util.Arrays.asList(saved));
    }
    if (arrBaselineConfig.isEmpty())
    {
      arrBaselineConfig.add(newConfig(0, DEFAULT_BASELINE_NAME, (byte) 0, true));
      arrBaselineConfig.add(newConfig(1, LOAD_BASELINE_NAME, (byte) 4, false));
    }
    for (int i = 0; i < arrBaselineConfig.size(); i++)
      if (arrBaselineConfig.get(i) != null && arrBaselineConfig.get(i).isDefaultBaseline())
        defaultBaselineIdx = (short) i;
    setLoadBaselineConfigIdx();
    Log.debugLogAlways(className, "loadAlertBaselineConfigFromFile", "", "", "Product = " + productName + ", baselines = " + arrBaselineConfig.size() + ", default = " + getDefaultBaselineName());
  }

  private static BaselineConfig newConfig(int id, String name, byte trendType, boolean isDefault)
  {
    BaselineConfig config = new BaselineConfig();
    config.setBaselineId(id);
    config.setBaselineName(name);
    config.setTrendType(trendType);
    config.setDefaultBaseline(isDefault);
    config.setArrSpecialDayConfigurationList(new ArrayList<SpecialDayConfiguration>());
    return config;
  }

  public ArrayList<BaselineConfig> getArrBaselineConfig()
  {
    return arrBaselineConfig;
  }

  /** A copy of the baseline configs (a deleted one stays null), for a reader outside the engine. */
  public ArrayList<BaselineConfig> getCopyArrBaselineConfig()
  {
    ArrayList<BaselineConfig> copy = new ArrayList<BaselineConfig>();
    for (int i = 0; i < arrBaselineConfig.size(); i++)
      copy.add(getCopyOfSingleBaselineConfig(i));
    return copy;
  }

  /** A copy of the baseline config at that index; null when there is none. */
  public BaselineConfig getCopyOfSingleBaselineConfig(int idx)
  {
    BaselineConfig config = getConfig(idx);
    return config == null ? null : config.copy();
  }

  /** Names of the baseline configs. */
  public ArrayList<String> getListOfBaselineName()
  {
    ArrayList<String> names = new ArrayList<String>();
    for (BaselineConfig config : arrBaselineConfig)
      if (config != null)
        names.add(config.getBaselineName());
    return names;
  }

  public byte getCurrHour()
  {
    return (byte) currHour;
  }

  public byte getCurrentDayType()
  {
    return currentDayType;
  }

  public long getNextDayTS()
  {
    return nextDayTS;
  }

  public long getNextHourTS()
  {
    return nextHourTS;
  }

  public long getEpochTime()
  {
    return epochTime;
  }

  public void setEpochTime(long epochTime)
  {
    this.epochTime = epochTime;
  }

  public short getDefaultBaselineIdx()
  {
    return defaultBaselineIdx;
  }

  public String getDefaultBaselineName()
  {
    BaselineConfig config = getConfig(defaultBaselineIdx);
    return config == null ? DEFAULT_BASELINE_NAME : config.getBaselineName();
  }

  public int getLoadBaselineConfigIdx()
  {
    return loadBaselineConfigIdx;
  }

  /** The load index based baseline is the config of trend type 4. */
  public void setLoadBaselineConfigIdx()
  {
    loadBaselineConfigIdx = -1;
    for (int i = 0; i < arrBaselineConfig.size(); i++)
      if (arrBaselineConfig.get(i) != null && arrBaselineConfig.get(i).getTrendType() == 4)
        loadBaselineConfigIdx = i;
  }

  private BaselineConfig getConfig(int idx)
  {
    return (idx >= 0 && idx < arrBaselineConfig.size()) ? arrBaselineConfig.get(idx) : null;
  }

  /** Index of the named baseline, -1 when there is none. */
  public short getBaselineIdxByName(String baselineName)
  {
    if (baselineName == null)
      return -1;
    for (int i = 0; i < arrBaselineConfig.size(); i++)
      if (arrBaselineConfig.get(i) != null && arrBaselineConfig.get(i).getBaselineName().trim().equals(baselineName.trim()))
        return (short) i;
    return -1;
  }

  /** Makes the named baseline the default and gives its name (the old default's when it is unknown). */
  public String setDefaultBaselineIdx(String baselineName)
  {
    short idx = getBaselineIdxByName(baselineName);
    if (idx >= 0)
    {
      BaselineConfig old = getConfig(defaultBaselineIdx);
      if (old != null)
        old.setDefaultBaseline(false);
      defaultBaselineIdx = idx;
      arrBaselineConfig.get(idx).setDefaultBaseline(true);
    }
    return getDefaultBaselineName();
  }

  public void decBaselineConfigConditionRefCount(int baselineConfigIdx)
  {
    BaselineConfig config = getConfig(baselineConfigIdx);
    if (config != null && config.getRuleRefCount() > 0)
      config.setRuleRefCount(config.getRuleRefCount() - 1);
  }

  private void incBaselineConfigConditionRefCount(int baselineConfigIdx)
  {
    BaselineConfig config = getConfig(baselineConfigIdx);
    if (config != null)
      config.setRuleRefCount(config.getRuleRefCount() + 1);
  }

  public MovingBaselineDataKey createMBDKey(int groupId, int graphId, String vectorName, String baselineName, List<ScheduleConfiguration> scheduleConfigurationList)
  {
    return new MovingBaselineDataKey(groupId, graphId, vectorName, baselineName == null ? null : baselineName.trim(), scheduleConfigurationList);
  }

  /**
   * The keys of the condition's baselines: the threshold metric's graph when the condition has one,
   * else its own; for a tier rule (level 0) one a tier of the rule, else one for its indices.
   */
  public ArrayList<MovingBaselineDataKey> getMBDKeyListInRuleCondition(RuleDataDTO rule, ConditionDTO condition)
  {
    ArrayList<MovingBaselineDataKey> keys = new ArrayList<MovingBaselineDataKey>();
    ThresholdConditionDTO threshold = condition.getThresholdConditionDTO();
    int groupId = threshold != null ? threshold.getGroupInfo().getId() : condition.getGroupInfo().getId();
    int graphId = threshold != null ? threshold.getGraphInfo().getId() : condition.getGraphInfo().getId();
    if (rule.getLevel() == 0)
    {
      if (rule.getTiers() != null)
        for (String tier : rule.getTiers())
          keys.add(createMBDKey(groupId, graphId, tier, condition.getBaselineName(), rule.getScheduleConfigurationList()));
    }
    else
    {
      String indices = threshold != null ? AlertUtility.getThresholdIndicesName(threshold) : AlertUtility.getIndicesName(condition);
      keys.add(createMBDKey(groupId, graphId, indices, condition.getBaselineName(), rule.getScheduleConfigurationList()));
    }
    return keys;
  }

  private MovingBaselineData getOrCreateMBD(MovingBaselineDataKey key, short baselineIdx)
  {
    synchronized (getBaselineDataMap())
    {
      MovingBaselineData mbd = baselineDataMap.get(key);
      if (mbd == null)
      {
        mbd = new MovingBaselineData(key, baselineIdx);
        mbd.setNextDayTS(nextDayTS);
        baselineDataMap.put(key, mbd);
      }
      return mbd;
    }
  }

  /**
   * A moving baseline of the named baseline (one bucket) for each of the indices, each counting
   * one more condition; gives the baseline's index, -1 when there is no baseline of that name.
   */
  public short createBDForNonLoadBaseline(int groupId, int graphId, ArrayList<String> indicesList, String baselineName, List<ScheduleConfiguration> scheduleConfigurationList)
  {
    short idx = getBaselineIdxByName(baselineName);
    if (idx < 0)
      return -1;
    if (indicesList != null)
    {
      for (String indices : indicesList)
      {
        MovingBaselineData mbd = getOrCreateMBD(createMBDKey(groupId, graphId, indices, baselineName, scheduleConfigurationList), idx);
        mbd.addTier(indices, 1);
        mbd.incConditionRefCount();
      }
    }
    incBaselineConfigConditionRefCount(idx);
    return idx;
  }

  /**
   * The load based baseline of the condition's indices: a tier (LOAD_TOTAL_BUCKETS buckets) for each
   * load tier of the list; a new condition (not an edit) counts once more.
   */
  public void createBDStructureForLoad(boolean isNewStructure, int groupId, int graphId, String vectorName, String baselineName, ArrayList<String> tierList, boolean isEdit, List<ScheduleConfiguration> scheduleConfigurationList)
  {
    short idx = getBaselineIdxByName(baselineName);
    if (idx < 0)
      idx = (short) loadBaselineConfigIdx;
    MovingBaselineData mbd = getOrCreateMBD(createMBDKey(groupId, graphId, vectorName, baselineName, scheduleConfigurationList), idx);
    if (tierList != null)
      for (String tier : tierList)
        if (tier != null)
          mbd.addTier(tier, LOAD_TOTAL_BUCKETS);
    if (!isEdit)
    {
      mbd.incConditionRefCount();
      incBaselineConfigConditionRefCount(idx);
    }
    Log.debugLogAlways(className, "createBDStructureForLoad", "", "", "Key = " + mbd.getKey() + ", new = " + isNewStructure + ", tiers = " + mbd.getNonNullTiers());
  }

  public void decrementBaselineDataRefCount(MovingBaselineDataKey key)
  {
    MovingBaselineData mbd = getBaselineDataMap().get(key);
    if (mbd != null)
      mbd.decConditionRefCount();
  }

  /** The condition no longer uses its moving baselines. */
  public void resetBDRefCount(RuleDataDTO rule, ConditionDTO condition)
  {
    for (MovingBaselineDataKey key : getMBDKeyListInRuleCondition(rule, condition))
      decrementBaselineDataRefCount(key);
  }

  /** Drops the moving baselines that no condition uses. */
  public void removeBDNotPointingToRule()
  {
    synchronized (getBaselineDataMap())
    {
      Iterator<Map.Entry<MovingBaselineDataKey, MovingBaselineData>> it = baselineDataMap.entrySet().iterator();
      while (it.hasNext())
        if (it.next().getValue().getConditionRefCount() <= 0)
          it.remove();
    }
  }

  public ArrayList<String> getNonNULLTierFromBaselineData(MovingBaselineDataKey key)
  {
    MovingBaselineData mbd = getBaselineDataMap().get(key);
    return mbd == null ? new ArrayList<String>() : mbd.getNonNullTiers();
  }

  /** Every tier slot of the key's baseline, "null" for a deleted one. */
  public ArrayList<String> getAllTierListFromBaselineTierData(MovingBaselineDataKey key)
  {
    ArrayList<String> tiers = new ArrayList<String>();
    MovingBaselineData mbd = getBaselineDataMap().get(key);
    if (mbd != null)
      for (BaselineTierData tier : mbd.getArrBaselineTierData())
        tiers.add(tier == null ? "null" : tier.getTierName());
    return tiers;
  }

  /** Adds the sample's value to today's data of its hour, for the baseline's tier and load bucket. */
  public void addSample(GraphStats graphStats, MovingBaselineDataKey key, byte tierIdx, byte bucketIdx, byte dataPointType, boolean isCallFromMaintenanceTime, int level)
  {
    MovingBaselineData mbd = getBaselineDataMap().get(key);
    if (mbd == null || bucketIdx < -1)
      return;
    BaselineTierData[] tiers = mbd.getArrBaselineTierData();
    if (tierIdx < 0 || tierIdx >= tiers.length || tiers[tierIdx] == null)
      return;
    double value = graphStats.getGraphValue();
    if (Double.isNaN(value) || Double.isInfinite(value))
      return;
    long sampleTS = (long) graphStats.getLastSample();
    int hour = hourOf(sampleTS);
    if (mbd.isUnderMaintenance(hour))
      return;
    tiers[tierIdx].addSample(hour, Math.max(0, bucketIdx), value, dayTypeOf(sampleTS), AlertUtility.getDateTS(sampleTS));
    if (sampleTS > mbd.getLastSampleTS())
      mbd.setLastSampleTS(sampleTS);
  }

  /**
   * The baseline of the current hour and day type for the key's tier and bucket: dataType 0 the
   * average, 1 the count a day, 2 the sum a day, 3 the minimum, 4 the maximum, 5 the average; -1
   * when it has no data.
   */
  public double getBaselineData(MovingBaselineDataKey key, byte dataType, byte tierIdx, byte bucketIdx)
  {
    MovingBaselineData mbd = key == null ? null : getBaselineDataMap().get(key);
    if (mbd == null)
      return -1;
    BaselineTierData[] tiers = mbd.getArrBaselineTierData();
    int idx = tierIdx < 0 ? 0 : tierIdx;
    if (idx >= tiers.length || tiers[idx] == null)
      return -1;
    return tiers[idx].getBaselineValue(dataType, currentDayType < 0 ? dayTypeOf(System.currentTimeMillis()) : currentDayType, currHour, Math.max(0, bucketIdx));
  }

  private static int hourOf(long timeStamp)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(timeStamp);
    return cal.get(Calendar.HOUR_OF_DAY);
  }

  /** 0 for a weekday, 1 for a Saturday or Sunday. */
  private static byte dayTypeOf(long timeStamp)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(timeStamp);
    int day = cal.get(Calendar.DAY_OF_WEEK);
    return (byte) ((day == Calendar.SATURDAY || day == Calendar.SUNDAY) ? 1 : 0);
  }

  public void setCurrentDayType(Byte dayType)
  {
    currentDayType = dayType == null ? -1 : dayType;
  }

  /** The hour (and, when not set, the day type) of now. */
  public void setCurrentHourForBaselineConfig()
  {
    long now = System.currentTimeMillis();
    currHour = hourOf(now);
    if (currentDayType < 0)
      currentDayType = dayTypeOf(now);
  }

  private void setCurrentDayTypeAndHour(long timeStamp)
  {
    currentDayType = dayTypeOf(timeStamp);
    currHour = hourOf(timeStamp);
  }

  public void setCurrentDayTypeAndHour(MovingBaselineDataKey key, long timeStamp)
  {
    setCurrentDayTypeAndHour(timeStamp);
    MovingBaselineData mbd = key == null ? null : getBaselineDataMap().get(key);
    if (mbd != null && mbd.getNextDayTS() == 0)
      mbd.setNextDayTS(BaselineUtility.nextDayTimeStamp(timeStamp));
  }

  /** Records the time of the key's last sample. */
  public void setBaselineTS(MovingBaselineDataKey key, long timeStamp, int level, boolean isReadFromRTG)
  {
    MovingBaselineData mbd = key == null ? null : getBaselineDataMap().get(key);
    if (mbd != null && (isReadFromRTG || timeStamp > mbd.getLastSampleTS()))
      mbd.setLastSampleTS(timeStamp);
  }

  public void checkForHourChangeOnNewSampleOnRTG(long sampleTS)
  {
    currHour = hourOf(sampleTS);
    nextHourTS = BaselineUtility.getNextHourTimeStamp(sampleTS);
  }

  /** On the key's new day, its today's data joins its moving window. */
  public void checkForDayChangeOnNewSampleOnRTG(MovingBaselineDataKey key, long sampleTS)
  {
    MovingBaselineData mbd = key == null ? null : getBaselineDataMap().get(key);
    if (mbd == null)
      return;
    if (mbd.getNextDayTS() == 0)
      mbd.setNextDayTS(BaselineUtility.nextDayTimeStamp(sampleTS));
    else if (sampleTS >= mbd.getNextDayTS())
      mbd.onDayChange(sampleTS);
  }

  public void setNextDayTSOnSample(long sampleTS)
  {
    setCurrentDayTypeAndHour(sampleTS);
    nextDayTS = BaselineUtility.nextDayTimeStamp(sampleTS);
    nextHourTS = BaselineUtility.getNextHourTimeStamp(sampleTS);
  }

  /** The keys' baselines are read for the day type and hour of the sample. */
  public void updateBaselineConfigForRule(Set<MovingBaselineDataKey> mbdKeySet, long sampleTS)
  {
    for (MovingBaselineDataKey key : mbdKeySet)
      setCurrentDayTypeAndHour(key, sampleTS);
  }

  /**
   * Sets the hour and day type of the sample; on a new day (or hour) the day change of the key's
   * baseline (all baselines for a null key) is made.
   */
  public void onNewSample(MovingBaselineDataKey key, long sampleTS, boolean isNewSample, boolean isReadFromRTG)
  {
    if (sampleTS >= nextHourTS)
      checkForHourChangeOnNewSampleOnRTG(sampleTS);
    if (nextDayTS != 0 && sampleTS < nextDayTS)
      return;
    synchronized (getBaselineDataMap())
    {
      if (key != null)
        checkForDayChangeOnNewSampleOnRTG(key, sampleTS);
      else
        for (MovingBaselineDataKey mbdKey : baselineDataMap.keySet())
          checkForDayChangeOnNewSampleOnRTG(mbdKey, sampleTS);
    }
    setNextDayTSOnSample(sampleTS);
  }

  /**
   * An incremental baseline left unread for days: each missed day change is made (at most the
   * window's days, which empties it) so that the window ends today.
   */
  public void onDayChangeForIncrementalBD(MovingBaselineDataKey key, boolean isIncremental)
  {
    MovingBaselineData mbd = key == null ? null : getBaselineDataMap().get(key);
    if (!isIncremental || mbd == null || mbd.getNextDayTS() == 0)
      return;
    long now = System.currentTimeMillis();
    for (int i = 0; i <= MovingBaselineData.WINDOW_DAYS && now >= mbd.getNextDayTS(); i++)
      mbd.onDayChange(mbd.getNextDayTS());
    if (now >= mbd.getNextDayTS())
      mbd.setNextDayTS(BaselineUtility.nextDayTimeStamp(now));
  }

  /** Start of the window's first day: where the reading of a baseline without data begins. */
  private static long windowStartTS()
  {
    return AlertUtility.getDateTS(System.currentTimeMillis()) - MovingBaselineData.WINDOW_DAYS * DAY_MS;
  }

  /** The earliest time the keys' baselines need data from: after the last sample of each, the window's start for one without data. */
  public long getStartTimeToReadBDAmongMBD(Set<MovingBaselineDataKey> mbdKeySet)
  {
    long start = Long.MAX_VALUE;
    for (MovingBaselineDataKey key : mbdKeySet)
    {
      MovingBaselineData mbd = getBaselineDataMap().get(key);
      long ts = (mbd == null || mbd.getLastSampleTS() == 0) ? windowStartTS() : mbd.getLastSampleTS();
      start = Math.min(start, Math.max(ts, windowStartTS()));
    }
    return start == Long.MAX_VALUE ? windowStartTS() : start;
  }

  /** Start and end of the data the named baseline's moving baselines are built from; null when none uses it. */
  public long[] getStartEndTSForByBaselineName(String baselineName, boolean isIncremental)
  {
    LinkedHashSet<MovingBaselineDataKey> keys = new LinkedHashSet<MovingBaselineDataKey>();
    for (MovingBaselineDataKey key : getBaselineDataMap().keySet())
      if (baselineName.equals(key.getBaselineName()))
        keys.add(key);
    if (keys.isEmpty())
      return null;
    long start = isIncremental ? getStartTimeToReadBDAmongMBD(keys) : windowStartTS();
    return new long[]{start, System.currentTimeMillis()};
  }

  /** After the data of its time was read, the key's baselines are made from its window. */
  public void onDayChangeForSpecifiedBaseline(MovingBaselineDataKey key, long timeStamp, boolean isReadFromRTG)
  {
    MovingBaselineData mbd = key == null ? null : getBaselineDataMap().get(key);
    if (mbd == null)
      return;
    for (BaselineTierData tier : mbd.getArrBaselineTierData())
      if (tier != null)
        tier.makeBaseline();
    if (mbd.getNextDayTS() == 0)
      mbd.setNextDayTS(BaselineUtility.nextDayTimeStamp(timeStamp));
  }

  /** Removes the samples of a maintenance period's hours of that day from the key's baseline. */
  public boolean deleteBadTimeBaselineData(MovingBaselineDataKey key, long dateTS, ArrayList<Byte> hourList, int level)
  {
    MovingBaselineData mbd = key == null ? null : getBaselineDataMap().get(key);
    if (mbd == null || hourList == null)
      return false;
    boolean deleted = false;
    for (BaselineTierData tier : mbd.getArrBaselineTierData())
      if (tier != null && tier.clearHours(dateTS, hourList))
        deleted = true;
    return deleted;
  }

  /** The tier baselines of the tier rule's condition take no sample in their tier's maintenance hours of today. */
  public void setMBDMaintenanceState(ConditionDTO condition, RuleDataDTO rule, GraphNames graphNames, HashMap<Integer, ArrayList<Byte>> maintenanceTimeMap)
  {
    for (MovingBaselineDataKey key : getMBDKeyListInRuleCondition(rule, condition))
    {
      MovingBaselineData mbd = getBaselineDataMap().get(key);
      if (mbd != null)
        mbd.setMaintenanceHours(key.getVectorName() == null ? null : maintenanceTimeMap.get(key.getVectorName().hashCode()));
    }
  }

  public boolean addBaseline(AlertExRuleManageDTO dto)
  {
    BaselineConfig config = dto.getBaselineConfig();
    if (config == null || config.getBaselineName() == null || getBaselineIdxByName(config.getBaselineName()) >= 0)
    {
      dto.getMessageBuffer().append("Baseline already exists.");
      dto.setStatus(false);
      return false;
    }
    config.setBaselineId(arrBaselineConfig.size());
    arrBaselineConfig.add(config);
    setLoadBaselineConfigIdx();
    dto.setStatus(true);
    return true;
  }

  /** Replaces the baseline config of the request's id; gives whether conditions use it. */
  public boolean updateBaseline(AlertExRuleManageDTO dto)
  {
    BaselineConfig config = dto.getBaselineConfig();
    BaselineConfig old = getConfig(config.getBaselineId());
    if (old == null)
      return false;
    config.setRuleRefCount(old.getRuleRefCount());
    config.setDefaultBaseline(old.isDefaultBaseline());
    arrBaselineConfig.set(config.getBaselineId(), config);
    setLoadBaselineConfigIdx();
    return old.getRuleRefCount() > 0;
  }

  /** The renamed baseline's moving baselines go under the new name. */
  public void updateBaselineConfigName(AlertExRuleManageDTO dto)
  {
    BaselineConfig config = getConfig(dto.getBaselineConfig().getBaselineId());
    if (config == null)
      return;
    String oldName = config.getBaselineName().trim();
    String newName = dto.getBaselineConfig().getBaselineName().trim();
    config.setBaselineName(newName);
    synchronized (getBaselineDataMap())
    {
      ArrayList<MovingBaselineDataKey> keys = new ArrayList<MovingBaselineDataKey>();
      for (MovingBaselineDataKey key : baselineDataMap.keySet())
        if (oldName.equals(key.getBaselineName()))
          keys.add(key);
      for (MovingBaselineDataKey key : keys)
        rekey(key, newName, key.getScheduleConfigurationList());
    }
  }

  private void rekey(MovingBaselineDataKey key, String baselineName, List<ScheduleConfiguration> scheduleConfigurationList)
  {
    MovingBaselineData mbd = baselineDataMap.remove(key);
    if (mbd == null)
      return;
    MovingBaselineDataKey newKey = createMBDKey(key.getGroupId(), key.getGraphId(), key.getVectorName(), baselineName, scheduleConfigurationList);
    mbd.setKey(newKey);
    baselineDataMap.put(newKey, mbd);
  }

  /** The rule's moving baselines go under the baseline's new name. */
  public void updateBaselineNameInBaselinContainerKey(SortedSet<MovingBaselineDataKey> keys, String baselineName, List<ScheduleConfiguration> scheduleConfigurationList)
  {
    synchronized (getBaselineDataMap())
    {
      for (MovingBaselineDataKey key : keys)
        rekey(key, baselineName, scheduleConfigurationList);
    }
  }

  /** A record of the deleted baseline in the alert log. */
  public void addInHistory(String baselineName, AlertSetting alertSetting, String userName, String alertFileNameWithPath)
  {
    Log.debugLogAlways(className, "addInHistory", "", "", "Baseline " + baselineName + " deleted by user " + userName + " (" + alertFileNameWithPath + ").");
  }

  public Object[] getBaselineNameList(boolean isOffline)
  {
    ArrayList<Object> names = new ArrayList<Object>();
    for (BaselineConfig config : arrBaselineConfig)
      if (config != null)
        names.add(config.getBaselineName());
    return names.toArray();
  }

  private static String tierOf(SpecialDayConfiguration day)
  {
    return day.getVecNameWithTier() == null ? null : day.getVecNameWithTier().split(Pattern.quote(RuleUtility.vectorSeperator))[0];
  }

  private ArrayList<SpecialDayConfiguration> getLoadSpecialDays()
  {
    BaselineConfig config = getConfig(loadBaselineConfigIdx);
    return (config == null || config.getArrSpecialDayConfigurationList() == null) ? new ArrayList<SpecialDayConfiguration>() : config.getArrSpecialDayConfigurationList();
  }

  /** The load tiers of the load index based baseline. */
  public String[] getLoadBaselineTierArr(boolean isOffline)
  {
    ArrayList<String> tiers = new ArrayList<String>();
    for (SpecialDayConfiguration day : getLoadSpecialDays())
      if (day.getVecNameWithTier() != null)
        tiers.add(day.getVecNameWithTier());
    return tiers.toArray(new String[tiers.size()]);
  }

  /** Tier of the load baseline's special day at that index. */
  public String getTierNameFromSpecialDayConfig(int specialDayIdx)
  {
    ArrayList<SpecialDayConfiguration> days = getLoadSpecialDays();
    return (specialDayIdx < 0 || specialDayIdx >= days.size()) ? null : days.get(specialDayIdx).getVecNameWithTier();
  }

  /** True (status false, with a message) when the load baseline holds the tier already. */
  public boolean isPresentTierInloadTierMap(AlertExRuleManageDTO dto, String tierName)
  {
    for (SpecialDayConfiguration day : getLoadSpecialDays())
    {
      if (tierName != null && tierName.equals(day.getVecNameWithTier()))
      {
        dto.setMessageBuffer(new StringBuffer("Error: Load Tier '" + tierName + "' already exists."));
        dto.setStatus(false);
        return true;
      }
    }
    return false;
  }

  /**
   * Checks the edit of the load tier at the request's first id: 0 (status true) when it may be
   * made, -2 when the tier is as stored already, -1 (status false) when there is no such tier or
   * another one has the new name.
   */
  public int editTierInLoadBaseline(AlertExRuleManageDTO dto)
  {
    ArrayList<SpecialDayConfiguration> days = getLoadSpecialDays();
    int idx = (dto.getBaselineConfigIds() == null || dto.getBaselineConfigIds().length == 0) ? -1 : dto.getBaselineConfigIds()[0];
    if (idx < 0 || idx >= days.size() || dto.getBaselineConfig().getArrSpecialDayConfigurationList() == null || dto.getBaselineConfig().getArrSpecialDayConfigurationList().isEmpty())
    {
      dto.setMessageBuffer(new StringBuffer("Error: Load Tier is not available."));
      dto.setStatus(false);
      return -1;
    }
    SpecialDayConfiguration edited = dto.getBaselineConfig().getArrSpecialDayConfigurationList().get(0);
    SpecialDayConfiguration stored = days.get(idx);
    if (String.valueOf(edited.getVecNameWithTier()).equals(stored.getVecNameWithTier()) && String.valueOf(edited.getCatalogueName()).equals(String.valueOf(stored.getCatalogueName()))
        && String.valueOf(edited.getGroupName()).equals(String.valueOf(stored.getGroupName())) && String.valueOf(edited.getLoadMetric()).equals(String.valueOf(stored.getLoadMetric())) && edited.getLoadType() == stored.getLoadType())
    {
      dto.setStatus(false);
      return -2;
    }
    for (int i = 0; i < days.size(); i++)
    {
      if (i != idx && String.valueOf(edited.getVecNameWithTier()).equals(days.get(i).getVecNameWithTier()))
      {
        dto.setMessageBuffer(new StringBuffer("Error: Load Tier '" + edited.getVecNameWithTier() + "' already exists."));
        dto.setStatus(false);
        return -1;
      }
    }
    dto.setStatus(true);
    return 0;
  }

  /** Removes the request's load tiers (ids of the load baseline's special days) and their tier data. */
  public void deleteTierfromLoadBaseline(AlertExRuleManageDTO dto)
  {
    ArrayList<SpecialDayConfiguration> days = getLoadSpecialDays();
    int[] ids = dto.getBaselineConfigIds();
    if (ids == null || ids.length == 0)
    {
      dto.setStatus(false);
      return;
    }
    ArrayList<SpecialDayConfiguration> removed = new ArrayList<SpecialDayConfiguration>();
    for (int id : ids)
      if (id >= 0 && id < days.size())
        removed.add(days.get(id));
    days.removeAll(removed);
    for (SpecialDayConfiguration day : removed)
    {
      String tier = tierOf(day);
      for (MovingBaselineData mbd : getBaselineDataMap().values())
        mbd.deleteTier(tier);
    }
    dto.setStatus(!removed.isEmpty());
  }

  /**
   * Adds to the request's baseline data a row for each tier, load bucket and hour of the keys'
   * baselines: the baseline of the condition's data type for the current day type with its day
   * count, today's average and count and the last day's; a message when no key has data.
   */
  public void getBaselineDataForClient(GraphNames graphNames, AlertRuleBaselineDataDTO dto, String conditionName, SortedSet<MovingBaselineDataKey> keys, byte dataViewMode, StringBuffer messageBuffer, int dataType, int level)
  {
    ArrayList<Object[]> rows = new ArrayList<Object[]>();
    byte dayType = currentDayType == 1 ? (byte) 1 : (byte) 0;
    for (MovingBaselineDataKey key : keys)
    {
      MovingBaselineData mbd = getBaselineDataMap().get(key);
      if (mbd == null)
        continue;
      for (BaselineTierData tier : mbd.getArrBaselineTierData())
      {
        if (tier == null)
          continue;
        BaselineTierData.DayData[] lastDay = tier.getArrPerDayData()[0];
        for (BaselineTierData.DayData[] day : tier.getArrPerDayData())
          if (day[0].dateTS > lastDay[0].dateTS)
            lastDay = day;
        for (int b = 0; b < tier.getTotalBuckets(); b++)
        {
          BaselineTierData.DayData today = tier.getArrCurrDayData()[b];
          for (int h = 0; h < 24; h++)
            rows.add(new Object[]{conditionName, tier.getTierName(), h, b, tier.getBaselineValue((byte) dataType, dayType, h, b), tier.getArrBaselineData()[dayType][b].count[h],
                today.count[h] == 0 ? 0.0 : today.sum[h] / today.count[h], today.count[h], lastDay[b].count[h] == 0 ? 0.0 : lastDay[b].sum[h] / lastDay[b].count[h], lastDay[b].count[h]});
        }
      }
    }
    if (rows.isEmpty())
    {
      messageBuffer.append("Baseline data is not available for condition " + conditionName + ". ");
      return;
    }
    dto.setHeader(new String[]{"Condition", "Tier", "Hour", "Bucket", "Baseline", "Baseline Count", "Today", "Today Count", "Previous Day", "Previous Day Count"});
    if (dto.getData() == null)
      dto.setData(new ArrayList<Object[]>());
    dto.getData().addAll(rows);
    dto.setStatus(200);
  }

  /** A load tier for each load tier (special day) of the load index based baseline. */
  public void fillLoadTierMap(HashMap<String, LoadTierConfiguration> loadTierMap, GraphNames graphNames, DerivedDataProcessor derivedDataProcessor)
  {
    for (SpecialDayConfiguration day : getLoadSpecialDays())
      if (day.getVecNameWithTier() != null && !loadTierMap.containsKey(day.getVecNameWithTier()))
        loadTierMap.put(day.getVecNameWithTier(), createLoadTierConfiguration(day, graphNames, derivedDataProcessor, false));
  }

  /**
   * The load tier of a special day: LOAD_TOTAL_BUCKETS buckets; entry 0 of its load vectors is the
   * tier's average, the others the load metric's graph for each vector of the tier. Null when the
   * graphs hold no vector of the load metric.
   */
  public LoadTierConfiguration createLoadTierConfiguration(SpecialDayConfiguration day, GraphNames graphNames, DerivedDataProcessor derivedDataProcessor, boolean isFromRTG)
  {
    LoadTierConfiguration config = new LoadTierConfiguration();
    config.setTotalBucket(LOAD_TOTAL_BUCKETS);
    config.setInterval(1);
    config.setDerivedGraphInfoList(new ArrayList<pac1.Bean.DerivedGraphInfo>());
    config.getAlLoadPerVector().add(new LoadPerVector());
    setDerivedGraphs(config, graphNames, null, derivedDataProcessor, day.getVecNameWithTier(), isFromRTG);
    if (graphNames != null && config.getAlLoadPerVector().size() == 1)
      return null;
    return config;
  }

  private SpecialDayConfiguration getSpecialDay(String vecNameWithTier)
  {
    for (SpecialDayConfiguration day : getLoadSpecialDays())
      if (vecNameWithTier != null && vecNameWithTier.equals(day.getVecNameWithTier()))
        return day;
    return null;
  }

  /** Adds to the load tier a load vector for each vector of the tier that has the load metric's graph. */
  public void setDerivedGraphs(LoadTierConfiguration config, GraphNames graphNames, ArrayList<String> vectorList, DerivedDataProcessor derivedDataProcessor, String vecNameWithTier, boolean isFromRTG)
  {
    SpecialDayConfiguration day = getSpecialDay(vecNameWithTier);
    if (graphNames == null || day == null || day.getGroupName() == null)
      return;
    int groupId = graphNames.getGroupIdByGroupName(day.getGroupName());
    if (groupId < 0 || !graphNames.isGroupIdExist(groupId))
      return;
    int graphId = graphNames.getGraphIdByGroupIdGraphName(groupId, day.getLoadMetric());
    if (graphId < 0)
      return;
    String tierName = tierOf(day);
    String[] vectors = graphNames.isGroupTypeVector(groupId) ? graphNames.getNameOfGroupIndicesByGroupId(groupId) : new String[]{"NA"};
    for (String vector : vectors)
    {
      if (vectorList != null && !vectorList.contains(vector))
        continue;
      if (!vector.equals("NA") && !(vector.equals(tierName) || vector.startsWith(tierName + RuleUtility.vectorSeperator)))
        continue;
      LoadPerVector loadPerVector = new LoadPerVector();
      loadPerVector.setGraphUniqueDTO(new GraphUniqueKeyDTO(groupId, graphId, vector, graphNames));
      config.getAlLoadPerVector().add(loadPerVector);
    }
  }

  /** After the graphs changed, loads the load vectors of the given tiers (all when null) again. */
  public void loadNewGraphs(HashMap<String, LoadTierConfiguration> loadTierMap, GraphNames graphNames, DerivedDataProcessor derivedDataProcessor, boolean isGDFChangeForRule, Set<String> tierNames, boolean isFromRTG)
  {
    for (Map.Entry<String, LoadTierConfiguration> entry : loadTierMap.entrySet())
    {
      SpecialDayConfiguration day = getSpecialDay(entry.getKey());
      if (tierNames != null && (day == null || !tierNames.contains(tierOf(day))))
        continue;
      ArrayList<LoadPerVector> vectors = entry.getValue().getAlLoadPerVector();
      while (vectors.size() > 1)
        vectors.remove(vectors.size() - 1);
      setDerivedGraphs(entry.getValue(), graphNames, null, derivedDataProcessor, entry.getKey(), isFromRTG);
    }
  }
}
