/*
 * Carries the six independent severity flags of a panel's alert overlay, with plain accessors and
 * a toString for logs; every flag starts false.
 */
package com.dorrerio.webdashboard.favorite.utils;

/**
 * Alert severities selected for the alert overlay of a panel (all, or critical, major, minor, normal and info one by one).
 */
public class AlertOverlaySeverityDTO implements java.io.Serializable
{
  /**
   * A fixed serial version keeps serialized instances readable across compatible changes to the
   * class.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Kept apart from the five severity flags: setting it neither sets nor clears them, and they
   * never set it, so readers must check it themselves.
   */
  private boolean all;
  private boolean critical;
  private boolean major;
  private boolean minor;
  private boolean normal;
  private boolean info;

  public boolean isAll()
  {
    return all;
  }

  public void setAll(boolean all)
  {
    this.all = all;
  }

  public boolean isCritical()
  {
    return critical;
  }

  public void setCritical(boolean critical)
  {
    this.critical = critical;
  }

  public boolean isMajor()
  {
    return major;
  }

  public void setMajor(boolean major)
  {
    this.major = major;
  }

  public boolean isMinor()
  {
    return minor;
  }

  public void setMinor(boolean minor)
  {
    this.minor = minor;
  }

  public boolean isNormal()
  {
    return normal;
  }

  public void setNormal(boolean normal)
  {
    this.normal = normal;
  }

  public boolean isInfo()
  {
    return info;
  }

  public void setInfo(boolean info)
  {
    this.info = info;
  }

  @Override
  public String toString()
  {
    return "AlertOverlaySeverityDTO [all=" + all + ", critical=" + critical + ", major=" + major + ", minor=" + minor + ", normal=" + normal + ", info=" + info + "]";
  }
}
