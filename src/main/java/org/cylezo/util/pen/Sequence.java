/*
 * Wraps a list of Pt with indexed access, iteration, length and index ranges in either direction.
 * copy and the range methods return new lists of the same Pt objects. Setting a point's values
 * through them shows in the original, while adding to a copy does not.
 */
package org.cylezo.util.pen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered list of points, such as one pen stroke.
 */
public class Sequence implements Iterable<Pt> {
  private final List<Pt> points = new ArrayList<>();

  public void add(Pt pt) {
    points.add(pt);
  }

  public int size() {
    return points.size();
  }

  public Pt get(int i) {
    return points.get(i);
  }

  public int indexOf(Pt pt) {
    // Matches by coordinates through Pt's equals, giving the first equal point's index or -1.
    return points.indexOf(pt);
  }

  public Pt getLast() {
    // On an empty sequence the index is -1 and get throws.
    return get(size() - 1);
  }

  /** A new sequence of the same points. */
  public Sequence copy() {
    Sequence ret = new Sequence();
    ret.points.addAll(points);
    return ret;
  }

  /** The sum of the straight segments between consecutive points. */
  public double length() {
    double ret = 0;
    for (int i = 1; i < size(); i++) {
      ret += get(i).distance(get(i - 1));
    }
    return ret;
  }

  public Iterator<Pt> iterator() {
    return points.iterator();
  }

  /** The points from index i to the end. */
  public Iterable<Pt> forward(int i) {
    return from(i, size() - 1);
  }

  /** The points from index i down to 0. */
  public Iterable<Pt> backward(int i) {
    return from(i, 0);
  }

  /** The points from index a to b, both inclusive, downward when a > b. */
  public Iterable<Pt> from(int a, int b) {
    // subList needs the lower index first; copying it into a new list lets reverse run without
    // reordering points, e.g. from(3, 1) gives indices 3, 2, 1.
    List<Pt> ret = new ArrayList<>(points.subList(Math.min(a, b), Math.max(a, b) + 1));
    if (a > b) {
      Collections.reverse(ret);
    }
    return ret;
  }
}
