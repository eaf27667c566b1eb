/*
 * Runs real Robocode battles on an 800 x 600 field and checks Freya's behaviour from outside. A
 * class-level setup copies the compiled classes into the test robots directory and starts one
 * engine. Each test calls gevecht to write Freya.ini and run rounds, while a Verloop listener
 * collects positions, console output, bullet powers and the final results. The Freya.data
 * directory and the static engine are shared by all tests, so each battle rewrites the ini and
 * removes old .txt statistics first.
 */
package bvh.fry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IBulletSnapshot;
import robocode.control.snapshot.IRobotSnapshot;

/**
 * Gevechten in de echte Robocode engine, op een Robocode home onder target/ met Freya als klassenmap
 * (uit target/classes) en de sample robots in robots/ (daar door Maven gekopieerd).
 */
public class GevechtTest {

	private static final Path HOME = Paths.get("target/robocode-test");
	private static final Path ROBOTS = HOME.resolve("robots");
	/**
	 * Freya's data directory inside the robots directory, where her ini is read and statistics
	 * files are written.
	 */
	private static final Path DATA = ROBOTS.resolve("bvh/fry/Freya.data");
	private static final String MEEGELEVERD = "target/classes/bvh/fry/Freya.data/Freya.ini";
	private static RobocodeEngine engine;

	@BeforeClass
	public static void start() throws IOException {
		Path klassen = Paths.get("target/classes");
		// Copies every regular file under target/classes with its relative path kept, so the
		// package directories bvh/fry end up below robots where the engine looks for robots.
		try (Stream<Path> bestanden = Files.walk(klassen)) {
			for (Path p : (Iterable<Path>) bestanden::iterator) {
				if (Files.isRegularFile(p)) {
					Path doel = ROBOTS.resolve(klassen.relativize(p).toString());
					Files.createDirectories(doel.getParent());
					Files.copy(p, doel, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		engine = new RobocodeEngine(HOME.toFile());
	}

	@AfterClass
	public static void stop() {
		engine.close();
	}

	/** Wat er van Freya te zien was in een gevecht */
	static class Verloop extends BattleAdaptor {
		BattleResults freya;
		final StringBuilder console = new StringBuilder();
		/** vuurkracht per kogel van Freya (niet de ontploffing bij haar dood) */
		final Map<Integer, Double> kogels = new HashMap<>();
		/** Freya's posities per ronde */
		final List<List<String>> posities = new ArrayList<>();

		@Override
		public void onTurnEnded(TurnEndedEvent e) {
			for (IRobotSnapshot r : e.getTurnSnapshot().getRobots()) {
				if (r.getName().startsWith("bvh.fry.Freya")) {
					// Rounds count from 0, so the first Freya snapshot of a round whose number
					// equals the list size opens that round's position list.
					if (e.getTurnSnapshot().getRound() == posities.size()) {
						posities.add(new ArrayList<String>());
					}
					posities.get(posities.size() - 1).add(r.getX() + "," + r.getY());
					if (r.getOutputStreamSnapshot() != null) {
						console.append(r.getOutputStreamSnapshot());
					}
					// Keyed by bullet id, so a bullet seen on many turns counts once; explosion
					// snapshots are skipped.
					for (IBulletSnapshot b : e.getTurnSnapshot().getBullets()) {
						if (b.getOwnerIndex() == r.getRobotIndex() && !b.isExplosion()) {
							kogels.put(b.getBulletId(), b.getPower());
						}
					}
				}
			}
		}

		@Override
		public void onBattleCompleted(BattleCompletedEvent e) {
			for (BattleResults r : e.getIndexedResults()) {
				// Freya is matched by name prefix, as in onTurnEnded.
				if (r.getTeamLeaderName().startsWith("bvh.fry.Freya")) {
					freya = r;
				}
			}
		}

		/**
		 * True when any round holds more than one distinct position; a robot that never left its
		 * start spot shows one.
		 */
		boolean bewogen() {
			for (List<String> ronde : posities) {
				if (ronde.stream().distinct().count() > 1) {
					return true;
				}
			}
			return false;
		}

		boolean logt() {
			// True if any of the markers that logging=true produces appears in the console.
			return console.indexOf("run(): nieuwe loop") >= 0
					|| console.indexOf("GEWONNEN:") >= 0 || console.indexOf("....DOOD:") >= 0;
		}
	}

	/** Freya tegen de tegenstanders, met deze regels in Freya.ini (null: het meegeleverde bestand) */
	private static Verloop gevecht(String ini, int rondes, String tegenstanders) throws IOException {
		Files.createDirectories(DATA);
		if (ini == null) {
			Files.copy(Paths.get(MEEGELEVERD), DATA.resolve("Freya.ini"), StandardCopyOption.REPLACE_EXISTING);
		} else {
			Files.write(DATA.resolve("Freya.ini"), ini.getBytes(StandardCharsets.UTF_8));
		}
		// Removes statistics files left by earlier battles, so a test can tell whether this battle
		// wrote one.
		for (File f : DATA.toFile().listFiles()) {
			if (f.getName().endsWith(".txt")) {
				Files.delete(f.toPath());
			}
		}
		Verloop verloop = new Verloop();
		engine.addBattleListener(verloop);
		try {
			// The true flag makes runBattle block until the battle ends, so the results are filled
			// in before the assert below.
			engine.runBattle(new BattleSpecification(rondes, new BattlefieldSpecification(800, 600),
					engine.getLocalRepository("bvh.fry.Freya*," + tegenstanders)), true);
		} finally {
			// Removed in finally so later battles never feed this Verloop.
			engine.removeBattleListener(verloop);
		}
		assertNotNull("Freya deed niet mee", verloop.freya);
		return verloop;
	}

	@Test
	public void duelWintElkeRonde() throws IOException {
		Verloop v = gevecht(null, 3, "sample.SittingDuck");
		assertEquals(3, v.freya.getFirsts());
		assertTrue(v.freya.getBulletDamage() > 0);
	}

	@Test
	public void meleeNeemtNaElkeKillEenNieuwDoel() throws IOException {
		Verloop v = gevecht(null, 2, "sample.SittingDuck,sample.SittingDuck,sample.SittingDuck");
		assertEquals(2, v.freya.getFirsts());
		// meer dan twee eenden per ronde geraakt: na elke kill een nieuw doel
		assertTrue(v.freya.getBulletDamage() > 2 * 200);
	}

	@Test
	public void referenceStaatStilEnVuurtMet3() throws IOException {
		Verloop v = gevecht("behaviour=reference\n", 2, "sample.SittingDuck");
		assertFalse(v.bewogen());
		// Without this check the loop below would pass on a battle without shots.
		assertFalse(v.kogels.isEmpty());
		for (double kracht : v.kogels.values()) {
			assertEquals(3, kracht, 0);
		}
	}

	@Test
	public void challengeBeweegtZonderTeVuren() throws IOException {
		Verloop v = gevecht("behaviour=challenge\n", 1, "sample.SittingDuck");
		assertTrue(v.bewogen());
		assertTrue(v.kogels.isEmpty());
	}

	@Test
	public void loggingAlleenAlsHetAanStaat() throws IOException {
		Verloop aan = gevecht("logging=true\n", 1, "sample.SittingDuck");
		assertTrue(aan.console.indexOf("run(): nieuwe loop") >= 0);
		assertTrue(aan.console.indexOf("GEWONNEN:") >= 0 || aan.console.indexOf("....DOOD:") >= 0);
		assertFalse(gevecht(null, 1, "sample.SittingDuck").logt());
		// A commented-out setting must leave logging off, just like the shipped file.
		assertFalse(gevecht("#logging=true\n", 1, "sample.SittingDuck").logt());
	}

	@Test
	public void dataSavingSchrijftStatistiekInDeLaatsteRonde() throws IOException {
		Verloop v = gevecht("dataSaving=true\n", 2, "sample.SittingDuck");
		String statistiek = new String(Files.readAllBytes(DATA.resolve("sample.SittingDuck.txt")), StandardCharsets.UTF_8);
		assertTrue(statistiek.contains("Statistiek bot sample.SittingDuck"));
		// The count written must equal the distinct bullet ids seen in the battle.
		assertTrue(statistiek.contains("I fire bullet amount       : " + v.kogels.size() + "\n"));
		gevecht(null, 1, "sample.SittingDuck");
		// gevecht deleted the old file and this battle ran without dataSaving, so nothing may have
		// been written.
		assertFalse(Files.exists(DATA.resolve("sample.SittingDuck.txt")));
	}
}
