/*
 * Supplies the alert screens with shared fonts, colors and icons. The constructor records the
 * debug level and then loads thirteen icons from the jar through ClientUtils, caching them in
 * fields that the get...Ico accessors return. A second set of icon methods instead builds a URL
 * under Start.urlCodeBase plus ../../images/Alert/ and returns a new ImageIcon or URL on every
 * call, logging and returning null when that fails. Fonts are fixed per instance and each has two
 * accessors returning the same object, while every color method builds a new Color. Call tracing
 * is written only when the debug level is above 2.
 */
package com.dorrerio.gui.client.Alert;

import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.Color;
import java.awt.Font;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

import pac1.Bean.Log;

public class AlertDesignCSS{
	
 /**
  * Passed as the class name to every Log call below.
  */
 private static final String className = "AlertDesignCSS";
 	
 	  /**
 	   * All six fonts share one family string and the bold style, including this one; they differ
 	   * only in point size, from 11 to 18, and in fontItalic, which adds italic.
 	   */
 	  private Font fontPlain = new Font("Gorgia", Font.BOLD, 11);
 	  private Font fontBold = new Font("Gorgia", Font.BOLD, 12);
 	  private Font fontWindowTitle = new Font("Gorgia", Font.BOLD, 18);
 	  private Font fontButton = new Font("Gorgia", Font.BOLD, 11);
 	  private Font fontOuterPanel = new Font("Gorgia", Font.BOLD, 13);
 	  private Font fontItalic = new Font("Gorgia", Font.BOLD | Font.ITALIC, 11); 
 	 /**
 	  * Returns the same Font object as getFontItalic; the other five fonts follow the same pair
 	  * pattern, so callers may use either name.
 	  */
 	 public Font fontItalic()
 	 {	 
 	   return fontItalic;
 	 }
 	 public Font fontOuterPanel()
 	 {
 	  return fontOuterPanel;	  
 	 }
 	 public Font fontButton()
 	 {
 	  return fontButton; 	  
 	 }
 	 public Font fontWindowTitle()
	 {
	  return fontWindowTitle;	 	  
	 }
	 public Font fontBold()
	 {
	  return fontBold;	  
	 }
     public Font fontPlain()
	 {
	  return fontPlain;	  
	 }
     
     /**
      * Instance field initializers run before the constructor body, so this takes
      * Start.urlCodeBase as it stands at construction; a later change to Start.urlCodeBase does
      * not reach an existing instance.
      */
     private String urlCodeBase = Start.urlCodeBase+"../../images/Alert/";
     /**
      * Tracing threshold: each method logs its call only when this value is above 2.
      */
     private int alertDebugLevel;
 	 public AlertDesignCSS(int alertDebugLevel)
 	 {
 	  // Assigned before getAndSetIcons runs, because that method reads it to decide whether to
 	  // log.
 	  this.alertDebugLevel = alertDebugLevel;
 	  getAndSetIcons();
 	 }
 	 /**
 	  * Returns the icon cached from the jar at construction, unlike executeIcon, which builds a
 	  * new one from the code base URL on each call.
 	  */
 	 public ImageIcon getAlertexecuteIco() {
		return alertexecuteIco;
	}
	/**
	 * Loads each cached icon once, from jar resources under Alert/ rather than from urlCodeBase,
	 * so these icons do not depend on Start.urlCodeBase.
	 */
	private void getAndSetIcons()
 	 {
	    if(alertDebugLevel > 2) Log.debugLogAlways(className,"getAndSetIcons","","", "method called.");
 	  userIco = ClientUtils.getImgIconFromJar("Alert/user.png");
 	  alertaddIco = ClientUtils.getImgIconFromJar("Alert/alertadd.png");
 	  copyIco = ClientUtils.getImgIconFromJar("Alert/copy.png");
 	  alertdeleteIco = ClientUtils.getImgIconFromJar("Alert/alertdelete.png");
 	  alerteditIco = ClientUtils.getImgIconFromJar("Alert/alertedit.png");
 	  alertupdateIco = ClientUtils.getImgIconFromJar("Alert/alertupdate.png");
 	  alertsettingsIco = ClientUtils.getImgIconFromJar("Alert/alertsettings.png");
 	  capacityIco = ClientUtils.getImgIconFromJar("Alert/capacity.png");
 	  behaviouralIco = ClientUtils.getImgIconFromJar("Alert/behavioural.png");
 	  alertactivateIco = ClientUtils.getImgIconFromJar("Alert/alertactivate.png");
 	  alertinactivateIco = ClientUtils.getImgIconFromJar("Alert/alertinactivate.png");
 	  alertcloseIco = ClientUtils.getImgIconFromJar("Alert/alertclose.png");
 	  alertexecuteIco = ClientUtils.getImgIconFromJar("Alert/alertexecute.png");
 	}
 	 
 	/**
 	 * Each color method allocates a new Color per call, so compare results with equals rather than
 	 * ==.
 	 */
 	public Color mainWindowColor()
 	{
 		return new Color(238, 235, 240);
 	}
 	public Color centralPanelColor()
 	{
 		return new Color(250, 253, 253);
 	}
 	public Font getFontPlain() {
		return fontPlain;
	}
	public Font getFontBold() {
		return fontBold;
	}
	public Font getFontWindowTitle() {
		return fontWindowTitle;
	}
	public Font getFontButton() {
		return fontButton;
	}
	public Font getFontOuterPanel() {
		return fontOuterPanel;
	}
	public Font getFontItalic() {
		return fontItalic;
	}
	public String getUrlCodeBase() {
		return urlCodeBase;
	}
	public int getAlertDebugLevel() {
		return alertDebugLevel;
	}
	public ImageIcon getUserIco() {
		return userIco;
	}
	public ImageIcon getAlertaddIco() {
		return alertaddIco;
	}
	public ImageIcon getCopyIco() {
		return copyIco;
	}
	public ImageIcon getAlertdeleteIco() {
		return alertdeleteIco;
	}
	public ImageIcon getAlerteditIco() {
		return alerteditIco;
	}
	public ImageIcon getAlertupdateIco() {
		return alertupdateIco;
	}
	public ImageIcon getAlertsettingsIco() {
		return alertsettingsIco;
	}
	public ImageIcon getCapacityIco() {
		return capacityIco;
	}
	public ImageIcon getBehaviouralIco() {
		return behaviouralIco;
	}
	public ImageIcon getAlertactivateIco() {
		return alertactivateIco;
	}
	public ImageIcon getAlertinactivateIco() {
		return alertinactivateIco;
	}
	public ImageIcon getAlertcloseIco() {
		return alertcloseIco;
	}
	/**
	 * Assigned only in getAndSetIcons during construction and never reassigned, so repeated calls
	 * to a get...Ico accessor return the same instance.
	 */
	private ImageIcon userIco, alertaddIco, copyIco,alertdeleteIco, alerteditIco, alertupdateIco, alertsettingsIco,capacityIco;
 	private ImageIcon behaviouralIco, alertactivateIco, alertinactivateIco, alertcloseIco,alertexecuteIco;
 	
 	
 	/**
 	 * Unlike the other icon methods, this one reads a .jpg file, user.jpg, from the code base
 	 * directory.
 	 */
 	public ImageIcon activeInactiveIcon()
 	{
 	 try{
	    if(alertDebugLevel > 2) Log.debugLogAlways(className,"activeInactiveIcon","","", "method called.");	  
 	  // The string is urlCodeBase followed by the file name, e.g. base + ../../images/Alert/ +
 	  // user.jpg; new URL throws MalformedURLException when the joined string does not start with
 	  // a protocol it knows.
 	  return new ImageIcon(new URL(urlCodeBase+"user"+".jpg"));
 	   }catch(MalformedURLException exp)
 	   {
 	  Log.stackTraceLog(className,"activeInactiveIcon","","", "Exception - ", exp);
 	  // Callers receive null instead of an exception, so they must check the result before use.
 	  return null;
 	   }
 	}
 	/**
 	 * Builds a fresh ImageIcon on every call from the code base URL, not from the jar; the icon
 	 * methods below repeat this shape with a different file name.
 	 */
 	public ImageIcon addIcon()
	{
	 try{
	    if(alertDebugLevel > 2) Log.debugLogAlways(className,"addIcon","","", "method called.");	  
	  return new ImageIcon(new URL(urlCodeBase+"alertadd"+".png"));
	   }catch(MalformedURLException exp)
	   {
	  Log.stackTraceLog(className,"addIcon","","", "Exception - ", exp);
	  return null;
	   }
	}
	public ImageIcon copyIcon()
	{
	 try{
	    if(alertDebugLevel > 2) Log.debugLogAlways(className,"copyIcon","","", "method called.");	  
	  return new ImageIcon(new URL(urlCodeBase+"copy"+".png"));
	   }catch(MalformedURLException exp)
	   {
	  Log.stackTraceLog(className,"copyIcon","","", "Exception - ", exp);
	  return null;
	   }
	}
	public ImageIcon deleteIcon()
	{
	 try{
	    if(alertDebugLevel > 2) Log.debugLogAlways(className,"deleteIcon","","", "method called.");	  
	  return new ImageIcon(new URL(urlCodeBase+"alertdelete"+".png"));
	   }catch(MalformedURLException exp)
	   {
	  Log.stackTraceLog(className,"deleteIcon","","", "Exception - ", exp);
	  return null;
	   }
	}
	public ImageIcon editIcon()
	{
	 try{
	    if(alertDebugLevel > 2) Log.debugLogAlways(className,"editIcon","","", "method called.");	  
	  return new ImageIcon(new URL(urlCodeBase+"alertedit"+".png"));
	   }catch(MalformedURLException exp)
	   {
	  Log.stackTraceLog(className,"editIcon","","", "Exception - ", exp);
	  return null;
	   }
	}
	public ImageIcon alertRuleIcon()
	{
	 try{
	    if(alertDebugLevel > 2) Log.debugLogAlways(className,"alertRuleIcon","","", "method called.");	  
	  // Reads Alertrules.png, which has no jar-loaded counterpart among the cached icon fields.
	  return new ImageIcon(new URL(urlCodeBase+"Alertrules"+".png"));
	   }catch(MalformedURLException exp)
	   {
	  Log.stackTraceLog(className,"updateIcon","","", "Exception - ", exp);
	  return null;
	   }
	}
	public ImageIcon updateIcon()
	{
	 try{
	    if(alertDebugLevel > 2) Log.debugLogAlways(className,"updateIcon","","", "method called.");	  
	  return new ImageIcon(new URL(urlCodeBase+"alertupdate"+".png"));
	   }catch(MalformedURLException exp)
	   {
	  Log.stackTraceLog(className,"updateIcon","","", "Exception - ", exp);
	  return null;
	   }
	}
	public ImageIcon settingIcon()
	{
	 try{
	    if(alertDebugLevel > 2) Log.debugLogAlways(className,"settingIcon","","", "method called.");	  
	  return new ImageIcon(new URL(urlCodeBase+"alertsettings"+".png"));
	   }catch(MalformedURLException exp)
	   {
	  Log.stackTraceLog(className,"settingIcon","","", "Exception - ", exp);
	  return null;
	   }
	}
	public ImageIcon capacityIcon()
	{
	 try{
		 if(alertDebugLevel > 2) Log.debugLogAlways(className,"capacityIcon","","", "method called.");	  
	  return new ImageIcon(new URL(urlCodeBase+"capacity"+".png"));
	   }catch(MalformedURLException exp)
	   {
	  Log.stackTraceLog(className,"capacityIcon","","", "Exception - ", exp);
	  return null;
	   }
	}
	/**
	 * Points at the same file as capacityIcon but returns the bare URL so the caller can load or
	 * pass it on itself.
	 */
	public URL capacityURL()
	{
	 try{
		   if(alertDebugLevel > 2) Log.debugLogAlways(className,"capacityURL","","", "method called.");	  
	  return new URL(urlCodeBase+"capacity"+".png");
	   }catch(MalformedURLException exp)
	   {
	  Log.stackTraceLog(className,"capacityURL","","", "Exception - ", exp);
	  return null;
	   }
		
	}
	public URL behaviorURL()
	{
	 try{
		   if(alertDebugLevel > 2) Log.debugLogAlways(className,"behaviorURL","","", "method called.");	  
	  return new URL(urlCodeBase+"behavioural"+".png");		  
	   }catch(MalformedURLException exp)
	   {
	  Log.stackTraceLog(className,"behaviorURL","","", "Exception - ", exp);
	  return null;
	   }
	}
	public ImageIcon behaviorIcon()
	{
	 try{
		 if(alertDebugLevel > 2) Log.debugLogAlways(className,"behaviorIcon","","", "method called.");	  
	  return new ImageIcon(new URL(urlCodeBase+"behavioural"+".png"));		  
	   }catch(MalformedURLException exp)
	   {
	  Log.stackTraceLog(className,"behaviorIcon","","", "Exception - ", exp);
	  return null;
	   }
	}
	public URL activeURL()
	{
	 try{
		   if(alertDebugLevel > 2) Log.debugLogAlways(className,"activeURL","","", "method called.");	  
	  // This method, inactiveURL and activeIcon catch Exception rather than only
	  // MalformedURLException, so any exception raised inside the try also ends in a log entry and
	  // a null result.
	  return new URL(urlCodeBase+"alertactivate"+".png");
	   }catch(Exception exp)
	   {
	  Log.stackTraceLog(className,"activeURL","","", "Exception - ", exp);
	  return null;
	   }
		
	}
	public URL inactiveURL()
	{	  
	 try{
		 if(alertDebugLevel > 2) Log.debugLogAlways(className,"inactiveURL","","", "method called.");	  
   return new URL(urlCodeBase+"alertinactivate"+".png");
	   }catch(Exception exp)
	   {
	  Log.stackTraceLog(className,"inactiveURL","","", "Exception - ", exp);
	  return null;
	   }	 
	}
	public ImageIcon activeIcon()
	{	  
	 try{
		 if(alertDebugLevel > 2) Log.debugLogAlways(className,"activeIcon","","", "method called.");	  
	  return new ImageIcon(new URL(urlCodeBase+"alertactivate"+".png"));
	   }catch(Exception exp)
	   {
	  Log.stackTraceLog(className,"activeIcon","","", "Exception - ", exp);
	  return null;
	   }
		
	}
	/**
	 * Loads the same file as inactiveURL points to, but catches only MalformedURLException, so
	 * other exceptions still propagate to the caller.
	 */
	public ImageIcon inactiveIcon()
	{	  
	 try{
		 if(alertDebugLevel > 2) Log.debugLogAlways(className,"inactiveIcon","","", "method called.");	  
   return new ImageIcon(new URL(urlCodeBase+"alertinactivate"+".png"));
	   }catch(MalformedURLException exp)
	   {
	  Log.stackTraceLog(className,"inactiveIcon","","", "Exception - ", exp);
	  return null;
	   }	 
	}
	public ImageIcon closeIcon()
	{
	 try{
		 if(alertDebugLevel > 2) Log.debugLogAlways(className,"closeIcon","","", "method called.");
	  return new ImageIcon(new URL(urlCodeBase+"alertclose"+".png"));
	   }catch(MalformedURLException exp)
	   {
	  Log.stackTraceLog(className,"closeIcon","","", "Exception - ", exp);
	  return null;
	   }
	}
	
	/**
	 * Code base counterpart of the cached icon from getAlertexecuteIco; both name alertexecute.png
	 * but come from different sources.
	 */
	public ImageIcon executeIcon()
	{
	 try{
		 if(alertDebugLevel > 2) Log.debugLogAlways(className,"executeIcon","","", "method called.");
	  return new ImageIcon(new URL(urlCodeBase+"alertexecute"+".png"));
	   }catch(MalformedURLException exp)
	   {
	  Log.stackTraceLog(className,"executeIcon","","", "Exception - ", exp);
	  return null;
	   }
	}
	
	/**
	 * Components are red, green and blue, each within the 0 to 255 range the Color constructor
	 * requires; evenRowColor and oddRowColor return different values so the two can be told apart.
	 */
	public Color evenRowColor()
	{
	 return new Color(217, 226, 243);
	}
	public Color oddRowColor()
	{
	 return new Color(255, 255, 255);
	}	
	public Color goldColor()	 
	{
	 return new Color(218,165,32);
	}	 
	/**
	 * Like the other color methods, returns a new object per call rather than a shared constant.
	 */
	public Color headerColor()
	{
	 return new Color(180, 198, 231);
	}	
	 
 }
