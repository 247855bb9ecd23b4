package com.dorrerio.acl.main;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.Config;
import pac1.Bean.rptUtilsBean;

/**
 * Scenarios and projects that the project privileges of a user (project to sub project to
 * permission, "ALL" for all, as AccessPrivileges.getPrivileges(true, ...) gives them) let the
 * user read (permission 4 or more). Scenarios are <work>/scenarios/<project>/<sub project>/<name>.conf.
 */
public class ACLHandler
{
  private static boolean isReadable(HashMap privileges, String project, String subProject)
  {
    if(privileges == null)
      return false;
    for(String proj : new String[] {project, AccessPrivileges.ALL})
    {
      HashMap subProjects = (HashMap)privileges.get(proj);
      if(subProjects == null)
        continue;
      for(String sub : new String[] {subProject, AccessPrivileges.ALL})
      {
        Object permission = subProjects.get(sub);
        if(permission != null && Integer.parseInt(permission.toString()) >= 4)
          return true;
      }
    }
    return false;
  }

  /** "project/sub project/scenario" of each readable scenario. */
  public ArrayList<String> getListOfAccessibleScenarios(HashMap privileges)
  {
    ArrayList<String> scenarios = new ArrayList<String>();
    for(String scenario : rptUtilsBean.getScenarioNameList(null))
    {
      String[] parts = scenario.split("/");
      if(parts.length == 3 && isReadable(privileges, parts[0], parts[1]))
        scenarios.add(scenario);
    }
    return scenarios;
  }

  /** "project/sub project" of each readable sub project. */
  public ArrayList<String> getListOfProjectAndSubProject(HashMap privileges)
  {
    ArrayList<String> list = new ArrayList<String>();
    File[] projects = new File(Config.getWorkPath() + "/scenarios").listFiles();
    if(projects == null)
      return list;
    for(File project : projects)
    {
      File[] subProjects = project.listFiles();
      if(!project.isDirectory() || subProjects == null)
        continue;
      for(File subProject : subProjects)
      {
        if(subProject.isDirectory() && isReadable(privileges, project.getName(), subProject.getName()))
          list.add(project.getName() + "/" + subProject.getName());
      }
    }
    return list;
  }
}
