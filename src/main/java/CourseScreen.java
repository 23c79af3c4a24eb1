/*
 * Runs one course of the game: a countdown that loads the gate and jump images, the play loop, and
 * the timed record, result, pause, game-over and save views. update advances the step picked by
 * screenState, paint draws it, and onKey sends keys to the handler of the current view. The three
 * share phase, action, trackPos and difficulty, and read scores and saved records through the
 * canvas. Between stages finishStage frees the stage images, the result view sums the stage totals
 * into slot 5, and insertScore ranks that sum into the five saved records.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CourseScreen {

	public GameCanvas canvas;
	public Image[]hudIcons=null;
	public Image[]blueGateImages=null;
	public Image[]redGateImages=null;
	public Image[]jumpImages=null;
	private Image[]backgrounds=null;
	private Image[]playerImages=null;

	/**
	 * screenState picks the view in paint and the step in update: 0 countdown, 1 play, 2 stage
	 * record, 3 game over, 4 stage result, 5 pause, 6 pause menu, 7 loading, 8 game saved.
	 */
	public int screenState=0;
	/**
	 * action is the player move: 1 and 3 slide left and right on each painted frame, 2 and 4 end a
	 * slide at an edge, 5 is idle, 6 a jump and 8 the slowdown started by a type-1 cell.
	 * difficulty runs 0 to 5 and sets the speed gauge, the frame caps and the countdown period.
	 */
	public int offsetX,offsetY,action,animFrame=0,difficulty=1,progress=0,countdown=5,originX=0;
	/**
	 * initColumns fills these. Each row holds 19 lane x positions centred on 60, rowY is the row's
	 * screen y, and columnTops is the row's half-width.
	 */
	public int[][]laneX=new int[12][19];
	public int[] rowY=new int[12];
	public int[] columnTops=new int[12];
	public int columnStep,topY,baseY;
	private int[] curveOffsets=new int[19];
	/**
	 * phase is shared by three states: it is the countdown step in state 0, the flag for the HURRY
	 * UP text in state 1, and the delay counter of the record view in state 2.
	 */
	private int phase=0;
	/**
	 * active drops to 0 once the clock runs out, and onKey passes play keys on only while it is 1.
	 */
	public int active=1;

	/**
	 * timeLeft drops once per five play updates. resetStage copies timeLimit into it, so timeLimit
	 * must be set before that call.
	 */
	public int timeLimit=0,courseLength=0,timeLeft;
	private int tick=0,hudOffsetY;
	public int frameIndex,idleFrame,rightFrame;
	public RowTrack track;
	/**
	 * trackPos is the player's lane relative to the centre, kept from -8 to 8 by the key and slide
	 * code, which curveOffsets[9+trackPos] and track.cells[trackPos+8] rely on. jumpPhase and
	 * pressCount time the jump and slowdown frames.
	 */
	public int jumpPhase,pressCount,trackPos,hitStage;
	public int playerY,playerX;
	public int poseIndex;
	/**
	 * bonusReady lets one jump award its bonus once. canSave lets the save option store the stage
	 * at most once until resetStage.
	 */
	private int bonusReady=1,nextScreen,canSave=1,resetFlag=1;
	public int bonusPoints,timeUsed;
	public Font hudFont;
	public int gaugeBase=53,gaugeHeight=0;
	/**
	 * returnState is the view that pause and the pause menu go back to. bounceOffset lifts the
	 * scenery during a jump, and sideOffset shifts it sideways 3 px per lane step.
	 */
	public int returnState,bounceOffset,sideOffset;
	/**
	 * keyWait counts updates on the result and game-over views. Their key handlers ignore keys
	 * until it reaches 3.
	 */
	private int keyWait=0;

	public CourseScreen(GameCanvas canvas) {
		action=5;
		this.canvas=canvas;
		offsetX=canvas.width/2;
		offsetY=canvas.height/2;
                track=new RowTrack(this);
		resetStage();
		initColumns();
		loadHudImages();
                loadPlayerImages();
                // Screens 140 px tall or shorter draw the backdrop 15 px higher.
                hudOffsetY=canvas.height<=140?-15:0;
		copyScores();
		this.frameIndex=2;hitStage=8;hudFont=Font.getFont(0, 1, 8);
	}

	/**
	 * Copies the saved score and time of each stage before the current one, so a resumed game
	 * starts with the earlier stage results in place.
	 */
	public void copyScores(){
		for(int n=0;n<GameCanvas.stageIndex;n++){
			canvas.stageScores[n]=canvas.saveData.firstRow[n];
			canvas.stageTimes[n]=canvas.saveData.secondRow[n];}
	}

	public void resetStage(){
		canSave=1;
                active=1;
		phase=0;
		screenState=0;
		animFrame=0;
		difficulty=1;
		progress=0;
		// countdown sets the period of the riding bob. It drops each play update and restarts at
		// 6-difficulty after reaching 1. Example: difficulty 1 gives 5,4,3,2,1, so the bob runs
		// one update in five; difficulty 5 keeps it at 1 on every update.
		countdown=6-difficulty;
		// originX centres a 120 px strip whose middle, x 60, is where lane 9 lies. On a 176 px
		// wide screen originX is 28, so lane 9 maps to x 88, the screen centre.
		originX=(canvas.width-120)/2;
		timeLeft=timeLimit;
		tick=0;
	}

	/**
	 * Loads one image set per call, chosen by phase 0, 1 or 2, so the three countdown steps spread
	 * the loading. Any other phase loads nothing, and a failed load leaves the rest of that array
	 * null.
	 */
	private void loadCourseImages(){
		try{
                    switch(phase){
                        case 0:blueGateImages=new Image[10];
                                for(int n=0;n<blueGateImages.length;n++) blueGateImages[n]=Image.createImage("/b"+n+".png");
				break;
                        case 1:redGateImages=new Image[10];
                                for(int n=0;n<redGateImages.length;n++) redGateImages[n]=Image.createImage("/r"+n+".png");
				break;
                        case 2:jumpImages=new Image[10];
                                for(int n=0;n<jumpImages.length;n++) jumpImages[n]=Image.createImage("/j"+n+".png");
                        }
                }catch(Exception exc){}
        }

	/**
	 * Both arrays are created before the try, so a failed file leaves the remaining entries null
	 * rather than the arrays. The backgrounds are loaded only on the first three passes.
	 */
	private void loadPlayerImages(){   backgrounds=new Image[3];
                playerImages=new Image[9];
		try{
                    for(int n=0; n<playerImages.length; n++){
                            playerImages[n]=Image.createImage("/u"+n+".png");
                            if(n<3){backgrounds[n]=Image.createImage("/bg"+n+".png");}
                            System.gc();
                    }
		}catch(IOException ie){ie.toString();}
    }

	/**
	 * Index 0 goes into both gauges, 1 tops the speed gauge, 4 tops the height gauge, 2 sits under
	 * the timer and 3 beside the score.
	 */
	private void loadHudImages(){hudIcons=new Image[5];
                try{hudIcons[0]=Image.createImage("/s0.png");
                    hudIcons[1]=Image.createImage("/s5.png");
                    hudIcons[2]=Image.createImage("/s6.png");
                    hudIcons[3]=Image.createImage("/s7.png");
                    hudIcons[4]=Image.createImage("/s8.png");
                }catch(IOException ie){ie.toString();}
        }

	/**
	 * Builds a fan of rows. Each row lies 5 px below the previous one from baseY, with extra
	 * offsets of 2 to 20 px on rows 7 to 11, and its half-width grows from 5 toward 90. Example:
	 * row 8 has half-width 5+85*5*8/55 = 66, so its lanes run from 60-66 = -6 to 60+66 = 126.
	 */
	private void initColumns(){
		int topW=5;
		int bottomW=90;
		int first=0;
		int last=55;
		int steps=11;
		topY=60;
		baseY=canvas.height-topY;
		// (55-0)/11 gives 5 px per row.
		columnStep=(last-first)/steps;
		for(int col=0;col<12;col++){	rowY[col]=baseY + col*columnStep;
			if (col==7) rowY[col]=rowY[col]+2;
			else if(col==8) rowY[col]=rowY[col]+5;
			else if(col==9) rowY[col]=rowY[col]+9;
			else if(col==10) rowY[col]=rowY[col]+13;
			else if(col==11) rowY[col]=rowY[col]+20
                                                            ;
			columnTops[col]=topW + (bottomW-topW)*columnStep*col/(last-first);
			// Lane i sits at 60 plus half-width*(i-9)/9, so lane 9 is the centre and lanes 0 and
			// 18 are the edges. The division truncates toward zero; for row 8, lane 10 is 60+66/9
			// = 67.
			for(int i=0; i<19; i++){laneX[col][i]=topY+columnTops[col]*(i-9)/9;}
			// curveOffsets gets the same numbers as laneX[8].
			if(col==8){int width=topW + (bottomW-topW)*columnStep*col/(last-first);
				for(int i=0; i<19; i++){curveOffsets[i]=topY+width*(i-9)/9;}}
		}
	}

        /**
         * Adds the time bonus to the current stage score and records the time used. Both values
         * come from drawStageRecord, so that view must have been painted first. The stage images
         * are then dropped, while playerImages and the HUD icons stay.
         */
        public void finishStage(){
		canvas.stageScores[GameCanvas.stageIndex]=bonusPoints+canvas.stageScores[GameCanvas.stageIndex];
                canvas.stageTimes[GameCanvas.stageIndex]=timeUsed;
		backgrounds=null;
		jumpImages=null;
		blueGateImages=null;
		redGateImages=null;
                System.gc();
	}

        public void update(){int x=0;
                switch (screenState){
                    // State 0: each of the first three calls loads one image set and bumps phase,
                    // which drawCountdown shows as 3, 2, 1. The fourth call, at phase 3, sets the
                    // frame delay to speedDelay, asks for a full backdrop repaint and starts play.
                    case 0: if (phase==3){canvas.frameDelay=canvas.speedDelay;GameCanvas.shown=1;
				screenState=1;}else{loadCourseImages();phase++;
                            if (canvas.soundOn==1){canvas.loadSound("024a3a4004000714838c00");canvas.playSound();}}break;
                    // Play: every fifth update the clock drops by one and phase is set to 1 for
                    // the HURRY UP check. On each update the track advances. Unless a jump or
                    // slowdown is already running, the cell under the player, cells[trackPos+8],
                    // starts a slowdown on value 1 or a jump on value 2. Cells 0 to 18 are then
                    // cleared.
                    case 1: if (timeLeft>0) {tick++;if (tick>4) {tick=0;phase=1;timeLeft--;}
				track.advance();
				if(action!=8&&action!=6){if (track.cells[trackPos+8]==1){action=8;pressCount=0;}
                                else if(track.cells[trackPos+8]==2) {action=6;jumpPhase=0;}}for(;x<19;x++) track.cells[x]=0 ;
				if (countdown>1) {countdown--;}else if (countdown==1) {countdown=6-difficulty;}
			} else {action=5;active=0;}break;case 2: if (phase<7) {phase++;}else{finishStage(); screenState=4;phase=0;}break;
                    // States 3 and 4 count updates so their key handlers can ignore keys that come
                    // in the first three.
                    case 3: case 4: keyWait++;
			// Loading: loadProgress grows by 2 per update until it reaches offsetX+15; with
			// offsetX 88 that takes 52 updates from 0. After that, nextScreen 2 switches the game
			// to the menu and drops the stage.
			break;case 7: if(canvas.stepCounter==3){canvas.stepCounter=4;}
			else{canvas.stepCounter++;}if(canvas.loadProgress<offsetX+15) {canvas.loadProgress=canvas.loadProgress+2;} else{switch (nextScreen){case 2:
                                    GameCanvas.state=canvas.stateMenu;if (canvas.stage!=null) canvas.stage=null;break;}}break;}

	}

	// Ranks the total of all stages in the five-entry record table.
          public void insertScore(){int nr=0;

            // The table must be sorted from highest total down. On an equal total, a lower
            // stageTimes[5] ranks above the stored entry; otherwise it ranks below. nr 5 means
            // the total is not placed.
            if(canvas.stageScores[5]>=canvas.saveData.valuesA[0]){
		if(canvas.stageScores[5]==canvas.saveData.valuesA[0]){if (canvas.stageTimes[5]<canvas.saveData.valuesB[0]) {nr = 0;}
                else {nr = 1;}} else {nr = 0;}
            } else {if(canvas.stageScores[5]>=canvas.saveData.valuesA[1]){
                        if(canvas.stageScores[5]==canvas.saveData.valuesA[1]){
                            if (canvas.stageTimes[5]<canvas.saveData.valuesB[1]) {nr = 1;}
                            else {nr = 2;}} else {nr = 1;}

	    } else {if(canvas.stageScores[5]>=canvas.saveData.valuesA[2]){
                        if(canvas.stageScores[5]==canvas.saveData.valuesA[2]){
                            if (canvas.stageTimes[5]<canvas.saveData.valuesB[2]) {nr = 2;}
                            else {nr = 3;}} else {nr = 2;}

		} else {if(canvas.stageScores[5]>=canvas.saveData.valuesA[3]){
                            if(canvas.stageScores[5]==canvas.saveData.valuesA[3]){
                                if (canvas.stageTimes[5]<canvas.saveData.valuesB[3]) {nr = 3;}
                                else {nr = 4;}} else {nr = 3;}

		} else {if(canvas.stageScores[5]>=canvas.saveData.valuesA[4]) {nr = 4;} else {nr = 5;}}}}}
		// Each case shifts the entries below slot nr down by one, copying from the bottom up so no
		// entry is overwritten before it is read, and the old fifth entry is lost. Example: nr 1
		// moves 3 to 4, 2 to 3 and the old 1 to 2, then writes the new total and time at 1. A
		// total equal to the fifth entry takes slot 4 whatever its time.
		switch (nr){case 0: int pas=0;
                pas=canvas.saveData.valuesA[0];canvas.saveData.valuesA[0]=canvas.stageScores[5];
                canvas.saveData.valuesA[4]=canvas.saveData.valuesA[3];canvas.saveData.valuesA[3]=canvas.saveData.valuesA[2];
                canvas.saveData.valuesA[2]=canvas.saveData.valuesA[1];canvas.saveData.valuesA[1]=pas;
		pas=canvas.saveData.valuesB[0];canvas.saveData.valuesB[0]=canvas.stageTimes[5];
                canvas.saveData.valuesB[4]=canvas.saveData.valuesB[3];canvas.saveData.valuesB[3]=canvas.saveData.valuesB[2];
                canvas.saveData.valuesB[2]=canvas.saveData.valuesB[1];canvas.saveData.valuesB[1]=pas;break;case 1: int aux=0;
                aux=canvas.saveData.valuesA[1];canvas.saveData.valuesA[1]=canvas.stageScores[5];
                canvas.saveData.valuesA[4]=canvas.saveData.valuesA[3];canvas.saveData.valuesA[3]=canvas.saveData.valuesA[2];
                canvas.saveData.valuesA[2]=aux;aux=canvas.saveData.valuesB[1];
                canvas.saveData.valuesB[1]=canvas.stageTimes[5];canvas.saveData.valuesB[4]=canvas.saveData.valuesB[3];
                canvas.saveData.valuesB[3]=canvas.saveData.valuesB[2];canvas.saveData.valuesB[2]=aux;break;case 2: int aur=0;
                aur=canvas.saveData.valuesA[2];canvas.saveData.valuesA[2]=canvas.stageScores[5];
                canvas.saveData.valuesA[4]=canvas.saveData.valuesA[3];canvas.saveData.valuesA[3]=aur;
		aur=canvas.saveData.valuesB[2];canvas.saveData.valuesB[2]=canvas.stageTimes[5];
                canvas.saveData.valuesB[4]=canvas.saveData.valuesB[3];canvas.saveData.valuesB[3]=aur;break;case 3: int aul=0;
                aul=canvas.saveData.valuesA[3];canvas.saveData.valuesA[3]=canvas.stageScores[5];canvas.saveData.valuesA[4]=aul;
                aul=canvas.saveData.valuesB[3];canvas.saveData.valuesB[3]=canvas.stageTimes[5];canvas.saveData.valuesB[4]=aul;break;
                case 4: canvas.saveData.valuesA[4]=canvas.stageScores[5];canvas.saveData.valuesB[4]=canvas.stageTimes[5];break;
                // nr 5 leaves the table as it is. In every case the save flag is cleared,
                // stageIndex goes back to the saved stage and the table is written.
                default: break;}canSave=0;GameCanvas.stageIndex=canvas.saveData.savedStage;canvas.saveData.save();
	}

	public void paint(Graphics grf){
		switch (screenState){
                    case 0: drawCountdown(grf);break;
                    case 1: drawPlay(grf);break;
                    case 2: drawStageRecord(grf);break;
                    case 3: drawGameOver(grf);break;
                    case 4: drawStageResult(grf);break;
                    case 5: canvas.drawText("P A U S E", offsetX,offsetY,grf,17,16711680,-1);break;
                    case 6: drawPauseMenu(grf);break;
                    case 7: canvas.drawLoading(grf);break;
                    case 8: drawGameSaved(grf);break;
                }
	}

    	/**
    	 * The labels are 13 px apart starting at offsetY+15. ON or OFF is drawn on the second row,
    	 * beside SOUND.
    	 */
    	private void drawPauseMenu(Graphics grf){
		int sx=offsetX-66,sy=offsetY+10;
		int w=77,h=80;
		grf.setColor(255,255,255);
		grf.fillRect(sx,sy,w,h);
		grf.setColor(0,0,0);
		grf.drawRect(sx,sy,w,h);
		grf.setFont(Font.getFont(0, 1, 8));
		int shift=15;
		String[]labels={"1. CONTINUE ","2. SOUND    ","3. MAIN MENU","4. EXIT    "};
		for(int n=0;n<labels.length;n++){
			canvas.drawText(labels[n],offsetX-59,offsetY+shift+n*13,grf,20,0,13487565);
		}
		if(canvas.soundOn==1){canvas.drawText("ON",offsetX,offsetY+shift+13,grf,17,0,16711680);}
        else{canvas.drawText("OFF",offsetX,offsetY+shift+13,grf,17,0,16711680);}
	}

	/**
	 * Fills slot 5 of stageScores and stageTimes with the sums of slots 0 to 4 on every paint.
	 * insertScore reads those sums, so this view must be painted before the final key. A zero
	 * fifth-stage score is the test for stages still to come, the same test handleResultKey uses.
	 */
	private void drawStageResult(Graphics grf){
		grf.setFont(Font.getFont(0, 1, 8));
                grf.setColor(0,91,243);
		grf.fillRect(0,0,canvas.width,offsetY);
		grf.setColor(255,255,255);
		grf.fillRect(0,offsetY,canvas.width,canvas.height);
		canvas.stageScores[5]=canvas.stageScores[4]+canvas.stageScores[3]+canvas.stageScores[2]+
			canvas.stageScores[1]+canvas.stageScores[0];
		canvas.stageTimes[5]=canvas.stageTimes[4]+canvas.stageTimes[3]+canvas.stageTimes[2]+
			canvas.stageTimes[1]+canvas.stageTimes[0];
		canvas.drawText(" NO    TIME     SCORE",offsetX,offsetY-38,grf,17,0,16711680);
		canvas.drawText(""+(GameCanvas.stageIndex+1),offsetX-35,offsetY-25+0,grf,24,0,-1);
		canvas.drawText(""+canvas.stageTimes[GameCanvas.stageIndex],offsetX+4,offsetY-25+0,grf,24,0,-1);
		canvas.drawText(""+canvas.stageScores[GameCanvas.stageIndex],offsetX+55,offsetY-25+0,grf,24,0,-1);
		canvas.drawText("SUM",offsetX-40,offsetY-25+16,grf,17,0,-1);
		canvas.drawText(""+canvas.stageTimes[5],offsetX+5,offsetY-25+16,grf,24,0,-1);
		canvas.drawText(""+canvas.stageScores[5],offsetX+55,offsetY-25+16,grf,24,0,-1);
		if (canvas.stageScores[4]==0){String[]labels={"1. NEXT COURSE","2. SAVE GAME","3. MAIN MENU"};int top=32,add=16;
			int sh= offsetY-28;
			canvas.drawText(labels[0],offsetX-35,sh+top,grf,20,0,-1);
			canvas.drawText(labels[1],offsetX-35,sh+top+add,grf,20,0,-1);
			canvas.drawText(labels[2],offsetX-35,sh+top+add+add,grf,20,0,-1);
			canvas.drawText("NEXT",5,canvas.height-10,grf,20,0,-1);}
		else{canvas.drawText("Press any key",offsetX,offsetY+20,grf,17,0,16776960);} }

	private void drawStageRecord(Graphics grf){
		grf.setFont(Font.getFont(0, 1, 8));
		// bonusPoints is 500 per second left, and timeUsed is the time taken. Example: timeLimit
		// 90 with 12 left gives bonus 6000 and time 78. finishStage reads both values, so this
		// view must be painted before phase reaches 7.
		bonusPoints=timeLeft*500;timeUsed=timeLimit-timeLeft;int stageNo=GameCanvas.stageIndex+1;
		grf.setColor(109,207,246);
		grf.fillRect(5,offsetY-25,canvas.width-10,60);
		grf.setColor(0,0,0);
		grf.drawRect(5,offsetY-25,canvas.width-10,60);
		grf.setColor(74,148,255);grf.fillRect(5,offsetY-40,canvas.width-10,15);
		grf.setColor(0,0,0);grf.drawRect(5,offsetY-40,canvas.width-10,15);
		canvas.drawText("STAGE "+stageNo+" RECORD",offsetX,offsetY-38,grf,17,-1,0);
		String[]labels={"TIME  :","SCORE :","BONUS :"};int column=20,fmage=20;
		for(int n=0;n<labels.length;n++){int sh= offsetY-column;
			canvas.drawText(labels[n],offsetX-27,sh+n*fmage,grf,17,0,13487565);}
		canvas.drawText(""+timeUsed,offsetX+42,offsetY-20,grf,24,0,-1);
		canvas.drawText(""+canvas.stageScores[GameCanvas.stageIndex],offsetX+42,offsetY,grf,24,0,-1);
		canvas.drawText(""+bonusPoints,offsetX+42,offsetY+20,grf,24,0,-1);}

	private void drawGameSaved(Graphics grf){
		grf.setColor(109,207,246);
		grf.fillRect(5,offsetY-25,canvas.width-10,65);
		grf.setColor(0,0,0);
		grf.drawRect(5,offsetY-25,canvas.width-10,65);
		grf.setColor(74,148,255);
                grf.fillRect(5,offsetY-40,canvas.width-10,15);
		grf.setColor(0);
                grf.drawRect(5,offsetY-40,canvas.width-10,15);
		canvas.drawText("Snowboard XT",offsetX,offsetY-38,grf,17,-1,0);
		grf.setFont(Font.getFont(0, 1, 8));
		String[]labels={"Game Saved","Press any key"};
		for(int n=0;n<labels.length;n++){canvas.drawText(labels[n],offsetX,offsetY-7+n*17,grf,17,0,16777215);}}

	/**
	 * handleGameOverKey acts on '1' to retry and '2' to go to the menu.
	 */
	private void drawGameOver(Graphics grf){
		grf.setColor(0,91,243);
                grf.fillRect(0,0,canvas.width,offsetY);
		grf.setColor(255,255,255);
		grf.fillRect(0,offsetY,canvas.width,canvas.height);
		canvas.drawText("Game Over", offsetX,offsetY-25,grf,17,0,-1);
		grf.setFont(Font.getFont(0, 1, 8));
		String[]labels={"1. TRY AGAIN","2. MAIN MENU"};
		canvas.drawText(labels[0],offsetX-32,offsetY+24,grf,20,0,-1);
		canvas.drawText(labels[1],offsetX-32,offsetY+36,grf,20,0,-1);}

	/**
	 * The backdrop is repainted only on frames where GameCanvas.shown is 1, and the flag is
	 * cleared here; other paths set it back to 1 to force a repaint. The scenery, track and player
	 * are drawn every frame, then the player action is stepped, then the HUD and the timer checks
	 * run.
	 */
	private void drawPlay(Graphics grf){
                if(GameCanvas.shown==1){
                    grf.setColor(219,255,255);
                    grf.fillRect(0,0,canvas.width,canvas.height);
                    grf.drawImage(canvas.backgroundImage,offsetX,hudOffsetY+27,17);
                    GameCanvas.shown = 0;}
			grf.drawImage(backgrounds[0],offsetX,baseY+bounceOffset,33);
			// The lower layer alternates between backgrounds 1 and 2 by the parity of animFrame,
			// and only this layer moves sideways with sideOffset.
			grf.drawImage(backgrounds[1+animFrame%2],offsetX-sideOffset,baseY+58+bounceOffset,33);
			track.paint(grf);
			if(action==8||action==6){
                                // Example: trackPos 0 reads curveOffsets[9] = 60, so playerX is
                                // originX+60 minus sideOffset. During a jump or slowdown the
                                // player sits at height-11 with no bob.
                                playerX = originX + curveOffsets[9+trackPos] - sideOffset;
                                playerY=canvas.height-15+14-10;
			}else{
                                playerX = originX + curveOffsets[9+trackPos] - sideOffset;
				// When countdown is 1 the player steps through five heights, 11, 13, 12, 10 and 9
				// px above the bottom, one per such frame. This makes a bob whose rate follows
				// difficulty.
				if(countdown==1){switch(poseIndex){
                                    case 0: playerY=canvas.height-11;poseIndex=1;break;
                                    case 1: playerY=canvas.height-13;poseIndex=2;break;
                                    case 2: playerY=canvas.height-12;poseIndex=3;break;
                                    case 3: playerY=canvas.height-10;poseIndex=4;break;
                                    case 4: playerY=canvas.height-9;poseIndex=0;break;}}
				else{playerY=canvas.height-11;}}

			int ta=33;switch(action){
                            // Left slide: frameIndex eases down to a floor set by difficulty (2, 1
                            // or 0). trackPos keeps stepping left each frame, scrolling the
                            // scenery 3 px while the new lane is between -5 and 4, until lane -8
                            // turns the slide into action 2.
                            case 1:
				grf.drawImage(playerImages[frameIndex],playerX,playerY,ta);
				switch(difficulty){
                                    case 0: case 1: case 2: if(frameIndex>2){frameIndex--;} break;
                                    case 3: case 4: if(frameIndex>1){frameIndex--;}break;
                                    case 5: if(frameIndex>0){frameIndex--;} break;}
				if(trackPos-3>-8){trackPos--;if(trackPos+3<8){sideOffset=sideOffset-3;}}
				else if (trackPos>-8){trackPos--;}
				else{action=2;}
				break;
                            case 2:
				grf.drawImage(playerImages[frameIndex%1],playerX,playerY,ta);
				// Action 2 counts frameIndex down to 0, one step per frame, then returns to idle.
				if(frameIndex==0){idleFrame=0;action=5;}else{frameIndex--;}
				break;
                            case 3:
				grf.drawImage(playerImages[rightFrame],playerX,playerY,ta);
				switch(difficulty){
                                    // rightFrame rises to a cap of 3 up to difficulty 2, and 4
                                    // above.
                                    case 0: case 1: case 2: if(rightFrame<=2){rightFrame++;}
                                    break;case 3: case 4: if(rightFrame<=3){rightFrame++;}
				break;case 5: if(rightFrame<4){rightFrame++;}
				break;}
				// The right slide mirrors the left one: the scenery scrolls while the new lane is
				// between -4 and 5, and lane 8 ends the slide with action 4.
				if(trackPos+3<8){trackPos++;if(trackPos-3>-8){sideOffset=sideOffset+3;}}
				else if(trackPos<8){trackPos++;}
				else {action=4;}
				break;
                            case 4:
				grf.drawImage(playerImages[idleFrame],playerX,playerY,ta);
				action=5;
				break;
                            case 5:
				// Idle shows image 2 up to difficulty 3 and image 8 above that.
				switch(difficulty){
                                    case 0: case 1: case 2: case 3:
                                    idleFrame= 2;
				break;case 4: case 5:
                                    idleFrame=8;
				break;}
				grf.drawImage(playerImages[idleFrame],playerX+8,playerY,ta);
				break;
                            case 6:
				int ac=4;
                                GameCanvas.shown=1;
				// Jump below difficulty 5: bounceOffset follows the triangle (4-|4-jumpPhase|)*2
				// over jumpPhase 0 to 8, peaking at 8 px on phase 4; phase 2 gives 4. When the
				// jump ends, active is set back to 1 and the player goes idle.
				if(difficulty<5){bounceOffset=(ac-Math.abs(ac-jumpPhase))*2;
				grf.drawImage(playerImages[6],playerX+8,playerY,ta);
				if(jumpPhase<8){jumpPhase++;}else{GameCanvas.shown=1;active=1;action=5;}
				}
				else{ac=7;bounceOffset=(ac-Math.abs(ac-jumpPhase))*1;
				if(jumpPhase<13){jumpPhase++;switch (jumpPhase) {
                                    case 0: case 1: grf.drawImage(playerImages[8],playerX+8,playerY+5,ta);break;
                                    case 2: grf.drawImage(playerImages[6],playerX+8,playerY,ta);break;
                                    case 3: grf.drawImage(playerImages[6],playerX+8,playerY-5,ta);break;
                                    case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11:
                                        GameCanvas.shown=1;grf.drawImage(playerImages[7],playerX+8,playerY,ta);
					if(bonusReady==1){
                                            if(difficulty==5){canvas.drawText("+5000",playerX-15,offsetY,grf,17,16711680,-1);
						canvas.stageScores[GameCanvas.stageIndex]+=5000;}
                                            else{canvas.drawText("+1000",playerX-15,offsetY,grf,17,16711680,-1);
						canvas.stageScores[GameCanvas.stageIndex]+=1000;}bonusReady=0; }break;
                                    case 12: grf.drawImage(playerImages[6],playerX+8,playerY-5,ta);break;
                                    case 13: grf.drawImage(playerImages[8],playerX+8,playerY,ta);break;
                                    default: break;}
                                }
				else{grf.drawImage(playerImages[8],playerX+8,playerY+5,ta);
				GameCanvas.shown=1;active=1; action=5; bonusReady=1;bounceOffset=0;}}GameCanvas.shown=1;
				break;
                            // Slowdown: for six frames the player shows image 5 and difficulty
                            // drops one step per frame, to no lower than 1, with progress 16 less
                            // per step. The sound plays on the first frame only. Then difficulty
                            // 1, progress 16 and countdown 5 are set and the player goes idle.
                            case 8: grf.drawImage(playerImages[5],playerX,playerY,ta);
				if(pressCount<6){if(pressCount==0&&canvas.soundOn==1)
                                    {canvas.loadSound("024a3a4004000714838c00"); canvas.playSound();}
                                    pressCount++;
                                    if(difficulty>1){difficulty--; progress=progress-16;countdown=5-difficulty;}
				}
				else{active=1;difficulty=1;progress=16; countdown=5; action=5;GameCanvas.shown=1;}
				break;
                 	default: break;}
			drawHud(grf);
                    // At 10, 5, 4 and 3 seconds left, on frames after the clock ticks (phase 1),
                    // HURRY UP is drawn if sound is on. phase is then cleared unless the current
                    // track kind is 5, in which case the text keeps showing.
                    switch (timeLeft) {
				case 10: case 5: case 4: case 3:
					if(canvas.soundOn==1&&phase==1){canvas.drawText("HURRY UP",offsetX,offsetY,grf,17,0,16301860);GameCanvas.shown=1;
							if(track.kinds[track.currentIndex]!=5) {phase=0;}}
					break;
				// From 0 down to -20 the speed drops to 0. Unless the track's active count equals
				// courseLength, Time's Up is drawn, the stage and player images are freed and the
				// game-over view takes over.
				case 0: case -1: case -2: case -3: case -4: case -5: case -6: case -7: case -8: case -9:
				case -10: case -11: case -12: case -13: case -14: case -15: case -16: case -17: case -18: case -19: case -20:
					difficulty=0;
					if(courseLength!=track.active){canvas.drawText("Time's Up", offsetX,offsetY,grf,17,0,16301860);
					backgrounds=null;jumpImages=null;blueGateImages=null;redGateImages=null;playerImages=null;screenState=3;}
					break;
                               default: break;}
	}

	/**
	 * Places the timer 48 px left of centre and the score to the right, then the two gauges and
	 * the soft key labels. The local originX hides the field of the same name, so the field is not
	 * used here.
	 */
	private void drawHud(Graphics grf){
		grf.setColor(0);
		grf.setFont(hudFont);
		int top=64,sh= offsetY-top,width=48;int originX=offsetX-width;
		grf.drawImage(hudIcons[2], originX,  sh, 17);
		grf.drawString(""+timeLeft, originX+2, sh+8, 17);
		grf.drawImage(hudIcons[3], offsetX+35, offsetY-65, 17);
                String msg = "" + canvas.stageScores[GameCanvas.stageIndex];
                grf.drawString(msg, offsetX+40, offsetY-62, 17);
		drawSpeedGauge(grf);
		drawHeightGauge(grf);
		grf.setColor(0,0,0);
		grf.drawString("MENU",5,canvas.height-10,20);
		grf.drawString("PAUSE",canvas.width-6,canvas.height-10,24);
	}

	/**
	 * Draws a green bar rising from height-12: 10 px for difficulty 0 or 1, 20 px for 2, and 30 px
	 * from 3 up. Difficulty 4 adds 10 px of red above the green and difficulty 5 adds 20 px.
	 */
	private void drawSpeedGauge(Graphics grf){int originX=offsetX+51;
		grf.drawImage(hudIcons[1], originX,canvas.height-72,17);
		grf.drawImage(hudIcons[0], originX,canvas.height-63,17);
		int sx=originX-1;
		int w=3;
		grf.setColor(0,255,0);
		switch (difficulty){
                    case 0: grf.fillRect(sx,canvas.height-22,w,10);break;
                    case 1: grf.fillRect(sx,canvas.height-22,w,10);break;
                    case 2: grf.fillRect(sx,canvas.height-32,w,20);break;
                    case 3: grf.fillRect(sx,canvas.height-42,w,30);break;
                    case 4: grf.fillRect(sx,canvas.height-42,w,30);grf.setColor(250,4,13);grf.fillRect(sx,canvas.height-52,w,10);break;
                    case 5: grf.fillRect(sx,canvas.height-42,w,30);grf.setColor(250,4,13); grf.fillRect(sx,canvas.height-61,w,20);break;}
	}

	private void drawHeightGauge(Graphics grf){int originX=offsetX-52;
		grf.drawImage(hudIcons[4], originX,canvas.height-72,17);
		grf.drawImage(hudIcons[0], originX,canvas.height-63,17);
		// courseLength must be non-zero before the first paint, since integer division by zero
		// throws. Example: active 30 of 60 gives 30*53/60 = 26 px, drawn upward from height-12.
		gaugeHeight=track.active*53/courseLength;
		grf.setColor(236,0,140);grf.fillRect(originX-1,canvas.height-65+gaugeBase-gaugeHeight,3,gaugeHeight);
	}


	/**
	 * Sets shown on every frame so the first play frame repaints the backdrop. phase indexes the
	 * four labels, so it must stay from 0 to 3; update keeps this true by leaving state 0 at phase
	 * 3.
	 */
	private void drawCountdown(Graphics grf){GameCanvas.shown=1;
                grf.setColor(219,255,255);
                grf.fillRect(0,0,canvas.width,canvas.height);
                grf.drawImage(canvas.backgroundImage,offsetX,hudOffsetY+27,17); 
                grf.drawImage(backgrounds[0],offsetX,baseY+bounceOffset,33);
		grf.drawImage(backgrounds[1],offsetX-sideOffset,baseY+58+bounceOffset,33);
		grf.drawImage(playerImages[2], offsetX+8, canvas.height-15+14-10,33);
		String[] labels={"- 3 -","- 2 -","- 1 -","- G O -"};
		canvas.drawText(labels[phase],offsetX,offsetY-10,grf,17,0,-1);
		drawHud(grf);
	}

	/**
	 * Drops every image and the track and rewinds the canvas loading counters. The play and
	 * countdown views read all of these.
	 */
	public void releaseAll(){canvas.loadProgress=0;canvas.stepCounter=0;
		hudIcons=null;blueGateImages=null;redGateImages=null;jumpImages=null;backgrounds=null;playerImages=null;track=null;System.gc();}
        
	/**
	 * '#' (35) or -7 pauses and '*' (42) or -6 opens the pause menu, both remembering returnState,
	 * and the pause view resumes on the same keys. In state 8 any key returns to the result view
	 * and restarts its key delay. States 2 and 7 ignore keys.
	 */
	public void onKey(int x){switch (screenState){
		case 0:
			if(x==35||x==-7){returnState=screenState;screenState=5;}
                    else{if(x==42||x==-6){returnState=screenState;screenState=6;resetFlag=1;}}break;
		case 1: if(active==1){handlePlayKey(x);}break;
		case 3: handleGameOverKey(x);break;
                case 4: handleResultKey(x);break;
                case 5: if(x==35||x==-7){screenState=returnState;}break;
		case 6: handleMenuKey(x);break;
		case 8: keyWait=0;screenState=4;break;}
	}


	/**
	 * '1' or -8 resumes with the speedDelay frame delay. '2' flips the sound and stores the
	 * settings. '3' frees the stage and starts the loading view, which update turns into the main
	 * menu through nextScreen 2. '4' quits.
	 */
	private void handleMenuKey(int n){GameCanvas.shown=1;
		if(n==49||n==-8){canvas.frameDelay=canvas.speedDelay;
                    screenState=returnState;resetFlag=1;}
		else{if(n==50){if(canvas.soundOn==0) canvas.soundOn=1;else{canvas.soundOn=0;}
			canvas.saveData.setSettings(canvas.soundOn,canvas.speedMode,canvas.speedDelay);}
		else{if(n==51){releaseAll();canvas.menuIndex=1;canvas.frameDelay=50;canvas.loadStartImages();nextScreen=2;screenState=7;}
		else{if(n==52){canvas.midlet.quit();}}}}}

	/**
	 * Keys count only after three updates. With stages still to come, '1' or -6 resets and opens
	 * the next stage's intro, '2' stores the next stage as the saved one at most once and shows
	 * the saved view, and '3' goes to the menu. After any such key the five scores and times are
	 * written with setValues. After the last stage, a key ranks the total with insertScore and
	 * blanks the game.
	 */
	private void handleResultKey(int key){releaseAll();canvas.frameDelay=50;
                    if (keyWait>=3){
			if(canvas.stageScores[4]==0){
				if(key==49||key==-6){resetStage();GameCanvas.stageIndex++;GameCanvas.state=canvas.stateStageIntro;}
				else if(key==50){if(canSave==1){canvas.saveData.setSavedStage(GameCanvas.stageIndex+1);canSave=0;}screenState=8;}
				else if(key==51){canvas.frameDelay=50;canvas.loadStartImages();nextScreen=2;screenState=7;canvas.menuIndex=1;}
			canvas.saveData.setValues(canvas.stageScores[0],canvas.stageScores[1],canvas.stageScores[2],
			    canvas.stageScores[3],canvas.stageScores[4],canvas.stageTimes[0],
			    canvas.stageTimes[1],canvas.stageTimes[2],canvas.stageTimes[3],canvas.stageTimes[4]);}
			else{insertScore(); releaseAll(); GameCanvas.state=canvas.stateBlank;}
		keyWait=0;}
	}


    /**
     * Left and right ('4' and '6', or -3 and -4) move one lane at once and start a slide that
     * drawPlay keeps stepping, and '5' or -5 stops. '2' or -1 raises difficulty up to 5 and '8' or
     * -2 lowers it down to 1, moving progress by 16 and setting countdown to 6-difficulty. During
     * a jump or slowdown, moves and speed-up are ignored, but pause, menu and slow-down still act.
     */
    private void handlePlayKey(int x) {
        if (action != 8 && action != 6 && (x == -3 || x == 52)) {int ub=3;
            rightFrame = 1;
            if (action != 1 && action != 6 && action != 8) {
                action = 1;
            }

            // Example: from lane 0 a left press gives lane -1 and sideOffset -3. From lane -5 it
            // gives -6 with no scroll, and at -8 the slide ends as action 2.
            if (trackPos - ub > -8) {
                trackPos--;
                if (trackPos + ub < 8) {
                    sideOffset -= ub;
                }
            } else if (trackPos > -8) {
                trackPos--;
            } else {
                action = 2;
            }
        } else if (action != 8 && action != 6 && (x == -4 || x == 54)) {int ub=3;
            frameIndex = 3;
            if (action != 3 && action != 6 && action != 8) {
                action = 3;
            }

            if (trackPos + ub < 8) {
                trackPos++;
                if (trackPos - ub > -8) {
                    sideOffset += ub;
                }
            } else if (trackPos < 8) {
                trackPos++;
            } else {
                action = 4;
            }
        } else {
            if (action != 8 && action != 6 && (x == -5 || x == 53)) {
                action = 5;
            } else if (action != 8 && action != 6 && (x == -1 || x == 50)) {
                if (difficulty <= 4) {
                    difficulty++;
                    progress = progress+16;int ub=6;
                    countdown = ub - difficulty;
                }
            } else if (x != -2 && x != 56) {
                if (x == 35 || x == -7) {
                    returnState = screenState;
                    screenState = 5;
                } else if (x == 42 || x == -6) {
                    returnState = screenState;
                    screenState = 6;
                    resetFlag = 1;
                }
            } else if (difficulty > 1) {int ub=6;
                difficulty--;
                progress = progress-16;
                countdown = ub - difficulty;
            }
        }

    }

	/**
	 * After three updates a key frees the stage and resets the canvas stage. Then '1' opens
	 * loading, and '2' opens the loading view that leads to the menu.
	 */
	private void handleGameOverKey(int x){
		if(keyWait>=3){releaseAll();canvas.resetStage();canvas.frameDelay=50;
		if(x==49){GameCanvas.state=canvas.stateLoading;}else if(x==50){canvas.frameDelay=50;canvas.loadStartImages();screenState=7;nextScreen=2;
			canvas.menuIndex=1;}keyWait=0;}}
}
