package bvh.fry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;

import org.junit.Test;

public class GolfTest {

	/**
	 * 31 bins, with bin 15 in the middle for the direct line to the target.
	 */
	private final double[] stats = new double[31];
	/** golf vanuit (0, 0) naar een doel 100 naar het noorden, 10 per tick, 1/15 radiaal per bin */
	private final Golf golf = new Golf(new Point2D.Double(0, 0), new Point2D.Double(0, 100), 10, 1.0 / 15, 0, 0, stats);

	@Test
	public void voorbijDoelWeegtDeBinVanHetDoel() {
		Point2D.Double doel = new Point2D.Double(0, 100);
		// straal 80: nog 20 van het doel, niets gewogen
		assertFalse(golf.voorbijDoel(doel, 8));
		assertEquals(0, stats[15], 0);
		// straal 90: binnen 18, de bin in de richting van het doel weegt het zwaarst
		assertFalse(golf.voorbijDoel(doel, 9));
		for (int i = 0; i < 31; i++) {
			// Every other bin must stay below bin 15, so the weight falls off away from the
			// target's bin.
			assertTrue(i == 15 ? stats[i] > 0 : stats[i] < stats[15]);
		}
		// straal 110 is 10 voorbij, straal 120 is 20 voorbij: pas dan is de golf voorbij
		assertFalse(golf.voorbijDoel(doel, 11));
		assertTrue(golf.voorbijDoel(doel, 12));
	}

	@Test
	public void bepaalGFEnBijwerkenHits() {
		// An offset of 2/15 at 1/15 per bin is 2 bins from the middle: 17. An offset of -2/15
		// gives 13.
		assertEquals(17, golf.bepaalGF(2.0 / 15));
		assertEquals(13, golf.bepaalGF(-2.0 / 15));
		golf.cirkelRichting = -1.0 / 15;
		// A negative circle direction mirrors the offset.
		assertEquals(13, golf.bepaalGF(2.0 / 15));
		// buiten het bereik komt het gewicht in de randbins
		golf.bijwerkenHits(40, 1.0);
		golf.bijwerkenHits(-3, 2.0);
		// Index 40 is clamped to bin 30 and index -3 to bin 0.
		assertEquals(1, stats[30], 0);
		assertEquals(2, stats[0], 0);
	}
}
