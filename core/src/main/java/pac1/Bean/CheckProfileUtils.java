package pac1.Bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

/**
 * Checks and splitting of the conditions of check profile rules.
 */
public class CheckProfileUtils
{

  public boolean isNumeric(String str)
  {
    if (str == null || str.trim().equals(""))
      return false;
    try
    {
      Double.parseDouble(str.trim());
      return true;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
  }

  /** Whether the text is a binary operator of a condition (arithmetic, comparison or logical). */
  public boolean isBinary(String str)
  {
    if (str == null)
      return false;
    String op = str.trim();
    return Arrays.asList("+", "-", "*", "/", ">", "<", ">=", "<=", "==", "!=", "&&", "||").contains(op);
  }

  /** Whether every (, [ and { is closed in order; when not, says where in errStr. */
  public boolean balancedBracesMethod(String expression, StringBuffer errStr)
  {
    Stack<Character> stack = new Stack<Character>();
    for (int i = 0; i < expression.length(); i++)
    {
      char ch = expression.charAt(i);
      if (ch == '(' || ch == '[' || ch == '{')
        stack.push(ch);
      else if (ch == ')' || ch == ']' || ch == '}')
      {
        char open = ch == ')' ? '(' : ch == ']' ? '[' : '{';
        if (stack.isEmpty() || stack.pop() != open)
        {
          errStr.append("Unbalanced '" + ch + "' at position " + (i + 1) + ". ");
          return false;
        }
      }
    }
    if (!stack.isEmpty())
    {
      errStr.append("Unclosed '" + stack.peek() + "'. ");
      return false;
    }
    return true;
  }

  /**
   * Splits a condition into its parts: brackets, operators (two-character ones whole), and the
   * operands between them (a {...} graph name stays one part). Null, with errStr set, when the braces
   * do not balance.
   */
  public ArrayList<String> getParsedExp(String expression, StringBuffer errStr)
  {
    if (!balancedBracesMethod(expression, errStr))
      return null;
    ArrayList<String> parts = new ArrayList<String>();
    StringBuilder operand = new StringBuilder();
    int i = 0;
    while (i < expression.length())
    {
      char ch = expression.charAt(i);
      if (ch == '{')
      {
        int end = expression.indexOf('}', i);
        operand.append(expression, i, end + 1);
        i = end + 1;
        continue;
      }
      String two = i + 1 < expression.length() ? expression.substring(i, i + 2) : "";
      String token = null;
      if (two.trim().length() == 2 && isBinary(two))
        token = two;
      else if ("()[]+-*/<>!".indexOf(ch) >= 0)
        token = String.valueOf(ch);
      if (token != null)
      {
        if (operand.toString().trim().length() > 0)
          parts.add(operand.toString().trim());
        operand.setLength(0);
        parts.add(token);
        i += token.length();
      }
      else
      {
        operand.append(ch);
        i++;
      }
    }
    if (operand.toString().trim().length() > 0)
      parts.add(operand.toString().trim());
    return parts;
  }
}
