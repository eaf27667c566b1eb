package bvh.fry;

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
		Freya.opponenten = new Hashtable();
		Freya.opponenten.put(doel.naam, doel);
		bot.beweging.vorigePositie = bot.positie;
		// twee punten gespiegeld om het midden: alleen de afstand tot de opponent verschilt
		assertTrue(bot.beweging.weeg(new Point2D.Double(250, 300), 1)
				> bot.beweging.weeg(new Point2D.Double(550, 300), 1));
	}
}
