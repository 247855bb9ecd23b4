/*
 * Mutable holder for one catalogue's settings, read and written through plain getters and setters
 * that do no checks. The constructor gives the id and chart type -1, the name and description
 * empty strings, and the graph and module lists empty instances, while seriesType,
 * catalogueGraphType, createdBy and arrPercentileOrSlabValues stay null until their setters run.
 * Module names can be replaced as a whole list or added one at a time, and both ways act on
 * whichever list object is held at that moment.
 */
package com.dorrerio.gui.server.webdashboard.catalogue.dto;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds one catalogue. Id and chart type start at -1, creationDate starts null, and the other
 * strings start empty.
 */
public class CatalogueDataDTO 
{
  /**
   * seriesType, arrPercentileOrSlabValues, catalogueGraphType and createdBy are not touched by the
   * constructor, so their getters return null until the matching setter is called.
   */
  private String seriesType;
  private ArrayList<String> arrPercentileOrSlabValues;
  private String catalogueGraphType;
  private String createdBy;
  /**
   * Stays -1 unless setCatalogueId is given another value.
   */
  private int catalogueId; 
  private String catalogueName;
  private String creationDate;
  private int chartType;
  /**
   * The getter returns this list itself, so graphs added through it become part of this object.
   */
  private ArrayList<CatalogueGraphsInformation> catalogueGraphsInformation; 
  private String description;
  /**
   * Must not be null: both setCatalougeUsedModule and toString dereference this list.
   */
  private ArrayList<String> arrCatalougeUsedModule;  



public CatalogueDataDTO() {
    this.catalogueId = -1;
    this.catalogueName = "";
    this.creationDate = null;
    this.chartType = -1;
    // Non-null empty lists let callers add entries through the getters, and let toString call
    // toArray without a null check.
    this.catalogueGraphsInformation = new ArrayList<>();
    this.description = "";
    this.arrCatalougeUsedModule = new ArrayList<String>();
}

public String getDescription() {
    return description;
}

public void setDescription(String description) {
    this.description = description;
}

public int getCatalogueId() {
    return catalogueId;
}

public void setCatalogueId(int catalogueId) {
    this.catalogueId = catalogueId;
}

public String getCatalogueName() {
    return catalogueName;
}

public void setCatalogueName(String catalogueName) {
    this.catalogueName = catalogueName;
}

public String getCreationDate() {
    return creationDate;
}

public void setCreationDate(String creationDate) {
    this.creationDate = creationDate;
}

public int getChartType() {
    return chartType;
}

public void setChartType(int chartType) {
    this.chartType = chartType;
}

public ArrayList<CatalogueGraphsInformation> getCatalogueGraphsInformation() {
    return catalogueGraphsInformation;
}

public void setCatalogueGraphsInformation(ArrayList<CatalogueGraphsInformation> catalogueGraphsInformation) {
    this.catalogueGraphsInformation = catalogueGraphsInformation;
}

public ArrayList<String> getArrCatalougeUsedModule() {
    return arrCatalougeUsedModule;
}

public void setArrCatalougeUsedModule(ArrayList<String> arrCatalougeUsedModule) {
    // The passed list is held as given, not copied, so later setCatalougeUsedModule calls also
    // grow the caller's list; passing null breaks those calls and toString.
    this.arrCatalougeUsedModule = arrCatalougeUsedModule;
}

/**
 * Appends one module name instead of replacing the list, so repeated calls collect several names.
 */
public void setCatalougeUsedModule(String catalougeUsedModule) {
    // There is no duplicate check, so adding the same name twice stores it twice.
    this.arrCatalougeUsedModule.add(catalougeUsedModule);
   
}

/**
 * The graph list is printed through each element's own toString; seriesType, catalogueGraphType,
 * createdBy and arrPercentileOrSlabValues do not appear in the text.
 */
@Override
public String toString() {
    // The module list is printed through Arrays.toString, showing each element.
    return "CatalogueDataDTO [catalogueId=" + catalogueId + ", catalogueName=" + catalogueName + ", creationDate="
            + creationDate + ", chartType=" + chartType + ", catalogueGraphsInformation=" + catalogueGraphsInformation
            + ", description=" + description + ", arrCatalougeUsedModule="+ Arrays.toString(arrCatalougeUsedModule.toArray()) +"]";
}
    


  

  public String getCreatedBy()
  {
    return createdBy;
  }

  public void setCreatedBy(String createdBy)
  {
    this.createdBy = createdBy;
  }


  public String getCatalogueGraphType()
  {
    return catalogueGraphType;
  }

  public void setCatalogueGraphType(String catalogueGraphType)
  {
    this.catalogueGraphType = catalogueGraphType;
  }


  public ArrayList<String> getArrPercentileOrSlabValues()
  {
    return arrPercentileOrSlabValues;
  }

  public void setArrPercentileOrSlabValues(ArrayList<String> arrPercentileOrSlabValues)
  {
    // The list is stored as given and is null until this setter runs.
    this.arrPercentileOrSlabValues = arrPercentileOrSlabValues;
  }


  public String getSeriesType()
  {
    return seriesType;
  }

  public void setSeriesType(String seriesType)
  {
    this.seriesType = seriesType;
  }

}
