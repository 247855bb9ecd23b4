/*
 * Turns a SQL Server XML execution plan into a tree of statement and operator nodes and returns
 * that tree as pretty-printed JSON. readSqlExecutionPlan streams the XML with StAX and keeps two
 * stacks: one for the statement list being filled and one for the RelOp list being filled, so
 * nesting in the XML becomes nesting of children lists. Every StmtCond, StmtSimple and RelOp gets
 * the next value of one running node id. After the stream ends, the cost methods walk the finished
 * tree and give each statement and operator its own share of the statement cost, both as a
 * percentage and as a value in ms or sec. unitConvertor is a separate helper for byte sizes.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util;

import com.google.gson.GsonBuilder;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

public class StaxParserJSplumb {
  
  /**
   * Calls the parser on an empty string and discards the result.
   */
  public static void main(String[] args) throws XMLStreamException {
    new StaxParserJSplumb().readSqlExecutionPlan("");
  }
  
  /**
   * Picks the largest 1000-based unit whose integer quotient is at least 1 and drops the
   * remainder; for example 1,500,000 gives 1,500,000 / 1,000,000,000 = 0, then 1,500,000 /
   * 1,000,000 = 1, so "1 MB". Zero and negative sizes fall through to bytes.
   */
  public static String unitConvertor(long size) {
    if (size / (1000L * 1000 * 1000) > 0) { 
        return Long.toString(size / (1000L * 1000 * 1000)) + " GB";
    }
    if (size / (1000 * 1000) > 0) {
        return Long.toString(size / (1000 * 1000)) + " MB";                                                                             
    }
    if (size / 1000 > 0) {
        return Long.toString(size / 1000) + " kB";
    }
    return Long.toString(size) + " B";
  }

  

  /**
   * Parses the plan in one pass and returns the JSON of the SqlPlanExt built from it. StmtCond and
   * StmtSimple elements must lie inside a BatchSequence, because they peek at stmtStack and only
   * BatchSequence seeds it. A StmtSimple of type INSERT, SELECT, DELETE or UPDATE, or one without
   * a type, must carry StatementSubTreeCost. Every RelOp must carry its five numeric attributes,
   * or the number parsing throws and the method exits with that exception.
   */
  public  String readSqlExecutionPlan(String xmlStr) throws XMLStreamException {
    
    // Last RelOp started; Object and RunTimeCountersPerThread elements write into it, so they must
    // come after a RelOp start.
    RelOp relOp = null;
    SqlPlanExt sqlPlanExt = null;
    // Top holds the statement list that the next StmtCond or StmtSimple is appended to;
    // BatchSequence and StmtCond push, and the end of StmtCond pops.
    Stack<List<StmtBase>> stmtStack = new Stack<List<StmtBase>>();
    // Top holds the RelOp list that the next RelOp is appended to; a StmtSimple pushes its
    // top-level list, each RelOp pushes its own children, and the matching end tags pop them.
    Stack<List<RelOp>> relOpStack = new Stack<List<RelOp>>();
    
    XMLInputFactory inputFactory = XMLInputFactory.newInstance();
    // The plan XML needs no DTD; keep external entities out
    inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    XMLEventReader eventReader = inputFactory.createXMLEventReader(
    		new StringReader(xmlStr));
    
    String currentTag = null;
    // Shared counter for StmtCond, StmtSimple and RelOp nodes; it starts at -1, so the first such
    // node in document order gets -1, the next 0, and so on.
    int relOpNodeId = -1;
    

    
    while(eventReader.hasNext()) {
      XMLEvent xmlEvent = eventReader.nextEvent();
      
      switch(xmlEvent.getEventType()) {
      case XMLStreamConstants.START_DOCUMENT:
    	  // Replaced at each BatchSequence; this instance is the result only when the plan has no
    	  // BatchSequence.
    	  sqlPlanExt = new SqlPlanExt();
    	  break;
    	  
      case XMLStreamConstants.CHARACTERS:
    	  Characters chs = xmlEvent.asCharacters();
    	  String val = chs.getData().trim();

    	  
    	  break;
    	  
      case XMLStreamConstants.START_ELEMENT:
    	  
    	  StartElement startElement = xmlEvent.asStartElement();
    	  currentTag = startElement.getName().getLocalPart();
    	  switch (currentTag) {
    	  
    	  case "BatchSequence": 
    		  // Each BatchSequence makes a fresh root, and the returned object is the one from the
    		  // last BatchSequence seen.
    		  sqlPlanExt = new SqlPlanExt();
    		  stmtStack.push(sqlPlanExt.getStatements());
    		  break;
    	  
    	  case "StmtCond" :
    		  StmtCond stmtCond = new StmtCond();
    		  stmtCond.setStatementType(getAttributeValue(startElement, "StatementType"));
    		  long compId = 0, stmtId = 0;
    		  
    		  // A missing or non-numeric id stays 0 because the parse exception is swallowed.
    		  try {
    			  compId =  Long.parseLong(getAttributeValue(startElement, "StatementCompId"));
    		  } catch(Exception ignore) {}
    		  
    		  try {
    			  stmtId =  Long.valueOf(getAttributeValue(startElement, "StatementId"));
    		  } catch (Exception ignore) {}
    		  
        		  
    		  stmtCond.setStatementCompId(compId);
    		  stmtCond.setStatementId(stmtId);
    		  
    		  stmtCond.setStatementText(getAttributeValue(startElement, "StatementText"));
    		  // The statement type doubles as the label and data shown for the node.
    		  stmtCond.setLabel(stmtCond.getStatementType());
    		  stmtCond.setData(stmtCond.getStatementType());
    		  stmtCond.setNodeId(relOpNodeId);
    		  relOpNodeId++;
    		  stmtCond.setImgName("condition.png");
    		  
    		  // Adds the condition to the enclosing list, then makes its own children the target
    		  // for nested statements until its end tag.
    		  stmtStack.peek().add(stmtCond);
    		  stmtStack.push(stmtCond.getChildren());
    		  break;
    		  
    	  case "StmtSimple" :
    		  StmtSimpleExt stmtSimple = new StmtSimpleExt();
    		  stmtSimple.setStatementType(getAttributeValue(startElement, "StatementType"));
           
          //set only for INSERT, SELECT, DELETE, UPDATE or statements without a type
          if(isAllStmtSimpleAttributesPresent(stmtSimple.getStatementType()) || stmtSimple.getStatementType() == null) {
    		    stmtSimple.setQueryHash(getAttributeValue(startElement, "QueryHash"));
    		    stmtSimple.setQueryPlanHash(getAttributeValue(startElement, "QueryPlanHash"));
    		    // Double.valueOf throws if StatementSubTreeCost is absent; the cost pass later
    		    // divides by this value.
    		    stmtSimple.setStatementSubTreeCost(Double.valueOf(getAttributeValue(startElement, "StatementSubTreeCost")));
          }
    		  // Reset because these variables are declared in the StmtCond case and share the
    		  // scope of the whole switch.
    		  compId = 0;
    		  stmtId = 0;
    		  
    		  try {
    			  compId =  Long.parseLong(getAttributeValue(startElement, "StatementCompId"));
    		  } catch(Exception ignore) {}
    		  
    		  try {
    			  stmtId =  Long.valueOf(getAttributeValue(startElement, "StatementId"));
    		  } catch (Exception ignore) {}
    		  
    		  stmtSimple.setStatementCompId(compId);
    		  stmtSimple.setStatementId(stmtId);
    		  
    		  stmtSimple.setStatementText(getAttributeValue(startElement, "StatementText"));
    		  stmtSimple.setNodeId(relOpNodeId);
    		  relOpNodeId++;
    		  stmtSimple.setImgName("statements.png");	
    		  stmtSimple.setLabel(stmtSimple.getStatementType());
    		  stmtSimple.setData(stmtSimple.getStatementType());
    		
    		  // The statement joins the current statement list, but only its RelOp list is pushed,
    		  // since a StmtSimple holds operators and pushes nothing onto stmtStack.
    		  stmtStack.peek().add(stmtSimple);
    		  relOpStack.push(stmtSimple.getChildren());
    		  break;
    		  
    	  case "RelOp" :  
    		  // A RelOp outside a StmtSimple or another RelOp (such as in a condition) goes to a
    		  // list that is not kept.
    		  List<RelOp> currList = relOpStack.isEmpty() ? new ArrayList<RelOp>() : relOpStack.peek();
    		  relOp = new RelOp();
    		  
    		  // All five numeric attributes are required here; a missing one makes valueOf throw.
    		  relOp.setEstimateCPU(Double.valueOf(getAttributeValue(startElement, "EstimateCPU")));
    		  relOp.setEstimateIO(Double.valueOf(getAttributeValue(startElement, "EstimateIO")));
    		  relOp.setEstimateRows(Double.valueOf(getAttributeValue(startElement, "EstimateRows")));
    		  relOp.setEstimatedTotalSubtreeCost(Double.valueOf(getAttributeValue(startElement, 
    				  "EstimatedTotalSubtreeCost")));
    		  relOp.setLogicalOp(getAttributeValue(startElement, "LogicalOp"));
    		  relOp.setAvgRowSize(Long.valueOf(getAttributeValue(startElement, "AvgRowSize")));
    		  relOp.setNodeId(relOpNodeId);
    		  relOpNodeId++;
    		  relOp.setPhysicalOp(getAttributeValue(startElement, "PhysicalOp"));
    		
    		  // When both names match, the label is the physical operator alone; otherwise, for
    		  // example, PhysicalOp "Hash Match" with LogicalOp "Inner Join" gives "Hash
    		  // Match(Inner Join)".
    		  if(relOp.getPhysicalOp().equals(relOp.getLogicalOp())) {
    			  relOp.setLabel(relOp.getPhysicalOp());
    			  relOp.setData(relOp.getPhysicalOp());
    		  }
    		  else {
    			  String labelVal = relOp.getPhysicalOp() + "(" + relOp.getLogicalOp() + ")";
    			  relOp.setLabel(labelVal);
    			  relOp.setData(labelVal);
    		  }
    		  // Attaches the operator to its parent list, then pushes its own children so nested
    		  // RelOps land under this one.
    		  currList.add(relOp);
    		  relOpStack.push(relOp.getChildren());
    		  break;
    		  
    	  case "Object" :
    		  ObjectTableDetails objectTableDetails = new ObjectTableDetails();
    		  // Each attribute is copied only when present; for an absent one the setter is not
    		  // called.
    		  if(getAttributeValue(startElement, "Table") != null)
    			  objectTableDetails.setTableName(getAttributeValue(startElement, "Table"));
    		  if(getAttributeValue(startElement,"Alias") != null)
    			  objectTableDetails.setAlias(getAttributeValue(startElement, "Alias"));
    		  if(getAttributeValue(startElement, "Schema") != null)
    			  objectTableDetails.setSchema(getAttributeValue(startElement, "Schema"));
    		  if(getAttributeValue(startElement, "Database") != null)
    			  objectTableDetails.setDatabase(getAttributeValue(startElement, "Database"));
    		  if(getAttributeValue(startElement, "Storage") != null)
    			  objectTableDetails.setStorage(getAttributeValue(startElement, "Storage"));
    		  if(getAttributeValue(startElement, "IndexKind") != null)
    			  objectTableDetails.setIndexKind(getAttributeValue(startElement, "IndexKind"));
    		  if(getAttributeValue(startElement, "Index") != null)
    			  objectTableDetails.setIndex(getAttributeValue(startElement, "Index"));
    			  
    		  // Goes to relOp, the most recently started RelOp, not to an entry looked up from
    		  // relOpStack.
    		  relOp.setObjectTableDetails(objectTableDetails);
    		  break ;
    		  
    		  
    	  case "RunTimeCountersPerThread" :
    		  // The actual counters are stored as raw attribute strings without parsing; if one
    		  // RelOp has several of these elements, the values of the last one remain.
    		  relOp.setActualCPUms(getAttributeValue(startElement, "ActualCPUms"));
    		  relOp.setActualElapsedms(getAttributeValue(startElement, "ActualElapsedms"));
    		  relOp.setActualRows(getAttributeValue(startElement, "ActualRows"));
    		  
    		  break;
      	}
    	  break;
    	  
      case XMLStreamConstants.END_ELEMENT:
    	  EndElement endElement = xmlEvent.asEndElement();
    	  currentTag = endElement.getName().getLocalPart();
    	  
    	  switch(currentTag) {
    	  
    	  // Each pop matches a push made at the start tag; BatchSequence has no pop, so its list
    	  // stays at the bottom of stmtStack.
    	  case "StmtCond" :
    		  stmtStack.pop();
    		  break;
    		  
    	  case "StmtSimple":
    		  relOpStack.pop();
    		  break;
	        	
    	  case "RelOp" :
    		  relOpStack.pop();
    		  break;
    	  
    	  }
    	  break ;
      }
   	}
    
    // Costs need the whole tree, so they are computed only after the stream ends.
    deriveAndPopulateIndividualCostPercentage(sqlPlanExt);
    // Gson serializes the tree's fields by reflection, so the field names become the JSON keys.
    return (new GsonBuilder().setPrettyPrinting().create().toJson(sqlPlanExt)).toString(); 

  }
  
  //instead of checking all attributes individually, check the type, if it has one of the following:-
  //INSERT, SELECT, DELETE, UPDATE among the StmtSimple tag, then continue with processing
  
  
  private   boolean isAllStmtSimpleAttributesPresent(String parentStatmentType) {
  
    // True only for the exact uppercase strings INSERT, SELECT, DELETE or UPDATE; null and any
    // other type give false.
    boolean processAttributes = false;
    
    if("INSERT".equals(parentStatmentType) || "SELECT".equals(parentStatmentType) || 
      "DELETE".equals(parentStatmentType) || "UPDATE".equals(parentStatmentType)) {
          processAttributes = true;
    }
    
    return processAttributes;
 
  }
  
   /**
    * Starts the cost pass at each top-level statement of the root.
    */
   private void deriveAndPopulateIndividualCostPercentage(SqlPlanExt rootStmt) {
     
      for (StmtBase stmtBase : rootStmt.getStatements()) {
        deriveAndPopulateIndividialCostPercentange(stmtBase);
      }
  }


   private void deriveAndPopulateIndividialCostPercentange(StmtBase stmtBase) {
     
      // Type 1 is set by the StmtSimpleExt constructor and type 2 by StmtCond, and any other type
      // is skipped. Conditions carry no cost themselves, so only their nested statements are
      // visited.
      if(stmtBase.getType() == 1) {
        
        StmtSimpleExt stmtSimpleExt = (StmtSimpleExt)stmtBase;
        deriveAndPopulateIndividualCostPercentage(stmtSimpleExt);
        
      }
      else if (stmtBase.getType() == 2) {
        
        StmtCond stmtCond = (StmtCond) stmtBase;
        for (StmtBase stmt   : stmtCond.getChildren()) {
          deriveAndPopulateIndividialCostPercentange(stmt);
        }
      }
  }
   
   /**
    * The statement's own cost is its subtree cost minus the subtree costs of its top-level RelOps;
    * each RelOp is then costed against the same statement total.
    */
   private void deriveAndPopulateIndividualCostPercentage(StmtSimpleExt stmtSimple) {
     
      double stmtCost = 0.0;
      String[] costValuesAndUnit = new String[2];  // 0-> Cost ; 1-> value with unit "ms" or "sec"
      
      // The subtree cost is passed twice: once as the total used for percentages and once as the
      // subtree from which the children are subtracted.
      costValuesAndUnit = deriveAndPopulateIndividualCostPercentage(stmtSimple.getStatementSubTreeCost(),
        stmtSimple.getStatementSubTreeCost(), stmtSimple.getChildren()); 
             stmtSimple.setCost(costValuesAndUnit[0]);
             stmtSimple.setCostVal(costValuesAndUnit[1]);
        for (RelOp relOp : stmtSimple.getChildren()) {
          deriveAndPopulateIndividualCostPercentage(stmtSimple.getStatementSubTreeCost(),relOp);
        }
   }
   
   
   /**
    * Returns the node's exclusive cost: estimatedTotalSubTreeCost minus the children's subtree
    * costs, as a percentage of stmtCost in slot 0 and as a time in slot 1. For example, a subtree
    * of 0.5 with children summing to 0.3 and stmtCost 0.5 gives (0.5 - 0.3) / 0.5 * 100 = 40 and
    * 0.2; since 0.5 * 10 > 1, the time is shown as 0.2 sec.
    */
   private  String[] deriveAndPopulateIndividualCostPercentage(double stmtCost, double estimatedTotalSubTreeCost, List<RelOp> relOpChildren) {

     
        Double temp = 0.0, estimatedTotalSubtreeCostForLeaf = 0.0, costComputed = 0.0; 
        String[] results = new String[2];//0-> Cost ; 1-> value with unit "ms" or "sec"
        
       
        for (int i = 0; i < relOpChildren.size(); i++) {
          temp += relOpChildren.get(i).getEstimatedTotalSubtreeCost();
                    
        }
        
         // With a zero or negative statement cost both results stay 0, which avoids division by
         // zero.
         if(stmtCost > 0.0) {
          costComputed = (estimatedTotalSubTreeCost - temp)/ stmtCost * 100;
          estimatedTotalSubtreeCostForLeaf = (estimatedTotalSubTreeCost - temp);
      
          
        }
               
       
        // A negative result, where the children cost more than the parent, and values the helper
        // reports as empty or NaN are set to 0.
        if (TimeBasedDataUtils.isEmptyORNaNSample(costComputed) || costComputed < 0.0) {
          costComputed = 0.0;
        }
       
       if (TimeBasedDataUtils.isEmptyORNaNSample(estimatedTotalSubtreeCostForLeaf) || estimatedTotalSubtreeCostForLeaf < 0.0) {
         estimatedTotalSubtreeCostForLeaf = 0.0;
       }

       
       results[0]= rptUtilsBean.convertTodecimal(costComputed, 2);
     
       // The unit depends on the statement total, not on this node's value, so all nodes of one
       // statement share a unit; for example stmtCost 0.05 gives 0.5 <= 1, and a leaf of 0.02
       // becomes 20 ms.
       if (stmtCost * 10 <= 1 ) {  // small costs are shown in milliseconds
         // round to 2 digits as cost value becomes costVal*1000(to convert seconds into milliseconds)
         // eg 0.0065522 .. then it becomes 6.5522 and after round off 6.55 
         String costValue = new BigDecimal((rptUtilsBean.convertTodecimal((estimatedTotalSubtreeCostForLeaf * 1000), 2))).stripTrailingZeros().toPlainString();
         results[1] = costValue + " ms";
       }
       else {

         // stripTrailingZeros followed by toPlainString turns, for example, 0.200 into 0.2 without
         // exponent notation.
         String costValue = new BigDecimal((rptUtilsBean.convertTodecimal((estimatedTotalSubtreeCostForLeaf), 3))).stripTrailingZeros().toPlainString();
         results[1] = costValue + " sec";
       }
     
        return results;
  }
  
  
  /**
   * Applies the same exclusive-cost rule as the list version to one RelOp, then recursively to its
   * children, all measured against the statement's total cost.
   */
  private  void deriveAndPopulateIndividualCostPercentage(double stmtCost, RelOp relOp) {
    
    Double temp = 0.0, costComputed = 0.0, costActualComputed = 0.0; 

    
    List<RelOp> relOpChildren = relOp.getChildren();
    
    for (int i = 0; i < relOpChildren.size(); i++) {
      temp += relOpChildren.get(i).getEstimatedTotalSubtreeCost();
      
    }
   
    if(stmtCost > 0.0) {
      costComputed = (relOp.getEstimatedTotalSubtreeCost() - temp)/stmtCost * 100;
      costActualComputed = (relOp.getEstimatedTotalSubtreeCost() - temp);
     
    }
   
    // A zero, negative or NaN share is written as the literal "0.0" rather than formatted.
    if (!TimeBasedDataUtils.isEmptyORNaNSample(costComputed) && costComputed >  0.0) {
      relOp.setCost(rptUtilsBean.convertTodecimal(costComputed, 2));
    } else {
      relOp.setCost("0.0");
    }
    
 
    if (!TimeBasedDataUtils.isEmptyORNaNSample(costActualComputed) && costActualComputed > 0.0) {
      if (stmtCost * 10 <= 1 ) {  // small costs are shown in milliseconds
        String costValue = new BigDecimal((rptUtilsBean.convertTodecimal(((costActualComputed) * 1000), 2))).stripTrailingZeros().toPlainString();
        relOp.setCostVal(costValue + " ms");
      }
      else {
        String costValue = new BigDecimal(rptUtilsBean.convertTodecimal((costActualComputed), 3)).stripTrailingZeros().toPlainString();

        relOp.setCostVal(costValue + " sec");
      }
    }
    else {
      // A non-positive or NaN amount gets "0.0" with no unit.
      relOp.setCostVal("0.0");
    }

    
    
      // Recursion depth follows the RelOp nesting in the plan.
      for (RelOp op : relOp.getChildren()) {
          deriveAndPopulateIndividualCostPercentage(stmtCost, op);
        
        }
  
  }
   
    /**
     * Looks attributes up by unqualified local name and returns null when one is absent; callers
     * either check for null or pass the value straight to number parsing.
     */
    private  String getAttributeValue(StartElement startElement, String attrName) {
     if (startElement.getAttributeByName(new QName(attrName)) != null) 
       return startElement.getAttributeByName(new QName(attrName)).getValue();
      return null;
    }

}
