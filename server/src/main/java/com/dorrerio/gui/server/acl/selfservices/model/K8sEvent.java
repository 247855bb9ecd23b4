/*
 * Maps one row of the k8s_event table through JPA: an identity key, text fields for the event
 * name, its operation, the stack, the account and the user, a numeric stack id and status, and two
 * timestamps. Each column has a plain getter and setter, and nothing validates or links the
 * values, so callers set the start and end dates; on a new object the end date stays null until it
 * is set.
 */
package com.dorrerio.gui.server.acl.selfservices.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * An event of a self service operation on a K8s stack (cluster, node, pod): its status from start to end.
 */
@Entity
@Table(name = "k8s_event")
public class K8sEvent
{
  /**
   * Filled by the database identity column on insert; a new object reads 0 until then.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "event_id")
  private int eventId;

  @Column(name = "name")
  private String name;

  @Column(name = "operation")
  private String operation;

  @Column(name = "k8s_stack")
  private String k8sStack;

  /**
   * The numeric id of the stack sits beside its text name in k8sStack; the two are set separately
   * and nothing keeps them consistent.
   */
  @Column(name = "k8s_stack_id")
  private int k8sStackId;

  @Column(name = "account_name")
  private String accountName;

  @Column(name = "user_name")
  private String userName;

  /**
   * A primitive int, so an event never given a status is saved with 0.
   */
  @Column(name = "status")
  private int status;

  /**
   * TIMESTAMP keeps both the date and the time of day in the column, not the date alone.
   */
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "start_date")
  private Date startDate;

  /**
   * Same mapping as the start date; while no end is set, the null is written as a null column.
   */
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "end_date")
  private Date endDate;

  public int getEventId()
  {
    return eventId;
  }

  public void setEventId(int eventId)
  {
    this.eventId = eventId;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getOperation()
  {
    return operation;
  }

  public void setOperation(String operation)
  {
    this.operation = operation;
  }

  public String getK8sStack()
  {
    return k8sStack;
  }

  public void setK8sStack(String k8sStack)
  {
    this.k8sStack = k8sStack;
  }

  public int getK8sStackId()
  {
    return k8sStackId;
  }

  public void setK8sStackId(int k8sStackId)
  {
    this.k8sStackId = k8sStackId;
  }

  public String getAccountName()
  {
    return accountName;
  }

  public void setAccountName(String accountName)
  {
    this.accountName = accountName;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public int getStatus()
  {
    return status;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  public Date getStartDate()
  {
    return startDate;
  }

  public void setStartDate(Date startDate)
  {
    this.startDate = startDate;
  }

  public Date getEndDate()
  {
    return endDate;
  }

  public void setEndDate(Date endDate)
  {
    this.endDate = endDate;
  }

  @Override
  public String toString()
  {
    return "K8sEvent [" + "eventId=" + eventId + ", " + "name=" + name + ", " + "operation=" + operation + ", " + "k8sStack=" + k8sStack + ", " + "k8sStackId=" + k8sStackId + ", " + "accountName=" + accountName + ", " + "userName=" + userName + ", " + "status=" + status + ", " + "startDate=" + startDate + ", " + "endDate=" + endDate + "]";
  }
}
