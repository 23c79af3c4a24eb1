/*
 * Finishes a run from a game saved after stage 3: Resume starts stage 4, its result leads to stage
 * 5, and the last result ranks the run. The emulator's record store is held in memory, so the
 * table starts empty in this JVM and the run lands first with nothing below it.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The end of a run: a game saved after stage 3 is resumed, stages 4 and 5 are ridden at FAST, and
 * the run is ranked.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WinTest {
	static GameCanvas	canvas;
	static CourseScreen	course;

	@BeforeClass
	public static void start() {
		canvas = Phone.menu();
		Phone.fast();
		// The first five values are stage scores and the next five stage times, and saved stage 3
		// makes key 2, Resume, start stage index 3.
		canvas.saveData.setValues(30000, 31000, 32000, 0, 0, 50, 51, 52, 0, 0);
		canvas.saveData.setSavedStage(3);
		Phone.key(50);
		course = Phone.loadCourse();
	}

	@Test
	public void a_nextCourseOnTheResultStartsTheNextStage() {
		assertEquals(3, GameCanvas.stageIndex);
		assertEquals(32000, canvas.stageScores[2]);
		Phone.ride(course, () -> false);
		Phone.waitFor("the stage result", 5, () -> course.screenState == 4);
		Phone.sleep(500);
		// Key 1 on the result starts the next stage's intro.
		Phone.key(49);
		assertEquals(7, GameCanvas.state);
		assertEquals(4, GameCanvas.stageIndex);
	}

	@Test
	public void b_aKeyAfterTheLastResultRanksTheRunAndTheHighScoresShowIt() {
		course = Phone.loadCourse();
		assertEquals(4, GameCanvas.stageIndex);
		Phone.ride(course, () -> false);
		Phone.waitFor("the stage result", 5, () -> course.screenState == 4);
		Phone.sleep(500);
		// The ranked total is the sum of the five stage scores, with the run's time in
		// stageTimes[5].
		int total = canvas.stageScores[0] + canvas.stageScores[1] + canvas.stageScores[2] + canvas.stageScores[3]
				+ canvas.stageScores[4];
		Phone.key(-5);
		Phone.waitFor("Congrats", 5, () -> GameCanvas.state == 10);
		ScoreStore stored = new ScoreStore();
		stored.open();
		assertEquals(total, stored.valuesA[0]);
		assertEquals(canvas.stageTimes[5], stored.valuesB[0]);
		assertEquals(0, stored.valuesA[1]);
		Phone.key(-5);
		assertEquals(3, GameCanvas.state);
		Phone.sleep(300);
		// With a saved game the menu has seven items, so key 5 opens the high score table, state
		// 12.
		Phone.key(53);
		assertEquals(12, GameCanvas.state);
		assertEquals(total, canvas.saveData.valuesA[0]);
		Phone.key(-5);
		assertEquals(3, GameCanvas.state);
	}
}
