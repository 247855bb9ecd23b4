package pac1.Bean.acl.main;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletContext;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import pac1.Bean.Config;
import pac1.Bean.FetchCctxFromHeader;
import pac1.Bean.Log;

/**
 * Access control of the REST services. When the setting securityEnableMode is 1, a request must
 * carry the product key of a live login session (query parameter productKey, or "pk" of the cctx
 * header); the log-in, session and authentication calls of /acl/user are let through to open one.
 * Any other request is answered 401.
 */
@Provider
public class ACLContainerRequestFilter implements ContainerRequestFilter
{
  private static final String className = "ACLContainerRequestFilter";
  private static final String SECURITY_KEYWORD = "securityEnableMode";
  private static final String[] OPEN_PATHS = {"user/authenticate", "user/isValidUserSession", "user/registerUserSessionInfo", "user/registerNewUserSession", "user/validateProductKey", "user/checkIfUserExistInBD", "user/validateAndaddMDCUserForSAML"};

  @Context
  private ServletContext context;

  @Override
  public void filter(ContainerRequestContext requestContext) throws IOException
  {
    if(!Config.getIntValue(SECURITY_KEYWORD, "0").equals("1"))
      return;

    String path = requestContext.getUriInfo().getPath();
    String relPath = path.startsWith("/") ? path.substring(1) : path;
    for(String openPath : OPEN_PATHS)
    {
      if(relPath.startsWith(openPath) || relPath.startsWith("acl/" + openPath))
        return;
    }

    String productKey = requestContext.getUriInfo().getQueryParameters().getFirst("productKey");
    HashMap<String, Object> cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeaderString("cctx"));
    if(cctx != null && cctx.get("pk") != null)
      productKey = cctx.get("pk").toString();

    if(productKey != null && new UserSessionHandler(productKey, context).isValidSession())
      return;

    Log.errorLog(className, "filter", "", "", "Request refused, no valid session. path = " + path);
    requestContext.abortWith(Response.status(Response.Status.UNAUTHORIZED).entity("{\"status\":\"Fail\",\"statusCode\":401}").build());
  }
}
