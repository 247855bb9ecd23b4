// Stand-in for the outside mail library (exmail) that the alert mails were sent with; it is not available here.
package com.dorrerio.mailSender.interfaces;

import com.dorrerio.mailSender.dto.ExMailSenderProp;
import com.dorrerio.mailSender.dto.alert.AlertMailDataDTO;

/**
 * Stand-in for the outside mail library's interface: sends an alert mail made from its template data.
 */
public interface MailingInterface
{

  public void processAlertMailTemplate(AlertMailDataDTO dto, ExMailSenderProp exMail) throws Exception;
}
