/*
 * A Swing tree node that holds graph identity and display state for one tree entry: a unique key
 * (or a left/right key pair for dual graphs), actual and display names, a node-type code, icons,
 * colour and several flags. Each constructor decides which of these start set, and the rest stay
 * at their defaults until a setter changes them. Inserting a child re-sorts every child when that
 * child is a vector group node and the dashboard's sorting mode is positive; the mode is read from
 * global application state on each such insert. Cloning yields a shallow copy detached from parent
 * and children.
 */
package com.dorrerio.gui.client;

import java.awt.Color;
import java.util.Collections;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

/** This class extends the DefaultMutableTreeNode 
 * class and adds graph related properties.
 */
@SuppressWarnings("unchecked")
public class RTGTreeNode extends DefaultMutableTreeNode implements Cloneable { 
	// Identifying information for this node
	private transient ImageIcon imgCollapsedIcon = null;
	/**
	 * Like the icon above and the two fields below, this is transient, so it is not serialized and
	 * comes back null after deserialization until set again.
	 */
	private transient ImageIcon imgExpendIcon = null;
	private transient ImageIcon imgsIcon = null;
	private transient Color nodeColor = null;
	private String originalFormula = null;
	private String originalreportname = null;
	private String treeViewToolTip = null;
	private GraphUniqueKeyDTO graphUniqueKeyDTO;  //for each node has a uniqueid like groupid, graphid
	private String actualNodeName = "NA"; //Name of Node, e.g. Sum(aaa, bbb)  
	private String nodeDisplayName = "NA"; //for tree	  
	private int dualGraphType = 0;  //-1: left  1:Right, used for dual graphs
	private GraphUniqueKeyDTO[] arrGraphUniqueKeyDTOs = null;  //because one node may has two unique key - left and right 
	/**
	 * Set true by the derived-graph constructor, which is also the one that fills
	 * derivedGraphProperties.
	 */
	private  boolean isDerived = false;
	private DerivedGraphProperties derivedGraphProperties = null;
	private boolean isScalar = false;
	private boolean isMinMaxNode = false;
	private boolean isDerivedWithMergeAddedInCustom = false; //for derived graphs on which filters were applied after selecting merging in custom
	private boolean vector = false;
	
	public boolean isVector() {
    return vector;
  }

  public void setVector(boolean vector) {
    this.vector = vector;
  }

  public boolean isMinMaxNode() {
		return isMinMaxNode;
	}

	public void setMinMaxNode(boolean isMinMaxNode) {
		this.isMinMaxNode = isMinMaxNode;
	}

	private String TBRDPrefix = null;
  
	/**
	 * Node-type codes stored in nodeType; a node keeps METRICS_NODE unless a constructor or
	 * setNODE_TYPE gives another code.
	 */
	public static byte ROOT_NODE = -1;
	public static byte GROUP_NODE = 1;
  public static byte METRICS_NODE = 0;
  public static byte GROUP_VECTOR_NODE = 2;
  public static byte GRAPH_NODE = 3;
	private byte nodeType = METRICS_NODE;
	public boolean isForFavorite = false;
	
	public boolean isForFavorite() {
		return isForFavorite;
	}

	public void setForFavorite(boolean isForFavorite) {
		this.isForFavorite = isForFavorite;
	}

	// Action flag for favorite nodes, true by default
	private boolean doAction = true;
	public String getTreeViewToolTip()
	{
		return treeViewToolTip;
	}



	public String getOriginalFormula() {
		return originalFormula;
	}

	public void setOriginalFormula(String originalFormula) {
		this.originalFormula = originalFormula;
	}

	public String getOriginalreportname() {
		return originalreportname;
	}

	public void setOriginalreportname(String originalreportname) {
		this.originalreportname = originalreportname;
	}

	public boolean isScalar() {
		return isScalar;
	}

	public void setScalar(boolean isScalar) {
		this.isScalar = isScalar;
	}

	public void setTreeViewToolTip(String treeViewToolTip)
	{
		this.treeViewToolTip = treeViewToolTip;
	}


	public ImageIcon getImgCollapsedIcon() {
		return imgCollapsedIcon;
	}

	public void setImgCollapsedIcon(ImageIcon imgCollapsedIcon) {
		this.imgCollapsedIcon = imgCollapsedIcon;
	}

	public ImageIcon getImgExpendIcon() {
		return imgExpendIcon;
	}

	public void setImgExpendIcon(ImageIcon imgExpendIcon) {
		this.imgExpendIcon = imgExpendIcon;
	}

	public ImageIcon getImgIcon() {
		return imgsIcon;
	}

	public void setImgIcon(ImageIcon imgsIcon) {
		this.imgsIcon = imgsIcon;
	}

	public Color getNodeColor() {
		return nodeColor;
	}

	public void setNodeColor(Color nodeColor) {
		this.nodeColor = nodeColor;
	}

	/**
	 * The display name is left as "NA" here; only the actual name, key and type come from the
	 * arguments.
	 */
	public RTGTreeNode(Object obj, GraphUniqueKeyDTO graphUniqueKey, String actualName, byte type)
	{
		super(obj);
		this.graphUniqueKeyDTO = graphUniqueKey;
		this.actualNodeName = actualName;
		this.nodeType = type;
	}
	
	/**
	 * Both names come from obj.toString(), so obj must not be null.
	 */
	public RTGTreeNode(Object obj, GraphUniqueKeyDTO key, byte type)
	{
		super(obj);
		this.graphUniqueKeyDTO = key; 
		this.actualNodeName = obj.toString();
		this.nodeDisplayName = obj.toString();
		this.nodeType = type;
	}
	
	/**
	 * Dual-graph node: nodeType is not set and stays METRICS_NODE, dualGraphType follows the -1/1
	 * convention of its field, and obj must not be null.
	 */
	public RTGTreeNode(Object obj, GraphUniqueKeyDTO key, int dualGraphType, GraphUniqueKeyDTO[] arrGraphUniqueKeyDTOs)
	{
		super(obj);
		this.graphUniqueKeyDTO = key; 
		this.actualNodeName = obj.toString();
		this.nodeDisplayName = obj.toString();
		this.dualGraphType = dualGraphType;
		this.arrGraphUniqueKeyDTOs = arrGraphUniqueKeyDTOs; 
	}

	/**
	 * The key is built here with kind DERIVED_GRAPH rather than passed in, and nodeType stays
	 * METRICS_NODE.
	 */
	public RTGTreeNode(DerivedGraphProperties graphProperties, String displayName)
	{
		super(displayName);
		this.actualNodeName = displayName;
		this.nodeDisplayName = displayName;
		this.derivedGraphProperties = graphProperties;
		this.isDerived = true;
		this.graphUniqueKeyDTO = new GraphUniqueKeyDTO(GraphUniqueKeyDTO.DERIVED_GRAPH);
		// graphProperties.toString() runs only when debug logging is on, so a null argument throws
		// only in that case.
		if(Start.debugLevel > 0)Log.debugLogAlways("RTGTreeNode", "RTGTreeNode", "", "", "derivedGraphProperies = " + graphProperties.toString());		
	}

	public boolean isDerived() {
		return isDerived;
	}

	public void setDerived(boolean isDerived) {
		this.isDerived = isDerived;
	}

	public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
		return graphUniqueKeyDTO;
	}

	public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
		this.graphUniqueKeyDTO = graphUniqueKeyDTO;
	}

	public String getActualNodeName() {
		return actualNodeName;
	}

	public void setActualNodeName(String actualNodeName) {
		this.actualNodeName = actualNodeName;
	}
	
	public void setDualGraphType(int type)
	{
		this.dualGraphType = type;
	}
	
		
	public int getDualGraphType()
	{
		return dualGraphType;
	}
	
	public GraphUniqueKeyDTO[] getArrGraphUniqueKeyDTOs()
	{
		return arrGraphUniqueKeyDTOs;
	}
	
	public void setArrGraphUniqueKeyDTO(GraphUniqueKeyDTO[] arrGraphUniqueKeyDTOs)
	{
		this.arrGraphUniqueKeyDTOs = arrGraphUniqueKeyDTOs;
	}

	public String getTBTRDPrefix() {
		return TBRDPrefix;
	}

	public void setTBRDPrefix(String tBRDPrefix) {
		TBRDPrefix = tBRDPrefix;
	}

	public byte getNodeType() {
		return nodeType;
	}
	
	public void setNODE_TYPE(byte type) {
		this.nodeType = type;
	}

	public DerivedGraphProperties getDerivedGraphProperties() {
		return derivedGraphProperties;
	}
	
	public boolean isDoAction() {
    return doAction;
  }

  public void setDoAction(boolean doAction) {
    this.doAction = doAction;
  }

  public void setDerivedGraphProperties(
			DerivedGraphProperties derivedGraphProperties) {
		this.derivedGraphProperties = derivedGraphProperties;
	}

  
  @Override
  public void insert(MutableTreeNode newChild, int childIndex)
  {
    // The cast runs before the insert, so a child that is not an RTGTreeNode throws
    // ClassCastException and nothing is added.
    RTGTreeNode node = (RTGTreeNode) newChild;
    super.insert(node, childIndex);
    // For vector node insert, if treeSorting mode is > 0 then sort it
    if((node.getNodeType() == GROUP_VECTOR_NODE) && (getTreeSortingMode() > 0))
    {
      // The whole children vector is sorted after the insert, so childIndex is not always the
      // final position; a vector node inserted at index 0 may end up wherever the comparator
      // places it.
      customComparator sortComparator = new customComparator();
      Collections.sort(this.children, sortComparator);
    }
  }
	
	private int getTreeSortingMode()
	{
	  // The mode defaults to 1 when no test run data or dashboard config is loaded, so vector
	  // inserts are sorted by default; only a configured mode of 0 or less turns sorting off.
	  int treeSortingMode = 1;
	  if((Start.rightPane.testRunData != null) && (Start.rightPane.testRunData.dashboardConfig != null))
	    treeSortingMode = Start.rightPane.testRunData.dashboardConfig.getTreeSortingMode();
	  
    if(Start.debugLevel > 3)
      Log.debugLogAlways("RTGTreeNode", "getTreeSortingMode", "", "", "treeSortingMode = " + treeSortingMode);
    
    return treeSortingMode;
	}
    
  @Override
  public RTGTreeNode clone()
  {
    // DefaultMutableTreeNode.clone returns a node with no parent or children, and the fields here
    // are copied by reference, so key arrays, DTOs, icons and derived properties are shared with
    // the original.
    return (RTGTreeNode) super.clone();
  }

	
	public String getNodeDisplayName() {
		return nodeDisplayName;
	}

	public void setNodeDisplayName(String nodeDisplayName) {
		this.nodeDisplayName = nodeDisplayName;
	}

	public boolean isDerivedWithMergeAddedInCustom() {
		return isDerivedWithMergeAddedInCustom;
	}

	public void setDerivedWithMergeAddedInCustom(
			boolean isDerivedWithMergeAddedInCustom) {
		this.isDerivedWithMergeAddedInCustom = isDerivedWithMergeAddedInCustom;
	}
	
}
