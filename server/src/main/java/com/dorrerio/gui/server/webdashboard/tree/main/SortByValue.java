package com.dorrerio.gui.server.webdashboard.tree.main;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Sorts graph keys by their value in descending or ascending order.
 */
class SortByValue implements Comparable
{
	private GraphUniqueKeyDTO key; //bean identifying the graph node
	private double value; //value on which sorting is performed
  
  /**
   * @method getKey
   * @return GraphUniqueKeyDTO bean containing node id info
   */
	public GraphUniqueKeyDTO getKey()
	{
	  return key;
	}

  /**
   * @method setKey
   * @param key bean containing node id info
   */
	public void setKey(GraphUniqueKeyDTO key)
	{
	  this.key = key;
	}

  /**
   * @method getValue
   * @return double containing aggregated value of a node
   */
	public double getValue()
	{
	  return value;
	}

  /**
   * @method setValue
   * @param set the aggregated value of a node
   */
	public void setValue(double value)
	{
	  this.value = value;
	}
  
  /**
   * @method isSortOrderDescend
   * @return boolean  true(if descending)/false (if ascending)
   */
  public boolean isSortOrderDescend() 
  {
    return sortOrderDescend;
  }

  /**
   * @method setSortOrderDescend
   * @param sortOrderDescend true(if descending)/false (if ascending)
   */
  public void setSortOrderDescend(boolean sortOrderDescend) 
  {
    this.sortOrderDescend = sortOrderDescend;
  }

  /**
   * Read on every compareTo call; changing it between sorts reverses the order without rebuilding
   * the objects.
   */
  public boolean sortOrderDescend;
  
  /**
   * @method compareTo
   * @param set sorting for two nodes
   * @return int containing 1 if this node goes after the other, 0 if equal, -1 if before
   */
  public int compareTo(Object object) 
  {
    // Descending order: a larger value sorts first, so values 3 and 7 come out as 7, 3. Only this
    // instance's flag is read, so every element in one sort needs the same setting.
    if(sortOrderDescend) // if sortBy byOrder is descending
    {
      double temp = ((SortByValue)object).getValue();
      
      if(temp > value)
      {
        return 1;
      }
      
      else if(temp < value)
      {
        return -1;
      }
      
      return 0;
    }
    else // if sorting by ascending order
    {
      // Ascending order: a smaller value sorts first. Comparisons use only < and >, so a NaN value
      // compares equal to any other value.
      double temp = ((SortByValue)object).getValue();

      if(temp < value)
      {
        return 1;
      }
      
      else if(temp > value)
      {
        return -1;
      }
      
      return 0;
    }
  }
  
  /**
   * @method toString
   * @return the values of key and value attribute
   */
  public String toString()
  {
    return "Key = " + key + ", Value = " + value;
  }
}
