/*
 * Builds a tree of RTGTreeNode objects with one branch per load generator, where graphs are
 * grouped first by metrics category and then by graph group. populateGeneratorTree walks the
 * generator DTO list given to the constructor and calls createGeneratorTree for each generator
 * name, attaching every non-null result to the supplied root. createGeneratorTree takes group ids
 * and graph names from Start.rightPane's GraphNames and index names and data indices from the
 * GraphNames given to the constructor. It builds a GraphUniqueKeyDTO for every group, vector and
 * graph node, and tags each node with the generator name through setTBRDPrefix.
 * populateGeneratorTree needs a non-null generator list, and a null GraphNames makes every
 * generator branch fail and be skipped.
 */
package com.dorrerio.gui.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NetCloudDTO;
import pac1.Bean.TimeBasedDataUtils;

/**
 * This class create generator tree node which show for the generator name and its child.
 */

class GeneratorTree{

    private String className = "GeneratorTree";
    LinkedHashMap<String, ArrayList<String>> ncInfoMap = null;
    RTGTreeNode root = null;
    RTGTreeNode child = null;
    GraphNames genGraphNames = null;
    ArrayList<NetCloudDTO> generatorDTOList =null;

    /**
     * Keeps both references as given: genGraphNames serves the per-generator index and data-index
     * lookups, and generatorDTOList decides which generator branches populateGeneratorTree creates
     * and in what order.
     */
    public GeneratorTree(GraphNames genGraphNames,ArrayList<NetCloudDTO> generatorDTOList) {
        this.genGraphNames =genGraphNames;
        this.generatorDTOList = generatorDTOList;
    }

    /**
     * This method will populate generator tree which show for the generator name and its child.
     * @param root node to which one node per generator is added
     */
    public RTGTreeNode populateGeneratorTree(RTGTreeNode root){

        if (Start.debugLevel > 0)
            Log.debugLogAlways(className, "populateGeneratorTree", "", "", "method called");

        RTGTreeNode treeNode = null;
        String genName;

        // Generators are visited in list order, so their branches appear under root in that order.
        // A generator whose build failed (createGeneratorTree returned null) is left out and the
        // loop goes on to the next one. The root passed in is changed in place and also returned.
        for(int i = 0; i<generatorDTOList.size();i++)
        {
            genName = generatorDTOList.get(i).getGeneratorName();

            if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "populateGeneratorTree", "", "", "Creating generator node = " + genName);

            treeNode = createGeneratorTree(genName);
            if(treeNode!=null)
                root.add(treeNode);

        }

        return root;
    }

    /**
     * Returns a new ROOT_NODE named after the generator. Its children are metrics nodes, which
     * hold group nodes. Each group node holds graph leaves directly or, for vector groups, one
     * node per vector index with graph leaves beneath it. Any exception during the build is logged
     * and turned into a null return, which populateGeneratorTree treats as skipping this
     * generator.
     */
    public  RTGTreeNode createGeneratorTree(String generatorNode)
    {
        try{
            if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "createGeneratorTree", "", "", "method called");

            RTGTreeNode root = new RTGTreeNode(generatorNode, null, RTGTreeNode.ROOT_NODE);
            root.setTBRDPrefix(generatorNode);

            RTGTreeNode metricsNode = null;
            RTGTreeNode grpNode = null;
            String groupName;

            //collect the distinct metrics names of the generator's groups
            ArrayList<String> optionList = new ArrayList<String>();
            // First pass, over the constructor's GraphNames: each group id is turned into a
            // metrics category name, and only the first occurrence of each name is kept, so
            // categories are ordered by their first group. The placeholders NA and - become Test
            // Metrics for group ids below 10000 and Application Metrics otherwise; e.g. group 9000
            // labelled NA goes to Test Metrics, and group 10500 labelled - goes to Application
            // Metrics.
            int[] groupIdArr = genGraphNames.getGroupIdArray();
            int length = groupIdArr.length;
            for(int i=0; i< length; i++) 
            {
                int grpIdx = groupIdArr[i];
                String metricsReportGroup = genGraphNames.getMetricsNameByGroupId(grpIdx);
                if((metricsReportGroup.equals("NA") || metricsReportGroup.equals("-")) && grpIdx < 10000)
                    metricsReportGroup = "Test Metrics";
                else if(metricsReportGroup.equals("NA") || metricsReportGroup.equals("-"))
                    metricsReportGroup = "Application Metrics";
                
                if (!optionList.contains(metricsReportGroup)) 
                    optionList.add(metricsReportGroup);
            }

            if (Start.debugLevel > 0)
                Log.debugLogAlways(className, "createGeneratorTree", "", "", "Available Generators Metrics Names = " + optionList);

            // One empty METRICS_NODE per distinct name; each reaches the root only if the second
            // pass gives it at least one group.
            RTGTreeNode optionNodeArr[] = new RTGTreeNode[optionList.size()];
            for(int i=0; i<optionList.size(); i++)
            {
                optionNodeArr[i] = new RTGTreeNode(optionList.get(i).toString(), null, RTGTreeNode.METRICS_NODE);
                optionNodeArr[i].setTBRDPrefix(generatorNode);
            }

            RTGTreeNode operationNode = null;
            String graphNameArr[];
            String indexNameArr[]; 
            short[] graphIdArr;
            // The second pass iterates the group ids of Start.rightPane's GraphNames rather than
            // genGraphNames. A group here may therefore carry a category the first pass never saw;
            // the search further down handles that case.
            int[] groupIdArray = Start.rightPane.getGraphNames().getGroupIdArray();

            length = groupIdArray.length;
            for (int i=0; i<length; i++)
            {
                //get group id (from array) and then its group name
                //check whether this group and metrics group is already added or not
                //if exists then add graph node otherwise add metrics-group-graph node
                int grpIdx = groupIdArray[i];
                String metricsReportGroup = Start.rightPane.getGraphNames().getMetricsNameByGroupId(grpIdx);
                // Same NA/- mapping as in the first pass, so both passes give one group id the
                // same label and the label match below finds the right node.
                if((metricsReportGroup.equals("NA") || metricsReportGroup.equals("-")) && grpIdx < 10000)
                    metricsReportGroup = "Test Metrics";
                else if(metricsReportGroup.equals("NA") || metricsReportGroup.equals("-"))
                    metricsReportGroup = "Application Metrics";

                
                GraphUniqueKeyDTO grpDto = null;
                boolean isGroupVector = Start.rightPane.getGraphNames().isGroupTypeVector(grpIdx);

                // Keys for vector-group nodes carry -1 as the group id, while other groups keep
                // their id. Both use graph id -1 and index NA because the node stands for the
                // whole group.
                if(isGroupVector)
                    grpDto = new GraphUniqueKeyDTO(-1, -1, "NA", genGraphNames);
                else
                    grpDto = new GraphUniqueKeyDTO(grpIdx, -1, "NA",genGraphNames);

                groupName = Start.rightPane.getGraphNames().getGroupNameByGroupId(grpIdx);

                grpNode = new RTGTreeNode(groupName,grpDto, RTGTreeNode.GROUP_NODE);
                grpNode.setTBRDPrefix(generatorNode);

                if(isGroupVector) 
                {
                    //get graphName array and indices array by group id in case of group vector
                    indexNameArr = Start.rightPane.getGraphNames().getNameOfGroupIndicesByGroupId(grpIdx);
                    graphNameArr = Start.rightPane.getGraphNames().getAllGraphNamesByGroupId(grpIdx);
                    graphIdArr = Start.rightPane.getGraphNames().getGraphIdArrayByGroupId(grpIdx);
                    for(int j=0; j<indexNameArr.length; j++)
                    {
                        String idx = indexNameArr[j];
                        int groupIndx = 1;

                        //get data index via reverse map
                        int idxGrpGraphIndx = -1;
                        // The vector node's own key looks up its data index with a graph id of 1.
                        // The loop below repeats the lookup with each real graph id.
                        idxGrpGraphIndx = genGraphNames.getGraphDataIdxByGrpIdGraphIdVecName(grpIdx, groupIndx, idx);

                        grpDto = new GraphUniqueKeyDTO(grpIdx, -1, idx, genGraphNames);
                        TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(genGraphNames, grpDto, idxGrpGraphIndx);

                        operationNode = new RTGTreeNode(idx,grpDto, RTGTreeNode.GROUP_VECTOR_NODE);
                        operationNode.setTBRDPrefix(generatorNode);


                        // graphIdArr and graphNameArr are read with the same index k, so for each
                        // group they must have equal length and matching order. Every vector index
                        // gets its own copy of all of the group's graphs.
                        for(int k=0; k<graphIdArr.length; k++)
                        {
                            short graphId = graphIdArr[k];
                            String graphName = graphNameArr[k];

                            idxGrpGraphIndx = genGraphNames.getGraphDataIdxByGrpIdGraphIdVecName(grpIdx, graphId, idx);
                            grpDto = new GraphUniqueKeyDTO(grpIdx, graphId, idx, genGraphNames);
                            TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(genGraphNames, grpDto, idxGrpGraphIndx);

                            RTGTreeNode graphNode = new RTGTreeNode(graphName, grpDto, RTGTreeNode.GRAPH_NODE);
                            graphNode.setTBRDPrefix(generatorNode);

                            operationNode.add(graphNode);
                        }
                        grpNode.add(operationNode);
                    }
                }
                else
                {
                    //get graphname arr and indices arr      
                    graphNameArr = Start.rightPane.getGraphNames().getAllGraphNamesByGroupId(grpIdx);
                    graphIdArr = Start.rightPane.getGraphNames().getGraphIdArrayByGroupId(grpIdx);

                    for(int j=0; j<graphNameArr.length; j++)//j=graph index
                    {

                        //get graph id (from array)
                        short graphId = graphIdArr[j];

                        //get indices names (from graphname & grpid)
                        indexNameArr = genGraphNames.getNameOfIndicesByGroupIdAndGraphId(grpIdx,graphId);

                        // A non-vector graph that has index names gets one leaf per index; without
                        // index names it gets a single leaf keyed with index NA.
                        if(indexNameArr != null)
                        {       
                            for(int k = 0; k< indexNameArr.length; k++)//k=index of vector name
                            {
                                String idx = indexNameArr[k];
                                //get data index via reverse map
                                int idxGrpGrapIndx = -1;
                                idxGrpGrapIndx = genGraphNames.getGraphDataIdxByGrpIdGraphIdVecName(grpIdx, graphId, idx);
                                grpDto = new GraphUniqueKeyDTO(grpIdx, graphId, idx,genGraphNames);
                                TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(genGraphNames, grpDto, idxGrpGrapIndx);

                                String graphName = graphNameArr[j];
                                // The index is appended to the label unless it is null or NA; e.g.
                                // graph Hits with index Server1 is shown as Hits - Server1, while
                                // index NA leaves plain Hits.
                                if(idx != null && !idx.equals("NA"))
                                {
                                    graphName = graphName + " - " + indexNameArr[k];
                                }
                                RTGTreeNode treeNode = new RTGTreeNode(graphName, grpDto, graphName, RTGTreeNode.GRAPH_NODE);
                                treeNode.setTBRDPrefix(generatorNode);

                                grpNode.add(treeNode);
                            }
                        }
                        else
                        {
                            String graphName = graphNameArr[j];

                            int idxGrpGraphIndx = genGraphNames.getGraphDataIdxByGrpIdGraphIdVecName(grpIdx, graphId, "NA");
                            grpDto = new GraphUniqueKeyDTO(grpIdx, graphId, "NA",genGraphNames);
                            TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(genGraphNames, grpDto, idxGrpGraphIndx);

                            RTGTreeNode treeNode = new RTGTreeNode(graphName, grpDto, graphName, RTGTreeNode.GRAPH_NODE);
                            treeNode.setTBRDPrefix(generatorNode);

                            grpNode.add(treeNode);
                        }
                    }                            
                }
                grpNode.setTBRDPrefix(generatorNode);

                //check if this group and its metrics type is already added
                metricsNode = null;
                // Finds the metrics node for this group by matching each node's toString() text
                // against the category name.
                for(int l=0; l<optionNodeArr.length; l++)
                {
                    if(optionNodeArr[l].toString().equals(metricsReportGroup))
                    {
                        metricsNode = optionNodeArr[l];
                        break;
                    }
                    else
                        metricsNode = null;
                }

                //if no such group and its metrics type is available then add a new one
                //and add this group in it.
                if(metricsNode == null )
                {
                    // A category missing from the first pass gets a new node, appended by growing
                    // the array one slot with Arrays.copyOf. Later groups of the same category
                    // then find it in the search above, and the final loop still attaches it.
                    metricsNode = new RTGTreeNode(metricsReportGroup, null, RTGTreeNode.METRICS_NODE);
                    metricsNode.setTBRDPrefix(generatorNode);                  
                    optionNodeArr = Arrays.copyOf(optionNodeArr, optionNodeArr.length + 1);
                    optionNodeArr[optionNodeArr.length - 1] = metricsNode;
                }                                       

                // Groups are appended in the second pass's group-id order, so within one category
                // the group nodes follow Start.rightPane's ordering.
                metricsNode.add(grpNode);
            }

            //add options and operations (i.e. if child available) to the root
            for(int i=0; i< optionNodeArr.length; i++)
                if(optionNodeArr[i].getChildCount() > 0 && optionNodeArr[i] != null)
                    root.add(optionNodeArr[i]);            

            // Metrics nodes that received no group are not attached, so a generator with no groups
            // returns a root without children rather than null.
            return root;
        }
        catch(Exception e)
        {
            // Logging and returning null keeps a failure, such as a null metrics name reaching
            // equals, confined to this generator's branch.
            Log.stackTraceLog(className, "createGeneratorTree", "", "", "Exception - ", e);
            return null;
        }
    }
}
