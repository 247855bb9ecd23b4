/*
 * Seeds acl_default_components from a fixed map. It reads the stored rows, drops their names from
 * a copy of the defaults, and inserts the rest in one transaction. Existing rows are matched only
 * by name, and their feature lists are never compared.
 */
package com.dorrerio.acl.tool;

import java.util.LinkedHashMap;

import com.dorrerio.acl.dao.AclDAO;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.model.DefaultComponents;
import com.dorrerio.acl.queries.ACLQueries;

/**
 * Fills the table of default components with the components of the product and the features
 * whose access they control; a component already there is left as it is.
 */
public class GenerateComponentsAndFeatures extends AclDAO
{
  private static final String className = "GenerateComponentsAndFeatures";
  /**
   * A LinkedHashMap, so missing components are inserted in the order they are put here.
   */
  private static final LinkedHashMap<String, String> DEFAULT_COMPONENTS = new LinkedHashMap<String, String>();

  static
  {
    DEFAULT_COMPONENTS.put("WebDashboard", "Tree,Favorites,Add Favorite,Organize Favorites,Time Period,Compare,Reports,Configuration,AlertSetting");
    DEFAULT_COMPONENTS.put("ProductUI", "AccessControl,Domain Admin,Show AuditLog For All,Scenario,TestRun");
    DEFAULT_COMPONENTS.put("TestSuite", "TestSuite");
  }

  public void generateCompTable()
  {
    try
    {
      // Copied so that removing the stored names does not shrink the defaults. With only ProductUI
      // stored, WebDashboard and TestSuite remain and are saved in that order.
      LinkedHashMap<String, String> missing = new LinkedHashMap<String, String>(DEFAULT_COMPONENTS);
      for(DefaultComponents component : ACLQueries.getDefCompList())
        missing.remove(component.getComponentName());
      // The early return still runs the finally block, so close() is called even when nothing was
      // written.
      if(missing.isEmpty())
        return;
      begin();
      for(String name : missing.keySet())
      {
        DefaultComponents component = new DefaultComponents();
        component.setComponentName(name);
        component.setFeatures(missing.get(name));
        getSession().save(component);
      }
      commit();
      ACLLogger.log(20000, className, "generateCompTable", "Default components added: " + missing.keySet());
    }
    catch(Exception ex)
    {
      // Undoes the inserts made so far in this run, so the missing components are committed
      // together or not at all.
      rollback();
      ACLLogger.log(40000, className, "generateCompTable", "Exception :-", ex);
    }
    finally
    {
      close();
    }
  }
}
