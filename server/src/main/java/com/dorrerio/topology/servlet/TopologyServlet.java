package com.dorrerio.topology.servlet;

import com.dorrerio.gui.server.servlet.DashBoardServerServlet;
import com.dorrerio.topology.bean.TopologyDTO;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import pac1.Bean.Log;

/**
 * The topology servlet of the /netstorm context ("../../TopologyServlet" from the client's code
 * base, see TopologyServletClient): takes a serialized TopologyDTO naming a topology and an
 * operation, runs it (getTopologyObject) and writes the filled TopologyDTO back.
 */
public class TopologyServlet extends HttpServlet
{
  private static final long serialVersionUID = 6083525417650273408L;
  private static String className = "TopologyServlet";

  @Override
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    TopologyDTO topologyDTO = null;
    try
    {
      ObjectInputStream ois = new ObjectInputStream(request.getInputStream());
      ois.setObjectInputFilter(DashBoardServerServlet.REQUEST_FILTER);
      topologyDTO = (TopologyDTO) ois.readObject();
      topologyDTO.getTopologyObject();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "doPost", "", "", "Exception - ", e);
      topologyDTO = null;
    }
    response.setContentType("application/x-java-serialized-object");
    ObjectOutputStream oos = new ObjectOutputStream(response.getOutputStream());
    oos.writeObject(topologyDTO);
    oos.flush();
  }
}
