/*
 * Feeds course items through a ten-slot ring buffer, drawing each with the jump, red-gate or
 * blue-gate images or as a red finish band, and moves each item one stage further on every draw.
 * fillQueue writes the items the inherited stage generators prepare into the slot after head.
 * drawRows walks the live slots from head back to tail and draws each through drawItem. It calls
 * checkHit at the hit stage and retires each item after stage 10. advance lets fillQueue add the
 * current group and then raises the group counter. Slots are parallel arrays sharing one ring
 * index, and drawX, drawY, currentIndex and hitResult are fields passed between methods instead of
 * parameters.
 */
import javax.microedition.lcdui.Graphics;

public class RowTrack extends PatternGenerator {
	/**
	 * Key of the item checkHit last handled; further items with the same key are not checked
	 * again.
	 */
	public int				lastKey;
	public CourseScreen	game;
	/**
	 * Group counter: fillQueue adds items only while the generator's groupIndex equals it, and
	 * advance raises it by one after refilling.
	 */
	public int				active			= 0;
	/**
	 * Ring index of the newest item; it starts at 0 and moves before each write, so the first item
	 * lands in slot 1.
	 */
	public int				head				= 0;
	/**
	 * Ring index just before the oldest live item: live slots run from tail+1 to head with wrap,
	 * and head == tail means the buffer is empty.
	 */
	public int				tail;
	public int				savedTail		= 0;
	/**
	 * checkHit marks indices column+6 to column+10 here, so columns must lie between -6 and 8 to
	 * stay inside the 19 cells.
	 */
	public int[]			cells				= new int[19];
	public int[]			kinds				= new int[10];
	/**
	 * Per-slot stage: 0 when queued, raised by one per draw, drawn up to 10 and retired at 11.
	 */
	public int[]			stages			= new int[10];
	public int[]			columns			= new int[10];
	/**
	 * Per-slot key: the groupIndex the generator left after preparing the next item.
	 */
	public int[]			keys				= new int[10];
	/**
	 * Item cap for the course, set per stage index; it stays 0 for any other index.
	 */
	public int				limit				= 0;
	/**
	 * Result of the latest gate check: 1 for +1000, -1 for -5 seconds, 0 for neither; drawItem
	 * shows it at stage 9.
	 */
	public int				hitResult;
	public int				currentIndex;
	/**
	 * Item anchor, set by drawRows and shifted by drawItem for the bounce at stages 0 and 1.
	 */
	public int				drawX;
	public int				drawY;

	/**
	 * Chooses item cap, time limit and course length from the stage index, then queues group 0.
	 */
	public RowTrack(CourseScreen courseScreen) {
		this.game = courseScreen;
		switch (GameCanvas.stageIndex) {
			default :
				break;
			case 0 :
				this.limit = 43;
				this.game.timeLimit = 65;
				this.game.courseLength = 277;
				break;
			case 1 :
				this.limit = 48;
				this.game.timeLimit = 65;
				this.game.courseLength = 277;
				break;
			case 2 :
				this.limit = 53;
				this.game.timeLimit = 67;
				this.game.courseLength = 276;
				break;
			case 3 :
				this.limit = 58;
				this.game.timeLimit = 67;
				this.game.courseLength = 285;
				break;
			case 4 :
				this.limit = 64;
				this.game.timeLimit = 68;
				this.game.courseLength = 318;
				break;
		}
		this.fillQueue();
	}

	// pushes generated items into the 10-slot ring buffer while the current group matches
	public void fillQueue() {
		// The cap is checked only on entry, so a call still finishes its whole group; with limit
		// 43, a call at generatedCount 43 runs and one at 44 does not.
		if (this.generatedCount > this.limit) {
			return;
		}
		// The loop ends only once the stage generator moves groupIndex away from active.
		while (this.groupIndex == this.active) {
			if (this.head < 9) {
				this.head++;
			} else {
				this.head = 0;
			}
			// The values written here were prepared by the previous generator call; the call below
			// prepares the next item.
			this.kinds[this.head] = this.nextKind;
			this.stages[this.head] = 0;
			this.columns[this.head] = this.nextColumn;
			this.generatedCount++;
			switch (GameCanvas.stageIndex) {
				default :
					break;
				case 0 :
					this.generateStage0();
					break;
				case 1 :
					this.generateStage1();
					break;
				case 2 :
					this.generateStage2();
					break;
				case 3 :
					this.generateStage3();
					break;
				case 4 :
					this.generateStage4();
					break;
			}
			this.keys[this.head] = this.groupIndex;
		}
	}

	/**
	 * Draws the live items from newest to oldest. The head > tail branch covers an unwrapped
	 * buffer and head < tail a wrapped one; head == tail draws nothing. Stages move and items
	 * retire only while game.active is 1.
	 */
	public void drawRows(Graphics graphics) {
		if (this.head > this.tail) {
			// tail moves as items retire, so the loop stops at the tail it started from
			this.savedTail = this.tail;
			for (int i = this.head; i > this.savedTail; i--) {
				this.currentIndex = i;
				// laneX is indexed by stage and column+9, so column -9 maps to lane 0; rowY gives
				// the screen row for the stage.
				this.drawX = this.game.originX + this.game.laneX[this.stages[i]][this.columns[i] + 9]
						- this.game.sideOffset;
				this.drawY = this.game.rowY[this.stages[i]];
				this.drawItem(graphics, this.kinds[i], this.stages[i]);
				// Stage 11 is beyond what drawItem draws, so the slot is cleared and tail steps
				// forward one, wrapping from 9 to 0.
				if (this.stages[i] >= 11) {
					if (this.game.active == 1) {
						if (this.tail < 9)
							this.tail += 1;
						else {
							this.tail = 0;
						}
						this.kinds[i] = 0;
						this.stages[i] = 0;
						this.columns[i] = 0;
						this.keys[i] = 0;
					}
				} else {
					// Collision is tested once, at the stage equal to game.hitStage, before the
					// stage moves on.
					if (this.stages[i] == this.game.hitStage) {
						this.checkHit();
					}
					if (this.game.active == 1) {
						// The stage rises after the draw and the check, so each stage is drawn
						// once before moving on.
						this.stages[i] += 1;
					}
				}
			}
		} else {
			if (this.head < this.tail) {
				// the buffer wrapped: draw from head down to 0, then from 9 down to the old tail
				this.savedTail = this.tail;
				// Uses >= 0 because slot 0 lies inside the wrapped range.
				for (int i = this.head; i >= 0; i--) {
					this.currentIndex = i;
					this.drawX = this.game.originX + this.game.laneX[this.stages[i]][this.columns[i] + 9]
							- this.game.sideOffset;
					this.drawY = this.game.rowY[this.stages[i]];
					this.drawItem(graphics, this.kinds[i], this.stages[i]);
					if (this.stages[i] >= 11) {
						if (this.game.active == 1) {
							if (this.tail < 9)
								this.tail += 1;
							else {
								this.tail = 0;
							}
							this.kinds[i] = 0;
							this.stages[i] = 0;
							this.columns[i] = 0;
							this.keys[i] = 0;
						}
					} else {
						if (this.stages[i] == this.game.hitStage) {
							this.checkHit();
						}
						if (this.game.active == 1) {
							this.stages[i] += 1;
						}
					}
				}
				// Stops above savedTail because the tail slot holds no live item.
				for (int i = 9; i > this.savedTail; i--) {
					this.currentIndex = i;
					this.drawX = this.game.originX + this.game.laneX[this.stages[i]][this.columns[i] + 9]
							- this.game.sideOffset;
					this.drawY = this.game.rowY[this.stages[i]];
					this.drawItem(graphics, this.kinds[i], this.stages[i]);
					if (this.stages[i] >= 11) {
						if (this.game.active == 1) {
							if (this.tail < 9)
								this.tail += 1;
							else {
								this.tail = 0;
							}
							this.kinds[i] = 0;
							this.stages[i] = 0;
							this.columns[i] = 0;
							this.keys[i] = 0;
						}
					} else {
						if (this.stages[i] == this.game.hitStage) {
							this.checkHit();
						}
						if (this.game.active == 1) {
							this.stages[i] += 1;
						}
					}
				}
			}
		}
	}

	/**
	 * Draws one item by kind and stage at drawX and drawY. Images use anchor 33 (BOTTOM|HCENTER)
	 * and text uses 17 (TOP|HCENTER). Stages above 10 draw nothing.
	 */
	public void drawItem(Graphics graphics, int kind, int stage) {
		if (stage > 10) {
			return;
		}
		switch (kind) {
			default :
				break;
			case 5 :
				// Finish band: a red bar centred on offsetX - sideOffset that widens with stage,
				// from 10 by 1 at y 74 for stages 0 and 1 to 110 by 15 at y 107 at stage 9; stage
				// 10 draws nothing.
				graphics.setColor(219, 0, 0);
				switch (stage) {
					default :
						break;
					case 0 :
					case 1 :
						graphics.fillRect(this.game.offsetX - 5 - this.game.sideOffset, 74, 10, 1);
						break;
					case 2 :
					case 3 :
						graphics.fillRect(this.game.offsetX - 10 - this.game.sideOffset, 77, 20, 2);
						break;
					case 4 :
					case 5 :
						graphics.fillRect(this.game.offsetX - 20 - this.game.sideOffset, 82, 40, 4);
						break;
					case 6 :
					case 7 :
						graphics.fillRect(this.game.offsetX - 30 - this.game.sideOffset, 92, 60, 6);
						break;
					case 8 :
						graphics.fillRect(this.game.offsetX - 45 - this.game.sideOffset, 97, 90, 8);
						break;
					case 9 :
						graphics.fillRect(this.game.offsetX - 55 - this.game.sideOffset, 107, 110, 15);
						graphics.setColor(0, 0, 0);
						graphics.drawString("F I N S H", this.game.offsetX - this.game.sideOffset, 107, 17);
						// Reaching stage 9 with timeLeft not below 0 sets screenState 2 and, with
						// sound on, loads and plays a sound.
						if (this.game.timeLeft >= 0) {
							this.game.screenState = 2;
							if (this.game.canvas.soundOn == 1) {
								this.game.canvas
										.loadSound("024a3a4004004d206204184e86184184e04204e04206e04186e86d84185a04205a04206204206e0420a23021049a8108288c084126a042062a62a61000");
								this.game.canvas.playSound();
							}
						}
						break;
				}
				break;
			case 3 :
				// Stage 9 draws the gate and the last result; stage 10 draws nothing.
				if (stage >= 9) {
					if (stage == 9) {
						graphics.drawImage(this.game.blueGateImages[stage], this.drawX, this.drawY, 33);
						// Actions 8 and 6 show no result; checkHit does not score during them
						// either.
						if (this.game.action == 8 || this.game.action == 6) {
							;
						} else if (this.hitResult > 0) {
							graphics.setColor(0, 0, 255);
							graphics.drawString("+1000", this.drawX, this.drawY - 50, 17);
						} else if (this.hitResult < 0) {
							graphics.setColor(255, 0, 0);
							graphics.drawString("-5 Sec", this.drawX, this.drawY - 50, 17);
						}
					}
				} else {
					// Stages 0 and 1 are shifted by bounceOffset, but stage 0 is still not drawn
					// for blue gates.
					if (stage <= 1) {
						this.drawY += this.game.bounceOffset;
					}
					if (stage != 0) {
						graphics.drawImage(this.game.blueGateImages[stage], this.drawX, this.drawY, 33);
					}
				}
				break;
			case 2 :
				if (stage >= 9) {
					if (stage == 9) {
						graphics.drawImage(this.game.redGateImages[stage], this.drawX, this.drawY, 33);
						if (this.game.action == 8 || this.game.action == 6) {
							;
						} else if (this.hitResult > 0) {
							graphics.setColor(0, 0, 255);
							graphics.drawString("+1000", this.drawX, this.drawY - 50, 17);
						} else if (this.hitResult < 0) {
							graphics.setColor(255, 0, 0);
							graphics.drawString("-5 Sec", this.drawX, this.drawY - 50, 17);
						}
					}
				} else {
					// Red gates get no bounce shift and, like blue gates, are skipped at stage 0.
					if (stage != 0) {
						graphics.drawImage(this.game.redGateImages[stage], this.drawX, this.drawY, 33);
					}
				}
				break;
			case 1 :
				if (stage >= 9) {
					if (stage == 9) {
						graphics.drawImage(this.game.jumpImages[stage], this.drawX, this.drawY, 33);
					}
				} else {
					if (stage <= 1) {
						this.drawY += this.game.bounceOffset;
					}
					// Unlike gates, jumps are drawn at stage 0 too.
					graphics.drawImage(this.game.jumpImages[stage], this.drawX, this.drawY, 33);
				}
				break;
		}
	}

	/**
	 * Does nothing unless game.active is 1; it refills with the current group before raising
	 * active, so the next call pulls the following group.
	 */
	public void advance() {
		if (this.game.active == 1) {
			this.fillQueue();
			this.game.animFrame += 1;
			this.active += 1;
		}
	}

	public void paint(Graphics g) {
		this.drawRows(g);
	}

	/**
	 * Runs at most once per key. Kinds 1, 2 and 3 mark cells column+6 to column+10, with 2 for
	 * kind 1 and 1 for kinds 2 and 3. For kind 2, trackPos <= column-2 earns +1000 and trackPos >=
	 * column+2 costs 5 seconds; kind 3 is the reverse. A position in between, or action 8 or 6,
	 * leaves hitResult 0. For example, with column 3 and trackPos 0, kind 2 scores and kind 3
	 * costs time.
	 */
	public void checkHit() {
		if (this.keys[this.currentIndex] != this.lastKey) {
			// lastKey is updated before the kind is checked, so later items with this key are
			// skipped whatever happens below.
			this.lastKey = this.keys[this.currentIndex];
			this.hitResult = 0;
			switch (this.kinds[this.currentIndex]) {
				default :
					break;
				case 1 :
					this.cells[(this.columns[this.currentIndex] + 8) - 2] = 2;
					this.cells[(this.columns[this.currentIndex] + 8) - 1] = 2;
					this.cells[this.columns[this.currentIndex] + 8] = 2;
					this.cells[this.columns[this.currentIndex] + 8 + 1] = 2;
					this.cells[this.columns[this.currentIndex] + 8 + 2] = 2;
					break;
				case 2 :
					this.cells[(this.columns[this.currentIndex] + 8) - 2] = 1;
					this.cells[(this.columns[this.currentIndex] + 8) - 1] = 1;
					this.cells[this.columns[this.currentIndex] + 8] = 1;
					this.cells[this.columns[this.currentIndex] + 8 + 1] = 1;
					this.cells[this.columns[this.currentIndex] + 8 + 2] = 1;
					if (this.game.action != 8
							&& this.game.action != 6
							&& this.columns[this.currentIndex] - 2 >= this.game.trackPos) {
						this.hitResult = 1;
						// The points go to the current stage's entry in the canvas's stageScores.
						this.game.canvas.stageScores[GameCanvas.stageIndex] += 1000;
					} else if (this.game.action != 8 && this.game.action != 6
							&& this.columns[this.currentIndex] + 2 <= this.game.trackPos) {
						this.hitResult = -1;
						this.game.timeLeft -= 5;
					}
					break;
				case 3 :
					this.cells[(this.columns[this.currentIndex] + 8) - 2] = 1;
					this.cells[(this.columns[this.currentIndex] + 8) - 1] = 1;
					this.cells[this.columns[this.currentIndex] + 8] = 1;
					this.cells[this.columns[this.currentIndex] + 8 + 1] = 1;
					this.cells[this.columns[this.currentIndex] + 8 + 2] = 1;
					if (this.game.action != 8
							&& this.game.action != 6
							&& this.columns[this.currentIndex] + 2 <= this.game.trackPos) {
						this.hitResult = 1;
						this.game.canvas.stageScores[GameCanvas.stageIndex] += 1000;
					} else if (this.game.action != 8 && this.game.action != 6
							&& this.columns[this.currentIndex] - 2 >= this.game.trackPos) {
						this.hitResult = -1;
						this.game.timeLeft -= 5;
					}
					break;
			}
		}
	}
}
