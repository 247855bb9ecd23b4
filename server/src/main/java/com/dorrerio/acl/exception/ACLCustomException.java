package com.dorrerio.acl.exception;

/**
 * Failure of an access control data operation.
 */
public class ACLCustomException extends Exception
{
  private static final long serialVersionUID = 1L;

  public ACLCustomException(String message)
  {
    super(message);
  }

  public ACLCustomException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
