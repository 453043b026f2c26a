/*
 * Keeps added pen stroke sequences and tells every listener at once, in registration order, each
 * with a new event naming this soup and the sequence.
 */
package org.cylezo.util.pen;

import java.util.ArrayList;
import java.util.List;

/**
 * The soup of pen strokes: it keeps each sequence added and tells its listeners of it.
 */
public class OliveSoup {
  private final List<Sequence> sequences = new ArrayList<>();
  private final List<OliveSoupListener> listeners = new ArrayList<>();

  public void addListener(OliveSoupListener listener) {
    listeners.add(listener);
  }

  public void addSequence(Sequence seq) {
    sequences.add(seq);
    for (OliveSoupListener listener : listeners) {
      listener.handleSoupEvent(new OliveSoupEvent(this, seq));
    }
  }
}
