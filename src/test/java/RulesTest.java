/*
 * Checks rules the ride depends on by calling the game's methods directly on a started canvas,
 * without going through the menu: ranking a run into the high score table, the stored record, the
 * course queue and the hex tone data. The table tests set saveData directly, and insertScore works
 * on the canvas's shared saveData.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on: ranking a run, the stored record, the course queue and the tone data. */
public class RulesTest {
	static GameCanvas	canvas;

	@BeforeClass
	public static void start() {
		canvas = Phone.start();
	}

	// ranks a run of the given total score and time into the table
	static void rank(int score, int time) {
		// Slot 5 of the score and time arrays holds the run's totals, which insertScore ranks into
		// valuesA and valuesB.
		canvas.stageScores[5] = score;
		canvas.stageTimes[5] = time;
		new CourseScreen(canvas).insertScore();
	}

	@Test
	public void insertScorePlacesATopScoreBreaksATieByTimeAndDropsAScoreBelowTheFifth() {
		canvas.saveData.valuesA = new int[] {900, 800, 700, 600, 500, 0};
		canvas.saveData.valuesB = new int[] {10, 20, 30, 40, 50, 0};
		rank(1000, 60);
		// 1000 beats every score, so it goes first and 500 drops off the five ranked places, the
		// sixth staying 0.
		assertArrayEquals(new int[] {1000, 900, 800, 700, 600, 0}, canvas.saveData.valuesA);
		assertArrayEquals(new int[] {60, 10, 20, 30, 40, 0}, canvas.saveData.valuesB);
		rank(800, 15);
		// A tie goes to the lower time: 800 in 15 is placed ahead of 800 in 20.
		assertArrayEquals(new int[] {1000, 900, 800, 800, 700, 0}, canvas.saveData.valuesA);
		assertArrayEquals(new int[] {60, 10, 15, 20, 30, 0}, canvas.saveData.valuesB);
		rank(900, 25);
		// 900 in 25 ties 900 in 10 and has the higher time, so it goes after it and ahead of the
		// lower scores.
		assertArrayEquals(new int[] {1000, 900, 900, 800, 800, 0}, canvas.saveData.valuesA);
		assertArrayEquals(new int[] {60, 10, 25, 15, 20, 0}, canvas.saveData.valuesB);
		// 100 is below the fifth score, 800, so the table is unchanged.
		rank(100, 5);
		assertArrayEquals(new int[] {1000, 900, 900, 800, 800, 0}, canvas.saveData.valuesA);
		// insertScore also saves, so a reopened store reads the same times.
		ScoreStore stored = new ScoreStore();
		stored.open();
		assertArrayEquals(canvas.saveData.valuesB, stored.valuesB);
	}

	@Test
	public void theStoreKeepsAll27FieldsAcrossAReopen() {
		// Five single fields, two rows of five and two of six make 27 values, each written
		// distinct so a swap would show.
		ScoreStore written = new ScoreStore();
		written.open();
		written.savedStage = 1;
		written.mode = 2;
		written.level = 3;
		written.delay = 4;
		written.flag = 5;
		for (int i = 0; i < 6; i++) {
			if (i < 5) {
				written.firstRow[i] = 10 + i;
				written.secondRow[i] = 20 + i;
			}
			written.valuesA[i] = 30 + i;
			written.valuesB[i] = 40 + i;
		}
		written.save();
		ScoreStore read = new ScoreStore();
		read.open();
		assertArrayEquals(new int[] {1, 2, 3, 4, 5}, new int[] {read.savedStage, read.mode, read.level, read.delay, read.flag});
		assertArrayEquals(written.firstRow, read.firstRow);
		assertArrayEquals(written.secondRow, read.secondRow);
		assertArrayEquals(written.valuesA, read.valuesA);
		assertArrayEquals(written.valuesB, read.valuesB);
	}

	// three gates queued as one group reach stage 11 together, a newer gate one step behind
	@Test
	public void aGroupOfItemsRetiresTogetherAndLeavesTheQueueEmpty() {
		// Slots 1 to 4 hold queued red gates, tail 0 and head 4.
		RowTrack track = new CourseScreen(canvas).track;
		track.head = 4;
		track.tail = 0;
		for (int i = 1; i <= 4; i++) {
			track.kinds[i] = 2;
			track.stages[i] = i < 4 ? 11 : 10;
		}
		Graphics graphics = Image.createImage(128, 128).getGraphics();
		track.drawRows(graphics);
		// The first draw retires the three gates at stage 11, moving tail to 3, and the second
		// retires the fourth, clearing every kind.
		assertEquals(3, track.tail);
		track.drawRows(graphics);
		assertEquals(track.head, track.tail);
		assertArrayEquals(new int[10], track.kinds);
	}

	@Test
	public void hexToBytesReadsPairsAndRefusesAnOddLengthAMinusAndANonHexPair() throws Exception {
		// Each pair is one byte, so ff becomes -1 as a signed byte.
		assertArrayEquals(new byte[] {2, 127, -1}, canvas.hexToBytes("027fff"));
		for (String bad : new String[] {"024", "02-1", "02zz"}) {
			try {
				canvas.hexToBytes(bad);
				fail(bad);
			} catch (Exception e) {
			}
			// loadSound on bad data leaves soundData null.
			canvas.loadSound(bad);
			assertNull(bad, canvas.soundData);
		}
	}
}
