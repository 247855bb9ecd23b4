package com.dorrerio.alert.extension.interfaces;

import com.dorrerio.alert.extension.dto.Alert;
import com.dorrerio.alert.extension.dto.MultiConditionAlert;

/**
 * An alert extension: gets each alert of the policies whose action names it, and answers with a
 * CavExtensionResponse (code 200 or 201 when the alert was taken). Extensions are listed, with the
 * class implementing this, in webapps/sys/alertExtensionsConfig.json of the work path.
 */
public interface AlertExtensionInterface
{

  public Object process(Alert alert);

  public Object processMultiCondition(MultiConditionAlert alert);
}
