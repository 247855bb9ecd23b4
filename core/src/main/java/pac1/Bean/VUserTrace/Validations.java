/*
 * Wraps a page's Checkpoint list, which is empty at start. getCheckpoint hands back the live list,
 * so adding to it changes this object.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoints applied on a page.
 */
public class Validations implements Serializable
{
  private static final long serialVersionUID = 1L;

  private List<Checkpoint> checkpoint = new ArrayList<Checkpoint>();

  public List<Checkpoint> getCheckpoint() { return checkpoint; }
  public void setCheckpoint(List<Checkpoint> checkpoint) { this.checkpoint = checkpoint; }
}
