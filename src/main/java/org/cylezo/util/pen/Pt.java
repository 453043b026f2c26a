/*
 * Equality and hashing come from Point2D.Double's coordinates, so the named values held in the
 * per-point map take no part in them.
 */
package org.cylezo.util.pen;

import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;

/**
 * A point of a pen stroke, equal to any other at the same coordinates, with named double values.
 */
public class Pt extends Point2D.Double {
  private final Map<String, java.lang.Double> doubles = new HashMap<>();

  public Pt(double x, double y) {
    super(x, y);
  }

  public void setDouble(String name, double value) {
    doubles.put(name, value);
  }

  public double getDouble(String name) {
    // Unboxing the null that a missing name returns throws NullPointerException, so the value must
    // be set first.
    return doubles.get(name);
  }
}
