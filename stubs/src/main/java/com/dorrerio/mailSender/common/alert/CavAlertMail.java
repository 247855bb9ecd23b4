// Stand-in for the outside mail library (exmail) that the alert mails were sent with; it is not available here.
package com.dorrerio.mailSender.common.alert;

import com.dorrerio.mailSender.dto.ExMailSenderProp;
import com.dorrerio.mailSender.dto.alert.AlertMailDataDTO;
import com.dorrerio.mailSender.interfaces.MailingInterface;
import com.google.gson.GsonBuilder;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import pac1.Bean.Config;

/**
 * Stand-in for the outside mail library (no mail server here): instead of sending the alert mail
 * through the SMTP server of ExMailSenderProp, it writes the mail (server, sender and the template
 * data as JSON) to a file under logs/alertMails/ of the work path.
 */
public class CavAlertMail implements MailingInterface
{

  public void processAlertMailTemplate(AlertMailDataDTO dto, ExMailSenderProp exMail) throws Exception
  {
    File dir = new File(Config.getWorkPath() + "/logs/alertMails");
    dir.mkdirs();
    File file = new File(dir, "mail_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".txt");
    try (FileWriter writer = new FileWriter(file))
    {
      writer.write("SMTP: " + exMail.getHostName() + ":" + exMail.getSmtpPort() + "\n");
      writer.write("From: " + exMail.getSender() + "\n\n");
      writer.write(new GsonBuilder().setPrettyPrinting().create().toJson(dto) + "\n");
    }
  }
}
