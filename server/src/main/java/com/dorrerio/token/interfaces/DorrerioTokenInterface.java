package com.dorrerio.token.interfaces;

import com.dorrerio.token.dto.CavTokenRequest;

/**
 * Posts requests to the central repository, signed with this server's token.
 */
public interface DorrerioTokenInterface
{
  /** Posts the payload to the URL and returns the answer; workHome holds the token file. */
  Object processPostRequest(CavTokenRequest request, String workHome) throws Exception;
}
