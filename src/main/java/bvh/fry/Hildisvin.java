package bvh.fry;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.RoundRectangle2D;
import java.util.Enumeration;

import robocode.util.Utils;

// bewegingsmodule: richt de bewegingen voor Freya
public class Hildisvin implements Constanten {
	public static boolean targettingChallenge = false;  // indien waar zal de robot niet bewegen
	public static RoundRectangle2D bewegingsveld;  // het veld waarop de robot mag bewegen
	public Freya bot;
	public int aantalBotsingenMetWand;
	public double xMax, yMax;
	public Point2D.Double vorigePositie;  // vorige positie van de robot 
	public Point2D.Double bestemming;  // de bestemming waar de robot *naartoe* beweegt

	public Point2D.Double centrum;
	
	public Hildisvin(Freya bot, double xMax, double yMax) {
		this.bot = bot;
		this.xMax = xMax;
		this.yMax = yMax;
		centrum = new Point2D.Double(0.5*xMax, 0.5*yMax);
		// The field is inset 44 from every wall with rounded corners. It is static, so the last
		// instance created sets it.
		bewegingsveld = new RoundRectangle2D.Double(WANDAFSTAND, WANDAFSTAND, xMax-2*WANDAFSTAND, yMax-2*WANDAFSTAND, RONDING, RONDING);
	}
	
	public void uitvoeren(Point2D.Double vorigePositie) {
		if (targettingChallenge) return;  // niet bewegen
		bot.log("navigatie():");
		/** Bepaal welke bestemming de robot nastreeft.  Indien er slechts nog één robot is, of indien
		 * de robot zijn bestemming grotendeels heeft bereikt, dan worden pseudo-willekeurig meerdere bestemmingen
		 * uitgeprobeerd **/
		if (bestemming == null) {  // begin met zich niet te verplaatsen
			this.vorigePositie = vorigePositie;
			bestemming = vorigePositie;
		}
		double nDoelLocaties = 0;
		// In melee a new destination is chosen only once the bot is within 72 of the current one.
		// Against one opponent it is chosen on every call.
		boolean updaten = bot.getOthers() > 1 ? vorigePositie.distance(bestemming) < 72.0 : true;
		if (updaten) {
			// bepaal de bestemming met de laagste energie
			double gewicht = Math.random() * bot.getOthers() > 0.65 ? 0 : 1;
			// The current destination is the baseline, so only a strictly lower energy inside the
			// field replaces it.
			double minimumEnergie =  weeg(bestemming, gewicht);
			do {
				// The radius is 108..324, capped at the distance to bot.kanon.doel, which must not
				// be null. It is halved unless there are 2 or 3 opponents.
				Point2D.Double nieuweDoelLocatie = BotUtils.projecteerPositie(vorigePositie,
						 	Math.random() * TWEEPI,
							Math.min(vorigePositie.distance(bot.kanon.doel), 108.0 + Math.random() * 6.0 * BOTGROOTTE)
							* ((bot.getOthers() > 1 && bot.getOthers() < 4) ? 1 : 0.5));
				double energie = weeg(nieuweDoelLocatie, gewicht);
				if (bewegingsveld.contains(nieuweDoelLocatie) && energie < minimumEnergie) {
					bestemming = nieuweDoelLocatie;
					minimumEnergie = energie;
				}
			} while (nDoelLocaties++ < 200);
			this.vorigePositie = vorigePositie;
		}
		double hoek = Utils.normalRelativeAngle(BotUtils.bepaalRichting(vorigePositie, bestemming) - bot.getHeadingRadians());
		// atan(tan) folds the angle into (-π/2, π/2). When folding happened (the two then differ
		// by about π, not only by rounding), the bot drives backwards.
		double draaiHoek = Math.atan(Math.tan(hoek));  // neem de kortste weg
		bot.setTurnRightRadians(draaiHoek);
		bot.setAhead(vorigePositie.distance(bestemming) * (Math.abs(hoek - draaiHoek) < HALFPI ? 1 : -1));
		// getTurnRemaining is in degrees. Example: 60° still to turn gives a max velocity of 4.
		if (Math.abs(bot.getTurnRemainingRadians()) > KWARTPI)  bot.setMaxVelocity((90 - Math.abs(bot.getTurnRemaining()))/7.5);
		else  bot.setMaxVelocity(MAXIMUM_SNELHEID);
	}	
	
	public double weeg(Point2D.Double punt, double gewicht) {
		// bepaal alle krachten (de doelwitten, de muren, en een afstand-kracht tot het centrum)
		// die de bot van het gestelde punt wegdrijven.  weeg de sterkte van deze krachten met energie
		double weging = gewicht == 0 ? 0 : 10 * gewicht / punt.distanceSq(vorigePositie); // standaard krachtwaarde om een eerder punt uit te kiezen
		// Capped at 2, so any energy of 50 or less gives 2. Energy 80 gives 1.25.
		double macht = Math.min(100 / bot.getEnergy(),2);
		// These four terms use the corners, not the nearest wall point.
		weging += macht / (100*punt.distanceSq(0, 0));  // krachten van de muren
		weging += macht / (100*punt.distanceSq(xMax, 0));
		weging += macht / (100*punt.distanceSq(0, yMax));
		weging += macht / (100*punt.distanceSq(xMax, yMax));
		double d = punt.distance(centrum);
		d = 10 * Math.pow(d, 3);
		if (bot.getOthers() == 1 || bot.getOthers() >= 4) {  // trek naar het centrum (aantrekkingskracht)
			// In this branch the centre term changes sign once the point is farther than 750 from
			// centrum.
			d = 750*750 - punt.distanceSq(centrum);
			macht *= -1;  // afstoting wordt aantrekking
		}
		weging += macht / d;
		for (Enumeration<Doel> e = Freya.opponenten.elements(); e.hasMoreElements();) {
			Doel doel = e.nextElement();
			if (doel.actief) {
				Point2D.Double p = doel.schatPositie(bot.getTime());
				double f1 = 1 / punt.distanceSq(p);  // omgekeerd evenredig met het kwadraat van de afstand
				double f2 = BotUtils.maxMin(doel.energie / bot.getEnergy(), 0.5, 2);  // gewicht op basis van energie
				double f3 = BotUtils.maxMin(doel.treffers * doel.gemKogelkracht / 
						(doel.treffersFreya * doel.gemKogelkrachtFreya), 0.5, 2);  // gewicht op basis van treffers
				double f4 = 1; 
				// f5 lies in 1..2 and reaches 2 when the bot, the point and the opponent lie on
				// one line.
				double f5 = Math.abs(Math.cos(BotUtils.bepaalRichting(bot.positie,  punt) - BotUtils.bepaalRichting(p, punt)));
				f5 = 1 + f5;
				double f6 = 1;
				double f7 = 1;
				Line2D.Double lijn = new Line2D.Double(bot.positie, punt);
				// f7 is 2 when the path to punt crosses the segment from the last seen position to
				// the estimated position.
				if (lijn.intersectsLine(doel.getX(), doel.getY(), p.getX(), p.getY()))  f7 = 2;		// pad kruist de beweging van het doel
				// tel de gewogen kracht van dit doel op bij de totale weging
				weging += f7 * f6 * f3 * f2 * f5 * f4 * f1;
			}
		}
		return weging;
	}
}
