/*
 * Runs a game's whole user interface on one full-screen canvas. A thread started by the
 * constructor loops in run: it repaints, advances the screen named by the static state field, then
 * sleeps for frameDelay milliseconds. paint draws that same screen and keyPressed passes each key
 * to that screen's handler, so the three stay in step only through state and shared fields such as
 * frameIndex, menuIndex, helpPage and inputTicks. Screen changes release or load the start and
 * help image arrays, because the menu, help and game screens each read a different set. The
 * loading screen builds a CourseScreen that then takes over updates, painting and keys, while
 * settings and scores go through a ScoreStore.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas
        extends FullCanvas
        implements Runnable {
    /**
     * Used to quit the application and to read the MIDlet-Version property shown on the credits
     * screen.
     */
    public SnowBoardXT_7210_EN midlet;
    private Thread gameThread;

    /**
     * The running course, null outside loading and play; run, paint and keyPressed call into it
     * only while state is stateGame, and the pause branch checks it for null first.
     */
    public CourseScreen stage;
    /**
     * Holds settings and scores, opened in the constructor; when its flag equals 99 the menu
     * switches to its seven-item form with Resume.
     */
    public ScoreStore saveData;
    /**
     * Slots 0 and 1 are drawn by drawStart and slot 2 is the menu cursor. Starting a stage or
     * opening help sets this to null, so a path back to stateMenu from those screens must call
     * loadStartImages first, as returnToMenu and the help MENU key do.
     */
    public Image[] startImages = null;

    /**
     * 0-based stage shown on the intro screen. Resume sets it from saveData.savedStage.
     */
    public static int stageIndex = 0;
    /**
     * The values of state: the screen that run advances, paint draws and keyPressed serves.
     */
    public final int stateLogo = 1;

    public final int stateStart = 2;

    public final int stateMenu = 3;
    public final int stateHelp = 4;
    public final int stateCredits = 5;
    public final int stateOptions = 6;
    public final int stateStageIntro = 7;
    public final int stateGame = 8;
    public final int stateLoading = 9;
    public final int stateWin = 10;
    public final int stateBlank = 11;
    public final int stateScores = 12;
    public final int statePause = 13;
    /**
     * Set to 1 by showNotify.
     */
    public static int shown = 0;
    public int width;
    public int height;
    /**
     * run keeps looping while this equals 1.
     */
    private int running = 1;
    /**
     * Static and shared by the game thread and the event callbacks; holds one of the state
     * constants above.
     */
    public static int state;
    public int soundOn = 1;
    public int speedMode = 1;
    /**
     * Shared by several screens: the pass counter on the logo and start screens, the chosen image
     * on help page 1 (0 to 4), and the animation step and gate drop on help pages 4 to 6.
     */
    private int frameIndex = 0;
    /**
     * Milliseconds run sleeps after each pass; each screen sets it, e.g. 50 on the menu and 700 on
     * entering the game.
     */
    public int frameDelay = 200;
    /**
     * 1-based menu cursor, wrapping between 1 and the item count (6, or 7 with Resume).
     */
    public int menuIndex = 1;
    /**
     * Help page from 1 to 6.
     */
    public int helpPage = 1;
    /**
     * spriteIndex picks a uiImages slot and offsetX/offsetY place it relative to the centre on
     * help pages 4 to 6; updateHelp moves them each pass.
     */
    public int spriteIndex = 2;
    public int offsetX;
    public int offsetY;
    /**
     * Counts loading passes; CourseScreen is built when it reaches 3.
     */
    public int stepCounter = 0;
    /**
     * Width in pixels of the loading bar, grown 2 per pass.
     */
    public int loadProgress = 0;
    public int centerY;
    public int centerX;
    public int[] stageScores = new int[6];
    public int[] stageTimes = new int[6];
    public Sound sound;
    public byte[] soundData;
    /**
     * Volatile so a change from another thread is seen at once; playSound does nothing while it is
     * true.
     */
    public volatile boolean soundMuted = false;
    /**
     * Kept paired with speedIndex: 0 gives 125, 1 gives 250 and 2 gives 300.
     */
    public int speedDelay = 250;

    public Image backgroundImage = null;

    public int loadResult;
    /**
     * Help-screen images filled by loadUiImages and released when loading a stage.
     */
    public Image[] uiImages = null;
    /**
     * Screen to restore when a key is pressed on the pause screen; pauseStateBackup is the
     * fallback, and the two flags allow only the first hideNotify after they are re-armed to
     * overwrite them.
     */
    public int pauseState;
    public int pauseStateBackup = 0;
    public int pauseBackupFlag = 1;
    public int pauseFlag = 1;
    /**
     * Counts run passes on the menu, stage intro and help screens; key handlers ignore keys until
     * it reaches a minimum and reset it after acting, so a held or repeated key doesn't skip
     * screens.
     */
    private int inputTicks = 0;
    public int stageCursor = 0;
    public int speedIndex = 0;


    public GameCanvas(SnowBoardXT_7210_EN paramSnowBoardXT_7210_EN) {
        this.midlet = paramSnowBoardXT_7210_EN;
        this.saveData = new ScoreStore();
        // open's return value is kept in loadResult; the saved sound, level and delay settings are
        // read from saveData just below.
        this.loadResult = this.saveData.open();
        this.backgroundImage = null;


        // Collecting first gives the background image the most free heap; a failed load leaves
        // backgroundImage null.
        System.gc();
        try {
            this.backgroundImage = Image.createImage("/bg.png");
        } catch (Exception localException) {
            localException.toString();
        }

        this.soundOn = this.saveData.mode;
        this.speedMode = this.saveData.level;
        this.speedDelay = this.saveData.delay;
        // Maps the stored delay back to the options index. A delay other than 125, 250 or 300
        // leaves speedIndex at 0, so opening the options screen then rewrites speedDelay to 125.
        switch (this.speedDelay) {
            case 125:
                this.speedIndex = 0;
                break;
            case 250:
                this.speedIndex = 1;
                break;
            case 300:
                this.speedIndex = 2;
        }


        this.height = getHeight();
        this.width = getWidth();
        this.centerY = (this.height / 2);
        this.centerX = (this.width / 2);
        loadStartImages();
        // state must be stateLogo before the thread starts, because run reads it on its very first
        // pass.
        state = stateLogo;
        this.gameThread = new Thread(this);
        this.gameThread.start();
        resetStage();
        // Sets device light 0 to level 100.
        DeviceControl.setLights(0, 100);
    }


    /**
     * Fills soundData from a hex string for playSound; any parse error leaves soundData null, and
     * playSound then stays silent.
     */
    public void loadSound(String paramString) {
        try {
            this.soundData = hexToBytes(paramString);
        } catch (Exception localException) {
            this.soundData = null;
        }
    }

    /**
     * Builds a new Sound from soundData on every call, with 1 as the format argument, and plays it
     * with loop argument 0 when state is stateBlank and 1 otherwise; any exception from the sound
     * API is swallowed.
     */
    public void playSound() {
        if ((!this.soundMuted) && (this.soundData != null)) {
            try {
                this.sound = new Sound(this.soundData, 1);
                if (state == stateBlank) {
                    this.sound.play(0);
                } else {
                    this.sound.play(1);
                }
            } catch (Exception localException) {
            }
        }
    }


    /**
     * Turns each pair of hex digits into one byte; an empty string gives an empty array, and an
     * odd length fails before any parsing.
     */
    public byte[] hexToBytes(String paramString)
            throws Exception {
        if (paramString.length() % 2 != 0) {
            throw new Exception("Must be an even number of hex digits");
        }
        byte[] arrayOfByte = new byte[paramString.length() / 2];
        for (int i = 0; i < arrayOfByte.length; ++i) {
            String str = paramString.substring(i * 2, i * 2 + 2);
            // Integer.parseInt accepts a leading minus, so "-f" would parse as -15 and fit in a
            // byte; this check rejects it.
            if (str.charAt(0) == '-') {
                throw new Exception("Invalid hex digit: -");
            }
            try {
                // parseInt gives 0 to 255 and the cast wraps the upper half, e.g. "ff" gives 255
                // and is stored as -1.
                arrayOfByte[i] = (byte) Integer.parseInt(str, 16);
            } catch (NumberFormatException localNumberFormatException) {
                throw new Exception(
                        "Invalid hex digits : " + str);
            }
        }
        return arrayOfByte;
    }

    /**
     * Restores the loading and help-animation fields; onStageKey calls it just before the loading
     * screen, which needs stepCounter and loadProgress at 0 to rebuild the course and redraw the
     * bar from empty.
     */
    public void resetStage() {
        this.loadProgress = 0;
        this.stepCounter = 0;
        this.offsetX = 20;
        this.offsetY = 45;
        this.spriteIndex = 2;
        this.helpPage = 1;
        this.menuIndex = 0;
    }

    /**
     * Loads /start0.png to /start2.png. A failed load ends the loop and leaves that slot and later
     * ones null, and the exception is swallowed.
     */
    public void loadStartImages() {
        this.startImages = null;
        System.gc();

        this.startImages = new Image[3];
        try {
            for (int i = 0; i < this.startImages.length; ++i) {
                this.startImages[i] = Image.createImage(new StringBuffer().append("/start").append(i).append(".png").toString());
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Slots 0 to 6 are the images chosen by frameIndex on help page 1 and spriteIndex on pages 4
     * to 6, and slots 7, 8 and 9 are drawn on pages 4, 5 and 6. The file numbers skip u5, so slot
     * 5 holds u6 and slot 6 holds u7.
     */
    public void loadUiImages() {
        this.uiImages = null;
        System.gc();
        this.uiImages = new Image[10];

        try {
            this.uiImages[0] = Image.createImage("/u0.png");
            this.uiImages[1] = Image.createImage("/u1.png");
            this.uiImages[2] = Image.createImage("/u2.png");
            this.uiImages[3] = Image.createImage("/u3.png");
            this.uiImages[4] = Image.createImage("/u4.png");
            this.uiImages[5] = Image.createImage("/u6.png");
            this.uiImages[6] = Image.createImage("/u7.png");
            this.uiImages[7] = Image.createImage("/r8.png");
            this.uiImages[8] = Image.createImage("/b8.png");
            this.uiImages[9] = Image.createImage("/j8.png");
        } catch (IOException localIOException) {
            localIOException.toString();
        }
    }


    /**
     * The repaint is requested before the state step, so each frame shows the state as it was at
     * the end of the previous pass. Options, credits, scores and pause have no step and only
     * repaint.
     */
    public void run() {
        while (this.running == 1) {
            repaint();
            switch (state) {
                case stateLogo:
                    // Passes with frameIndex 0 to 5 sleep 100 ms and later ones 500 ms.
                    if (this.frameIndex < 6)
                        this.frameDelay = 100;
                    else {
                        this.frameDelay = 500;
                    }
                    // frameIndex / 4 first equals 2 at frameIndex 8, so the switch to the start
                    // screen comes on the ninth pass, about 0.6 s + 1.5 s after the logo appears,
                    // unless a key skips it.
                    if (this.frameIndex / 4 == 2) {
                        if (this.soundOn == 1) {
                            loadSound(
                                    "024a3a4004005b188391497a20e4525e87205e84604206286204204e86204e88350210495a20d4084125608350210390210497820e4084127204206a88390000");

                            playSound();
                        }
                        state = stateStart;
                        this.frameIndex = 0;
                    } else {
                        this.frameIndex += 1;
                    }
                    break;
                case stateStart:
                    // frameIndex climbs 0 to 9 at 600 ms per pass and then stays at 9 with a 50 ms
                    // delay; drawStart shows its prompt only at 9.
                    if (this.frameIndex <= 10) {
                        this.frameDelay = 600;
                        if (this.frameIndex != 9) {
                            this.frameIndex += 1;
                        } else {
                            this.frameDelay = 50;

                            this.menuIndex = 1;
                        }
                    }
                    break;
                case stateGame:
                    this.stage.update();
                    break;
                case stateMenu:
                case stateStageIntro:
                    // Only counts passes here; the key handlers use the count as a delay between
                    // accepted keys.
                    this.inputTicks += 1;
                    break;
                case stateHelp:
                    updateHelp();
                    this.inputTicks += 1;
                    break;
                case stateLoading:
                    // The CourseScreen is built on the fourth pass, after the loading screen has
                    // been painted; stepCounter then moves past 3, so it is built once per
                    // resetStage.
                    if (this.stepCounter == 3) {
                        // Releases the start and help images and any old course before the new one
                        // is allocated, so they don't hold heap at the same time.
                        this.startImages = null;
                        this.uiImages = null;
                        this.stage = null;
                        System.gc();
                        this.stage = new CourseScreen(this);
                        this.stepCounter = 4;
                    } else {
                        this.stepCounter += 1;
                    }
                    // The bar stops once loadProgress reaches centerX + 15. On a 128-pixel-wide
                    // screen centerX is 64, so it grows 0, 2, … 78, 80 and the game starts on the
                    // pass after it reaches 80.
                    if (this.loadProgress < this.centerX + 15) {
                        this.loadProgress += 2;
                    } else {
                        // Entries 0 to 4 of both arrays are zeroed before a run starts.
                        for (int i = 0; i < 5; ++i) {
                            this.stageScores[i] = 0;
                            this.stageTimes[i] = 0;
                        }
                        if (stageIndex == 0) {
                            stageIndex = 0;
                        } else {
                            // Only a run that starts after stage 1, as Resume can, calls
                            // copyScores on the new stage.
                            if (this.stage != null) {
                                this.stage.copyScores();
                            }
                        }
                        state = stateGame;
                        this.frameDelay = 700;
                    }
                    break;
                case stateWin:
                    break;
                // stateBlank lasts a single pass, showing drawSky for one frameDelay before the
                // win screen.
                case stateBlank:
                    state = stateWin;
            }
            sleep(this.frameDelay);
        }
    }

    /**
     * An interrupt ends the sleep early and is ignored, so the loop carries on.
     */
    public void sleep(int paramInt) {
        try {
            Thread.sleep(paramInt);
        } catch (InterruptedException localInterruptedException) {
        }
    }


    /**
     * Re-arms both pause flags so the next hideNotify records the screen being left; if a course
     * exists its action is set to 5.
     */
    public void showNotify() {
        if (this.stage != null) {
            this.stage.action = 5;
        }
        this.pauseFlag = 1;
        this.pauseBackupFlag = 1;
        if (shown != 1) {
            shown = 1;
        }
        System.gc();
    }


    /**
     * Records the current screen only when its flag is armed, then shows the pause screen. A
     * second hide with no showNotify between leaves the first saved screen in place rather than
     * saving statePause.
     */
    public void hideNotify() {
        if (this.pauseBackupFlag == 1) {
            this.pauseStateBackup = state;
            this.pauseBackupFlag = 0;
        }
        if (this.pauseFlag == 1) {
            this.pauseState = state;
            this.pauseFlag = 0;
        }
        state = statePause;
        System.gc();
    }

    /**
     * Animates help pages 4 to 6. Each pass adds 2 to frameIndex until it passes 45, then restarts
     * at 0 with that page's start position; other pages are left alone.
     */
    private void updateHelp() {
        switch (this.helpPage) {
            case 4:
                if (this.frameIndex < 45) {
                    this.frameIndex += 2;
                } else {
                    this.frameIndex = 0;
                    this.offsetX = 10;
                    this.offsetY = 45;
                    this.spriteIndex = 2;
                }
                // Page 4 trace, from offsetX 10 and offsetY 45: frames 16 to 24 (5 passes) move
                // left 5 each to -15, then frames 26 to 42 (9 passes) move right 3 and up 3 each,
                // to 12 and 18. The cycle is 24 passes, 0 to 46.
                if ((this.frameIndex >= 15) && (this.frameIndex <= 25)) {
                    this.spriteIndex = 1;
                    this.offsetX -= 5;
                } else if ((this.frameIndex > 25) && (this.frameIndex <= 42)) {
                    this.spriteIndex = 4;
                    this.offsetX += 3;
                    this.offsetY -= 3;
                }
                break;
            case 5:
                if (this.frameIndex < 45) {
                    this.frameIndex += 2;
                } else {
                    this.frameIndex = 0;
                    this.offsetX = 25;
                    this.offsetY = 45;
                    this.spriteIndex = 2;
                }
                // Page 5, from offsetX 25: frames 16 to 28 (7 passes) move right 3 to 46, then
                // frames 30 to 42 (7 passes) move left 2 and up 3, to 32 and 24.
                if ((this.frameIndex >= 15) && (this.frameIndex <= 28)) {
                    this.spriteIndex = 4;
                    this.offsetX += 3;
                } else if ((this.frameIndex > 28) && (this.frameIndex <= 42)) {
                    this.spriteIndex = 0;
                    this.offsetX -= 2;
                    this.offsetY -= 3;
                }
                break;
            case 6:
                if (this.frameIndex < 45) {
                    this.frameIndex += 2;
                } else {
                    this.frameIndex = 0;
                    this.offsetX = 35;
                    this.offsetY = 45;
                    this.spriteIndex = 2;
                }
                // Entering pages 4 to 6 always sets frameIndex to 0 and each pass adds 2, so it
                // stays even: 25 never occurs and these two ranges are never both met. Page 6
                // rises 2 a pass from 45 to 17 over 14 passes, switching sprite at frames 26 and
                // 36.
                if ((this.frameIndex >= 15) && (this.frameIndex <= 25)) {
                    this.spriteIndex = 2;
                    this.offsetY -= 2;
                }
                if ((this.frameIndex >= 25) && (this.frameIndex <= 35)) {
                    this.spriteIndex = 5;
                    this.offsetY -= 2;
                } else if ((this.frameIndex > 35) && (this.frameIndex <= 42)) {
                    this.spriteIndex = 6;
                    this.offsetY -= 2;
                }
        }
    }

    /**
     * Draws the screen named by state. Any exception is printed and the rest of that frame is
     * skipped, so a missing image leaves a partly drawn screen instead of stopping the thread.
     */
    public void paint(Graphics paramGraphics) {
        try {
            switch (state) {
                case stateLogo:
                    drawSplash(paramGraphics);
                    break;
                case stateStart:
                    drawStart(paramGraphics);
                    break;
                case stateMenu:
                    drawMenu(paramGraphics);
                    break;
                case stateHelp:
                    drawHelp(paramGraphics);
                    break;
                case stateCredits:
                    drawCredits(paramGraphics);
                    break;
                case stateOptions:
                    drawOptions(paramGraphics);
                    break;
                case stateStageIntro:
                    drawStageIntro(paramGraphics);
                    break;
                case stateGame:
                    this.stage.paint(paramGraphics);
                    break;
                case stateLoading:
                    drawLoading(paramGraphics);
                    break;
                case stateWin:
                    drawWinScreen(paramGraphics);
                    break;
                case stateBlank:
                    drawSky(paramGraphics);
                    break;
                case stateScores:
                    drawHighScores(paramGraphics);
                    break;
                case statePause:
                    // In drawText calls the anchor 17 is HCENTER|TOP, 20 LEFT|TOP, 24 RIGHT|TOP
                    // and 33 HCENTER|BOTTOM. setColor(int) uses only the low 24 bits, so -1 draws
                    // white.
                    drawText("P A U S E", this.centerX, this.centerY, paramGraphics, 17, 16711680, -1);
            }
        } catch (Exception localException) {
            System.out.println(new StringBuffer().append("paint").append(localException.toString()).toString());
        }
    }


    /**
     * Blue upper half and white lower half; the second rectangle runs past the bottom edge and is
     * clipped by the screen.
     */
    public void drawSky(Graphics paramGraphics) {
        paramGraphics.setColor(0, 91, 243);
        paramGraphics.fillRect(0, 0, this.width, this.centerY);
        paramGraphics.setColor(255, 255, 255);
        paramGraphics.fillRect(0, this.centerY, this.width, this.height);
    }


    private void drawWinScreen(Graphics paramGraphics) {
        drawSky(paramGraphics);
        // Font.getFont(0, 1, 8) is the system face, bold, small size, used by every text screen
        // here.
        paramGraphics.setFont(Font.getFont(0, 1, 8));
        String[] arrayOfString = {
                "Congrats! You win!",


                "Thank you for",


                "playing this game.",


                "Press any key"};


        // Stops one short of the end so the last line can be drawn in a different outline colour.
        for (int i = 0; i < arrayOfString.length - 1; ++i) {
            drawText(arrayOfString[i], this.centerX, this.centerY - 27 + i * 17, paramGraphics, 17, 0, 16777215);
        }


        // 51 is 3 × 17, so the prompt sits in the fourth row on the same 17-pixel spacing as the
        // lines above.
        drawText(arrayOfString[3], this.centerX, this.centerY - 27 + 51, paramGraphics, 17, 16711680, 16777215);
    }


    /**
     * Black screen with the stage number, then label and value columns (labels 50 px left of
     * centre, values 5 px right) in rows 17 px apart.
     */
    private void drawStageIntro(Graphics paramGraphics) {
        paramGraphics.setColor(0);
        paramGraphics.fillRect(0, 0, this.width, this.height);

        paramGraphics.setFont(Font.getFont(0, 1, 8));


        // stageIndex is 0-based, so stage 0 is shown as STAGE 1; anchor 33 puts the text's bottom
        // edge 33 px above centre.
        drawText(new StringBuffer().append("STAGE ").append(stageIndex + 1).toString(), this.centerX, this.centerY - 33, paramGraphics, 33, 0, -1);


        String[] arrayOfString1 = {"COURSE  : ", "LENGTH  : ", "CUT OFF : "};


        for (int i = 0; i < arrayOfString1.length; ++i) {
            drawText(arrayOfString1[i], this.centerX - 50, this.centerY - 23 + i * 17, paramGraphics, 20, 0, -1);
        }


        // Covers stageIndex 0 to 4; any other value shows only the labels.
        switch (stageIndex) {
            case 0:
                String[] arrayOfString2 = {"THE VOID", "277m", "65"};


                for (int j = 0; j < arrayOfString2.length; ++j) {
                    drawText(arrayOfString2[j], this.centerX + 5, this.centerY - 23 + j * 17, paramGraphics, 20, 0, -1);
                }
                break;

            case 1:
                String[] arrayOfString3 = {"THE GULCH", "277m", "65"};


                for (int k = 0; k < arrayOfString3.length; ++k) {
                    drawText(arrayOfString3[k], this.centerX + 5, this.centerY - 23 + k * 17, paramGraphics, 20, 0, -1);
                }
                break;

            case 2:
                String[] arrayOfString4 = {"THE GORGE", "280m", "67"};


                for (int l = 0; l < arrayOfString4.length; ++l) {
                    drawText(arrayOfString4[l], this.centerX + 5, this.centerY - 23 + l * 17, paramGraphics, 20, 0, -1);
                }
                break;

            case 3:
                String[] arrayOfString5 = {"THE CHASM", "285m", "67"};


                for (int i1 = 0; i1 < arrayOfString5.length; ++i1) {
                    drawText(arrayOfString5[i1], this.centerX + 5, this.centerY - 23 + i1 * 17, paramGraphics, 20, 0, -1);
                }
                break;

            case 4:
                String[] arrayOfString6 = {"THE ABYSS", "318m", "68"};


                for (int i2 = 0; i2 < arrayOfString6.length; ++i2)
                    drawText(arrayOfString6[i2], this.centerX + 5, this.centerY - 23 + i2 * 17, paramGraphics, 20, 0, -1);
                break;
        }
    }


    /**
     * Reads /load.png on every repaint and draws it bottom-centred on the screen centre. The bar
     * starts 40 px left of centre, so on a 128-px-wide screen it ends 80 px wide, matching the
     * image width that implies.
     */
    public void drawLoading(Graphics paramGraphics) {
        Image localImage2 = null;
        System.gc();
        try {
            localImage2 = Image.createImage("/load.png");
        } catch (Exception localException) {
            localException.toString();
        }

        paramGraphics.drawImage(localImage2, this.centerX, this.centerY, 33);
        paramGraphics.setColor(155, 91, 253);


        // The bar is 9 px tall and its width follows loadProgress, which run grows.
        paramGraphics.fillRect(this.centerX - 40, this.centerY - 17, this.loadProgress, 9);
    }


    /**
     * Exceptions in the page body are caught here, so the MENU label is still drawn when a help
     * image is missing.
     */
    private void drawHelp(Graphics paramGraphics) {
        try {
            drawBackdrop(paramGraphics);
            switch (this.helpPage) {
                case 1:
                    paramGraphics.setColor(0);
                    paramGraphics.setFont(Font.getFont(0, 1, 8));
                    drawText(new StringBuffer().append("[").append(this.helpPage).append("/6]  H E L P #>").toString(), this.centerX, this.height / 2 - 40, paramGraphics, 17, 0, 16776960);


                    drawText("Left  Straight  Right", this.centerX, this.centerY - 27, paramGraphics, 17, 0, -1);


                    drawText("4         5         6", this.centerX, this.centerY - 13, paramGraphics, 17, 0, -1);
                    // On page 1 frameIndex (0 to 4) picks which of the first five uiImages is
                    // shown, moved by handleHelpKey's arrow and number keys.
                    paramGraphics.drawImage(this.uiImages[this.frameIndex], this.width / 2, this.centerY + 40, 33);
                    drawText("2                    8", this.centerX, this.centerY + 25, paramGraphics, 17, 0, -1);
                    drawText("Faster        Slower", this.centerX, this.centerY + 35, paramGraphics, 17, 0, -1);
                    break;

                case 2:
                    paramGraphics.setColor(0);
                    paramGraphics.setFont(Font.getFont(0, 1, 8));
                    drawText(new StringBuffer().append("[").append(this.helpPage).append("/6] H E L P <*#>").toString(), this.width / 2, this.centerY - 40, paramGraphics, 17, 0, 16776960);


                    String[] arrayOfString1 = {"Reach the finish", "line before the", "time expires."};


                    for (int m = 0; m < arrayOfString1.length; ++m) {
                        drawText(arrayOfString1[m], this.centerX, this.centerY - 20 + m * 18, paramGraphics, 17, 0, -1);
                    }
                    break;

                case 3:
                    paramGraphics.setColor(0);
                    paramGraphics.setFont(Font.getFont(0, 1, 8));
                    drawText(new StringBuffer().append("[").append(this.helpPage).append("/6] H E L P <*#>").toString(), this.width / 2, this.centerY - 40, paramGraphics, 17, 0, 16776960);


                    String[] arrayOfString2 = {"Each missed gate", "results in a", "5 second penalty."};


                    for (int n = 0; n < arrayOfString2.length; ++n) {
                        drawText(arrayOfString2[n], this.centerX, this.centerY - 20 + n * 18, paramGraphics, 17, 0, -1);
                    }
                    break;

                case 4:
                    paramGraphics.setColor(0);
                    paramGraphics.setFont(Font.getFont(0, 1, 8));
                    drawText(new StringBuffer().append("[").append(this.helpPage).append("/6] H E L P <*#>").toString(), this.centerX, this.centerY - 40, paramGraphics, 17, 0, 16776960);


                    String[] arrayOfString3 = {"Pass red", "gates", "on the", "left"};

                    paramGraphics.setColor(0, 0, 0);
                    for (int i1 = 0; i1 < 4; ++i1) {
                        paramGraphics.drawString(arrayOfString3[i1], this.centerX - 55, this.centerY - 20 + i1 * 18, 20);
                    }
                    drawText("+1000", this.centerX + 4, this.centerY - 15, paramGraphics, 17, 16253962, 16777215);
                    // The gate is drawn frameIndex pixels below centre, so it slides down as
                    // updateHelp steps the animation, while the sprite follows offsetX and
                    // offsetY.
                    paramGraphics.drawImage(this.uiImages[7], this.centerX + 30, this.centerY + this.frameIndex, 33);
                    paramGraphics.drawImage(this.uiImages[this.spriteIndex], this.centerX + this.offsetX, this.centerY + this.offsetY, 33);

                    break;

                case 5:
                    paramGraphics.setColor(0);
                    paramGraphics.setFont(Font.getFont(0, 1, 8));
                    drawText(new StringBuffer().append("[").append(this.helpPage).append("/6] H E L P <*#>").toString(), this.width / 2, this.height / 2 - 40, paramGraphics, 17, 0, 16776960);


                    String[] arrayOfString4 = {"Pass blue", "gates", "on the", "right"};

                    paramGraphics.setColor(0, 0, 0);
                    for (int i2 = 0; i2 < 4; ++i2) {
                        paramGraphics.drawString(arrayOfString4[i2], this.centerX - 55, this.centerY - 20 + i2 * 18, 20);
                    }
                    drawText("+1000", this.centerX + 30, this.centerY - 15, paramGraphics, 17, 255, 16777215);
                    paramGraphics.drawImage(this.uiImages[8], this.centerX + 10, this.centerY + this.frameIndex, 33);
                    // The sprite is drawn 4 px further right than on pages 4 and 6.
                    paramGraphics.drawImage(this.uiImages[this.spriteIndex], this.centerX + this.offsetX + 4, this.centerY + this.offsetY, 33);

                    break;

                case 6:
                    paramGraphics.setColor(0);
                    paramGraphics.setFont(Font.getFont(0, 1, 8));
                    drawText(new StringBuffer().append("[").append(this.helpPage).append("/6] H E L P <*").toString(), this.centerX, this.height / 2 - 40, paramGraphics, 17, 0, 16776960);


                    String[] arrayOfString5 = {"Use ramps", "to do", "big air", "tricks"};

                    paramGraphics.setColor(0, 0, 0);
                    for (int i3 = 0; i3 < 4; ++i3) {
                        paramGraphics.drawString(arrayOfString5[i3], this.centerX - 55, this.centerY - 20 + i3 * 18, 20);
                    }
                    drawText("+5000", this.centerX - 10, this.centerY - 7, paramGraphics, 17, 16253962, 16777215);
                    paramGraphics.drawImage(this.uiImages[9], this.centerX + 30, this.centerY + this.frameIndex, 33);
                    paramGraphics.drawImage(this.uiImages[this.spriteIndex], this.centerX + this.offsetX, this.centerY + this.offsetY, 33);
            }
        } catch (Exception localException) {
        }

        drawText("MENU", 5, this.height - 10, paramGraphics, 20, 0, -1);
    }


    public void drawSplash(Graphics paramGraphics) {
        paramGraphics.setColor(255, 255, 255);
        paramGraphics.fillRect(0, 0, this.width, this.height);

        paramGraphics.setColor(0);

        paramGraphics.setFont(Font.getFont(0, 1, 8));
        String[] arrayOfString = {"Published  by",
                "   Example Publisher",
                "Produced  by",
                "   Example Studio",
                "Developed  by",
                "   Example Developer"};

        // Each line is drawn 40 px left of centre, 15 px apart, with a black outline around white
        // text.
        for (int i = 0; i < arrayOfString.length; ++i)
            drawText(arrayOfString[i], this.centerX - 40, this.centerY - 40 + i * 15, paramGraphics, 20, 0, 16777215);
    }


    public void drawStart(Graphics paramGraphics) {
        drawBackdrop(paramGraphics);

        // Slot 0 is drawn bottom-anchored 53 px below centre and slot 1 5 px above it.
        paramGraphics.drawImage(this.startImages[0], this.centerX, this.centerY + 53, 33);
        paramGraphics.drawImage(this.startImages[1], this.centerX, this.centerY - 5, 33);
        // frameIndex reaches 9 only after run's start-screen countdown or is never 9 if a key cuts
        // it short, so the prompt appears once the countdown is done.
        if (this.frameIndex == 9) {
            drawText("PRESS ANY KEY", this.centerX, this.centerY + 39, paramGraphics, 17, 0, 16776960);
        }
    }


    // Draws the text with a one-pixel outline in the first colour, then the text itself in the second.
    public void drawText(String text, int x, int y, Graphics paramGraphics, int anchor, int outlineColor, int color) {
        paramGraphics.setColor(outlineColor);
        paramGraphics.drawString(text, x - 1, y - 1, anchor);
        paramGraphics.drawString(text, x - 1, y + 1, anchor);
        paramGraphics.drawString(text, x - 1, y, anchor);
        paramGraphics.drawString(text, x + 1, y - 1, anchor);
        paramGraphics.drawString(text, x + 1, y + 1, anchor);
        paramGraphics.drawString(text, x + 1, y, anchor);
        paramGraphics.drawString(text, x, y + 1, anchor);
        paramGraphics.drawString(text, x, y - 1, anchor);
        paramGraphics.setColor(color);
        paramGraphics.drawString(text, x, y, anchor);
    }

    /**
     * The cursor image is bottom-anchored against the row for menuIndex: in the seven-item layout
     * its bottom is at -57 + 16n against a text top of -70 + 16n (13 px lower), and in the
     * six-item layout -48 + 16n against -60 + 16n (12 px lower).
     */
    public void drawMenu(Graphics paramGraphics) {
        drawBackdrop(paramGraphics);
        paramGraphics.setFont(Font.getFont(0, 1, 8));
        if (this.saveData.flag == 99) {
            paramGraphics.drawImage(this.startImages[2], this.centerX, this.centerY - 57 + this.menuIndex * 16, 33);
        } else {
            paramGraphics.drawImage(this.startImages[2], this.centerX, this.centerY - 48 + this.menuIndex * 16, 33);
        }
        paramGraphics.setColor(0);
        if (this.saveData.flag == 99) {
            String[] arrayOfString = {"1. New Run", "2. Resume", "3. Help", "4. Options", "5. High scores", "6. Credits", "7. EXIT"};


            for (int i = 0; i < arrayOfString.length; ++i) {
                paramGraphics.drawString(arrayOfString[i], this.centerX - 37, this.centerY - 54 + i * 16, 20);
            }
        } else {
            String[] arrayOfString = {"1. New Run", "2. Help", "3. Options", "4. High scores", "5. Credits", "6. EXIT"};


            for (int i = 0; i < arrayOfString.length; ++i) {
                paramGraphics.drawString(arrayOfString[i], this.centerX - 37, this.centerY - 44 + i * 16, 20);
            }
        }
        drawText("SELECT", 5, this.height - 10, paramGraphics, 20, 0, -1);
    }

    /**
     * Fills a light colour and draws backgroundImage centred on the bottom edge; the help, start,
     * menu, options, credits and scores screens all start with it.
     */
    private void drawBackdrop(Graphics paramGraphics) {
        paramGraphics.setColor(219, 255, 255);
        paramGraphics.fillRect(0, 0, this.width, this.height);
        paramGraphics.drawImage(this.backgroundImage, this.centerX, this.height, 33);
    }


    private void drawOptions(Graphics paramGraphics) {
        drawBackdrop(paramGraphics);
        paramGraphics.setFont(Font.getFont(0, 1, 8));

        drawText("[OPTIONS]", this.centerX, this.centerY - 33, paramGraphics, 17, 0, 16776960);
        paramGraphics.setColor(0);
        String[] arrayOfString = {"1. SOUND  : ", "2. SPEED   :"};


        for (int i = 0; i < arrayOfString.length; ++i) {
            paramGraphics.drawString(arrayOfString[i], this.centerX - 50, this.centerY - 17 + i * 18, 20);
        }


        if (this.soundOn == 0) {
            paramGraphics.drawString("OFF", this.centerX + 17, this.centerY - 17, 20);
        } else {
            paramGraphics.drawString("ON", this.centerX + 17, this.centerY - 17, 20);
        }


        // Painting also writes speedDelay from speedIndex, so the two are brought back into step
        // whenever this screen is shown.
        switch (this.speedIndex) {
            case 0:
                paramGraphics.drawString("FAST", this.centerX + 18, this.centerY, 20);
                this.speedDelay = 125;
                break;

            case 1:
                paramGraphics.drawString("NORMAL", this.centerX + 18, this.centerY, 20);
                this.speedDelay = 250;
                break;

            case 2:
                paramGraphics.drawString("SLOW", this.centerX + 18, this.centerY, 20);


                this.speedDelay = 300;
        }


        drawText("MENU", 5, this.height - 10, paramGraphics, 20, 0, -1);
    }


    private void drawCredits(Graphics paramGraphics) {
        drawBackdrop(paramGraphics);
        paramGraphics.setColor(0);
        paramGraphics.setFont(Font.getFont(0, 1, 8));
        // Reads the MIDlet-Version attribute of the application descriptor; a missing attribute
        // prints as "Ver:null".
        String str = this.midlet.getAppProperty("MIDlet-Version");

        drawText("[CREDITS]", this.centerX, this.centerY - 45, paramGraphics, 17, 0, 16776960);

        String[] arrayOfString = {"Published  by",
                "   Example Publisher",
                "Produced  by",
                "   Example Studio",
                "Developed  by",
                "   Example Developer"};

        for (int i = 0; i < arrayOfString.length; ++i) {
            drawText(arrayOfString[i], this.centerX - 40, this.centerY - 40 + 8 + i * 14, paramGraphics, 20, 0, 16777215);
        }


        paramGraphics.setColor(0);
        paramGraphics.drawString(new StringBuffer().append("Ver:").append(str).toString(), this.centerX + 20, this.centerY - 32 + 70, 20);


        drawText("MENU", 5, this.height - 10, paramGraphics, 20, 0, -1);
    }


    /**
     * Five rows 14 px apart; anchor 24 right-aligns the numbers on x offsets -35, +5 and +55 so
     * digits line up whatever their length. valuesB fills the TIME column and valuesA the SCORES
     * column.
     */
    public void drawHighScores(Graphics paramGraphics) {
        drawBackdrop(paramGraphics);
        paramGraphics.setColor(0);
        paramGraphics.setFont(Font.getFont(0, 1, 8));

        drawText("HIGH SCORES", this.centerX, this.centerY - 45, paramGraphics, 17, 16711680, 16777215);
        drawText("  NO     TIME    SCORES", this.centerX, this.centerY - 34, paramGraphics, 17, 16777215, 16711680);


        for (int i = 0; i < 5; ++i) {
            drawText(new StringBuffer().append("").append(i + 1).toString(), this.centerX - 35, this.centerY - 23 + i * 14, paramGraphics, 24, 0, 16777215);

            drawText(new StringBuffer().append("").append(this.saveData.valuesB[i]).toString(), this.centerX + 5, this.centerY - 23 + i * 14, paramGraphics, 24, 0, 16777215);

            drawText(new StringBuffer().append("").append(this.saveData.valuesA[i]).toString(), this.centerX + 55, this.centerY - 23 + i * 14, paramGraphics, 24, 0, 16777215);
        }

        drawText("MENU", 5, this.height - 10, paramGraphics, 20, 0, -1);
    }


    /**
     * Routes the key to the handler for the current screen. The start and scores screens return to
     * the menu on any key, resetting frameIndex, the cursor and frameDelay as the other menu
     * entries do.
     */
    public void keyPressed(int paramInt) {
        switch (state) {
            case stateLogo:
                state = stateStart;
                this.frameIndex = 0;
                break;
            case stateStart:
                this.frameIndex = 0;

                this.menuIndex = 1;
                state = stateMenu;
                this.frameDelay = 50;
                break;

            case stateMenu:
                // Ignores keys until run has made two menu passes since the last accepted key; the
                // key is then handled and the count restarts.
                if (this.inputTicks < 2) {
                    return;
                }
                if (this.saveData.flag == 99)
                    handleExtendedMenuKey(paramInt);
                else {
                    handleMenuKey(paramInt);
                }
                this.inputTicks = 0;
                break;
            case stateStageIntro:
                onStageKey(paramInt);
                break;
            case stateHelp:
                handleHelpKey(paramInt);
                break;
            case stateCredits:
                handleCreditsKey(paramInt);
                break;
            case stateOptions:
                handleOptionsKey(paramInt);
                break;
            case stateWin:
                returnToMenu(paramInt);
                break;
            case stateScores:
                this.frameIndex = 0;
                state = stateMenu;
                this.menuIndex = 1;
                this.frameDelay = 50;
                break;
            case stateGame:
                this.stage.onKey(paramInt);
                break;
            case statePause:
                // Returns to pauseState, or to pauseStateBackup when pauseState is statePause
                // itself, re-arming the backup capture in that case.
                if (state != this.pauseState) {
                    state = this.pauseState;
                } else {
                    state = this.pauseStateBackup;
                    this.pauseBackupFlag = 1;
                }

                // A course left in its screen state 5 is put back to its returnState.
                if ((this.stage != null) && (this.stage.screenState == 5)) {
                    this.stage.screenState = this.stage.returnState;
                }
        }
    }


    /**
     * Any key on the intro starts loading, but only after three run passes, so the key that opened
     * the intro from the menu is not also taken here.
     */
    public void onStageKey(int paramInt) {
        if (this.inputTicks >= 3) {
            resetStage();
            System.gc();
            state = stateLoading;
            this.inputTicks = 0;
        }
    }

    /**
     * Any key works: it drops the course and reloads the start images that drawMenu needs for its
     * cursor before showing the menu.
     */
    public void returnToMenu(int paramInt) {
        this.stage = null;
        System.gc();
        loadStartImages();
        state = stateMenu;
        this.menuIndex = 1;
    }


    /**
     * The six-item menu: -6 runs the item under the cursor, -1 and -2 step the cursor down and up
     * with wrapping, and keys '1' to '6' (codes 49 to 54) run items directly. Starting a stage
     * releases the course and start images; Help swaps the start images for uiImages and sets
     * frameIndex to 2.
     */
    private void handleMenuKey(int paramInt) {
        if (paramInt == -6) {
            switch (this.menuIndex) {
                case 1:
                    stageIndex = 0;

                    this.stage = null;
                    this.startImages = null;
                    System.gc();
                    state = stateStageIntro;
                    break;

                case 2:
                    this.frameIndex = 2;

                    this.helpPage = 1;
                    this.startImages = null;
                    System.gc();
                    loadUiImages();
                    state = stateHelp;
                    break;

                case 3:
                    state = stateOptions;
                    break;
                case 4:
                    state = stateScores;
                    break;
                case 5:
                    state = stateCredits;
                    break;
                case 6:
                    this.midlet.quit();
            }
        } else if (paramInt == -1) {
            // Wraps from item 1 to item 6 and from 6 back to 1 below.
            if (this.menuIndex == 1)
                this.menuIndex = 6;
            else
                --this.menuIndex;
        } else if (paramInt == -2) {
            if (this.menuIndex >= 6)
                this.menuIndex = 1;
            else
                ++this.menuIndex;
        } else if (paramInt == 49) {
            stageIndex = 0;

            this.stage = null;
            this.startImages = null;
            System.gc();
            state = stateStageIntro;
        } else if (paramInt == 50) {
            this.frameIndex = 2;

            this.helpPage = 1;
            this.startImages = null;
            System.gc();
            loadUiImages();
            state = stateHelp;
        } else if (paramInt == 51) {
            state = stateOptions;
        } else if (paramInt == 52) {
            state = stateScores;
        } else if (paramInt == 53) {
            state = stateCredits;
        } else if (paramInt == 54)
            this.midlet.quit();
    }

    /**
     * This works like handleMenuKey, with Resume as item 2, which starts at the stage held in
     * saveData.savedStage. Items and number keys run from 1 to 7.
     */
    public void handleExtendedMenuKey(int paramInt) {
        if (paramInt == -6) {
            switch (this.menuIndex) {
                case 1:
                    stageIndex = 0;

                    this.stage = null;
                    this.startImages = null;
                    System.gc();
                    state = stateStageIntro;
                    break;

                case 2:
                    // Resume starts from the stored stage rather than 0; the intro and loading
                    // steps are the same as for a new run.
                    stageIndex = this.saveData.savedStage;

                    this.stage = null;
                    this.startImages = null;
                    System.gc();
                    state = stateStageIntro;
                    break;

                case 3:
                    this.frameIndex = 2;

                    this.helpPage = 1;
                    this.startImages = null;
                    System.gc();
                    loadUiImages();
                    state = stateHelp;
                    break;

                case 4:
                    state = stateOptions;
                    break;
                case 5:
                    state = stateScores;
                    break;
                case 6:
                    state = stateCredits;
                    break;
                case 7:
                    this.midlet.quit();
            }
        }
        // The -6 branch above is a separate if, so after it runs this chain still tests the same
        // key code, which no branch matches.
        if (paramInt == -1) {
            if (this.menuIndex > 1)
                --this.menuIndex;
            else {
                this.menuIndex = 7;
            }
        }
        if (paramInt == -2) {
            if (this.menuIndex >= 7)
                this.menuIndex = 1;
            else
                ++this.menuIndex;
        } else if (paramInt == 49) {
            stageIndex = 0;

            this.stage = null;
            this.startImages = null;
            System.gc();
            state = stateStageIntro;
        } else if (paramInt == 50) {
            stageIndex = this.saveData.savedStage;

            this.stage = null;
            this.startImages = null;
            System.gc();
            state = stateStageIntro;
        } else if (paramInt == 51) {
            this.frameIndex = 2;

            this.helpPage = 1;
            this.startImages = null;
            System.gc();
            loadUiImages();
            state = stateHelp;
        } else if (paramInt == 52) {
            state = stateOptions;
        } else if (paramInt == 53) {
            state = stateScores;
        } else if (paramInt == 54) {
            state = stateCredits;
        } else if (paramInt == 55)
            this.midlet.quit();
    }

    /**
     * '1' (code 49) toggles sound and '2' (code 50) cycles speed 0 → 1 → 2 → 0 with delays 125,
     * 250 and 300; -6 returns to the menu. Each of these saves soundOn, speedMode and speedDelay
     * right away, speedMode unchanged.
     */
    public void handleOptionsKey(int paramInt) {
        if (paramInt == 49) {
            if (this.soundOn == 0)
                this.soundOn = 1;
            else {
                this.soundOn = 0;
            }


            this.saveData.setSettings(this.soundOn, this.speedMode, this.speedDelay);
        } else if (paramInt == 50) {
            if (this.speedIndex < 2)
                ++this.speedIndex;
            else {
                this.speedIndex = 0;
            }
            switch (this.speedIndex) {
                case 0:
                    this.speedDelay = 125;
                    break;

                case 1:
                    this.speedDelay = 250;
                    break;

                case 2:
                    this.speedDelay = 300;
            }


            this.saveData.setSettings(this.soundOn, this.speedMode, this.speedDelay);
        } else if (paramInt == -6) {
            this.frameIndex = 0;
            state = stateMenu;

            this.menuIndex = 1;
            this.frameDelay = 50;

            this.saveData.setSettings(this.soundOn, this.speedMode, this.speedDelay);
        }
    }

    /**
     * Any key leaves credits for the menu, with the same resets as the other menu entries.
     */
    public void handleCreditsKey(int paramInt) {
        this.frameIndex = 0;
        state = stateMenu;

        this.menuIndex = 1;
        this.frameDelay = 50;
    }


    /**
     * -6 returns to the menu on any page, reloading the start images. Page 1 uses -3/'4' and
     * -4/'6' to step frameIndex within 0 to 4 and -5/'5' to reset it to 2; '#' (35) goes to the
     * next page and '*' (42) to the previous one, each only after two run passes.
     */
    public void handleHelpKey(int paramInt) {
        if (paramInt == -6) {
            this.frameIndex = 0;

            loadStartImages();
            state = stateMenu;
            this.menuIndex = 1;
            this.frameDelay = 50;
        }
        switch (this.helpPage) {
            case 1:
                // frameIndex is clamped here rather than wrapped, since it indexes uiImages 0 to 4
                // in drawHelp.
                if ((paramInt == -3) || (paramInt == 52)) {
                    if (this.frameIndex > 0)
                        --this.frameIndex;
                } else if ((paramInt == -4) || (paramInt == 54)) {
                    if (this.frameIndex < 4)
                        ++this.frameIndex;
                } else if ((paramInt == -5) || (paramInt == 53)) {
                    this.frameIndex = 2;
                } else {
                    // The two-pass check covers only '#' here, so the image keys above respond at
                    // once.
                    if (this.inputTicks < 2) {
                        return;
                    }
                    if ((paramInt == 35) &&
                            (this.helpPage < 6)) {
                        ++this.helpPage;
                        this.inputTicks = 0;
                    }
                }
                break;
            case 2:
                if ((this.inputTicks >= 2) && (paramInt == 42)) {
                    // Going back to page 1 puts frameIndex at 2, the same image shown when help
                    // opens.
                    this.frameIndex = 2;
                    if (this.helpPage > 0) {
                        --this.helpPage;
                        this.inputTicks = 0;
                    }
                } else if ((this.inputTicks >= 2) && (paramInt == 35)) {
                    this.frameIndex = 0;
                    if (this.helpPage < 6) {
                        ++this.helpPage;
                        this.inputTicks = 0;
                    }
                }
                break;
            case 3:
                if ((this.inputTicks >= 2) && (paramInt == 42)) {
                    this.frameIndex = 0;
                    if (this.helpPage > 0) {
                        --this.helpPage;
                        this.inputTicks = 0;
                    }
                } else if ((this.inputTicks >= 2) && (paramInt == 35)) {
                    // Moving between pages 3 to 6 sets frameIndex to 0 and sprite 2 with the
                    // offsetX that updateHelp restarts the target page with: 10 for page 4, 25 for
                    // page 5 and 35 for page 6, so the animation opens at its starting pose.
                    this.frameIndex = 0;
                    this.offsetX = 10;
                    this.offsetY = 45;
                    this.spriteIndex = 2;
                    if (this.helpPage < 6) {
                        ++this.helpPage;
                        this.inputTicks = 0;
                    }
                }
                break;
            case 4:
                if ((this.inputTicks >= 2) && (paramInt == 42)) {
                    this.offsetX = 10;
                    this.offsetY = 45;
                    this.spriteIndex = 2;
                    this.frameIndex = 0;
                    if (this.helpPage > 0) {
                        --this.helpPage;
                        this.inputTicks = 0;
                    }
                } else if ((this.inputTicks >= 2) && (paramInt == 35)) {
                    this.frameIndex = 0;
                    this.offsetX = 25;
                    this.offsetY = 45;
                    this.spriteIndex = 2;
                    if (this.helpPage < 6) {
                        ++this.helpPage;
                        this.inputTicks = 0;
                    }
                }
                break;
            case 5:
                if ((this.inputTicks >= 2) && (paramInt == 42)) {
                    this.frameIndex = 0;
                    this.offsetX = 10;
                    this.offsetY = 45;
                    this.spriteIndex = 2;
                    if (this.helpPage > 0) {
                        --this.helpPage;
                        this.inputTicks = 0;
                    }
                } else if ((this.inputTicks >= 2) && (paramInt == 35)) {
                    this.frameIndex = 0;
                    this.offsetX = 35;
                    this.offsetY = 45;
                    this.spriteIndex = 2;
                    if (this.helpPage < 6) {
                        ++this.helpPage;
                        this.inputTicks = 0;
                    }
                }
                break;
            case 6:
                if ((this.inputTicks >= 2) && (paramInt == 42)) {
                    this.frameIndex = 0;
                    this.offsetX = 25;
                    this.offsetY = 45;
                    this.spriteIndex = 2;
                    if (this.helpPage > 0) {
                        --this.helpPage;
                        this.inputTicks = 0;
                    }
                }
                break;
        }
    }
}
