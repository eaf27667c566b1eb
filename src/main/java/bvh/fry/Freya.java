/*
 * Runs a Robocode robot: run() sets everything up once, then each turn refreshes its own position,
 * aims the radar at the gun's current target, lets the movement object move, fires only if that
 * target is active, and calls execute(). When no target is set it stops and spins the radar to
 * search. Event handlers keep a static Hashtable of Doel records keyed by opponent name; scans,
 * deaths and hits update that shared state, and kanon and beweging read it. Settings come from
 * Freya.ini in the first round, and statistics are written when the last round is won or lost.
 */
package bvh.fry;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

import robocode.AdvancedRobot;
import robocode.BulletHitEvent;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.RobocodeFileOutputStream;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;
import robocode.SkippedTurnEvent;
import robocode.WinEvent;
import robocode.util.Utils;

/**
 * <u>Beschrijving</u><br>
 * Freya is een robot met guessfactor targetting; de beweging wordt gestuurd
 * door Hildisvin en het kanon door Mjolnir.
 */
public class Freya extends AdvancedRobot implements Constanten {

    /** Is de huidige data van Freya bot opslaan */
    public static boolean opslaanStatistiek = false;
    /** Debugmode */
    public static boolean debugmode = false;
    /** Elke opponent zal worden geregistreerd in deze hashtabel */
    public static Hashtable<String, Doel> opponenten;
    /** huidige positie van Freya */
    public Point2D.Double positie;
    /**
     * Het bewegingsalgoritme
     */
    public Hildisvin beweging;
    /**
     * Het kanon schiet algoritme
     */
    public Mjolnir kanon;
    /** aantal overgeslagen beurten */
    public long beurtOvergeslagen;

    /**
     * Hoofdlus van de robot
     */
    @Override
    public void run() {
        // Must run before the loop, because it creates beweging, kanon and the opponenten table
        // that the loop and every event handler dereference.
        initialiseerRobot();
        // An endless radar turn keeps scanning until a target exists; stuurRadar replaces it each
        // turn once one does.
        setTurnRadarRightRadians(Double.POSITIVE_INFINITY);
        while (true) {
            log("run(): nieuwe loop ---------->");
            // Refreshed before stuurRadar and beweging use it; Doel.bijwerken also reads
            // freya.positie to project where a scanned opponent stands.
            positie = new Point2D.Double(getX(), getY());
            // kanon.doel is set through kanon.onScannedRobot and cleared in onRobotDeath, so null
            // means there is no target yet or it just died.
            if (kanon.doel != null) {
                stuurRadar(kanon.doel);
                beweging.uitvoeren(positie);
                // After initialiseeropponenten every Doel is inactive until it is scanned again,
                // so the gun waits for a fresh scan each round.
                if (kanon.doel.actief) {
                    kanon.uitvoeren();
                }
            } else {
                stop();
                setTurnRadarRightRadians(Double.POSITIVE_INFINITY);
            }
            // Commits all queued set* commands and ends the turn; without it the loop would not
            // advance game time.
            execute();
        }
    }

    @Override
    public void onScannedRobot(ScannedRobotEvent e) {
        log("onScannedRobot():");
        String naam = e.getName();
        // One Doel is created per name and kept in the static table, so its statistics carry over
        // into later rounds.
        Doel doel = opponenten.get(naam);
        if (doel == null) {
            doel = new Doel(naam);
            opponenten.put(naam, doel);
        }
        // The own heading plus the scan bearing gives the absolute direction, and the time since
        // the previous scan lets bijwerken count an energy drop of (0, 3] over exactly one tick as
        // a shot.
        doel.bijwerken(e, this, getTime(), getHeadingRadians());
        // Called after bijwerken so the gun works with the freshly updated Doel.
        kanon.onScannedRobot(doel);
    }

    @Override
    public void onRobotDeath(RobotDeathEvent e) {
        String naam = e.getName();
        // Events for names that were never scanned are ignored.
        if (opponenten.containsKey(naam)) {
            Doel doel = opponenten.get(naam);
            doel.actief = false;
            // Clearing the target makes run() fall back to stop-and-search on the next turn.
            if (kanon.doel == doel) {
                kanon.doel = null;
            }
        }
    }

    @Override
    public void onHitByBullet(HitByBulletEvent e) {
        String naam = e.getName();
        if (opponenten.containsKey(naam)) {
            Doel doel = opponenten.get(naam);
            doel.treffers++;
            // A hit returns 3 times the bullet power to the shooter (power 2 gives +6); adding it
            // keeps the stored energy in line with the next scan, so the gain is not mixed into
            // bijwerken's energy-drop shot test.
            doel.energie += (3 * e.getPower());
        }
    }

    @Override
    public void onBulletHit(BulletHitEvent e) {
        String naam = e.getName();
        if (opponenten.containsKey(naam)) {
            Doel doel = opponenten.get(naam);
            doel.treffersFreya++;
            // The event reports the victim's remaining energy, so the damage our bullet did is not
            // later counted as an enemy shot.
            doel.energie = e.getEnergy();
        }
    }

    //wanneer onze bot met een vijand botst, verliest deze vijand wat energie
    @Override
    public void onHitRobot(HitRobotEvent e) {
        String naam = e.getName();
        if (opponenten.containsKey(naam)) {
            Doel doel = opponenten.get(naam);
            // Ram damage would otherwise look like an energy drop within (0, 3] and be counted as
            // a shot on the next scan.
            doel.energie -= 0.6;
        }
    }

    @Override
    public void onHitWall(HitWallEvent e) {
        // Only used for the end-of-round log lines.
        beweging.aantalBotsingenMetWand++;
    }

    @Override
    public void onWin(WinEvent e) {
        // Called on both win and death; opslaanDoelStatistiek itself writes only in the last
        // round.
        opslaanDoelStatistiek();
        log("GEWONNEN: " + beurtOvergeslagen + " keren beurt overgeslagen.");
        log("          " + beweging.aantalBotsingenMetWand + " de wanden geraakt.");
    }

    @Override
    public void onDeath(DeathEvent event) {
        opslaanDoelStatistiek();
        log("....DOOD: " + beurtOvergeslagen + " keren beurt overgeslagen.");
        log("          " + beweging.aantalBotsingenMetWand + " de wanden geraakt.");
    }

    @Override
    public void onSkippedTurn(SkippedTurnEvent event) {
        // Reported in the win and death logs.
        beurtOvergeslagen++;
    }

    /**
     * Zet alle bekende opponenten op inactief en wist hun golven,
     * ter voorbereiding op een nieuwe ronde
     */
    private void initialiseeropponenten() {
        log("initialiseeropponenten(): aantal opponenten = " + opponenten.size());
        Enumeration<Doel> enumeration = opponenten.elements();
        Doel doel;
        while (enumeration.hasMoreElements()) {
            doel = enumeration.nextElement();
            log("initialiseeropponenten(): initialiseer doel = " + doel.naam);
            // Game time restarts each round, so waves from the previous round are dropped and each
            // Doel waits for a new scan to become active.
            doel.actief = false;
            doel.resetGolven();
        }
    }

    /**
     * Werkt de golven van alle actieve opponenten bij tot de huidige speltijd
     */
    public void bijwerkenopponenten() {
        log("bijwerkenopponenten(): aantal opponenten = " + opponenten.size());
        Enumeration<Doel> enumeration = opponenten.elements();
        Doel doel;
        while (enumeration.hasMoreElements()) {
            doel = enumeration.nextElement();
            log("bijwerkenopponenten(): bijwerken doel = " + doel.naam + ", actief? "
                    + (doel.actief ? "ja" : "nee"));
            // Inactive opponents are skipped, since their last known position is stale.
            if (doel.actief) {
                doel.bijwerkenGolven(getTime());
            }
        }
    }

    /**
     * Bepaalt de positie waar de Freya bot na de volgende beurt zal zijn
     *
     * @return Positie waar Freya volgende beweging van plan is te maken
     */
    public Point2D.Double geefVolgendePositie() {
        double beurtHoek;
        double richting;
        // The current velocity is used as the distance covered in one tick, ignoring acceleration.
        double afstand = getVelocity();
        // Robocode limits turning to 10 - 0.75*|v| degrees per tick; the remaining turn is clamped
        // to that, keeping its sign. Example: v = 8 gives a 4-degree limit, so 30 remaining
        // becomes 4 and -2 stays -2.
        if (getTurnRemaining() >= 0) {
            beurtHoek = Math.min(getTurnRemaining(), 10 - (.75 * Math.abs(afstand)));
        } else {
            beurtHoek = Math.max(getTurnRemaining(), -10 + (.75 * Math.abs(afstand)));
        }
        // getHeading and getTurnRemaining are in degrees, so the sum is converted; 0 points up,
        // hence sin for x and cos for y.
        richting = Math.toRadians(getHeading() + beurtHoek);
        return new Point2D.Double(getX() + Math.sin(richting) * afstand, getY() + Math.cos(richting) * afstand);
    }

    /**
     * Bedient de besturing van de radar der Freya bot
     *
     * @param doel Doelbot Informatie
     */
    public void stuurRadar(Doel doel) {
        // The radar locks when only one opponent is left or the gun will be cool within fewer than
        // 5 ticks; otherwise it keeps spinning to see all opponents.
        if (doel.actief && (getOthers() == 1 || getGunHeat() / getGunCoolingRate() < 5)) {
            // Doubling the shortest relative angle overshoots the target so the beam sweeps across
            // it again next tick. Example: target 10 degrees right of the radar gives a 20-degree
            // turn.
            setTurnRadarRightRadians(2.0 * Utils.normalRelativeAngle(BotUtils.bepaalRichting(positie, doel) - getRadarHeadingRadians()));
            log("stuurRadar(): locked modus");
        } else {
            setTurnRadarRightRadians(Double.POSITIVE_INFINITY);
            log("stuurRadar(): search modus");
        }
    }

    /**
     * Deze methode maakt het mogelijk om logging in de Robocode console te plaatsen
     * Deze kan aan en uitgezet worden in het databestand Freya.ini, met de
     * sleutel logging=false of logging=true.
     * @param bericht tekst van het bericht
     * @see #inlezenInitialisatieBestand()
     */
    public void log(String bericht) {
        if (debugmode) {
            // out is the robot's console stream.
            out.println(bericht);
        }
    }

    /**
     * Initialiseert de Freya bot, de beweging, het kanon en de gegevens van alle doelbots
     */
    public void initialiseerRobot() {
        log("initialiseerRobot()");

        // alles roze
        setColors(Color.pink, Color.pink, Color.pink);
        // kanon en radar onafhankelijk laten draaien
        setAdjustGunForRobotTurn(true);
        setAdjustRadarForGunTurn(true);

        // beweging en kanon aanmaken met de afmetingen van het speelveld
        double battleFieldWidth = getBattleFieldWidth();
        double battleFieldHeight = getBattleFieldHeight();
        // Both receive the same field size.
        beweging = new Hildisvin(this, battleFieldWidth, battleFieldHeight);
        kanon = new Mjolnir(this, battleFieldWidth, battleFieldHeight);

        // Placed after beweging and kanon exist, because it sets flags on them.
        inlezenInitialisatieBestand();

        // de Hashtable 'opponenten' blijft bewaard tussen de rondes
        if (opponenten == null) {
            log("initialiseerRobot(): initialiseer Hashtable met opponenten.");
            opponenten = new Hashtable<>();
        }

        // Runs every round, including the first, when the table is still empty.
        initialiseeropponenten();
    }

    /**
     * Leest in de eerste ronde de instellingen uit het databestand Freya.ini
     */
    private void inlezenInitialisatieBestand() {
        // Only the first round reads the file; later rounds skip it.
        if (getRoundNum() == 0) {
            try (BufferedReader in = new BufferedReader(new FileReader(getDataFile("Freya.ini")))) {
                String behaviourMode = null;
                String regel;
                while ((regel = in.readLine()) != null) {
                    regel = regel.trim();
                    if (!regel.startsWith("#")) {
                        // Keys match case-insensitively; a line must be longer than the key plus
                        // one character, so one-character values are ignored.
                        if (regel.length() > 11 && regel.substring(0, 10).equalsIgnoreCase("behaviour=")) {
                            behaviourMode = regel.substring(10).trim();
                        }
                        if (regel.length() > 12 && regel.substring(0, 11).equalsIgnoreCase("dataSaving=")) {
                            // Any value other than "false", in any case, turns saving on; the same
                            // holds for logging below.
                            opslaanStatistiek = !regel.substring(11).trim().equalsIgnoreCase("false");
                        }
                        if (regel.length() > 9 && regel.substring(0, 8).equalsIgnoreCase("logging=")) {
                            debugmode = !regel.substring(8).trim().equalsIgnoreCase("false");
                        }
                    }
                }
                if (behaviourMode != null) {
                    // "reference" sets targettingChallenge on both objects, "challenge" sets
                    // movementChallenge on the gun, and any other value leaves all three false.
                    beweging.targettingChallenge = behaviourMode.equalsIgnoreCase("reference");
                    kanon.targettingChallenge = behaviourMode.equalsIgnoreCase("reference");
                    kanon.movementChallenge = behaviourMode.equalsIgnoreCase("challenge");
                }
            } catch (IOException e) {
                out.println("inlezenInitialisatieBestand(): IOException bij inlezen data Freya.ini: " + e);
            }
            // Logged after reading, so a logging=true line already takes effect here.
            log("inlezenInitialisatieBestand(): gedrag = " + (kanon.targettingChallenge ? "targettingChallenge" : (kanon.movementChallenge ? "movementChallenge" : "normaal")));
            log("inlezenInitialisatieBestand(): doel-statistiek wordt " + (opslaanStatistiek ? "wel" : "niet") + " opgeslagen.");
        }
    }

    /**
     * Sla de statistische Data over alle tegenstanders op naar het bestand
     * De methode schrijft alleen in de laatste ronde en als opslaan aan staat
     */
    private void opslaanDoelStatistiek() {
        // getRoundNum is zero-based, so the last round is getNumRounds() - 1.
        if (opslaanStatistiek && getRoundNum() == getNumRounds() - 1) {
            Enumeration<Doel> enumeration = opponenten.elements();
            while (enumeration.hasMoreElements()) {
                Doel doel = enumeration.nextElement();
                try {
                    // One file per opponent, named after its name.
                    PrintStream out = new PrintStream(new RobocodeFileOutputStream(getDataFile(doel.naam + ".txt")));
                    out.println(">>**************************************************<<");
                    out.println("Statistiek bot " + doel.naam);
                    out.println(">>**************************************************<<");
                    out.println("I fire bullet amount       : " + doel.schotenFreya);
                    out.println("My hit bullet amount       : " + doel.treffersFreya);
                    // Doel starts treffersFreya at 1; the division is floating point, so zero
                    // shots gives Infinity or NaN instead of an exception.
                    out.println("                 Hit ratio : " + 100.0 * doel.treffersFreya / doel.schotenFreya + "%");
                    out.println("+-------------------------------------+");
                    out.println("Enemy fire bullet amount   : " + doel.schoten);
                    out.println("Enemy  hit bullet amount   : " + doel.treffers);
                    out.println("                 Hit ratio : " + 100.0 * doel.treffers / doel.schoten + "%");
                    out.println("+-------------------------------------+");
                    out.println("Gemiddelde afstand         : " + doel.gemAfstand);
                    out.println("Gemiddelde snelheid        : " + doel.gemSnelheid);
                    // gemKogelkracht is a running sum that starts at STANDAARDVUURKRACHT, so two
                    // shots of power 1 print (2 + 1 + 1) / 2 = 2.
                    out.println("Gemiddelde kogelkracht     : " + doel.gemKogelkracht / doel.schoten);
                    out.println("Gemiddelde kogelkrachtFreya: " + doel.gemKogelkrachtFreya / doel.schotenFreya);
                    out.println("+-------------------------------------+");

                    log(">>**************************************************<<");
                    log("Statistiek bot " + doel.naam);
                    log(">>**************************************************<<");
                    log("I fire bullet amount       : " + doel.schotenFreya);
                    log("My hit bullet amount       : " + doel.treffersFreya);
                    log("                 Hit ratio : " + 100.0 * doel.treffersFreya / doel.schotenFreya + "%");
                    log("+-------------------------------------+");
                    log("Enemy fire bullet amount   : " + doel.schoten);
                    log("Enemy  hit bullet amount   : " + doel.treffers);
                    log("                 Hit ratio : " + 100.0 * doel.treffers / doel.schoten + "%");
                    log("+-------------------------------------+");
                    log("Gemiddelde afstand         : " + doel.gemAfstand);
                    log("Gemiddelde snelheid        : " + doel.gemSnelheid);
                    log("Gemiddelde kogelkracht     : " + doel.gemKogelkracht / doel.schoten);
                    log("Gemiddelde kogelkrachtFreya: " + doel.gemKogelkrachtFreya / doel.schotenFreya);
                    log("+-------------------------------------+");
                    // PrintStream does not throw on write errors; checkError is the only way they
                    // surface.
                    if (out.checkError()) {
                        log("Probleem bij wegschrijven statistiek!");
                    }
                    out.close();
                    log(doel.naam + "'s data opgeslagen");
                } catch (Exception e) {
                    log("opslaanDoelStatistiek(): IOException bij opslaan data " + doel.naam + " : " + e);
                }
            }
        }
    }
}
