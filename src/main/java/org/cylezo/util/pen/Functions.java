/*
 * Static helpers that measure, resample and smooth point sequences, treating each sequence as
 * straight segments between consecutive points. getSpline samples a B-spline through deBoor and
 * hands the dense curve to getNormalizedSequence, which respaces it evenly. The distance helpers
 * share walked, an array of cumulative lengths along the segments. setDistancesOnSequence writes
 * its results into each Pt's named values, so it changes the points in place. Nothing keeps state
 * between calls.
 */
package org.cylezo.util.pen;

/**
 * Geometry on sequences of points.
 */
public class Functions {

  /** Curve points that getSpline samples in each knot span. */
  private static final int SAMPLES = 32;

  /**
   * A new sequence that starts at seq's first point; each next point lies further along seq's
   * segments at straight-line distance dist (above 0) from the one before. It ends with seq's last
   * point, which may be nearer.
   */
  public static Sequence getNormalizedSequence(Sequence seq, double dist) {
    Sequence ret = new Sequence();
    Pt cur = seq.get(0);
    Pt start = cur;
    ret.add(cur);
    int i = 1;
    while (i < seq.size()) {
      Pt end = seq.get(i);
      // A segment end still inside the circle of radius dist around cur can't hold the next point,
      // so the walk moves to the next segment, starting from that end.
      if (cur.distance(end) < dist) {
        start = end;
        i++;
      } else {
        // The larger root t of |start + t (end - start) - cur| = dist; start is nearer than dist.
        double dx = end.x - start.x, dy = end.y - start.y;
        double fx = start.x - cur.x, fy = start.y - cur.y;
        // Because start is nearer than dist, c is negative, so the root is real and positive; e.g.
        // cur = start = (0,0), end = (3,0), dist 1 give a 9, b 0, c -1, t = 3 / 9 = 1/3, point
        // (1,0).
        double a = dx * dx + dy * dy, b = fx * dx + fy * dy, c = fx * fx + fy * fy - dist * dist;
        cur = between(start, end, (Math.sqrt(b * b - a * c) - b) / a);
        ret.add(cur);
        // The new point becomes the segment start, so one long segment keeps yielding points until
        // its end falls inside the circle.
        start = cur;
      }
    }
    // Pt equality is by coordinates, so the last point is added only when the walk did not land
    // exactly on it.
    if (!cur.equals(seq.getLast())) {
      ret.add(seq.getLast());
    }
    return ret;
  }

  /**
   * The point where the distance walked reaches dist, starting at seq.get(index) with distAtIndex
   * walked and going from point to point in direction dir (1 toward the end, -1 toward the start).
   * Past either end it goes on along the last segment.
   */
  public static Pt getPointAtDistance(Sequence seq, int index, double distAtIndex, int dir,
      double dist) {
    Pt prev = seq.get(index);
    for (int i = index + dir; i >= 0 && i < seq.size(); i += dir) {
      Pt next = seq.get(i);
      double seg = prev.distance(next);
      // On the final step in direction dir the fraction may exceed 1 and extrapolate; e.g. points
      // (0,0),(2,0), index 0, dir 1, dist 3 give t 1.5 and point (3,0).
      if (distAtIndex + seg >= dist || i + dir < 0 || i + dir >= seq.size()) {
        return between(prev, next, (dist - distAtIndex) / seg);
      }
      distAtIndex += seg;
      prev = next;
    }
    // Reached only when index is already the end point in direction dir, so there is no segment to
    // step along.
    return prev;
  }

  /** The sequence's own point nearest to pt. */
  public static Pt getNearestPointOnSequence(Pt pt, Sequence seq) {
    Pt ret = null;
    for (Pt candidate : seq) {
      // Strict less-than keeps the earliest point on ties; an empty sequence returns null.
      if (ret == null || candidate.distance(pt) < ret.distance(pt)) {
        ret = candidate;
      }
    }
    return ret;
  }

  /** The shortest distance along seq's segments between a point equal to a and one equal to b. */
  public static double getMinDistBetweenPointsOnSequence(Sequence seq, Pt a, Pt b) {
    double[] walked = walked(seq);
    double ret = Double.POSITIVE_INFINITY;
    // Points may repeat, so every pair of matches is tried; if a or b has no match, the result
    // stays positive infinity.
    for (int i = 0; i < walked.length; i++) {
      if (!seq.get(i).equals(a)) {
        continue;
      }
      for (int j = 0; j < walked.length; j++) {
        if (seq.get(j).equals(b)) {
          ret = Math.min(ret, Math.abs(walked[i] - walked[j]));
        }
      }
    }
    return ret;
  }

  /** Sets each point's value name to its distance along seq from seq's point nearest to ref. */
  public static void setDistancesOnSequence(String name, Sequence seq, Pt ref) {
    double[] walked = walked(seq);
    // indexOf matches by coordinates, so with repeated points the first equal one is the
    // reference.
    double from = walked[seq.indexOf(getNearestPointOnSequence(ref, seq))];
    for (int i = 0; i < walked.length; i++) {
      seq.get(i).setDouble(name, Math.abs(walked[i] - from));
    }
  }

  /**
   * The clamped uniform B-spline of that order (4 is cubic) whose control points are seq's at
   * least order points, so it starts at the first and ends at the last; returned as
   * getNormalizedSequence of a fine sampling of that curve, spacing apart.
   */
  public static Sequence getSpline(Sequence seq, int order, double spacing) {
    // With n control points and order k there are n - k + 1 spans; e.g. 5 points at order 4 give 2
    // spans, so 65 samples with u from 0 to 2 in steps of 1/32.
    int spans = seq.size() - order + 1;
    Sequence curve = new Sequence();
    for (int i = 0; i <= spans * SAMPLES; i++) {
      curve.add(deBoor(seq, order, spans, (double) i / SAMPLES));
    }
    return getNormalizedSequence(curve, spacing);
  }

  /** The spline's point at u, from 0 to spans, by de Boor's algorithm on knots 0 to spans. */
  private static Pt deBoor(Sequence seq, int order, int spans, double u) {
    // u equal to spans is put in the last span, so the final sample reuses that span's control
    // points.
    int first = Math.min((int) u, spans - 1);
    Pt[] d = new Pt[order];
    for (int j = 0; j < order; j++) {
      d[j] = seq.get(first + j);
    }
    for (int r = 1; r < order; r++) {
      // j runs downward so that d[j - 1] still holds the previous round's value when d[j] is
      // overwritten.
      for (int j = order - 1; j >= r; j--) {
        // low and high are knots first + j and first + j + order - r of the clamped vector, whose
        // knot m is m - order + 1 held between 0 and spans; the repeated end knots pin the curve
        // to the first and last points.
        double low = Math.max(0, first + j - order + 1);
        double high = Math.min(first + j + 1 - r, spans);
        d[j] = between(d[j - 1], d[j], (u - low) / (high - low));
      }
    }
    return d[order - 1];
  }

  /** Each point's distance along seq's segments from its first point. */
  private static double[] walked(Sequence seq) {
    double[] ret = new double[seq.size()];
    for (int i = 1; i < ret.length; i++) {
      // Index 0 stays at 0; an empty sequence gives an empty array.
      ret[i] = ret[i - 1] + seq.get(i).distance(seq.get(i - 1));
    }
    return ret;
  }

  /**
   * t of 0 gives a and 1 gives b; values outside 0 to 1 extend the line beyond them.
   */
  private static Pt between(Pt a, Pt b, double t) {
    return new Pt((1 - t) * a.x + t * b.x, (1 - t) * a.y + t * b.y);
  }
}
