/*
 * Serializable holder the compare window is filled from, with every field null (minDuration 0)
 * until its setter is called and each collection stored as the exact instance passed in.
 */
package com.dorrerio.webdashboard.compare.dto;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Data of the compare window: the table rows, presets, events, years, view by choices and the scenario to test run map.
 */
public class CompareWindowDataDTO implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * LinkedHashMap keeps keys in insertion order, so entries come back, and appear in toString, in
   * the order callers put them in.
   */
  private LinkedHashMap<String,ArrayList<String>> bestViewBy;
  /**
   * Holds the same CompareWindowTableDTO row type that CompareBean carries back in a compare
   * request.
   */
  private ArrayList<CompareWindowTableDTO> compareWindowTableDTOarray;
  private ArrayList<String> eventList;
  /**
   * minDuration is a primitive long, so it reads 0 when unset rather than null like the other
   * fields.
   */
  private long minDuration;
  private ArrayList<String> preset;
  /**
   * Keys and listed values are plain strings; nothing here checks the listed values for existence
   * or duplicates.
   */
  private LinkedHashMap<String,ArrayList<String>> scenarioToTestRunMap;
  private LinkedHashMap<String, ArrayList<String>> viewByList;
  /**
   * Boxed Integer elements, so the list may hold nulls, which throw NullPointerException on
   * unboxing to int.
   */
  private ArrayList<Integer> year;

  public LinkedHashMap<String,ArrayList<String>> getBestViewBy()
  {
    return bestViewBy;
  }

  public void setBestViewBy(LinkedHashMap<String,ArrayList<String>> bestViewBy)
  {
    this.bestViewBy = bestViewBy;
  }

  public ArrayList<CompareWindowTableDTO> getCompareWindowTableDTOarray()
  {
    return compareWindowTableDTOarray;
  }

  public void setCompareWindowTableDTOarray(ArrayList<CompareWindowTableDTO> compareWindowTableDTOarray)
  {
    this.compareWindowTableDTOarray = compareWindowTableDTOarray;
  }

  public ArrayList<String> getEventList()
  {
    return eventList;
  }

  public void setEventList(ArrayList<String> eventList)
  {
    this.eventList = eventList;
  }

  public long getMinDuration()
  {
    return minDuration;
  }

  public void setMinDuration(long minDuration)
  {
    this.minDuration = minDuration;
  }

  public ArrayList<String> getPreset()
  {
    return preset;
  }

  public void setPreset(ArrayList<String> preset)
  {
    this.preset = preset;
  }

  public LinkedHashMap<String,ArrayList<String>> getScenarioToTestRunMap()
  {
    return scenarioToTestRunMap;
  }

  public void setScenarioToTestRunMap(LinkedHashMap<String,ArrayList<String>> scenarioToTestRunMap)
  {
    this.scenarioToTestRunMap = scenarioToTestRunMap;
  }

  public LinkedHashMap<String, ArrayList<String>> getViewByList()
  {
    return viewByList;
  }

  public void setViewByList(LinkedHashMap<String, ArrayList<String>> viewByList)
  {
    this.viewByList = viewByList;
  }

  public ArrayList<Integer> getYear()
  {
    return year;
  }

  public void setYear(ArrayList<Integer> year)
  {
    this.year = year;
  }

  @Override
  public String toString()
  {
    return "CompareWindowDataDTO [bestViewBy=" + bestViewBy + ", compareWindowTableDTOarray=" + compareWindowTableDTOarray + ", eventList=" + eventList + ", minDuration=" + minDuration + ", preset=" + preset + ", scenarioToTestRunMap=" + scenarioToTestRunMap + ", viewByList=" + viewByList + ", year=" + year + "]";
  }
}
