package pac1.Bean.Reports;

import java.util.ArrayList;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Percentile.PanelDataInfo;

/**
 * What one data center must give for one sheet of an Excel report: the graphs, the derived
 * expressions (each with its derived graph number) and the graphs and expressions whose
 * percentiles the report shows.
 */
public class ExcelDerivedDataDTO
{
  private ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs = new ArrayList<GraphUniqueKeyDTO>();
  private ArrayList<String> derivedGraphNames = new ArrayList<String>();
  private ArrayList<String> derivedGraphFormulas = new ArrayList<String>();
  private ArrayList<Integer> derivedGraphNumbers = new ArrayList<Integer>();
  private ArrayList<GraphUniqueKeyDTO> percentileGraphs = new ArrayList<GraphUniqueKeyDTO>();
  private ArrayList<String> percentileFormulas = new ArrayList<String>();

  public void addGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    if(graphUniqueKeyDTO != null && !graphUniqueKeyDTOs.contains(graphUniqueKeyDTO))
      graphUniqueKeyDTOs.add(graphUniqueKeyDTO);
  }

  /** A percentile of a graph (graphUniqueKeyDTO given) or else of a derived expression. */
  public void addEntryForPercentile(String derivedExp, GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    if(graphUniqueKeyDTO != null)
    {
      if(!percentileGraphs.contains(graphUniqueKeyDTO))
        percentileGraphs.add(graphUniqueKeyDTO);
    }
    else if(derivedExp != null && !percentileFormulas.contains(derivedExp))
      percentileFormulas.add(derivedExp);
  }

  public void addDerivedEntry(String derivedGraphName, String derivedExp, int derivedGraphNum)
  {
    if(derivedGraphFormulas.contains(derivedExp))
      return;
    derivedGraphNames.add(derivedGraphName);
    derivedGraphFormulas.add(derivedExp);
    derivedGraphNumbers.add(derivedGraphNum);
  }

  public DerivedDataDTO createDerivedDataDTO()
  {
    DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
    int[] numbers = new int[derivedGraphNumbers.size()];
    String[] groupNames = new String[numbers.length];
    for(int i = 0; i < numbers.length; i++)
    {
      numbers[i] = derivedGraphNumbers.get(i);
      groupNames[i] = "";
    }
    derivedDataDTO.setArrDerivedGraphNumber(numbers);
    derivedDataDTO.setArrDerivedGraphName(derivedGraphNames.toArray(new String[numbers.length]));
    derivedDataDTO.setArrDerivedGraphFormula(derivedGraphFormulas.toArray(new String[numbers.length]));
    derivedDataDTO.setArrDerivedGrouphName(groupNames);
    return derivedDataDTO;
  }

  public ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOs()
  {
    return graphUniqueKeyDTOs;
  }

  /** The percentile request of the sheet, null when it shows no percentile. */
  public PanelDataInfo getPanelDataInfo()
  {
    if(percentileGraphs.isEmpty() && percentileFormulas.isEmpty())
      return null;
    PanelDataInfo panelDataInfo = new PanelDataInfo(0);
    panelDataInfo.setAllParams(percentileGraphs, percentileFormulas, null, null, null, null, "ExcelReport", new ArrayList<String>(), 0);
    return panelDataInfo;
  }
}
