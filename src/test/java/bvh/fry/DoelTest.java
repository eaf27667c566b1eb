package bvh.fry;

import static org.junit.Assert.assertEquals;

import java.awt.geom.Point2D;

import org.junit.Test;

import robocode.ScannedRobotEvent;

public class DoelTest {

	private final ProefFreya bot = new ProefFreya(400, 300);
	private final Doel doel = new Doel("doel");

	/** scan van een doel 200 recht naar het noorden */
	private void scan(long tijd, double energie, double koers, double snelheid) {
		// Bearing 0 with the bot's heading 0 puts the target at (400, 500).
		doel.bijwerken(new ScannedRobotEvent("doel", energie, 0, 200, koers, snelheid), bot, tijd, 0);
	}

	@Test
	public void energieDalingIsEenSchotAlleenOpOpeenvolgendeTicks() {
		scan(10, 100, 0, 0);
		// A drop of 2 in one tick counts as a shot. A drop of 4 is above the maximum bullet power
		// of 3, so it does not.
		scan(11, 98, 0, 0);  // daling 2: schot
		scan(12, 94, 0, 0);  // daling 4: geen schot
		scan(14, 93, 0, 0);  // gat in de tijd: geen schot
		scan(15, 93, 0, 0);  // geen daling
		assertEquals(1, doel.schoten);
		assertEquals(2 + 2, doel.gemKogelkracht, 1e-9);
	}

	@Test
	public void cirkelRichtingVolgtDeLateraleSnelheid() {
		scan(1, 100, Math.PI / 2, 8);  // naar het oosten: van links naar rechts
		// Due north, moving east is clockwise, giving +1/15. Moving west gives -1/15, and speed 0
		// keeps the previous sign.
		assertEquals(1.0 / 15, doel.cirkelRichting, 1e-12);
		scan(2, 100, -Math.PI / 2, 8);  // naar het westen
		assertEquals(-1.0 / 15, doel.cirkelRichting, 1e-12);
		scan(3, 100, Math.PI / 2, 0);  // stilstaand: houdt de laatste kant
		assertEquals(-1.0 / 15, doel.cirkelRichting, 1e-12);
	}

	@Test
	public void schatPositieExtrapoleert() {
		scan(20, 100, Math.PI / 2, 8);
		Point2D.Double p = doel.schatPositie(25);
		// From (400, 500), 5 ticks at 8 to the east gives x 440.
		assertEquals(440, p.x, 1e-9);
		assertEquals(500, p.y, 1e-9);
	}
}
