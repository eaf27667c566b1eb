/*
 * Checks BotUtils against Robocode conventions: angle 0 points along increasing y, PI/2 along
 * increasing x, and projecting by PI/2 moves only x.
 */
package bvh.fry;

import static org.junit.Assert.assertEquals;

import java.awt.geom.Point2D;

import org.junit.Test;

public class BotUtilsTest {

	@Test
	public void richtingEnProjectieVolgenRobocode() {
		Point2D.Double o = new Point2D.Double(100, 100);
		assertEquals(0, BotUtils.bepaalRichting(o, new Point2D.Double(100, 200)), 1e-9);
		assertEquals(Math.PI / 2, BotUtils.bepaalRichting(o, new Point2D.Double(200, 100)), 1e-9);
		Point2D.Double p = BotUtils.projecteerPositie(o, Math.PI / 2, 50);
		assertEquals(150, p.x, 1e-9);
		assertEquals(100, p.y, 1e-9);
	}

	@Test
	public void maxMinBegrenst() {
		assertEquals(30, BotUtils.maxMin(31, 0, 30));
		assertEquals(0, BotUtils.maxMin(-1, 0, 30));
		assertEquals(4, BotUtils.maxMin(3, 4, 2));
		assertEquals(0.5, BotUtils.maxMin(0.0, 0.5, 2), 0);
	}

	@Test
	public void kogelSnelheid() {
		// Bullet speed is 20 − 3 × power: 3 gives 11, 0.1 gives 19.7.
		assertEquals(11, BotUtils.berekenKogelSnelheid(3), 1e-9);
		assertEquals(19.7, BotUtils.berekenKogelSnelheid(0.1), 1e-9);
	}

	@Test
	public void minimumVuurkrachtDoodtHetDoelPrecies() {
		assertEquals(0.1, BotUtils.berekenMinimumVuurkracht(0), 0);
		assertEquals(1, BotUtils.berekenMinimumVuurkracht(4), 1e-9);
		assertEquals(2, BotUtils.berekenMinimumVuurkracht(10), 1e-9);
		// Damage is 4p plus 2(p − 1) above power 1, so 12 energy needs 6p − 2 = 12, p = 7/3; 0
		// energy still gets the 0.1 minimum.
		assertEquals(7.0 / 3, BotUtils.berekenMinimumVuurkracht(12), 1e-9);
		assertEquals(3, BotUtils.berekenMinimumVuurkracht(16), 1e-9);
	}
}
