package bvh.fry;

import java.awt.geom.Point2D;

/**
 * Freya zonder gevecht: antwoordt zelf getOthers(), getTime(), getEnergy() en koers 0 (naar boven), en
 * onthoudt de laatste setAhead(), met kanon en beweging op een speelveld van 800 x 600.
 */
class ProefFreya extends Freya {
	int anderen = 1;
	long tijd;
	double energie = 100;
	/**
	 * The last setAhead distance. Its sign shows forward or backward.
	 */
	double vooruit;

	/**
	 * No battle runs, so position, gun and movement are set directly.
	 */
	ProefFreya(double x, double y) {
		positie = new Point2D.Double(x, y);
		// The same 800 x 600 field as in the engine battles.
		kanon = new Mjolnir(this, 800, 600);
		beweging = new Hildisvin(this, 800, 600);
	}

	@Override
	public int getOthers() {
		return anderen;
	}

	@Override
	public long getTime() {
		return tijd;
	}

	@Override
	public double getEnergy() {
		return energie;
	}

	@Override
	public double getHeadingRadians() {
		return 0;
	}

	@Override
	public void setAhead(double afstand) {
		vooruit = afstand;
	}

	@Override
	public void setTurnRightRadians(double hoek) {
	}

	@Override
	public double getTurnRemainingRadians() {
		return 0;
	}

	@Override
	public void setMaxVelocity(double snelheid) {
	}
}
