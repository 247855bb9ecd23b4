package pac1.Bean;



/**
 * Reading of check profile files (.cprof): a rule is one line of "|"-separated fields.
 */
public class CheckProfileEvaluator
{

  /** The fields of a "|"-separated line, trimmed; empty fields are kept. */
  public static String[] convertStringToArrayByPipeSeparator(String line)
  {
    String[] fields = line.split("\\|", -1);
    for (int i = 0; i < fields.length; i++)
      fields[i] = fields[i].trim();
    return fields;
  }
}
