package bvh.fry;

/**
 * Shared constants, inherited by implementing this interface. GF_MIDDEN 15 is the centre bin of
 * guessfactor arrays with (15 << 1) + 1 = 31 bins, index 0 to 30; with Doel.cirkelRichting of 1/15
 * radian per bin, bins 0 and 30 lie one radian either side. RAAKAFSTAND 18 is half of BOTGROOTTE
 * 36. DRIEKWARTPI is PI - PI/4 = 3π/4. The guessFactors matrix in Doel is sized from the segment
 * counts: 4 x 3 x 10 x 9 x 17 x 3 x 31 = 1,707,480 doubles, about 13.7 MB, so raising any count
 * multiplies memory. MINIMUMVUURKRACHT and MAXIMUMVUURKRACHT lie inside the Robocode power range
 * 0.1 to 3.
 */
interface Constanten {

    /** 2 x pi  */
    public static final double TWEEPI = 2.0 * Math.PI;
    /** pi  */
    public static final double PI = Math.PI;
    /** 3/4 van pi  */
    public static final double DRIEKWARTPI = PI - PI / 4.0;
    /** pi / 2  */
    public static final double HALFPI = PI / 2.0;
    /** 3 / 8 van pi  */
    public static final double DRIEACHTSTEPI = 3.0 * PI / 8.0;
    /** pi / 4  */
    public static final double KWARTPI = PI / 4.0;
    /** pi / 8   */
    public static final double EENACHTSTEPI = PI / 8.0;
    /** pi / 16   */
    public static final double EENZESTIENDEPI = PI / 16.0;
    /** grootte van een bot  */
    public static final double BOTGROOTTE = 36.0;
    /** meest-gunstige afstand tot de zijkant van het speelveld  */
    public static final double WANDAFSTAND = 44;
    /** veiligheidsmarge van de ronding van een hoek van het speelveld  */
    public static final double RONDING = 80.0;
    /** maximum snelheid van de bot  */
    public static final double MAXIMUM_SNELHEID = 8.0;
    /** standaard kogelsterkte */
    public static final double STANDAARDVUURKRACHT = 2.0;
    /** kanon afkoelfactor  */
    public static final double VUURKRACHTFACTOR = 0.06;
    /** maximum vuur-sterkte  */
    public static final double MAXIMUMVUURKRACHT = 3.0;
    /** minimum vuur-sterkte  */
    public static final double MINIMUMVUURKRACHT = 0.3;
    /** straal van een bot  */
    public static final double RAAKAFSTAND = 18.0;
    /** Meest-gebruikte guessfactor  */
    public static final int GF_MIDDEN = 15;
    /** aantal gedragsvariabelen tijdens neerschieten van de Doel  */
    public static final int SLAGKARAKTERISERING = 4;
    /** aantal segmenten voor afstand(en) tot het midden van het speelveld  */
    public static final int POSITIESEGMENTEN = 3;
    /** aantal segmenten voor afstand(en) tot de Doel  */
    public static final int AFSTANDSEGMENTEN = 9;
    /** aantal segmenten voor de (wisselende) richting van de Doel */
    public static final int LATERALESNELHEIDSSEGMENTEN = 9;
    /** aantal segmenten voor de (voor- of achterwaartse) snelheid van de Doel */
    public static final int TRANSVERSALESNELHEIDSSEGMENTEN = 17;
    /** aantal segmenten voor de aanval- of terugtrekgedrag van de Doel  */
    public static final int VERSNELLINGSSEGMENTEN = 3;
    /** afstotingsfactor van het centrum van het speelveld in het beweeg-algoritme*/
    public static final double POSITIEAFSTOTINGSFACTOR = 10.0;
    /** afstotingsfactor van het de hoeken van het speelveld in het beweeg-algoritme*/
    public static final double HOEKAFSTOTINGSFACTOR = 100.0;
    /** afstotingsfactor van de Doel in het beweeg-algoritme*/
    public static final double CENTRUMAFSTOTINGSFACTOR = 10.0;
    /** afstotingsfactor van de afstand tot de Doel in het beweeg-algoritme*/
    public static final double AFSTANDWEEGFACTOR = 1.0;
    /** factor voor de gemiddelde energie in het beweeg-algoritme*/
    public static final double ENERGIEWEEGFACTOR = 1.0;
    /** factor voor de score in het beweeg-algoritme*/
    public static final double SCOREWEEGFACTOR = 1.0;
    /** factor voor de hoek in het beweeg-algoritme*/
    public static final double HOEKWEEGFACTOR = 1.0;
    /** factor voor de kogelhoek in het beweeg-algoritme*/
    public static final double KOGELHOEKWEEGFACTOR = 1.0;
    /** factor voor de nabijheid vanHildisvin in het beweeg-algoritme*/
    public static final double NABIJHEIDSFACTOR = 1.0;
    /** factor voor een botsing met Hildisvin in het beweeg-algoritme*/
    public static final double BOTSINGSFACTOR = 1.0;
    /** vaste afstand (deling) voor de nabijheid van Hildisvin in het beweeg-algoritme*/
    public static final double NABIJHEIDSAFSTAND = 300.0;
    /** speciale afstand (deling) voor de kogelAfstand in het beweeg-algoritme*/
    public static final double KOGELAFSTANDWEEGFACTOR = 5000.0;

}
