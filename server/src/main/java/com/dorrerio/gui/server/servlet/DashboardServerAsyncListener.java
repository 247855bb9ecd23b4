/*
 * Wraps one asynchronous servlet request with object streams: the request body is read as a Java
 * object through getInputStream, and the filled-in object is set with setRequestDTO and sent by
 * writeResponse. Container callbacks for completion, error and timeout close both streams, and
 * start only logs.
 */
package com.dorrerio.gui.server.servlet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.servlet.AsyncContext;
import javax.servlet.AsyncEvent;
import javax.servlet.AsyncListener;

import pac1.Bean.CavLogger;

public class DashboardServerAsyncListener implements AsyncListener {

  private static String className = "DashboardServerAsyncListener";

  private ObjectOutputStream oos = null;
  private ObjectInputStream ois = null;
  private Object requestDTOObject = null;

  /**
   * The ObjectOutputStream is opened first because its constructor writes a stream header.
   * ObjectInputStream's constructor then reads the client's header and blocks until it arrives. If
   * either throws, that stream stays null.
   */
  public DashboardServerAsyncListener(AsyncContext asctx) {
    try {
      oos = new ObjectOutputStream(asctx.getResponse().getOutputStream());
      ois = new ObjectInputStream(asctx.getRequest().getInputStream());
    } catch (Exception ex) {
      CavLogger.log(CavLogger.ERROR, className, "Constructor", ex.getMessage(), ex);
    }
  }

  @Override
  public void onComplete(AsyncEvent event) throws IOException {
    closeConnection();
  }

  /** Writes the answer (the request object, filled in by the processor) back to the client. */
  public void writeResponse() {
    try {
      CavLogger.log(CavLogger.INFO, className, "onComplete", "Request Completed Successfully. Writing Response to Client.");
      long startTime = System.currentTimeMillis();
      // reset() clears the stream's record of already-written objects, so the object is sent in
      // full rather than as a back-reference.
      oos.reset();
      oos.writeObject(requestDTOObject);
      oos.flush();
      CavLogger.log(CavLogger.INFO, "-", "-", "-", "-", className, "onComplete", "-", "Total Time Taken in writing Object to client (ms) ", (System.currentTimeMillis() - startTime) + "", "-");
    } catch (Exception ex) {
      CavLogger.log(CavLogger.ERROR, className, "onComplete", ex.getMessage(), ex);
    }
  }

  @Override
  public void onError(AsyncEvent event) throws IOException {
    CavLogger.log(CavLogger.INFO, className, "onError", "Error in processing client request. DTO = " + requestDTOObject);

    closeConnection();
  }

  @Override
  public void onStartAsync(AsyncEvent event) throws IOException {
    CavLogger.log(CavLogger.INFO, className, "onStartAsync", "Processing client request. DTO = " + requestDTOObject);
  }

  @Override
  public void onTimeout(AsyncEvent event) throws IOException {
    CavLogger.log(CavLogger.INFO, className, "onTimeout", "Timeout while Processing Client Request. DTO = " + requestDTOObject);

    closeConnection();
  }

  public ObjectInputStream getInputStream() {
    return ois;
  }

  public void setRequestDTO(Object obj) {
    this.requestDTOObject = obj;
  }

  /**
   * Each stream is set to null after closing, so a second call, such as completion after an error
   * or timeout, does nothing.
   */
  private void closeConnection() {
    try {
      if (ois != null) {
	ois.close();
	ois = null;
      }

      if (oos != null) {
	oos.close();
	oos = null;
      }
    } catch (Exception ex) {
      CavLogger.log(CavLogger.ERROR, className, "closeConnection", ex.getMessage(), ex);
    }
  }
}
