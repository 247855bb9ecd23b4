/*
 * Reads access control entities through one generic Hibernate Criteria helper. The list helper
 * builds a query from an optional equality filter and an optional ordering, and the first helper
 * takes the head of that list. Each public method only fixes the entity class, the filter column
 * and the ordering. After each read the session is closed unless a transaction is running, so a
 * caller that began one can keep working with the loaded entities.
 */
package com.dorrerio.acl.queries;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import com.dorrerio.acl.dao.AclDAO;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.model.ACLCapability;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.model.DefaultComponents;
import com.dorrerio.acl.model.Project;

/**
 * Read queries on the access control tables. Each returns null (a single row) or an empty list
 * when nothing matches or the query fails.
 */
public class ACLQueries extends AclDAO
{
  private static final String className = "ACLQueries";

  /**
   * A null field skips the filter, and value is then ignored; a null orderBy leaves the row order
   * to the database.
   */
  @SuppressWarnings("unchecked")
  private static <T> ArrayList<T> list(Class<T> cls, String field, Object value, String orderBy)
  {
    ArrayList<T> result = new ArrayList<T>();
    try
    {
      Criteria criteria = getSession().createCriteria(cls);
      if(field != null)
        criteria.add(Restrictions.eq(field, value));
      if(orderBy != null)
        criteria.addOrder(Order.asc(orderBy));
      // Eager collections are fetched by joins, which repeat the root row once per joined child;
      // this setting collapses the repeats into distinct entities.
      criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
      List<T> rows = criteria.list();
      if(rows != null)
        result.addAll(rows);
    }
    catch(Exception ex)
    {
      ACLLogger.log(40000, className, "list", "Error while reading " + cls.getSimpleName() + " where " + field + " = " + value, ex);
    }
    finally
    {
      // A unit of work of the caller keeps its session open.
      try
      {
        // Runs after both success and failure; an error while closing is only logged, so the list
        // is still returned.
        if(!getSession().getTransaction().isActive())
          close();
      }
      catch(Exception ex)
      {
        ACLLogger.log(40000, className, "list", "Cannot close the session", ex);
      }
    }
    return result;
  }

  /**
   * Reads all matches with no ordering and returns the first, or null when there are none; on a
   * unique column there is at most one match.
   */
  private static <T> T first(Class<T> cls, String field, Object value)
  {
    ArrayList<T> rows = list(cls, field, value, null);
    if(rows.isEmpty())
      return null;
    return rows.get(0);
  }

  public static ArrayList<ACLCapability> getAllCapabilities()
  {
    // Sorted ascending by capabilityId.
    return list(ACLCapability.class, null, null, "capabilityId");
  }

  public static ArrayList<ACLGroup> getAllGroups()
  {
    return list(ACLGroup.class, null, null, "groupId");
  }

  public static ArrayList<ACLUser> getAllUsers()
  {
    return list(ACLUser.class, null, null, "userId");
  }

  public static ArrayList<DefaultComponents> getDefCompList()
  {
    return list(DefaultComponents.class, null, null, "componentId");
  }

  /**
   * Names of the groups whose projects get a licence: the groups of type "License".
   */
  public static ArrayList<String> getLicenseGroups()
  {
    ArrayList<String> names = new ArrayList<String>();
    // Filters on groupType equal to "License" and returns the names in groupId order.
    for(ACLGroup group : list(ACLGroup.class, "groupType", "License", "groupId"))
      names.add(group.getGroupName());
    return names;
  }

  public static ACLCapability getCapabilityByName(String capabilityName)
  {
    return first(ACLCapability.class, "capabilityName", capabilityName);
  }

  public static ACLGroup getGroupByGroupName(String groupName)
  {
    return first(ACLGroup.class, "groupName", groupName);
  }

  public static ACLGroup getGroupById(int groupId)
  {
    return first(ACLGroup.class, "groupId", groupId);
  }

  public static ACLUser getUserByUserName(String userName)
  {
    // userName is unique, so the result is the single match or null.
    return first(ACLUser.class, "userName", userName);
  }

  public static ACLUser getUserById(int userId)
  {
    return first(ACLUser.class, "userId", userId);
  }

  public static Project getProjectByID(int projectId)
  {
    return first(Project.class, "projectId", projectId);
  }

  public static Project getProjectByName(String projectName)
  {
    return first(Project.class, "projectName", projectName);
  }
}
