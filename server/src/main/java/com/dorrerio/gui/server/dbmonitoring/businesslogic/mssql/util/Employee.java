/*
 * Plain holder of an employee's id, name, location and optional list of children, printed as one
 * line.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.util;

import java.util.List;

class Employee {
  String   id;
  String   firstName;
  String   lastName;
  String   location;
  List<Child> children;

  public String toString() {
    StringBuffer result = new StringBuffer(firstName + " " + lastName
        + "(" + id + ") " + location) ;
    // A null list is skipped, and each child's name and age are appended with no separator between
    // entries.
    if (children != null) for (Child child : children) {
      result.append("Child: " + child.firstName) ;
      result.append(child.age) ;
    }
    return (result.toString()) ;
  }
}
