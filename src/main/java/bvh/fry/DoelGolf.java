package bvh.fry;

import java.awt.geom.Point2D;

class DoelGolf extends Golf {

    /**
     * Stays true until the wave front comes within RAAKAFSTAND of the recorded target position;
     * the first constructor leaves it false.
     */
    boolean ontwijken = false;

    public DoelGolf(
            Point2D.Double uitgangsPunt,
            Point2D.Double doelPunt,
            double absoluutHoek,
            double kogelSnelheid,
            long spelTijd,
            double reeleKogelkracht,
            double[] stats) {
        super(uitgangsPunt, doelPunt, absoluutHoek, kogelSnelheid, spelTijd, reeleKogelkracht, stats);
    }

    /**
     * Deze constructor geeft alle parameters door aan de klas-attributen.
     *
     * @param uitgangsPunt het punt vanwaar de kogel werd afgeschoten
     * @param doelPunt de positie vanwaar de Doelbot was gedurende afschieten kogel
     * @param absoluutHoek de hoek vanwaar de kogel schiet
     * @param kogelSnelheid kogelsnelheid
     * @param spelTijd tijdstip kogel afschot
     * @param reeleKogelkracht sterkte van het afgeschoten kogel
     * @param stats de gedragsvariabelen tijdens afschot van de kogel
     * @param ontwijken of de golf ontweken moet worden
     */
    public DoelGolf(Point2D.Double uitgangsPunt,
            Point2D.Double doelPunt,
            double absoluutHoek,
            double kogelSnelheid,
            long spelTijd,
            double reeleKogelkracht,
            double[] stats,
            boolean ontwijken) {
        super(uitgangsPunt, doelPunt, absoluutHoek, kogelSnelheid, spelTijd, reeleKogelkracht, stats);
        this.ontwijken = ontwijken;
    }

    /**
     * Laat de golf aangroeien tot de huidige speltijd en werkt de statistiek bij
     * wanneer de golf de vorige positie van het doel bereikt.
     *
     * @param positie de positie waar de doelbot zich bevindt
     * @param spel_tijd de huidige speltijd
     * @return of de golf voorbij het doel is
     */
    public boolean voorbijDoel(Point2D.Double positie, long spel_tijd) {

        boolean aanRaakAfstand = false;

        // Advances one tick at a time from laatsteTijd to spel_tijd, so no tick where the front
        // crosses the target is skipped; nothing happens if spel_tijd <= laatsteTijd.
        while (laatsteTijd < spel_tijd) {
            this.straal += kogelSnelheid;
            double verschil = straal - this.distance(vorigePositieDoel);
            if (verschil > -RAAKAFSTAND) {
                ontwijken = false;
                // A front within ±18 of the target distance counts as a hit in the bin for the
                // target's direction from the wave origin.
                if (verschil < RAAKAFSTAND) {
                    bijwerkenHits(bepaalGF(BotUtils.bepaalRichting(this, vorigePositieDoel)), 0);
                }
            }
            // True once the front is more than 18 past the target; this is what ends the wave.
            if (verschil > RAAKAFSTAND) {
                aanRaakAfstand = true;
            }

            laatsteTijd++;
        }

        return aanRaakAfstand;
    }

    /**
     * Returns the bin with the highest stats; starting at 15 with a strict > keeps the centre on a
     * tie with it. Expects at least 31 entries.
     */
    private int geefSchattingGF(double kogelSnelheid) {
        int maxGF = GF_MIDDEN;
        for (int i = 0; i <= 30; i++) {
            if (stats[i] > stats[maxGF]) {
                maxGF = i;
            }
        }
        return maxGF;
    }

    /**
     * Bepaalt de positie waar de doelbot zou moeten zijn, gebaseerd op
     * de huidige informatie.
     *
     * @param spel_tijd de huidige spel-tijd
     * @return de positie waar <code>spel_tijd</code> de doelbot zou kunnen/moeten zijn
     */
    public Point2D.Double geefVerwachtePositie(long spel_tijd) {
        double Afstand = straal;
        long Doeltijd = laatsteTijd;
        // Equals straal + kogelSnelheid * (spel_tijd - laatsteTijd) for a later time.
        for (; Doeltijd < spel_tijd; Doeltijd++) {
            Afstand += kogelSnelheid;
        }

        int gf = geefSchattingGF(kogelSnelheid);
        // Each bin away from GF_MIDDEN turns the angle by cirkelRichting: bin 20 is five steps off
        // richting.
        double gfHoek = richting + cirkelRichting * (gf - GF_MIDDEN);
        return new Point2D.Double(getX() + (Math.sin(gfHoek) * Afstand), getY() + (Math.cos(gfHoek) * Afstand));
    }

    /**
     * Bepaalt de positie waar de kogel moet zijn op afstand straal.
     *
     * @param straal afstand tot het uitgangspunt
     * @return de positie waar kogel straal treft
     */
    public Point2D.Double geefPositieVoorStraal(double straal) {
        int gf = geefSchattingGF(kogelSnelheid);
        double gfHoek = richting + cirkelRichting * (gf - GF_MIDDEN);
        return new Point2D.Double(getX() + (Math.sin(gfHoek) * straal), getY() + (Math.cos(gfHoek) * straal));
    }

    public Point2D.Double geefHOTPositie(long spel_tijd) {
        double Afstand = straal;
        long Doeltijd = laatsteTijd;
        for (; Doeltijd < spel_tijd; Doeltijd++) {
            Afstand += kogelSnelheid;
        }

        // Offset is zero: the point straight along richting.
        double gfHoek = richting + cirkelRichting * (GF_MIDDEN - GF_MIDDEN);
        return new Point2D.Double(getX() + (Math.sin(gfHoek) * Afstand), getY() + (Math.cos(gfHoek) * Afstand));
    }

    public Point2D.Double geefMaxPositie(long spel_tijd) {
        double Afstand = straal;
        long Doeltijd = laatsteTijd;
        for (; Doeltijd < spel_tijd; Doeltijd++) {
            Afstand += kogelSnelheid;
        }

        // Bin 0: the furthest point on the negative side of cirkelRichting.
        double gfHoek = richting + cirkelRichting * (0 - GF_MIDDEN);
        return new Point2D.Double(getX() + (Math.sin(gfHoek) * Afstand), getY() + (Math.cos(gfHoek) * Afstand));
    }


}
