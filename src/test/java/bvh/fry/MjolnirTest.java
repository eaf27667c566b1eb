/*
 * Tests Mjolnir's firing power, its choice of guess factor statistics and its pick of the heaviest
 * bin, on stationary targets.
 */
package bvh.fry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import robocode.ScannedRobotEvent;

public class MjolnirTest {

	private final ProefFreya bot = new ProefFreya(400, 300);

	/** een stilstaand doel op (x, y), gescand vanaf (400, 300) */
	private Doel doel(double x, double y, double energie) {
		Doel doel = new Doel("doel");
		// ProefFreya's heading is 0, so the absolute direction serves as the scan's relative
		// bearing.
		double richting = BotUtils.bepaalRichting(bot.positie, new Point2D.Double(x, y));
		bot.tijd = 1;
		doel.bijwerken(new ScannedRobotEvent("doel", energie, richting, bot.positie.distance(x, y), 0, 0), bot, 1, 0);
		return doel;
	}

	@After
	public void herstel() {
		// targettingChallenge is static, so it is reset after each test to keep it from leaking
		// into others.
		Mjolnir.targettingChallenge = false;
	}

	@Test
	public void vuurkracht() {
		double dichtbij = bot.kanon.bepaalKanonVuurkracht(doel(400, 400, 50));
		double ver = bot.kanon.bepaalKanonVuurkracht(doel(400, 1000, 50));
		assertTrue(dichtbij <= 3 && ver < dichtbij && ver >= 0.3);
		// een zwak doel krijgt net genoeg om het te doden: 10 energie vraagt 2
		assertEquals(2, bot.kanon.bepaalKanonVuurkracht(doel(400, 400, 10)), 1e-9);
		Mjolnir.targettingChallenge = true;
		// In challenge mode power 3 is used even where 10 energy would need only 2.
		assertEquals(3, bot.kanon.bepaalKanonVuurkracht(doel(400, 1000, 10)), 0);
	}

	@Test
	public void positieSegmentScheidtHoekVanMidden() {
		// in de ellips: 0; in een hoek, binnen het veld maar buiten de ellips: 1
		assertSame(Doel.guessFactors[0][0][1][0][8][0], bot.kanon.geefGFStats(doel(400, 500, 50)));
		assertSame(Doel.guessFactors[0][1][2][0][8][0], bot.kanon.geefGFStats(doel(50, 550, 50)));
	}

	@Test
	public void schattingGFKiestDeZwaarsteBin() {
		Doel doel = doel(400, 700, 50);
		bot.kanon.doel = doel;
		double[] bins = bot.kanon.geefGFStats(doel);
		Arrays.fill(bins, 0);
		bins[21] = 1;
		bins[22] = 5;
		bins[23] = 1;
		// Bins are cleared first so only the three set weights count; 22 outweighs its neighbours.
		assertEquals(22, bot.kanon.geefSchattingGF(doel, 3));
	}
}
