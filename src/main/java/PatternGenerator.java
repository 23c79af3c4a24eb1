/**
 * Lays out each stage's course, one item per call. A call prepares the next item: its kind (1 ramp,
 * 2 red gate, 3 blue gate, 5 finish bar), its column, and groupIndex, the advance step at which it
 * is queued. groupIndex moves at least 2 steps on every call, so each item has a key of its own.
 */
public class PatternGenerator {
	public int				generatedCount	= 0;
	public int				groupIndex		= 0;
	public int				nextKind			= 0;
	public int				nextColumn		= 0;

	// Each stage repeats its own pattern of kind, column and the steps before the item. A gate's
	// column lies within -5..5, so the rider has room to pass it on its scoring side. From one item
	// to the next the scoring lane moves by at most the steps between them less 2, or less 10 after
	// a ramp, whose jump takes about 9 steps, so a rider can keep to the scoring side.
	private static final int[]	STAGE0	= {2, 1, 6, 3, -5, 5, 1, -2, 5, 2, 2, 11, 3, -2, 4, 2, 2, 5};
	private static final int[]	STAGE1	= {3, -3, 5, 2, 3, 4, 2, 1, 4, 1, -2, 5, 3, -5, 11, 2, 3, 4, 3, -1, 4};
	private static final int[]	STAGE2	= {2, 1, 5, 3, -4, 4, 2, 4, 5, 3, -2, 4, 1, 1, 4, 3, -2, 10, 2, 2, 4, 3, -4, 4};
	private static final int[]	STAGE3	= {3, -2, 5, 2, 4, 4, 2, 2, 4, 3, -4, 4, 1, -1, 4, 2, 2, 10, 3, -2, 4, 2, 4, 3};
	private static final int[]	STAGE4	= {2, 3, 5, 3, -3, 4, 1, 0, 4, 2, 3, 10, 3, -2, 4, 2, 2, 4, 3, -4, 3, 2, 4, 4, 3, -1,
			4};

	// limit is RowTrack's for the stage, and finish is 9 steps before its courseLength
	public void generateStage0() {
		this.generate(STAGE0, 43, 268);
	}

	public void generateStage1() {
		this.generate(STAGE1, 48, 268);
	}

	public void generateStage2() {
		this.generate(STAGE2, 53, 267);
	}

	public void generateStage3() {
		this.generate(STAGE3, 58, 276);
	}

	public void generateStage4() {
		this.generate(STAGE4, 64, 309);
	}

	/**
	 * Obstacles come while generatedCount is below limit, the finish bar when it reaches limit.
	 * The finish reaches the rider about 9 steps after it is queued, as the height gauge fills.
	 */
	private void generate(int[] pattern, int limit, int finish) {
		if (this.generatedCount < limit) {
			int entry = (this.generatedCount - 1) % (pattern.length / 3) * 3;
			this.nextKind = pattern[entry];
			this.nextColumn = pattern[entry + 1];
			this.groupIndex += pattern[entry + 2];
		} else if (this.generatedCount == limit) {
			this.nextKind = 5;
			this.nextColumn = 0;
			this.groupIndex = finish;
		} else {
			this.nextKind = 0;
			this.groupIndex += 2;
		}
	}
}
