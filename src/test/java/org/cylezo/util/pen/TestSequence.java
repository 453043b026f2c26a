/*
 * JUnit 3 tests for Sequence, an ordered list of Pt, and for the static helpers in Functions. Most
 * tests build data either with makeSequence, a four-point polyline, or with f, which puts points
 * on y = x². The tests check indexing, ranged iteration, path length, resampling at a fixed
 * spacing, splines, point-at-distance lookup, nearest points and distances measured along the
 * path. Each test builds its own sequence, and setUp does nothing, so no state carries over from
 * one test to the next.
 */
package org.cylezo.util.pen;

import junit.framework.TestCase;

import org.cylezo.util.Debug;

public class TestSequence extends TestCase {

  protected Sequence seq;

  static {
    // Runs once when the class loads, so every test sees Debug.useColor set to false.
    Debug.useColor = false;
  }

  protected void setUp() {
  }

  public void testAdd() {
    seq = makeSequence();
    assertTrue(seq.size() == 4);
  }

  public void testGet() {
    Sequence seq = makeSequence();
    Pt a = new Pt(7.0d, 7.0d);
    Pt b = new Pt(8.0d, 8.0d);
    seq.add(a);
    seq.add(b);
    // makeSequence fills indices 0 to 3, so the two appended points land at 4 and 5, and index 6
    // is past the end.
    Pt shouldBeA = seq.get(4);
    Pt shouldBeB = seq.get(5);
    assertEquals(a, shouldBeA);
    assertEquals(b, shouldBeB);
    try {
      seq.get(6);
      fail("Should not be able to get to index 6");
    } catch (IndexOutOfBoundsException ok) {

    }
  }

  public void testIterate() {
    Sequence seq = new Sequence();
    for (int i = 0; i < 100; i++) {
      seq.add(f(i));
    }

    for (Pt pt : seq) {
      assertEquals(pt.getX() * pt.getX(), pt.getY());
    }

    Sequence smallSequence = makeSequence();
    int forwardCount = 0;
    // forward(0) starts at the first index, so it should yield all four points in the same order
    // as get(0) to get(3).
    for (Pt pt : smallSequence.forward(0)) {
      assertEquals(smallSequence.get(forwardCount), pt);
      forwardCount++;
    }

    assertEquals(4, forwardCount);

    int where = 50;
    int count = 0;
    // Starting at index 50 and running to the end visits indices 50 to 99, which is 50 points.
    // Index i holds f(i), so y is i².
    for (Pt pt : seq.forward(where)) {
      assertEquals((double) where * where, pt.getY());
      where++;
      count++;
    }
    assertEquals(50, count);

    where = 50;
    count = 0;
    // backward(50) walks down through index 0 inclusive, and the last decrement leaves where at
    // -1.
    for (Pt pt : seq.backward(where)) {
      assertEquals((double) where * where, pt.getY());
      where--;
      count++;
    }
    assertEquals(-1, where);

    int low = 20;
    int high = 60;
    count = 0;
    // from(low, high) includes both bounds, so 20 to 60 yields 41 points.
    for (Pt pt : seq.from(low, high)) {
      double shouldBe = low + count;
      assertEquals(shouldBe * shouldBe, pt.getY());
      count++;
    }
    assertEquals(41, count);

    low = 30;
    high = 40;
    count = 0;
    // With the bounds swapped, from walks downward from 40 to 30, which is 11 points, so y is
    // (high - count)².
    for (Pt pt : seq.from(high, low)) {
      double shouldBe = high - count;
      assertEquals(shouldBe * shouldBe, pt.getY());
      count++;
    }
    assertEquals(11, count);
  }

  public void testIndexOf() {
    Sequence seq = makeSequence();
    Pt a = new Pt(7.0d, 7.0d);
    Pt b = new Pt(8.0d, 8.0d);
    seq.add(a);
    seq.add(b);
    int shouldBeFour = seq.indexOf(a);
    int shouldBeFive = seq.indexOf(b);
    assertEquals(4, shouldBeFour);
    assertEquals(5, shouldBeFive);
    // A point that isn't in the sequence and null both give -1.
    int shouldBeNeg = seq.indexOf(new Pt(-1d, -1d));
    assertEquals(-1, shouldBeNeg);
    shouldBeNeg = seq.indexOf(null);
    assertEquals(-1, shouldBeNeg);
  }

  public void testNormalize() {
    Sequence xsquared = new Sequence();
    for (int i = 0; i < 10; i++) {
      xsquared.add(f(i));
    }

    assertEquals(10, xsquared.size());

    double dist = 1.0d;
    // The arc of y = x² from 0 to 9 is far longer than 9, so resampling at spacing 1.0 produces
    // more than the 10 inputs. The final step may be shorter than 1.0, which is why the check
    // below skips the last point.
    Sequence normal = Functions.getNormalizedSequence(xsquared, dist);
    assertNotNull(normal);
    assertTrue(normal.size() > xsquared.size());

    Pt prev = null;
    for (Pt pt : normal) {
      if (prev != null && !pt.equals(normal.getLast())) {
        assertEquals(dist, pt.distance(prev), 0.001d);
      }
      prev = pt;
    }
  }

  public void testGetSpline() {
    Sequence base = new Sequence();
    for (int i = 1; i <= 100; i++) {
      base.add(f(i));
    }
    // The test expects both endpoints to be kept, a spacing of 10 between consecutive points
    // except into the last one, and every point within 1.0 of y = x².
    Sequence spline = Functions.getSpline(base, 4, 10.0d);
    assertEquals(new Pt(1, 1), spline.get(0));
    assertEquals(new Pt(100, 10000), spline.getLast());
    for (int i = 1; i < spline.size(); i++) {
      Pt pt = spline.get(i);
      if (i < spline.size() - 1) {
        assertEquals(10.0d, pt.distance(spline.get(i - 1)), 0.001d);
      }
      assertEquals(pt.getX() * pt.getX(), pt.getY(), 1.0d);
    }
  }

  public void testGetPointAtDistance() {
    Sequence seq = new Sequence();
    seq.add(new Pt(5, 0));
    seq.add(new Pt(5, 1));
    seq.add(new Pt(5, 2));
    seq.add(new Pt(5, 3));
    seq.add(new Pt(5, 4));

    // The points lie on x = 5 with y from 0 to 4, in segments of length 1. The last two cases
    // expect y = 6 and y = -2, which lie beyond the ends along the end segments.
    Pt target = Functions.getPointAtDistance(seq, 1, 1, 1, 3.5d);
    assertEquals(new Pt(5, 3.5d), target);

    target = Functions.getPointAtDistance(seq, 4, 3.5d, -1, 7);
    assertEquals(new Pt(5, 0.5d), target);

    target = Functions.getPointAtDistance(seq, 2, 2, 1, 6);
    assertEquals(new Pt(5.0d, 6.0d), target);

    target = Functions.getPointAtDistance(seq, 4, 0, -1, 6);
    assertEquals(new Pt(5.0d, -2.0d), target);
  }

  public void testGetLast() {
    Sequence seq = makeSequence();
    // Matches the last point that makeSequence adds.
    assertEquals(seq.getLast(), new Pt(3, 1.8));
  }

  public void testCopy() {
    Sequence original = makeSequence();
    Sequence duplicate = original.copy();

    assertEquals(original.size(), duplicate.size());
    for (int i = 0; i < original.size(); i++) {
      assertEquals(original.get(i), duplicate.get(i));
    }
  }

  public void testLength() {
    Sequence square = new Sequence();
    square.add(new Pt(0, 0));
    square.add(new Pt(100, 0));
    square.add(new Pt(100, 100));
    square.add(new Pt(0, 100));
    square.add(new Pt(0, 0));
    // A closed 100 by 100 square whose start point is repeated has four sides of 100, giving 400.
    assertEquals(400d, square.length());
  }

  public void testNearestPointOnSequence() {
    Sequence seq = makeSequence();
    // A vertex is expected each time: index 1 for points on or near (1,1), index 0 for a point
    // before the start, and index 3 for a point past the end.
    Pt pt = Functions.getNearestPointOnSequence(new Pt(1, 1), seq);
    assertEquals(seq.get(1), pt);
    pt = Functions.getNearestPointOnSequence(new Pt(1.1d, 1.1d), seq);
    assertEquals(seq.get(1), pt);

    pt = Functions.getNearestPointOnSequence(new Pt(-10, -10), seq);
    assertEquals(seq.get(0), pt);

    pt = Functions.getNearestPointOnSequence(new Pt(5.0d, 1.5d), seq);
    assertEquals(seq.get(3), pt);
  }

  public void testDistBetweenPoints() {
    Sequence seq = makeSequence();
    double d = Functions.getMinDistBetweenPointsOnSequence(seq, seq.get(0), seq.get(1));
    assertEquals(1.4142d, d, 0.001);
    d = Functions.getMinDistBetweenPointsOnSequence(seq, seq.get(0), seq.get(3));
    assertEquals(3.5763d, d, 0.001);
    d = Functions.getMinDistBetweenPointsOnSequence(seq, seq.get(3), seq.get(0));
    assertEquals(3.5763d, d, 0.001);
    d = Functions.getMinDistBetweenPointsOnSequence(seq, seq.get(3), seq.get(3));
    assertEquals(0.0d, d, 0.001);
  }

  public void testSetDistancesOnSequence() {
    Sequence seq = makeSequence();
    // Each point gets, under the key, its path distance from the vertex that the given Pt snaps
    // to. With (-10,-10) that vertex is index 0, so the values are running totals. With (5,1.5) it
    // is index 3, which reverses them. With (1.1,1.1) it is index 1, so the values grow in both
    // directions.
    Functions.setDistancesOnSequence("start", seq, new Pt(-10, -10));
    assertEquals(0.0d, seq.get(0).getDouble("start"), 0.001);
    assertEquals(1.4142d, seq.get(1).getDouble("start"), 0.001);
    assertEquals(2.5322d, seq.get(2).getDouble("start"), 0.001);
    assertEquals(3.5763d, seq.get(3).getDouble("start"), 0.001);

    Functions.setDistancesOnSequence("end", seq, new Pt(5.0d, 1.5d));
    assertEquals(3.5763d, seq.get(0).getDouble("end"), 0.001);
    assertEquals(2.1621d, seq.get(1).getDouble("end"), 0.001);
    assertEquals(1.0440d, seq.get(2).getDouble("end"), 0.001);
    assertEquals(0.0d, seq.get(3).getDouble("end"), 0.001);

    Functions.setDistancesOnSequence("mid", seq, new Pt(1.1d, 1.1d));
    assertEquals(1.4142d, seq.get(0).getDouble("mid"), 0.001);
    assertEquals(0.0d, seq.get(1).getDouble("mid"), 0.001);
    assertEquals(1.1180d, seq.get(2).getDouble("mid"), 0.001);
    assertEquals(2.1621d, seq.get(3).getDouble("mid"), 0.001);
  }

  /**
   * The segment lengths are 1.4142, 1.1180 and 1.0440.
   */
  protected Sequence makeSequence() {
    Sequence ret = new Sequence();
    ret.add(new Pt(0.0d, 0.0d));
    ret.add(new Pt(1.0d, 1.0d));
    ret.add(new Pt(2.0d, 1.5d));
    ret.add(new Pt(3.0d, 1.8d));
    return ret;
  }

  /**
   * Places the point on y = x², so a test can work out the expected y from x or from the index.
   */
  private static Pt f(double x) {
    return new Pt(x, x * x);
  }
}
