/*
 * A standalone main sends one Jersey HTTP GET to a fixed KPI commonInfo REST URL with hard-coded
 * query parameters, maps the JSON reply onto a CommonInfoDataDTO and logs any failure.
 */
package com.dorrerio.gui.server.kpi.client;

import javax.ws.rs.core.MediaType;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.KPI.dto.CommonInfoDataDTO;

public class JerseyClient
{
	private static final Logger logger = LogManager.getLogger(JerseyClient.class);
  public static void main(String[] args) 
  {
    try
    {
      Client client = Client.create();
      WebResource resource = client.resource("http://203.0.113.10:8084/ISServer/RestService/KPIWebService/commonInfo"
          + "?GRAPH_KEY=Last_60_Minutes" + "&reqTestRunNum=11127" + "&sessLoginName=netstorm"
          + "&valueType=average" + "&flowMapName=default" + "&resolution=auto" + "&dcName=PKY");

      // accept sets the Accept header to JSON, and get(Class) performs the request and unmarshals
      // the body; a non-success status or a mapping error throws.
      CommonInfoDataDTO commonInfoDataDTO = resource.accept(MediaType.APPLICATION_JSON).get(CommonInfoDataDTO.class);
      
      GsonBuilder builder = new GsonBuilder();  
      Gson gson = builder.create();
    }
    catch(Exception e)
    {
      // A failure in creating the client, sending the request or mapping the reply lands here, is
      // logged with its stack trace, and main then returns normally.
      logger.error("printStackTrace -> ", e);
    }
  }
}
