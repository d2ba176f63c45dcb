// Stand-in for the maker's geometry library (xyz.ralvalin.geometry), which no registry serves.
package xyz.ralvalin.geometry;

/**
 * The interval from p to q.
 */
public class Interval {

	public static final Interval UNIT = pq(0, 1);

	private final double p;
	private final double q;

	private Interval(double p, double q) {
		this.p = p;
		this.q = q;
	}

	public static Interval pq(double p, double q) {
		return new Interval(p, q);
	}

	/**
	 * The point at t, where 0 is p and 1 is q. The inverse of normalize.
	 */
	public double interpolate(double t) {
		return p + t * (q - p);
	}

	/**
	 * Where x lies, where p is 0 and q is 1. The inverse of interpolate.
	 */
	public double normalize(double x) {
		return (x - p) / (q - p);
	}
}
