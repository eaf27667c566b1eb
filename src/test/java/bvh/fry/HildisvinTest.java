/*
 * Tests Hildisvin's movement on a ProefFreya without a battle: point weighting near an active
 * opponent, the drive direction toward a destination, and the choice of a first destination in
 * melee.
 */
package bvh.fry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.util.Hashtable;

import org.junit.Test;

public class HildisvinTest {

	@Test
	public void puntBijEenActieveOpponentWeegtZwaarder() {
		ProefFreya bot = new ProefFreya(400, 100);
		Doel doel = new Doel("doel");
		doel.setLocation(200, 300);
		doel.actief = true;
		// opponenten is static, so each test replaces it with a table holding only its own
		// opponent.
		Freya.opponenten = new Hashtable<>();
		Freya.opponenten.put(doel.naam, doel);
		bot.beweging.vorigePositie = bot.positie;
		// twee punten gespiegeld om het midden: alleen de afstand tot de opponent verschilt
		assertTrue(bot.beweging.weeg(new Point2D.Double(250, 300), 1)
				> bot.beweging.weeg(new Point2D.Double(550, 300), 1));
	}

	@Test
	public void rijdtVooruitNaarEenBestemmingVoorEnAchteruitNaarEenAchter() {
		ProefFreya bot = new ProefFreya(400, 300);
		bot.anderen = 3;  // in melee blijft een bestemming verder dan 72 staan
		for (int graden = -175; graden <= 175; graden += 5) {
			// Exactly sideways has a cosine of about zero, so its sign gives no clear front or
			// back.
			if (Math.abs(graden) == 90) continue;
			double hoek = Math.toRadians(graden);
			bot.beweging.bestemming = BotUtils.projecteerPositie(bot.positie, hoek, 100);
			bot.beweging.uitvoeren(bot.positie);
			// With heading 0, a destination less than 90 degrees off the heading gives a positive
			// setAhead and one behind gives a negative one.
			assertEquals("hoek " + graden, Math.signum(Math.cos(hoek)), Math.signum(bot.vooruit), 0);
		}
	}

	@Test
	public void eersteZetInMeleeKiestEenBestemming() {
		ProefFreya bot = new ProefFreya(200, 200);
		bot.anderen = 9;
		Doel doel = new Doel("doel");
		doel.setLocation(600, 400);
		doel.actief = true;
		Freya.opponenten = new Hashtable<>();
		Freya.opponenten.put(doel.naam, doel);
		bot.kanon.doel = doel;
		bot.beweging.uitvoeren(bot.positie);
		assertNotEquals(bot.positie, bot.beweging.bestemming);
	}
}
