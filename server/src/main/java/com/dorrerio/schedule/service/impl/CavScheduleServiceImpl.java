package com.dorrerio.schedule.service.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.schedule.processor.handler.CavScheduleProcessorHandler;

import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Changes to the scheduled tasks kept in the configuration database.
 */
public class CavScheduleServiceImpl
{
  private CrudRepository crudRepository = new MongoCrudRepository();

  /**
   * Deletes the tasks whose properties (dotted paths such as "taskReq.project") hold one of the
   * given values.
   */
  public JSONObject deleteScheduleTask(Map<String, List<String>> searchPropertyMap)
  {
    JSONObject query = new JSONObject();
    for(Map.Entry<String, List<String>> entry : searchPropertyMap.entrySet())
    {
      JSONObject in = new JSONObject();
      JSONArray values = new JSONArray();
      values.addAll(entry.getValue());
      in.put("$in", values);
      query.put(entry.getKey(), in);
    }
    return crudRepository.delete(CavScheduleProcessorHandler.SCHEDULE_COLLECTION, query);
  }
}
