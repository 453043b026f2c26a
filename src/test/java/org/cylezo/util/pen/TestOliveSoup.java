/*
 * Registers a list's add method as the listener and checks that two added sequences each yield one
 * event, in order. It also checks that each event's source is the soup and its sequence is the
 * very object added.
 */
package org.cylezo.util.pen;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

public class TestOliveSoup extends TestCase {

  public void testListenerHearsEachSequence() {
    OliveSoup soup = new OliveSoup();
    List<OliveSoupEvent> heard = new ArrayList<>();
    soup.addListener(heard::add);
    Sequence a = new Sequence();
    Sequence b = new Sequence();
    soup.addSequence(a);
    soup.addSequence(b);
    assertEquals(2, heard.size());
    assertSame(soup, heard.get(0).getSource());
    assertSame(a, heard.get(0).getSequence());
    assertSame(soup, heard.get(1).getSource());
    assertSame(b, heard.get(1).getSequence());
  }
}
