/*
 * Carries the soup as the EventObject source together with the sequence just added, both fixed at
 * construction.
 */
package org.cylezo.util.pen;

import java.util.EventObject;

/**
 * Handed to each OliveSoupListener when its soup takes a sequence.
 */
public class OliveSoupEvent extends EventObject {
  private final Sequence sequence;

  public OliveSoupEvent(OliveSoup source, Sequence sequence) {
    super(source);
    this.sequence = sequence;
  }

  public Sequence getSequence() {
    return sequence;
  }
}
