/*
 * Carries the inputs used to build a catalogue: the graph list, module names, creator, series
 * settings, a numeric graph type, and pattern and derived formulas, all reached through plain
 * accessors with no checks. The constructor leaves arrCatalogueGraphs null, sets graphType to -1,
 * and gives patternFormula, derivedFormula and description empty strings. arrCatalougeUsedModule,
 * createdBy, arrPercOrSlabValues, seriesType and catalogueDescription are not set there, so they
 * read as null. description and catalogueDescription are separate fields with their own accessors,
 * so setting one leaves the other unchanged.
 */
package com.dorrerio.gui.server.webdashboard.catalogue.dto;

import java.util.ArrayList;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Inputs for building a catalogue. Here graphType is an int, while CatalogueGraphsInformation
 * stores it as a String.
 */
public class CatalogueInputsDTO {

    private ArrayList<CatalogueGraphInfo> arrCatalogueGraphs;
    private ArrayList<String> arrCatalougeUsedModule;
    private String createdBy;
    /**
     * Null until setArrPercOrSlabValues runs, and the list is stored without a copy.
     */
    private ArrayList<String> arrPercOrSlabValues;
    private String seriesType;
    private String catalogueDescription;
    /**
     * Holds -1 until setGraphType supplies another value.
     */
    private int graphType;
    private String patternFormula ;
    private String derivedFormula ;
    /**
     * Independent of catalogueDescription.
     */
    private String description ;
    
    public CatalogueInputsDTO ()
    {
      // The graph list starts null rather than empty, so it must be set before it is iterated. The
      // other fields get non-null defaults.
      this.arrCatalogueGraphs = null;
        this.graphType = -1;
        this.patternFormula = "";
        this.derivedFormula = "";
        this.description = "";
        
    }
    
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    
    public String getPatternFormula() {
        return patternFormula;
    }

    public void setPatternFormula(String patternFormula) {
        this.patternFormula = patternFormula;
    }

    public String getDerivedFormula() {
        return derivedFormula;
    }

    public void setDerivedFormula(String derivedFormula) {
        this.derivedFormula = derivedFormula;
    }

    public int getGraphType() {
        return graphType;
    }

    public void setGraphType(int graphType) {
        this.graphType = graphType;
    }

    public ArrayList<CatalogueGraphInfo> getArrCatalogueGraphs() {
        return arrCatalogueGraphs;
    }

    public void setArrCatalogueGraphs(ArrayList<CatalogueGraphInfo> arrCatalogueGraphs) {
        // The given list is held as is, so later changes the caller makes to it show up here.
        this.arrCatalogueGraphs = arrCatalogueGraphs;
    }

    /**
     * String concatenation prints an unset graph list as "null"; createdBy, seriesType, the module
     * and value lists, and catalogueDescription do not appear in the text.
     */
    @Override
    public String toString() {
        return "CatalogueInputsDTO [arrCatalogueGraphs=" + arrCatalogueGraphs + ", graphType=" + graphType
                + ", patternFormula=" + patternFormula + ", derivedFormula=" + derivedFormula + ", description="
                + description + "]";
    }
   
    
    
    

  public String getCatalogueDescription()
  {
    return catalogueDescription;
  }

  public void setCatalogueDescription(String catalogueDescription)
  {
    this.catalogueDescription = catalogueDescription;
  }


  public String getSeriesType()
  {
    return seriesType;
  }

  public void setSeriesType(String seriesType)
  {
    this.seriesType = seriesType;
  }


  public ArrayList<String> getArrPercOrSlabValues()
  {
    return arrPercOrSlabValues;
  }

  public void setArrPercOrSlabValues(ArrayList<String> arrPercOrSlabValues)
  {
    this.arrPercOrSlabValues = arrPercOrSlabValues;
  }


  public String getCreatedBy()
  {
    return createdBy;
  }

  public void setCreatedBy(String createdBy)
  {
    this.createdBy = createdBy;
  }


  public ArrayList<String> getArrCatalougeUsedModule()
  {
    return arrCatalougeUsedModule;
  }

  public void setArrCatalougeUsedModule(ArrayList<String> arrCatalougeUsedModule)
  {
    // Stored without a copy; the constructor never creates this list.
    this.arrCatalougeUsedModule = arrCatalougeUsedModule;
  }

}
