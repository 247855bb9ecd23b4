/*
 * Models one node of a dashboard tree as a bean that Gson can serialize to JSON, with display
 * text, children, a map of state flags, type codes and IDs. The main method builds a sample
 * two-level tree and prints its JSON. The static treeSortComparator orders sibling nodes. It puts
 * four summary names first, then splits text into digit and non-digit runs so that digit runs
 * compare by length and then digit by digit.
 */
package com.dorrerio.gui.server.webdashboard.dto;

import com.dorrerio.webdashboard.tree.constants.WebTreeNodeType;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import pac1.Bean.Log;

public class WebDashboardTreeDTO
{
	private String text;
	/**
	 * Declared as Object so it can hold either a Boolean or a list of child DTOs; main sets both
	 * kinds, and Gson serializes whichever one is stored.
	 */
	private Object children;
	/**
	 * Flag map keyed by "opened", "disabled" and "selected", as main fills it.
	 */
	private HashMap<String, Boolean> state;
	private String type;
	/**
	 * Compared by treeSortComparator against WebTreeNodeType codes to decide whether a node is
	 * sorted alphanumerically.
	 */
	private Byte nodeType;
	private Short graphID;
	private Integer groupID;
	private boolean isLastHierarchicalComponent = false;
	private boolean isGroupTypeVector = false;
	private boolean isMatched;
    private boolean specialNode;
    private String metricsName;

	public boolean isSpecialNode() 
	{
		return specialNode;
	}
	public void setSpecialNode(boolean specialNode) 
	{
		this.specialNode = specialNode;
	}
	public boolean isMatched() 
	{
		return isMatched;
	}
	public void setMatched(boolean isMatched) 
	{
		this.isMatched = isMatched;
	}
	public boolean isGroupTypeVector() 
	{
		return isGroupTypeVector;
	}
	public void setGroupTypeVector(boolean isGroupTypeVector) 
	{
		this.isGroupTypeVector = isGroupTypeVector;
	}
	public boolean isLastHierarchicalComponent() 
	{
		return isLastHierarchicalComponent;
	}
	public void setLastHierarchicalComponent(boolean isLastHierarchicalComponent) 
	{
		this.isLastHierarchicalComponent = isLastHierarchicalComponent;
	}
	public String getText() 
	{
		return text;
	}
	public void setText(String text) 
	{
		this.text = text;
	}
	public Object getChildren() 
	{
		return children;
	}
	public void setChildren(Object children) 
	{
		this.children = children;
	}
	public HashMap<String, Boolean> getState() 
	{
		return state;
	}
	public void setState(HashMap<String, Boolean> state) 
	{
		this.state = state;
	}
	public String getType() 
	{
		return type;
	}
	public void setType(String type) 
	{
		this.type = type;
	}
	public Byte getNodeType() 
	{
		return nodeType;
	}
	public void setNodeType(Byte nodeType) 
	{
		this.nodeType = nodeType;
	}
	public Short getGraphID()
	{
		return graphID;
	}
	public void setGraphID(Short graphID)
	{
		this.graphID = graphID;
	}
	public Integer getGroupID() 
	{
		return groupID;
	}
	public void setGroupID(Integer groupID) 
	{
		this.groupID = groupID;
	}
	public String getMetricsName()
	{
		return metricsName;
	}
	public void setMetricsName(String metricsName)
	{
		this.metricsName = metricsName;
	}
	@Override
	public String toString() 
	{
		return "WebDashboardTreeDTO [text=" + text + ", children=" + children + "]";
	}
	
    public static void main(String args[]) 
    {
		
		ArrayList <WebDashboardTreeDTO> arr = new ArrayList<WebDashboardTreeDTO>();
		String k[] = {"A", "B", "C"};
		for(String Text: k)
		{
			WebDashboardTreeDTO actObj = new WebDashboardTreeDTO();
			actObj.setText(Text);
			// Set to true first and then replaced by the child list after the inner loop, so the
			// JSON output shows the list.
			actObj.setChildren(true);
			HashMap<String, Boolean>  uState = new HashMap<String, Boolean>();
			uState.put("opened", false);
			uState.put("disabled", true);
			uState.put("selected", false);
			actObj.setState(uState);
			
			String nested [] = {"CA", "CB"};
			ArrayList <WebDashboardTreeDTO> narr = new ArrayList<WebDashboardTreeDTO>();
			for( String nestedloop: nested)
			{
				WebDashboardTreeDTO uactObj = new WebDashboardTreeDTO();
				uactObj.setText(nestedloop);
				uactObj.setChildren(true);
				HashMap<String, Boolean>  uuState = new HashMap<String, Boolean>();
				uuState.put("opened", false);
				uuState.put("disabled", true);
				uuState.put("selected", false);
				uactObj.setState(uuState);
				narr.add(uactObj);	
			}		
			
			actObj.setChildren(narr);
			arr.add(actObj);
		}
		
			//JSON format of the above object
			String json = new GsonBuilder().create().toJson(arr);
			System.out.println("json = "  +json);
	}
    
	/**
	 * Every node passed in must have non-null text, because getText() is called on both arguments
	 * without a null check.
	 */
	public static Comparator<WebDashboardTreeDTO> treeSortComparator = new Comparator<WebDashboardTreeDTO>()
	{
	    @Override
	    public int compare(WebDashboardTreeDTO obj, WebDashboardTreeDTO obj1) 
		{
	    	// Upper-casing both strings makes the later compareTo on non-digit chunks ignore case.
	    	String str1 = obj.getText().toUpperCase();
	    	String str2 = obj1.getText().toUpperCase();

	    	// Names matched case-insensitively here are summary nodes, and they sort ahead of all
	    	// other nodes.
	    	if(obj.getText().equalsIgnoreCase("Overall") || obj.getText().equalsIgnoreCase("AllTransactions") 
	    			|| obj.getText().equalsIgnoreCase("Test Metrics") || obj.getText().equalsIgnoreCase("All"))
	    	{
	    		// When both nodes are summary names they are ordered alphanumerically among
	    		// themselves; when only obj is one, it goes first.
	    		return (obj1.getText().equalsIgnoreCase("Overall") || obj1.getText().equalsIgnoreCase("AllTransactions") 
	    			|| obj1.getText().equalsIgnoreCase("Test Metrics") || obj1.getText().equalsIgnoreCase("All")) ? alphaNumCompareter(str1, str2) : -1;
	    	}

	    	else if (obj1.getText().equalsIgnoreCase("Overall") || obj1.getText().equalsIgnoreCase("AllTransactions") 
	    			|| obj1.getText().equalsIgnoreCase("Test Metrics") || obj1.getText().equalsIgnoreCase("All"))
	    	{
	    		// Only obj1 is a summary name, so obj sorts after it.
	    		return 1;
	    	}

	    	else if (obj.getNodeType() == WebTreeNodeType.VECTOR.getNodeType() || obj.getNodeType() == WebTreeNodeType.GROUP.getNodeType()
	    			&& (obj.getMetricsName() != null && !(obj.getMetricsName().equalsIgnoreCase("Test Metrics"))))
	    	{
	    		return alphaNumCompareter(str1, str2);
	    	}
            else            	
            {
            	// Any other node pair compares as equal, so a stable sort keeps those nodes in
            	// their incoming order.
            	return 0;
            }
	    }

	    /**Method for sorting alpha numeric string 
		 * e.g input - [a1,a10,ab10,a2,a20,b10]
		 * output - [a1,a2,a10,a20,ab10,b10]
		 */
		@SuppressWarnings("rawtypes")
		private int alphaNumCompareter(Object thisOne, Object thatOne) 
		{
			// Both arguments are always Strings from compare; any other type would give 0.
			if (!(thisOne instanceof String) || !(thatOne instanceof String))
				return 0;

			String thisMark = (String) thisOne; 
			String thatMark = (String) thatOne;

			int thisPos = 0;
			int thatPos = 0;
			int thisLen = thisMark.length();
			int thatLen = thatMark.length();
			
			try
			{
				for (;;)  
				{ 
					/* this mark string is empty */
					if (thisPos >= thisLen) 
					{ 
						// Reached when one string runs out of characters first. Example: "A"
						// against "A1" returns 1 - 2 = -1, so the shorter string sorts first.
						return thisLen - thatLen;
					} 

					/* that mark string is empty */
					if (thatPos >= thatLen) 
					{ 
						return thisLen - thatLen;
					} 

					/* yes, read next chunks */
					String thisChunk = getChunk(thisMark, thisLen, thisPos); 
					thisPos += thisChunk.length();

					String thatChunk = getChunk(thatMark, thatLen, thatPos); 
					thatPos += thatChunk.length();

					/* both are digits? */
					int result = 0;

					// Digit runs compare by length first, so longer numbers rank higher. Example:
					// "A10" against "A2" has equal "A" chunks, then "10" against "2" gives 2 - 1 =
					// 1, so A10 sorts after A2.
					if ((isDigit(thisChunk.charAt(0))) && (isDigit(thatChunk.charAt(0)))) 
					{ 

						int thisChunkLen = thisChunk.length();
						result = thisChunkLen - thatChunk.length(); 
						/*both have the same length?*/
						if (result == 0) 
						{ 
							/*compare every digit*/
							for (int i=0;i<thisChunkLen; i++) 
							{ 
								// Runs of equal length are compared one digit at a time, and the
								// first difference decides the order, so "23" against "21" gives
								// '3' - '1' = 2.
								result = thisChunk.charAt(i) -  thatChunk.charAt(i); 
								if (result != 0) 
								{ 
									return result; 
								} 
							}
						}
					} 
					else 
					{ 
						/* compare with other string*/
						result = thisChunk.compareTo(thatChunk); 
					} 

					if (result != 0) 
					{ 
						return result; 
					} 
				}
			}catch(Exception e)
			{
				// A failure is logged and the method falls through to return 0, so the two nodes
				// count as equal.
				Log.errorLog("RTGTreeNode", "alphaNumComporater", "", "", "Exception" + e);
			}

			return 0;
		}

		/*Helper for comparator*/
		private final boolean isDigit(char ch) 
		{ 
			// 48 to 57 are the character codes of '0' through '9'.
			return ch >= 48 && ch <= 57; 
		}

		/*Helper for comparator
		 * Reads from marker until the end of the string is reached
		 * or the character changes between digit and non-digit*/
		private final String getChunk(String s, int slength, int marker) 
		{ 
			StringBuilder chunk = new StringBuilder(); 
			try
			{
				// A marker past the end makes charAt throw; the catch below logs the error and an
				// empty chunk is returned.
				char c = s.charAt(marker); 
				chunk.append(c);
				marker ++; 
				if (isDigit(c)) 
				{ 
					while (marker < slength) 
					{ 
						c = s.charAt(marker); 
						if (!isDigit(c)) break; 

						chunk.append(c); 
						marker++;
					} 
				}
				else 
				{ 
					while (marker < slength) 
					{ 
						c = s.charAt(marker); 
						if (isDigit(c)) break; 

						chunk.append(c); 
						marker ++; 
					} 
				}
			}
			catch(Exception e)
			{
				Log.errorLog("RTGTreeNode", "getChunk", "", "", "Exception" + e);
			}

			return chunk.toString();
		}
	};	
}
