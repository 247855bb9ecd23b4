/*
 * Fetches the pods of one deployment by running kubectl with the given args, meant to run on its
 * own thread. It records the pod names in the shared Utility.podsInfo map under the deployment
 * name.
 */
package com.dorrerio.gui.server.nethavoc.util;

import java.util.HashSet;
import java.util.Vector;

import pac1.Bean.CmdExec;
import pac1.Bean.NetHavocExtLogger;

class getPodsThread  implements Runnable {

	  String args;
	  String deploymentName;
  
  getPodsThread(String args, String deploymentName){
	  
	  this.args = args;
	  this.deploymentName = deploymentName;
	  
  }
  
  @Override
  public void run(){
	  
	  try{
		  
		 Vector <String> podArray = new CmdExec().getResultByCommand("kubectl", args, 1, null, "dorrerio");
		 
		 System.out.println("optput in thread --->>"+podArray);
		 
		 HashSet <String> pods = new HashSet <String>() ;
		 pods.add("No Pods Found");
		 
		 // With at most one output line, meaning no rows after the first, the placeholder set
		 // holding No Pods Found is stored.
		 if(podArray.size() > 1){
			 
			 System.out.println("optput in thread if condition --->>");
			
			 // on a kubectl error nothing is stored for this deployment
			 if(!podArray.get(0).startsWith("Error:") ){
				 
				 System.out.println("optput in thread another if condition --->>");
				 HashSet <String> podNames = new HashSet <String>();
			 for (int i = 1; i< podArray.size(); i++){
				 
				 System.out.println("optput in thread loop --->>");
				 // The pod name is the first whitespace-separated column of each row after the
				 // first, and duplicate names collapse in the set.
				 String data[] = podArray.get(i).split("\\s+");
				 
				 System.out.println("optput in thread space if condition --->>"+data[0]);
				  podNames.add(data[0]);
			      }
				 
				 System.out.println("optput in thread pod array --->>"+podNames);
				 
				 if(podNames.size() > 0)
					 Utility.podsInfo.put(deploymentName, podNames);
				 else
					 Utility.podsInfo.put(deploymentName, pods);
		           }
		    }
		 else
			 Utility.podsInfo.put(deploymentName, pods);
		  
	  }catch(Exception e){
		  
		  // Exceptions are only logged, so any earlier entry for this deployment stays as it was.
		  NetHavocExtLogger.log(40000, NHUtils.className, "run","Erorr in run  " + e.getMessage());
	  }
  }

}
