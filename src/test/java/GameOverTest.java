import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Stage 1 ridden at FAST along the right edge, which passes every red gate on the side that costs
 * time, until the time is up.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameOverTest {
	static GameCanvas	canvas;
	static CourseScreen	course;

	@BeforeClass
	public static void start() {
		canvas = Phone.menu();
		Phone.fast();
		Phone.key(49);
		course = Phone.loadCourse();
	}

	@Test
	public void a_theWrongSideOfAGateCostsFiveSecondsUntilTheTimeIsUp() {
		Phone.key(54);
		Phone.waitFor("the first gate", 5, () -> course.track.hitResult != 0);
		assertEquals(-1, course.track.hitResult);
		// the clock loses a second every 5 steps, and the gate 5 more
		assertEquals(60 - course.track.active / 5, course.timeLeft, 1);
		Phone.waitFor("the time to run out", 30, () -> course.screenState == 3);
		assertTrue(course.timeLeft <= 0);
	}

	@Test
	public void b_oneTriesTheCourseAgain() {
		Phone.sleep(500);
		Phone.key(49);
		Phone.waitFor("the course again", 10, () -> GameCanvas.state == 8 && canvas.stage != course);
		course = canvas.stage;
		assertEquals(0, GameCanvas.stageIndex);
		assertEquals(65, course.timeLeft);
		Phone.waitFor("the ride", 10, () -> course.screenState == 1);
		Phone.key(54);
		Phone.waitFor("the time to run out", 30, () -> course.screenState == 3);
	}

	@Test
	public void c_twoGoesToTheMainMenu() {
		Phone.sleep(500);
		Phone.key(50);
		assertEquals(7, course.screenState);
		Phone.waitFor("the menu", 5, () -> GameCanvas.state == 3);
	}
}
