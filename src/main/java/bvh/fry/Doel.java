package bvh.fry;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;

import robocode.ScannedRobotEvent;

/**
 * <u>Informatie bijhouden over een opponent</u>
 * Klasse voor een opponent. Deze klasse houdt statistieken
 * bij over het gedrag van de opponent.
 */
class Doel extends Point2D.Double implements Constanten {

    /** naam van de doelbot */
    String naam;
    /** botaktief? bots die in de tussentijd overleden zijn, worden gemarkeerd */
    boolean actief;
    /** tijdstip van de sensor scan */
    long scanTijd;
    /** de tijd sinds de Doel stilstaat */
    long tijdSindsStilstand;
    /** de resterende tijd tot de Doel zijn kanon `koel' genoeg heeft om te vuren */
    long kanonAfkoelTijd;
    /** Aantal maal geraakt met een kogel door doel */
    long treffers;
    /** Aantal maal geraakt met een kogel door Freya */
    long treffersFreya;
    /** Aantal kogels afgeschoten door doel */
    long schoten;
    /** Aantal kogels afgeschoten door Freya */
    long schotenFreya;
    /** richting naar de doelbot t.o.v.onze bot */
    double richting;
    /** de bewegingsrichting van de doelbot */
    double bewegingsrichting;
    /** vorige energie  van de doelbot  */
    double energie;
    /** snelheid van de doelbot */
    double snelheid;
    /** lateraleSnelheid van de Doel, deze waarde is positief (links-naar-rechts) ofwel negatief (rechts-naar-links)*/
    double lateraleSnelheid;
    /** transversale Snelheid  van de Doel, deze waarde is positief (achterwaarts) ofwel negatief (voorwaarts)*/
    double transversaleSnelheid;
    /** versnelling van de Doel, deze waarde is positief (versnelling) ofwel negatief (vertraging)*/
    double versnelling;
    /** gemiddelde snelheid van de doelbot */
    double gemSnelheid;
    /** hoek per guessfactor, met het teken van de laterale bewegingsrichting van de Doel */
    double cirkelRichting;
    /** opgetelde sterkte van geschoten kogels door de doelbot */
    double gemKogelkracht;
    /** opgetelde sterkte van geschoten kogels door onze eigen bot t.o.v. de doelbot */
    double gemKogelkrachtFreya;
    /** gemiddelde afstand tot de Doel */
    double gemAfstand;
    /** maat voor de verandering van richting van de Doel (zigzag)*/
    double deltaBewegingsRichting;
    /** vorige bewegingsrichting van de Doel (voor het bepalen van deltaBewegingsRichting)*/
    double oudeBewegingsRichting;
    /** ArrayList met golven die nog niet voorbij de doelbot zijn */
    ArrayList<Golf> golven = new ArrayList<>();
    /** ArrayList met golven van de doelbot */
    ArrayList doelGolven = new ArrayList();
    /**
     * De statische GuessFactor-matrix, gesegmenteerd naar de omstandigheden van het doel
     */
    static double[][][][][][][] guessFactors = new double[SLAGKARAKTERISERING][POSITIESEGMENTEN][AFSTANDSEGMENTEN + 1][LATERALESNELHEIDSSEGMENTEN][TRANSVERSALESNELHEIDSSEGMENTEN][VERSNELLINGSSEGMENTEN][(GF_MIDDEN << 1) + 1];

    /**
     * Deze constructor geeft alle variabelen een beginwaarde.
     *
     * @param naam de naam van de doelbot
     */
    public Doel(String naam) {
        // Energy starts at 100, the Robocode starting value, so the first scan's drop can be read
        // as a shot; cirkelRichting starts at 1/15 radian per bin on the positive side.
        this.naam = naam;
        this.actief = false;
        this.energie = 100;
        this.gemSnelheid = MAXIMUM_SNELHEID;
        this.gemKogelkrachtFreya = STANDAARDVUURKRACHT;
        this.gemKogelkracht = STANDAARDVUURKRACHT;
        this.treffers = 0;
        this.treffersFreya = 1;
        this.tijdSindsStilstand = 0;
        this.cirkelRichting = 1.0 / GF_MIDDEN;
        this.kanonAfkoelTijd = 0;

    }

    /**
     * Update de heersende variabelen van de Doel bot
     * @param e de <code>ScannedRobotEvent</code>
     * @param freya referentie van Freya
     * @param ScanTijd de huidige spel tijd
     * @param eigenRichting richting waar Freya-bot heen navigeert
     */
    public void bijwerken(ScannedRobotEvent e, Freya freya, long ScanTijd, double eigenRichting) {
        actief = true;
        // Ticks since the previous scan; on the first scan scanTijd is still 0, so this is the
        // whole elapsed game time.
        long verschilTijd = ScanTijd - scanTijd;
        // The old energy is read before the assignment, so this is the drop since the last scan
        // and energie now holds the new value.
        double geschotenEnergie = energie - (energie = e.getEnergy());
        // Only a drop within the power range up to 3, seen on consecutive ticks, counts as a shot;
        // longer gaps could mix several events.
        if (geschotenEnergie > 0 && geschotenEnergie <= 3 && verschilTijd == 1) {
            // Ticks until the target can fire again: power 3 gives (long)(10 * 1.5) - 1 = 14.
            kanonAfkoelTijd = (long) (10 * (0.9 + geschotenEnergie / 5)) - 1;
            gemKogelkracht += geschotenEnergie;
            schoten++;
        }
        kanonAfkoelTijd = Math.max(kanonAfkoelTijd - verschilTijd, 0);
        // The bearing is relative to our heading, so adding it gives the absolute direction to the
        // target.
        richting = eigenRichting + e.getBearingRadians();
        bewegingsrichting = e.getHeadingRadians();
        // Change in absolute speed per tick: positive when speeding up, negative when braking,
        // whichever way it drives.
        versnelling = (Math.abs(e.getVelocity()) - Math.abs(snelheid)) / verschilTijd;
        snelheid = e.getVelocity();
        setLocation(BotUtils.projecteerPositie(freya.positie, richting, e.getDistance()));
        // Velocity across and along the line of sight; the sign of the lateral part picks the
        // cirkelRichting side.
        lateraleSnelheid = snelheid * Math.sin(bewegingsrichting - richting);
        transversaleSnelheid = snelheid * Math.cos(bewegingsrichting - richting);
        // Exponential averages weighting the newest sample 15%; gemAfstand starts at 0, so the
        // first scan gives 0.15 x distance.
        gemSnelheid = 0.85 * gemSnelheid + 0.15 * snelheid;
        gemAfstand = 0.85 * gemAfstand + 0.15 * distance(freya.positie);
        tijdSindsStilstand = tijdSindsStilstand + verschilTijd;
        // Resets whenever the target is seen stopped, so this counts ticks since it was last
        // still.
        if (snelheid == 0) {
            tijdSindsStilstand = 0;
        } else {
            // Only updated while moving, so a stopped target keeps its last side.
            this.cirkelRichting = lateraleSnelheid < 0 ? -1.0 / GF_MIDDEN : 1.0 / GF_MIDDEN;
        }
        scanTijd = ScanTijd;
        // Waves are advanced after position and scanTijd are updated.
        bijwerkenGolven(ScanTijd);
    }

    /**
     * Werkt alle golven van de Doel bij en verwijdert de golven die voorbij zijn
     * @param ScanTijd de huidige spel tijd
     */
    public void bijwerkenGolven(long ScanTijd) {
        // Iterator.remove keeps the loop valid while dropping waves that report voorbijDoel.
        Iterator<Golf> iterator = this.golven.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().voorbijDoel(this, ScanTijd)) {
                iterator.remove();
            }
        }
    }

    /**
     * Verwijdert alle golven van de Doel
     */
    public void resetGolven(){
        this.golven.clear();
    }

    /**
     * Schat de positie van de Doel bot voor de voorgestelde spel  <code>tijd</code>
     * @param tijd de tijd van de voorspelling
     *
     * @return de geschatte positie van de Doel
     */
    public Point2D.Double schatPositie(long tijd) {
        // Straight-line extrapolation at the last heading and speed; ignores turning and walls,
        // and a time before scanTijd extrapolates backwards.
        return new Point2D.Double(
                getX() + Math.sin(bewegingsrichting) * snelheid * (tijd - scanTijd),
                getY() + Math.cos(bewegingsrichting) * snelheid * (tijd - scanTijd));
    }

}
