/*
 * Checked exception that carries only a message; it is used here to log error conditions.
 */
package com.dorronor.andraise.apiv2.model.error;

public class CloudException extends Exception{

  /**
   * Use other constructors
   */
  @Deprecated
  public CloudException() {
  }


  public CloudException (Throwable throwable){
    // Only the message text is kept; the throwable is not attached as the cause.
    super(throwable.getMessage());
  }

  public CloudException(final String msg){
    super(msg);
  }
}
