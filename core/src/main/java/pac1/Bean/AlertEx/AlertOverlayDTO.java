/*
 * Empty serializable class with no fields or behavior of its own.
 */
package pac1.Bean.AlertEx;
public class AlertOverlayDTO implements java.io.Serializable {}
