/*
 * Plays one run in name order, each test starting where the last left off: New Run, stage 1 at
 * FAST, its result, a save, the menu and Resume. Phone.fast sets the 125 ms step checked in
 * frameDelay. ride steers to each item's scoring side, and the waits let the course reach the
 * states the asserts read. Scores are checked as they grow, and times as 65 seconds less the time
 * left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One run as a player makes it, each step building on the one before: New Run, a ride of stage 1
 * at FAST, the stage result, a save, the main menu and Resume.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CourseTest {
	static GameCanvas	canvas;
	static CourseScreen	course;

	@BeforeClass
	public static void start() {
		canvas = Phone.menu();
		Phone.fast();
	}

	@Test
	public void a_newRunShowsTheStageIntroThenLoadsTheCourse() {
		Phone.key(49);
		assertEquals(7, GameCanvas.state);
		assertEquals(0, GameCanvas.stageIndex);
		course = Phone.loadCourse();
		assertNotNull(course.track);
		assertEquals(125, canvas.frameDelay);
		// Every slot of the four course image arrays must be loaded.
		for (Image[] images : new Image[][] {course.hudIcons, course.blueGateImages, course.redGateImages, course.jumpImages}) {
			for (int i = 0; i < images.length; i++) {
				assertNotNull("course image " + i, images[i]);
			}
		}
	}

	@Test
	public void b_rideScoresGatesJumpsRampsAndReachesTheStageRecord() {
		Phone.ride(course, () -> course.track.hitResult != 0);
		// hitResult 1 is the scoring side, and the first gate is worth 1000.
		assertEquals(1, course.track.hitResult);
		assertEquals(1000, canvas.stageScores[0]);
		Phone.ride(course, () -> course.action == 6);
		int score = canvas.stageScores[0];
		Phone.waitFor("the jump to land", 5, () -> course.action != 6);
		// At the starting speed a landed jump leaves the score unchanged.
		assertEquals(score, canvas.stageScores[0]);
		// press skips key's 250 ms sleep, so four presses reach course.difficulty 5 within the
		// one-second wait.
		for (int i = 0; i < 4; i++) {
			Phone.press(50);
		}
		Phone.waitFor("top speed", 1, () -> course.difficulty == 5);
		Phone.ride(course, () -> course.action == 6);
		score = canvas.stageScores[0];
		Phone.waitFor("the jump at top speed to land", 5, () -> course.action != 6);
		// At top speed a landed jump adds 5000.
		assertEquals(score + 5000, canvas.stageScores[0]);
		Phone.ride(course, () -> false);
		assertEquals(2, course.screenState);
		assertTrue("time left " + course.timeLeft, course.timeLeft > 0);
		// The ride has scored more than 30 items' worth at 1000 each.
		assertTrue(canvas.stageScores[0] > 1000 * 30);
		Phone.waitFor("the stage result", 5, () -> course.screenState == 4);
		// The bonus is 500 per second left and the stage time is 65 less the time left: 20 seconds
		// left gives 10000 points and a time of 45.
		assertEquals(course.timeLeft * 500, course.bonusPoints);
		assertEquals(65 - course.timeLeft, canvas.stageTimes[0]);
	}

	@Test
	public void c_resultSavesTheGameAndTheStageScores() {
		int score = canvas.stageScores[0];
		Phone.sleep(500);
		// Key 2 saves: savedStage is 1, the next stage, with this stage's score and time in the
		// stored rows.
		Phone.key(50);
		assertEquals(8, course.screenState);
		assertEquals(99, canvas.saveData.flag);
		assertEquals(1, canvas.saveData.savedStage);
		assertEquals(score, canvas.saveData.firstRow[0]);
		assertEquals(canvas.stageTimes[0], canvas.saveData.secondRow[0]);
		Phone.key(-5);
		assertEquals(4, course.screenState);
	}

	@Test
	public void d_resultMainMenuReturnsThroughLoadingToTheSevenItemMenu() {
		Phone.sleep(500);
		Phone.key(51);
		assertEquals(7, course.screenState);
		Phone.waitFor("the menu", 5, () -> GameCanvas.state == 3);
		Phone.sleep(200);
		// With a saved game the menu has seven items, so up from item 1 wraps to 7.
		Phone.key(-1);
		assertEquals(7, canvas.menuIndex);
		Phone.key(-2);
		assertEquals(1, canvas.menuIndex);
	}

	@Test
	public void e_resumeStartsTheSavedStageWithTheEarlierScores() {
		int score = canvas.saveData.firstRow[0];
		// Key 2 is now Resume, which starts stage index 1 with the saved first score and an empty
		// second.
		Phone.key(50);
		assertEquals(1, GameCanvas.stageIndex);
		course = Phone.loadCourse();
		assertEquals(score, canvas.stageScores[0]);
		assertEquals(0, canvas.stageScores[1]);
		assertEquals(65, course.timeLimit);
	}
}
