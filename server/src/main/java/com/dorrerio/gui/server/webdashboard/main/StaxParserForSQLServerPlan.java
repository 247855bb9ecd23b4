/*
 * Turns a SQL Server XML execution plan into a SqlPlan that holds a tree of StmtSimple statements
 * and RelOp operator nodes, then serializes it to pretty-printed JSON with Gson. The two file
 * readers load the plan text and pass it to processSqlExecutionPlanData. That method walks the
 * StAX event stream once, keeping a stack of the child lists of the open StmtSimple and RelOp
 * elements, so each new RelOp lands under its nearest open parent. After parsing, a cost pass
 * visits every statement and node, turning its own share of the subtree cost into a percentage of
 * the statement cost and a time string. Failures are logged and turned into fallback return values
 * instead of being thrown.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util.ObjectTableDetails;
import com.google.gson.GsonBuilder;

import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Keeps no per-call state, because every parse builds its own stack and plan, so one instance can
 * serve repeated calls.
 */
public class StaxParserForSQLServerPlan {

    private static final String className = "StaxParserForSQLServerPlan";

    /**
     * Returns the JSON string from processSqlExecutionPlanData when the file can be read, but a
     * new empty SqlPlan object when reading fails, so callers get either a String or a SqlPlan
     * depending on the outcome.
     */
    public Object readSqlExecutionPlan(String fileName) throws XMLStreamException {

        try {
            // Read the file into a string
            byte[] xmlDataBytes = Files.readAllBytes(Paths.get(fileName));
            // Decodes the bytes with the platform default charset.
            String xmlData = new String(xmlDataBytes);
            return processSqlExecutionPlanData(xmlData);

        } catch (Exception exception) {

            Log.stackTraceLog(className, "readSqlExecutionPlan", "", "", "Exception while reading sql plan data.", exception);
            return new SqlPlan();
        }
    }

    /**
     * Follows the same path as readSqlExecutionPlan, but a read failure yields the string NA
     * instead of an empty SqlPlan.
     */
    public String readSqlExecutionPlanInJson(String fileName) throws XMLStreamException {

        try {
            // Read the file into a string
            byte[] xmlDataBytes = Files.readAllBytes(Paths.get(fileName));
            String xmlData = new String(xmlDataBytes);
            return processSqlExecutionPlanData(xmlData);

        } catch (Exception exception) {

            Log.stackTraceLog(className, "readSqlExecutionPlan", "", "", "Exception while reading sql plan data.", exception);
            return "NA";
        }
    }

    /**
     * Relies on START_DOCUMENT arriving first, so that sqlPlan exists before any StmtSimple is
     * added to it. A missing numeric attribute on a StmtSimple or RelOp makes Double.valueOf or
     * Long.parseLong fail on null, which abandons the whole plan through the outer catch.
     */
    public String processSqlExecutionPlanData(String xmlData) throws XMLStreamException {

        try {
            // Each entry is the child list of a StmtSimple or RelOp that is still open. Pushes at
            // start tags are matched by pops at end tags, so the top of the stack is always the
            // list of the innermost open parent.
            Stack<List<RelOp>> stack = new Stack<>();
            SqlPlan sqlPlan = null;
            StmtSimple stmtSimple = null;
            // Holds the RelOp that was started most recently, which is the one that Object
            // elements attach their table details to.
            RelOp relOp = new RelOp();
            ObjectTableDetails objRef = null;
            // XMLEventReader over the plan text, with DTDs and external entities disabled
            XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLEventReader eventReader = inputFactory.createXMLEventReader(new StringReader(xmlData));

            while (eventReader.hasNext()) {
                XMLEvent event = eventReader.nextEvent();

                switch (event.getEventType()) {
                    case XMLStreamConstants.START_DOCUMENT:
                        sqlPlan = new SqlPlan();
                        break;

                    case XMLStreamConstants.START_ELEMENT:
                        StartElement startElement = event.asStartElement();

                        switch (startElement.getName().getLocalPart()) {

                            // Each StmtSimple becomes a new top-level entry in the plan's
                            // statement list and opens a new stack level for its operators.
                            case "StmtSimple":
                                stmtSimple = new StmtSimple();
                                sqlPlan.getStatements().add(stmtSimple);

                                stmtSimple.setStatementType(getAttributeValue(startElement, "StatementType"));

                                if (ModuleDebugLevel.webDashboardLogs > 0) {

                                    Log.debugLogAlways(className, " processSqlExecutionPlanData ", " -- ", "", "Statement Type: " + stmtSimple.getStatementType());
                                }

                                // Only INSERT, SELECT, DELETE and UPDATE read QueryHash,
                                // QueryPlanHash and StatementSubTreeCost. Other statement types
                                // keep a subtree cost of 0, which the cost pass later uses as the
                                // divisor for their percentages.
                                if (isAllStmtSimpleAttributesPresent(stmtSimple.getStatementType())) {

                                    stmtSimple.setQueryHash(getAttributeValue(startElement, "QueryHash"));
                                    stmtSimple.setQueryPlanHash(getAttributeValue(startElement, "QueryPlanHash"));
                                    stmtSimple.setStatementSubTreeCost(Double.valueOf(getAttributeValue(startElement, "StatementSubTreeCost")));
                                }

                                // StatementCompId and StatementId are read for every statement
                                // type, so if either is absent the parse fails.
                                stmtSimple.setStatementCompId(Long.parseLong(getAttributeValue(startElement, "StatementCompId")));
                                stmtSimple.setStatementId(Long.valueOf(getAttributeValue(startElement, "StatementId")));
                                stmtSimple.setStatementText(getAttributeValue(startElement, "StatementText"));

                                stmtSimple.setLabel(stmtSimple.getStatementType());
                                stmtSimple.setData(stmtSimple.getStatementType());

                                // This statement's operators go into this list through the stack
                                // until the matching StmtSimple end tag pops it.
                                stack.push(stmtSimple.getChildren());
                                break;

                            case "RelOp":
                                // A RelOp with no open StmtSimple or RelOp above it (such as in a
                                // condition) goes to a list that is not kept.
                                List<RelOp> parentChildren = stack.isEmpty() ? new ArrayList<RelOp>() : stack.peek();

                                // A fresh object per element keeps sibling and child operators
                                // separate, and relOp keeps pointing at it until the next RelOp
                                // start tag.
                                relOp = new RelOp();

                                relOp.setEstimateCPU(Double.valueOf(getAttributeValue(startElement, "EstimateCPU")));
                                relOp.setEstimateIO(Double.valueOf(getAttributeValue(startElement, "EstimateIO")));
                                relOp.setEstimateRows(Double.valueOf(getAttributeValue(startElement, "EstimateRows")));
                                relOp.setEstimatedTotalSubtreeCost(Double.valueOf(getAttributeValue(startElement, "EstimatedTotalSubtreeCost")));

                                relOp.setLogicalOp(getAttributeValue(startElement, "LogicalOp"));
                                relOp.setNodeId(Integer.valueOf(getAttributeValue(startElement, "NodeId")));
                                relOp.setPhysicalOp(getAttributeValue(startElement, "PhysicalOp"));

                                // Example: PhysicalOp Hash Match with LogicalOp Inner Join is
                                // labeled Hash Match(Inner Join), while Sort with LogicalOp Sort
                                // is labeled just Sort. A RelOp without a PhysicalOp throws here
                                // and ends the parse.
                                if (relOp.getPhysicalOp().equals(relOp.getLogicalOp())) {

                                    relOp.setLabel(relOp.getPhysicalOp());
                                    relOp.setData(relOp.getPhysicalOp());
                                } else {

                                    String ANDData = relOp.getPhysicalOp() + "(" + relOp.getLogicalOp() + ")";

                                    relOp.setLabel(ANDData);
                                    relOp.setData(ANDData);
                                }

                                parentChildren.add(relOp); // Add the RelOp to the current parent's children
                                stack.push(relOp.getChildren());// New list of children for the current RelOp
                                break;

                            case "Object":
                                // Table details of the current RelOp
                                try {
                                    // Details go to whichever RelOp was started last, which is the
                                    // nested one once a nested RelOp has closed. A second Object
                                    // element under the same RelOp replaces the earlier details.
                                    objRef = new ObjectTableDetails();
                                    // Each attribute is copied only when present, so absent ones
                                    // leave the matching ObjectTableDetails fields unset.
                                    if (getAttributeValue(startElement, "Table") != null) {
                                        objRef.setTableName(getAttributeValue(startElement, "Table"));
                                    }
                                    if (getAttributeValue(startElement, "Alias") != null) {
                                        objRef.setAlias(getAttributeValue(startElement, "Alias"));
                                    }
                                    if (getAttributeValue(startElement, "Schema") != null) {
                                        objRef.setSchema(getAttributeValue(startElement, "Schema"));
                                    }
                                    if (getAttributeValue(startElement, "Database") != null) {
                                        objRef.setDatabase(getAttributeValue(startElement, "Database"));
                                    }
                                    if (getAttributeValue(startElement, "Storage") != null) {
                                        objRef.setStorage(getAttributeValue(startElement, "Storage"));
                                    }
                                    if (getAttributeValue(startElement, "IndexKind") != null) {
                                        objRef.setIndexKind(getAttributeValue(startElement, "IndexKind"));
                                    }
                                    if (getAttributeValue(startElement, "Index") != null) {
                                        objRef.setIndex(getAttributeValue(startElement, "Index"));
                                    }
                                    relOp.setObjectTableDetails(objRef);
                                } catch (Exception e) {
                                    // Errors are printed and skipped here, so a bad Object element
                                    // does not abandon the plan.
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;

                    case XMLStreamConstants.END_ELEMENT:
                        Object node;

                        // These pops must mirror the pushes in the START_ELEMENT branch exactly.
                        // Adding an element that pushes without a matching pop here would shift
                        // every later RelOp to the wrong parent.
                        switch (event.asEndElement().getName().getLocalPart()) {

                            case "Statements":
                                break;
                            case "StmtSimple":
                                node = stack.pop();
                                break;
                            case "RelOp":
                                node = stack.pop();
                                break;
                        }
                        break;

                    case XMLStreamConstants.CHARACTERS:
                        String characters = event.asCharacters().getData().trim();
                        break;

                    default:
                        break;
                }
            }
            // Costs are filled in only after the whole tree exists, because each node's own cost
            // needs the subtree costs of all its children.
            deriveAndPopulateIndividualCostPercentage(sqlPlan);

            if (ModuleDebugLevel.webDashboardLogs > 2) {
                Log.debugLogAlways(className, "readSqlExecutionPlan", "", "", "Generated DTO For SQL Plan = " + sqlPlan);
            }

            // Gson serializes the SqlPlan fields reflectively, so the nested statement and RelOp
            // lists become nested JSON arrays.
            return new GsonBuilder().setPrettyPrinting().create().toJson(sqlPlan).toString();
            
        } catch (Exception exception) {

            Log.stackTraceLog(className, "readSqlExecutionPlan", "", "", "Exception while generating sql plan data.", exception);
            // On any failure the result is the toString of a new empty SqlPlan, not Gson JSON.
            return new SqlPlan().toString();
        }
    }

    /**
     * Returns true only for the four exact uppercase names, so a null or differently cased type
     * gives false.
     */
    private boolean isAllStmtSimpleAttributesPresent(String statementType) {

        boolean statementPlan = false;

        if ("INSERT".equals(statementType) || "SELECT".equals(statementType) || "DELETE".equals(statementType) || "UPDATE".equals(statementType)) {

            statementPlan = true;
        }
        return statementPlan;
    }

    /**
     * Each statement's subtree cost is the 100 percent basis both for the statement itself and for
     * every RelOp below it. An exception here stops the remaining statements but keeps the values
     * already set.
     */
    private void deriveAndPopulateIndividualCostPercentage(SqlPlan sqlPlan) {

        try {
            List<StmtSimple> statements = sqlPlan.getStatements();

            String[] arr = new String[2];
            for (StmtSimple stmt : statements) {

                // The statement's own cost is its subtree cost minus the subtree costs of its
                // top-level RelOps. A null return from the helper makes arr[1] throw, which ends
                // the loop.
                arr = deriveAndPopulateIndividualCostPercentage(stmt.getStatementSubTreeCost(), stmt.getStatementSubTreeCost(), stmt.getChildren());
                stmt.setCostVal(arr[1]);
                stmt.setCost(arr[0]);
                // Each top-level RelOp then recurses through its own subtree, using the same
                // statement cost as the basis.
                for (RelOp op : stmt.getChildren()) {

                    deriveAndPopulateIndividualCostPercentage(stmt.getStatementSubTreeCost(), op);
                }
            }
        } catch (Exception exception) {

            Log.stackTraceLog(className, "deriveAndPopulateIndividualCostPercentage", "", "", "Exception while calculating cost percentage.", exception);
        }
    }

    /**
     * Returns the percentage in slot 0 and the formatted cost in slot 1, or null on error.
     * Example: a statement cost of 2.0 with one child of 1.5 gives an own cost of 0.5, which is 25
     * percent before formatting, and 0.5 sec.
     */
    private String[] deriveAndPopulateIndividualCostPercentage(double MaxValue, double EstimatedTotalSubtreeCost, List<RelOp> children) {

        try {

            double costSum = 0, costPercentage = 0, childSum = 0;
            String[] arr = new String[2];

            for (RelOp child : children) {

                // Only direct children are summed, because each child's subtree cost already
                // includes its descendants.
                childSum += child.getEstimatedTotalSubtreeCost();
            }

            double costValue = EstimatedTotalSubtreeCost - childSum;

            costPercentage = ((EstimatedTotalSubtreeCost - childSum) / MaxValue) * 100;

            if (ModuleDebugLevel.webDashboardLogs > 2) {

                Log.debugLogAlways(className, "deriveAndPopulateIndividualCostPercentage", "", "", "MaxValue = " + MaxValue + ", costValue = " + costValue);
            }

            // Negative or non-numeric results are clamped to 0 and still pass through the unit
            // formatting below. RelOp nodes differ: their zero case is the bare string 0.0.
            if (TimeBasedDataUtils.isEmptyORNaNSample(costPercentage) || costPercentage < 0) {

                costPercentage = 0;
            }

            if (TimeBasedDataUtils.isEmptyORNaNSample(costValue) || costValue < 0) {

                costValue = 0;
            }

            arr[0] = rptUtilsBean.convertTodecimal(costPercentage, 2);

            // The unit depends on the statement cost, not on this node. When that cost is at most
            // 0.1, the value is multiplied by 1000 and shown as ms, so an own cost of 0.005 reads
            // 5 ms. Above 0.1, the value is shown as sec.
            if ((MaxValue * 10) <= 1) {

                // stripTrailingZeros with toPlainString drops padding zeros without switching to
                // exponent notation, so 5.00 becomes 5.
                String charndata = new BigDecimal(rptUtilsBean.convertTodecimal(costValue * 1000, 2)).stripTrailingZeros().toPlainString();
                arr[1] = charndata + " ms";
            } else {

                String charndata2 = new BigDecimal(rptUtilsBean.convertTodecimal(costValue, 3)).stripTrailingZeros().toPlainString();
                arr[1] = charndata2 + " sec";
            }
            return arr;
        } catch (Exception exception) {

            Log.stackTraceLog(className, "deriveAndPopulateIndividualCostPercentage", "", "", "Exception while calculating cost percentage of individual node.", exception);
            return null;
        }
    }

    /**
     * Sets cost and costVal on this RelOp and then recurses into every child, so the call depth
     * equals the tree depth. An exception on one node is logged and skips only that node's
     * subtree, while sibling calls continue.
     */
    private void deriveAndPopulateIndividualCostPercentage(double MaxValue, RelOp relOp) {

        try {

            double costSum = 0, costPercentage = 0, childSum = 0;

            for (RelOp child : relOp.getChildren()) {

                childSum += child.getEstimatedTotalSubtreeCost();
            }

            // Example: a node subtree cost of 1.2 with children of 0.7 and 0.3 gives an own cost
            // of 0.2. With a statement cost of 2.0, that is 10 percent and 0.2 sec.
            double costValue = relOp.getEstimatedTotalSubtreeCost() - childSum;

            costPercentage = ((relOp.getEstimatedTotalSubtreeCost() - childSum) / MaxValue) * 100;

            if (ModuleDebugLevel.webDashboardLogs > 2) {

                Log.debugLogAlways(className, "deriveAndPopulateIndividualCostPercentage", "", "", "MaxValue = " + MaxValue + ", costValue = " + costValue);
            }

            // Zero, negative or non-numeric percentages are stored as the literal 0.0.
            if (!TimeBasedDataUtils.isEmptyORNaNSample(costPercentage) && costPercentage > 0.0) {

                String charnData = rptUtilsBean.convertTodecimal(costPercentage, 2);
                relOp.setCost(charnData);
            } else {
                relOp.setCost("0.0");
            }

            if (!TimeBasedDataUtils.isEmptyORNaNSample(costValue) && costValue > 0.0) {

                // The same unit rule applies as for the statement: the statement cost passed in as
                // MaxValue decides ms or sec for every node under it.
                if ((MaxValue * 10) <= 1) {

                    String charndata = new BigDecimal(rptUtilsBean.convertTodecimal(costValue * 1000, 2)).stripTrailingZeros().toPlainString();
                    relOp.setCostVal(charndata + " ms");
                } else {

                    String charndata2 = new BigDecimal(rptUtilsBean.convertTodecimal(costValue, 3)).stripTrailingZeros().toPlainString();
                    relOp.setCostVal(charndata2 + " sec");
                }
            } else {
                relOp.setCostVal("0.0");
            }

            for (RelOp child : relOp.getChildren()) {

                deriveAndPopulateIndividualCostPercentage(MaxValue, child);
            }
        } catch (Exception exception) {

            Log.stackTraceLog(className, "deriveAndPopulateIndividualCostPercentage", "", "", "Exception while calculating cost percentage of individual node.", exception);
        }
    }

    // Helper method to get attribute value
    private String getAttributeValue(StartElement element, String attributeName) {

        // StAX returns null for an absent attribute, so getValue throws and the catch turns that
        // into null. Callers that convert the result to a number then fail on that null.
        try {
            return element.getAttributeByName(new QName(attributeName)).getValue();
        } catch (Exception e) {
            return null;
        }
    }

    public static void main(String[] args) throws XMLStreamException {

        String fileName = "C:\\Users\\exampleuser\\Desktop\\SQL Plan\\Plans_SQLServerV17\\Case1-Plan\\sqlplan.xml";


        StaxParserForSQLServerPlan parser = new StaxParserForSQLServerPlan();
    }
}
