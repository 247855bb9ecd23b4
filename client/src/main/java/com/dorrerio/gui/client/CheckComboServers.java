package com.dorrerio.gui.client;

// An element of the CheckCombo list
class CheckComboServers
{
   /**
    * The name also serves as the id returned by getId.
    */
   String name;                                // name of element
   Boolean state;                      // state of element

   public CheckComboServers( String name, Boolean state ) { this.name = name; this.state = state;}
   public String getId() { return name; }
   public Boolean getState() { return this.state; }
}
