package org.cylezo.util.pen;

/**
 * Something that cares about OliveSoup events.
 *
 */
public interface OliveSoupListener {
  /**
   * Implementations react here to each OliveSoupEvent delivered to this listener.
   */
  public void handleSoupEvent( OliveSoupEvent evt );
  
}
