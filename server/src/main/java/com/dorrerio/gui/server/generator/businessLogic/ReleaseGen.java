/*
 * Releases a generator allocation on a separate thread by running the external command
 * nsi_release_gen_instances through CmdExec, with the allocation ID and the literal argument GCP.
 * A caller builds an instance with the allocation ID and then calls start, which launches a thread
 * named after that ID to execute run.
 */
package com.dorrerio.gui.server.generator.businessLogic;

import java.util.HashSet;
import java.util.Vector;

import pac1.Bean.CmdExec;
import pac1.Bean.GeneratorExtLogger;

public class ReleaseGen implements Runnable{
  public static final String classname = "ReleaseGen";
  private Thread t;
  private String allcationID;
  private HashSet<String> vendorList;
  ReleaseGen(String allcationID, HashSet<String> vendorList){
    this.allcationID = allcationID;
    this.vendorList = vendorList;
    System.out.println("Creating " +  this.allcationID );
  }
  @Override
  public void run() {
    GeneratorExtLogger.log(20000, classname, "releaseGenerator", "Allocation ID| Run Method-- " + allcationID);
    // A failure of the command is only logged, and run still reaches the exit log; the command's
    // result vector is logged, not returned.
    try{
      GeneratorExtLogger.log(20000, classname, "releaseGenerator", "Command -- "+ "nsi_release_gen_instances" + " | args = " + allcationID + " GCP");
      Vector resultVect = new CmdExec().getResultByCommand("nsi_release_gen_instances", allcationID+" GCP", 1, "dorrerio", "dorrerio");
      GeneratorExtLogger.log(20000, classname, "releaseGenerator", "Vector data -- " + resultVect);
    }catch(Exception e){
      GeneratorExtLogger.log(20000, classname, "releaseGenerator", "Thread Interuppted -- " + allcationID);
    }
    
    GeneratorExtLogger.log(20000, classname, "releaseGenerator", "Thread Exiting -- " + allcationID);
    
  }
  public void start(){
    GeneratorExtLogger.log(20000, classname, "releaseGenerator", "Starting a thread -- " + allcationID);
    // Only the first call to start on an instance creates a thread; repeated calls only log.
    if(t == null){
      t = new Thread(this, allcationID);
      t.start();
    }
  }
  public static void main(String args[]){
  }
}
