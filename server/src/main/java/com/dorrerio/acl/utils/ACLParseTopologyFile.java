package com.dorrerio.acl.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import com.dorrerio.acl.logger.ACLLogger;

import pac1.Bean.Config;

/**
 * Reads the tiers of the topology: the first field ('|' separated) of each line of
 * <work>/topology/<topologyName>/Tier.conf, "#" lines being comments. The setting topologyName
 * names the topology ("default" when unset).
 */
public class ACLParseTopologyFile
{
  private static final String className = "ACLParseTopologyFile";

  public ArrayList<String> getTierList() throws Exception
  {
    ArrayList<String> tierList = new ArrayList<String>();
    File file = new File(Config.getWorkPath() + "/topology/" + Config.getIntValue("topologyName", "default") + "/Tier.conf");
    if(!file.exists())
    {
      ACLLogger.log(20000, className, "getTierList", "No topology file " + file);
      return tierList;
    }
    List<String> lines = FileUtils.readLines(file, "UTF-8");
    for(String line : lines)
    {
      line = line.trim();
      if(line.equals("") || line.startsWith("#"))
        continue;
      String tier = line.split("\\|")[0].trim();
      if(!tier.equals("") && !tierList.contains(tier))
        tierList.add(tier);
    }
    return tierList;
  }
}
