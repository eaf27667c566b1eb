package bvh.fry;

import java.awt.geom.Point2D;

import robocode.util.Utils;

// golf (guessfactor wave)
class Golf extends Point2D.Double implements Constanten {
	public double straal;  // straal met midden = locatie waar golf gestart is
	public double richting;  	// richting van de startpositie naar het doel
	public double cirkelRichting;  // hoekbreedte van één guessfactor bin (met teken voor de draairichting)
	public double kogelSnelheid; 
	public long laatsteTijd;  // tijd waarop straal bepaald is
	public double[] stats;  // te wijzigen statistiek bestand (31 guessfactor bins)
	public Point2D.Double vorigePositieDoel; // laatst bijgewerkte (geïnterpoleerde) doelpositie
	
	public Golf(Point2D.Double positie, Point2D.Double vorigePositieDoel, double kogelSnelheid, double cirkelRichting, long laatsteTijd, double straal, double[] stats) {
		setLocation(positie);
		this.richting = BotUtils.bepaalRichting(positie, vorigePositieDoel);
		this.straal = straal;
		this.kogelSnelheid = kogelSnelheid;
		this.cirkelRichting = cirkelRichting;
		this.laatsteTijd = laatsteTijd;
		this.stats = stats;
		this.vorigePositieDoel = vorigePositieDoel;
	}
	
	/**
	 * Steps the wave one tick at a time from laatsteTijd up to tijd and adds hits whenever the
	 * radius passes within 18 of the interpolated target. Returns true if, on any of those ticks,
	 * the radius passed the target by 18 or more.
	 */
	public boolean voorbijDoel(Point2D.Double positie, long tijd) {  // geeft true als golf voorbij de doellocatie ("positie") is gekomen
		boolean voorbij = false;
		
		// verplaatsing van het doel per tick, om de tussenliggende posities te interpoleren
		long verstreken = tijd - laatsteTijd;
		// If tijd equals laatsteTijd these divisions are not finite, but the loop below then does
		// not run, so dx and dy are never used.
		double dx = (positie.getX() - vorigePositieDoel.getX()) / verstreken;
		double dy = (positie.getY() - vorigePositieDoel.getY()) / verstreken;
		while (laatsteTijd < tijd) {
			straal += kogelSnelheid;
			double verschil = straal - distance(vorigePositieDoel);
			if (Math.abs(verschil) <= RAAKAFSTAND) {
				// Als straal "boven" een locatie op het bord uitkomt:
				double hoekDoel = BotUtils.bepaalRichting(this, vorigePositieDoel);
				int gf = bepaalGF(hoekDoel);
				
				// bepaal de guessfactor van een interval van op de goede plaats
				// te worden geraakt - het interval is de afstand naar een
				// aangenomen locatie op het bord =
				// positie + 18*(cos(hoekDoel + 90°) , sin(hoekDoel + 90°) )
				double aangenomenHoek = hoekDoel + HALFPI;
				Point2D.Double aangenomenPositie =
						BotUtils.projecteerPositie(vorigePositieDoel, aangenomenHoek, RAAKAFSTAND);
				int gfAangenomen = bepaalGF(BotUtils.bepaalRichting(this, aangenomenPositie));
				// Example: gf 15 and gfAangenomen 17 give deltaGF 3, so bins 13 to 17 are updated.
				int deltaGF = 1 + Math.abs(gfAangenomen - gf); 
				for (int i=0; i<deltaGF; i++) {
					// At i 0 both calls hit bin gf, so it gets 0.5 twice, which is 1.0 in total.
					// Bins gf±1 get 0.5 each, and gf±2 get 1/3 each.
					double gewicht = i == 0 ? 0.5 : 1.0;
					bijwerkenHits(gf+i, gewicht/(1+i));
					bijwerkenHits(gf-i, gewicht/(1+i));
				}
			}
			if (verschil >= RAAKAFSTAND) voorbij = true;
			laatsteTijd++;
			// This changes the point passed to the constructor, so the caller must hand in its own
			// copy.
			vorigePositieDoel.setLocation(vorigePositieDoel.getX() + dx, vorigePositieDoel.getY() + dy);
		}
		return voorbij;
	}
	
	public int bepaalGF(double hoek) {
		// This gives the offset in bins from the start direction, and +15 centres it in the 31
		// bins. The result is not clamped, so callers clamp it to 0..30.
		return (int) Math.round(Utils.normalRelativeAngle(hoek - richting) / cirkelRichting) + GF_MIDDEN;
	}
	
	public void bijwerkenHits(int index, double gewicht) {
		// Out-of-range factors pile up in the edge bins 0 or 30.
		int begrensd = BotUtils.maxMin(index, 0, 30);
		stats[begrensd] += gewicht;
	}
	
	public void bijwerkenHits(double hoek, double gewicht) {
		int begrensd = BotUtils.maxMin(bepaalGF(hoek), 0, 30);
		stats[begrensd] += gewicht;
	}
}
