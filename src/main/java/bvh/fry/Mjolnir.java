package bvh.fry;

import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import robocode.util.Utils;

/** Mjolnir - kanonmodule; bepaalt waar Freya's kanon op mikt en wanneer er gevuurd wordt.
 */
public class Mjolnir implements Constanten {
	public static boolean movementChallenge;  // indien waar zal het kanon niet gestuurd worden
	public static boolean targettingChallenge = false;  // indien waar wordt steeds met vuurkracht 3.0 geschoten
	public boolean meleeGevecht;
	public Freya bot;
	public double xMax, yMax; 
	public static Rectangle2D slagveld; // het speelveld, voor de positie-index van de GF statistiek
	public Ellipse2D.Double maximumCirkel;  // ellips binnen het speelveld, voor de positie-index
	public boolean kanonUitlijningAfgerond = true;
	public Doel doel;	// het doel waarop het kanon wordt gericht
	
	public Mjolnir(Freya bot_, double xmax_, double ymax_) {
		bot = bot_;
		xMax = xmax_;
		yMax = ymax_;
		maximumCirkel = new Ellipse2D.Double(0, 0, xmax_, ymax_);
		slagveld = new Rectangle2D.Double(0, 0, xmax_, ymax_);
		meleeGevecht = bot.getOthers() > 1;
	}
	
	public void onScannedRobot(Doel opponent) {
		// besluit op welk doel er moet gemikt worden
		if (doel == null || !doel.actief ||
			(bot.getGunHeat() / bot.getGunCoolingRate() > 5 && 
			 ((bot.positie.distance(opponent) < 0.85 * bot.positie.distance(doel)) ||
			  (opponent.energie < 20 && bot.positie.distance(opponent) < 300)))) {
			doel = opponent;
		}
		// A wave is fired for every scanned opponent, not only for doel.
		vuurGolf(opponent); // vuur een virtuele kogel af
	}
	
	public double[] geefGFStats(Doel opponent) {
		bot.log("geefGFStats():");
		double v = BotUtils.berekenKogelSnelheid(bepaalKanonVuurkracht(opponent));
		// Flight time in whole ticks, truncated.
		long deltaT = (long) (bot.positie.distance(opponent) / v);
		Point2D.Double pSchatting = opponent.schatPositie(bot.getTime() + deltaT);
		// bepaal het soort statistiek dat zal worden verzameld
		int gevechtsType = bot.getOthers() == 1 ? 0 : 1;
		int positieIndex = maximumCirkel.contains(pSchatting) ? 0 :
			(slagveld.contains(pSchatting) ? 1 : 2);
		// Example: distance 500 gives 1 + floor(350/200) = 2. The index is capped at 9.
		int afstandIndex = bepaalAfstandIndex(pSchatting);
		int snelheidsIndex = (int) Math.abs(opponent.lateraleSnelheid);
		int transversaleSnelheidsIndex =  (int) (8 - opponent.transversaleSnelheid);
		int versnellingsIndex = (int) Math.round(opponent.versnelling);
		// Maps to 0 for steady, 1 for slowing down and 2 for speeding up.
		if (versnellingsIndex != 0) versnellingsIndex = versnellingsIndex < 0 ? 1 : 2;
		double[] result = null;
		try {
			// In melee the last two dimensions are always 0.
			result = Doel.guessFactors
				[gevechtsType][positieIndex][afstandIndex][snelheidsIndex]
				             [meleeGevecht ? 0 : transversaleSnelheidsIndex]
				             [meleeGevecht ? 0 : versnellingsIndex];
		}
		catch (ArrayIndexOutOfBoundsException exc) {
			System.out.println("geefGFStats(): ArrayIndexOutOfBoundsException ================");
			System.out.println("positieIndex               = " + positieIndex + " ( MAX= " + 2 + ")");
			System.out.println("afstandIndex               = " + afstandIndex + " ( MAX= " + 9 + ")");
			System.out.println("snelheidsIndex             = " + snelheidsIndex + " ( MAX= " + 8 + ")");
			System.out.println("transversaleSnelheidsIndex = " + transversaleSnelheidsIndex + " ( MAX= "
					+ 16  + ")");
			System.out.println("geefGFStats(): einde ArrayIndexOutOfBoundsException ----------");
		}
		return result;
	}
	
	private int bepaalAfstandIndex(Point2D.Double positie) {  // voorkom outofboundsExceptions
		int index = 0;
		double d = bot.positie.distance(positie);
		if (d > 150) index = Math.min(1 + (int)Math.floor((d-150)/200), AFSTANDSEGMENTEN);
		return index;
	}
	
	public void vuurGolf(Doel opponent) {  // schiet een imaginaire "golf"
		bot.log("vuurGolf():");
		double kogelSnelheid =  BotUtils.berekenKogelSnelheid(bepaalKanonVuurkracht(opponent));
		// This is a new point, because Golf moves vorigePositieDoel while it steps.
		Point2D.Double doelLocatie = new Point2D.Double(opponent.getX(), opponent.getY());
		Golf golf = new Golf(bot.positie, doelLocatie, kogelSnelheid, opponent.cirkelRichting,
				bot.getTime(), 0, geefGFStats(opponent));
		opponent.golven.add(golf);
	}
	
	public int geefSchattingGF(Doel opponent, double vuurkracht) {
		bot.log("geefSchattingGF():");
		int winnendeGF = GF_MIDDEN;
		if (opponent.energie == 0 && opponent.snelheid == 0) return winnendeGF; // stilstaand doel zonder energie: mik recht
		double v = BotUtils.berekenKogelSnelheid(vuurkracht);
		double[] bins = geefGFStats(opponent);
		double[] scan = new double[31];
		// Bins spanned by 18 units relative to the escape angle asin(8/v). Example: distance 400
		// and v 11 give 31·0.045/0.814 ≈ 1.7, which rounds to 2. This uses doel, not opponent.
		int interval = Math.max((int) Math.round(31 * Math.atan(RAAKAFSTAND / doel.distance(bot.positie))
				/ Math.asin(MAXIMUM_SNELHEID/v)), 1);
		double weging;
		int gf;
		for (int i=0; i<31; i++) {  
			// stel effectieve waarden vast (bin[pos] + N x bin[pos-1] + N x bin[pos+1]
		   	for (int j=- interval; j<=interval; j++) {
				// Offset j weighs 1/|j|, so with interval 2 bins i±1 weigh 1 and bins i±2 weigh 0.5.
				weging = j==0 ? 1 : 1.0 / Math.abs(j);
				gf = BotUtils.maxMin(i+j, 0, 30);
				scan[i] += weging * bins[gf];
			}
		}
		for (int i=0; i<31; i++) {
			// Strict comparison keeps the earlier winner on ties.
			if (scan[i] > scan[winnendeGF])  winnendeGF = i;
		}
		return winnendeGF;
	}
	
	public void uitvoeren() {  // stuur kanon (in de richting van het gekozen doel)
		bot.log("stuurKanon():");
		if (movementChallenge) return;
		// bepaal de positie van waaruit gemikt wordt
		Point2D.Double roboPositie = bot.getOthers() > 1 ? new Point2D.Double(bot.getX(), bot.getY()) : bot.geefVolgendePositie();
		double richting = BotUtils.bepaalRichting(roboPositie, doel);  // richting waar doel gesitueerd is
		// While more than 3 ticks of cooling remain, the gun only points straight at the target.
		if (bot.getGunHeat() > 3 * bot.getGunCoolingRate()) {  
			kanonUitlijningAfgerond = false;
			bot.setTurnGunRightRadians(Utils.normalRelativeAngle(richting - bot.getGunHeadingRadians()));
		}
		else {
			double vuurkracht = bepaalKanonVuurkracht(doel);
			// Fires only after a call that set the aimed offset, and only once the remaining gun
			// turn is within the angle 18 units subtend at the target's distance.
			if (kanonUitlijningAfgerond && bot.getEnergy() > vuurkracht &&
					Math.abs(bot.getGunTurnRemainingRadians()) < Math.atan2(RAAKAFSTAND, doel.distance(roboPositie))) {
				kanonUitlijningAfgerond = false;
				// vuur, indien het kanon redelijkerwijze juist richt
				if (bot.setFireBullet(vuurkracht) != null) {
					doel.schotenFreya++;
					// This adds up the total power fired.
					doel.gemKogelkrachtFreya += vuurkracht;
				}
			} else {
				kanonUitlijningAfgerond = true;
				int schattingGF = geefSchattingGF(doel, vuurkracht);
				bot.setTurnGunRightRadians(Utils.normalRelativeAngle(richting - bot.getGunHeadingRadians()
						+ doel.cirkelRichting * (schattingGF - GF_MIDDEN)));
				bot.log("stuurKanon(): schattingGF = " + schattingGF + " (doel = " + doel.naam + ")");
			}
		}
	}
		
	public double bepaalKanonVuurkracht(Doel doel) {
		double vuurkracht;
		if (targettingChallenge) { vuurkracht = MAXIMUMVUURKRACHT; }
		else if (doel.energie <= 16.0) { vuurkracht =  BotUtils.berekenMinimumVuurkracht(doel.energie); }
		else vuurkracht =  Math.max(MAXIMUMVUURKRACHT - VUURKRACHTFACTOR * Math.exp(bepaalAfstandIndex(doel) / 1.5), MINIMUMVUURKRACHT); // afnemende exponentiële functie vanaf 3.0 -> 0.3
		return vuurkracht;
	}
}
