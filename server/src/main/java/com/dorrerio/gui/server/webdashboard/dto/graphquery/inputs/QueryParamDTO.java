/*
 * Groups an array of QueryPatternDTO items under one alias string inside a QueryInputDTO query,
 * with plain getters and setters and no checks.
 */
package com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs;

import java.util.Arrays;

public class QueryParamDTO {
  private QueryPatternDTO[] pattern;
  private String alias;

  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public QueryPatternDTO[] getPattern() {
    return pattern;
  }

  public void setPattern(QueryPatternDTO[] pattern) {
    this.pattern = pattern;
  }

  /**
   * A null pattern array prints as null.
   */
  @Override
  public String toString() {
    return "QueryParamDTO [pattern=" + Arrays.toString(pattern) + ", alias=" + alias + "]";
  }
}
