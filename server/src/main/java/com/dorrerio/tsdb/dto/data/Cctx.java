package com.dorrerio.tsdb.dto.data;

/**
 * Client context of a request (product key, product type, client key).
 */
public class Cctx implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;
  private String pk;
  private String prodType;
  private String cck;

  public Cctx()
  {
  }

  /** From its JSON form, as a query or header parameter carries it. */
  public Cctx(String json)
  {
    Cctx cctx = new com.google.gson.Gson().fromJson(json, Cctx.class);
    if(cctx != null)
    {
      this.pk = cctx.pk;
      this.prodType = cctx.prodType;
      this.cck = cctx.cck;
    }
  }

  public String getPk()
  {
    return pk;
  }

  public void setPk(String pk)
  {
    this.pk = pk;
  }

  public String getProdType()
  {
    return prodType;
  }

  public void setProdType(String prodType)
  {
    this.prodType = prodType;
  }

  public String getCck()
  {
    return cck;
  }

  public void setCck(String cck)
  {
    this.cck = cck;
  }

  @Override
  public String toString()
  {
    return "Cctx{" + "pk=" + pk + ", " + "prodType=" + prodType + ", " + "cck=" + cck + "}";
  }
}
