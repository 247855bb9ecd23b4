/*
 * Serializable rule object with plain getters and setters, plus copyPredConfig, which clones it by
 * writing it to an in-memory Java object stream and reading it back. Two fields are transient, so
 * that round trip drops them. The copy method restores them afterwards, giving the clone its own
 * list of the same key objects and the same hierarchy string. Every other field, including the
 * condition and policy lists, comes back as new objects, so changing the copy's lists or
 * conditions leaves the original untouched.
 */
package pac1.Bean.multiConditionAlert.prediction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.multiConditionAlert.MetricInformation;
import pac1.Bean.multiConditionAlert.RuleCorrespondendPolicy;

/**
 * One prediction rule, as kept in predictionConfig.json: the metric (group, graph, vectors) it
 * watches, the data type sampled (0 avg, 1 count, 2 avg, 3 min, 4 max), the value it must not
 * reach (maxValue) and the conditions (eta in minutes, severity) that raise an alert. The keys of
 * the vectors it is applied to and the hierarchy of its group are filled at run time.
 */
public class PredictionConfig implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int ruleId;
  private String name;
  private boolean enable;
  private byte ruleCategory;
  private String predDescription;
  private String message;
  private String recommendation;
  private MetricInformation groupInfo;
  private MetricInformation graphInfo;
  private String vectorName;
  private byte vectorMode;
  private int dataType;
  private int type;
  private double maxValue;
  private double tuningFactor;
  private int timeWindow;
  /**
   * Null until set; a null list comes through copyPredConfig as null.
   */
  private ArrayList<PredictiveCondition> condition;
  private String conditionInfo;
  private String conditionExp;
  private ArrayList<RuleCorrespondendPolicy> rulePolicyList;
  /**
   * Java serialization skips transient fields, which is why copyPredConfig assigns both of them by
   * hand after reading.
   */
  private transient ArrayList<GraphUniqueKeyDTO> gaphUniqueKeyDTOList;
  private transient String metaHierarchy;

  public int getRuleId()
  {
    return ruleId;
  }

  public void setRuleId(int ruleId)
  {
    this.ruleId = ruleId;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public boolean isEnable()
  {
    return enable;
  }

  public void setEnable(boolean enable)
  {
    this.enable = enable;
  }

  public byte getRuleCategory()
  {
    return ruleCategory;
  }

  public void setRuleCategory(byte ruleCategory)
  {
    this.ruleCategory = ruleCategory;
  }

  public String getPredDescription()
  {
    return predDescription;
  }

  public void setPredDescription(String predDescription)
  {
    this.predDescription = predDescription;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public String getRecommendation()
  {
    return recommendation;
  }

  public void setRecommendation(String recommendation)
  {
    this.recommendation = recommendation;
  }

  public MetricInformation getGroupInfo()
  {
    return groupInfo;
  }

  public void setGroupInfo(MetricInformation groupInfo)
  {
    this.groupInfo = groupInfo;
  }

  public MetricInformation getGraphInfo()
  {
    return graphInfo;
  }

  public void setGraphInfo(MetricInformation graphInfo)
  {
    this.graphInfo = graphInfo;
  }

  public String getVectorName()
  {
    return vectorName;
  }

  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }

  public byte getVectorMode()
  {
    return vectorMode;
  }

  public void setVectorMode(byte vectorMode)
  {
    this.vectorMode = vectorMode;
  }

  public int getDataType()
  {
    return dataType;
  }

  public void setDataType(int dataType)
  {
    this.dataType = dataType;
  }

  public int getType()
  {
    return type;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public double getMaxValue()
  {
    return maxValue;
  }

  public void setMaxValue(double maxValue)
  {
    this.maxValue = maxValue;
  }

  public double getTuningFactor()
  {
    return tuningFactor;
  }

  public void setTuningFactor(double tuningFactor)
  {
    this.tuningFactor = tuningFactor;
  }

  public int getTimeWindow()
  {
    return timeWindow;
  }

  public void setTimeWindow(int timeWindow)
  {
    this.timeWindow = timeWindow;
  }

  public ArrayList<PredictiveCondition> getCondition()
  {
    return condition;
  }

  public void setCondition(ArrayList<PredictiveCondition> condition)
  {
    this.condition = condition;
  }

  public String getConditionInfo()
  {
    return conditionInfo;
  }

  public void setConditionInfo(String conditionInfo)
  {
    this.conditionInfo = conditionInfo;
  }

  public String getConditionExp()
  {
    return conditionExp;
  }

  public void setConditionExp(String conditionExp)
  {
    this.conditionExp = conditionExp;
  }

  public ArrayList<RuleCorrespondendPolicy> getRulePolicyList()
  {
    return rulePolicyList;
  }

  public void setRulePolicyList(ArrayList<RuleCorrespondendPolicy> rulePolicyList)
  {
    this.rulePolicyList = rulePolicyList;
  }

  public ArrayList<GraphUniqueKeyDTO> getGaphUniqueKeyDTOList()
  {
    return gaphUniqueKeyDTOList;
  }

  public void setGaphUniqueKeyDTOList(ArrayList<GraphUniqueKeyDTO> gaphUniqueKeyDTOList)
  {
    this.gaphUniqueKeyDTOList = gaphUniqueKeyDTOList;
  }

  public String getMataHierarchy()
  {
    return metaHierarchy;
  }

  public void setMetaHierarchy(String metaHierarchy)
  {
    this.metaHierarchy = metaHierarchy;
  }

  /**
   * A deep copy of the rule; the vectors it is applied to (their keys) and its group's hierarchy
   * are carried over as they are.
   */
  public PredictionConfig copyPredConfig()
  {
    try
    {
      // The whole serialized object graph is held in this byte array until it is read back.
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(bos);
      // Writes this rule and every non-transient object it reaches. Each of them, such as the
      // MetricInformation, PredictiveCondition and RuleCorrespondendPolicy instances, must be
      // Serializable, or writing throws and the catch below wraps and rethrows the failure.
      oos.writeObject(this);
      // Closing flushes buffered bytes into bos, so toByteArray on the next line sees the complete
      // stream.
      oos.close();
      // Reading builds fresh instances of every serialized field. The cast holds because the only
      // object written was this PredictionConfig.
      PredictionConfig copy = (PredictionConfig) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
      // A new list holding the same key objects: adding or removing keys on the copy leaves the
      // original's list alone, while the DTOs themselves are shared.
      copy.gaphUniqueKeyDTOList = gaphUniqueKeyDTOList == null ? null : new ArrayList<GraphUniqueKeyDTO>(gaphUniqueKeyDTOList);
      // Strings are immutable, so sharing the reference is enough.
      copy.metaHierarchy = metaHierarchy;
      return copy;
    }
    catch (Exception e)
    {
      // Any failure, checked (IOException, ClassNotFoundException) or not, is wrapped in an
      // unchecked exception with its cause, so callers need no throws clause.
      throw new IllegalStateException("Prediction rule could not be copied", e);
    }
  }
}
