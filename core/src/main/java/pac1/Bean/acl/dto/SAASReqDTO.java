package pac1.Bean.acl.dto;

/**
 * Request body of the SaaS calls that name a user.
 */
public class SAASReqDTO
{
  private String userName;
  private String productKey;

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getProductKey()
  {
    return productKey;
  }

  public void setProductKey(String productKey)
  {
    this.productKey = productKey;
  }
}
