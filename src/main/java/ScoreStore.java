/*
 * Stores the settings, a saved stage, two five-value rows, a flag and two six-value arrays as one
 * RecordStore record of 27 ints. open opens or creates the store and calls load. On an empty
 * store, load writes the current field values as the first record; otherwise it reads that record
 * back into the fields. Each setter changes fields and calls save, which reopens the store and
 * overwrites the record. The write order in load and save and the read order in load must match
 * field for field.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class ScoreStore {
	public int			savedStage;
	public int[]		firstRow		= new int[5];
	public int[]		secondRow	= new int[5];
	/**
	 * mode, level and delay start at 1, 1 and 250, the values written on the first run.
	 */
	public int			mode			= 1;
	public int			level			= 1;
	public int			delay			= 250;
	/**
	 * Id used by the last load or save; reads and writes address getNextRecordID() - 1.
	 */
	public int			recordId;
	public int			flag			= 0;
	public int[]		valuesA		= new int[6];
	public int[]		valuesB		= new int[6];
	private String		storeName	= "snowXT";
	/**
	 * Null until open succeeds; load and save return at once while it is null.
	 */
	public RecordStore	store			= null;

	public ScoreStore() {
	}

	/**
	 * Returns the record count seen before load runs, so 0 on a first run or when opening fails;
	 * every exception is swallowed.
	 */
	public int open() {
		int i = 0;
		try {
			this.store = RecordStore.openRecordStore(this.storeName, true);
			i = this.store.getNumRecords();
			this.load();
		} catch (Exception e) {
		}
		return i;
	}

	// writes the defaults on first run, otherwise reads back the last record
	public void load() {
		this.recordId = 0;
		DataInputStream in = null;
		if (this.store == null) {
			return;
		}
		try {
			this.recordId = this.store.getNumRecords();
			// The store is closed after the first run's write or a later read, so save reopens it.
			if (this.store.getNumRecords() == 0) {
				// 27 ints (108 bytes) in the same order that save writes them.
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				try {
					out.writeInt(this.savedStage);
					out.writeInt(this.mode);
					out.writeInt(this.level);
					out.writeInt(this.delay);
					out.writeInt(this.firstRow[0]);
					out.writeInt(this.firstRow[1]);
					out.writeInt(this.firstRow[2]);
					out.writeInt(this.firstRow[3]);
					out.writeInt(this.firstRow[4]);
					out.writeInt(this.secondRow[0]);
					out.writeInt(this.secondRow[1]);
					out.writeInt(this.secondRow[2]);
					out.writeInt(this.secondRow[3]);
					out.writeInt(this.secondRow[4]);
					out.writeInt(this.flag);
					out.writeInt(this.valuesA[0]);
					out.writeInt(this.valuesA[1]);
					out.writeInt(this.valuesA[2]);
					out.writeInt(this.valuesA[3]);
					out.writeInt(this.valuesA[4]);
					out.writeInt(this.valuesA[5]);
					out.writeInt(this.valuesB[0]);
					out.writeInt(this.valuesB[1]);
					out.writeInt(this.valuesB[2]);
					out.writeInt(this.valuesB[3]);
					out.writeInt(this.valuesB[4]);
					out.writeInt(this.valuesB[5]);
				} catch (IOException e) {
				}
				byte[] data = bytes.toByteArray();
				// addRecord returns the new record's id, kept in recordId.
				this.recordId = this.store.addRecord(data, 0, data.length);
				this.store.closeRecordStore();
			} else {
				// Takes the newest record to be the one just below the next id the store would
				// assign.
				this.recordId = this.store.getNextRecordID();
				byte[] record = this.store.getRecord(this.recordId - 1);
				if (record != null) {
					ByteArrayInputStream input = new ByteArrayInputStream(record);
					in = new DataInputStream(input);
					// An exception partway through leaves the fields read so far updated and the
					// rest unchanged.
					this.savedStage = in.readInt();
					this.mode = in.readInt();
					this.level = in.readInt();
					this.delay = in.readInt();
					this.firstRow[0] = in.readInt();
					this.firstRow[1] = in.readInt();
					this.firstRow[2] = in.readInt();
					this.firstRow[3] = in.readInt();
					this.firstRow[4] = in.readInt();
					this.secondRow[0] = in.readInt();
					this.secondRow[1] = in.readInt();
					this.secondRow[2] = in.readInt();
					this.secondRow[3] = in.readInt();
					this.secondRow[4] = in.readInt();
					this.flag = in.readInt();
					this.valuesA[0] = in.readInt();
					this.valuesA[1] = in.readInt();
					this.valuesA[2] = in.readInt();
					this.valuesA[3] = in.readInt();
					this.valuesA[4] = in.readInt();
					this.valuesA[5] = in.readInt();
					this.valuesB[0] = in.readInt();
					this.valuesB[1] = in.readInt();
					this.valuesB[2] = in.readInt();
					this.valuesB[3] = in.readInt();
					this.valuesB[4] = in.readInt();
					this.valuesB[5] = in.readInt();
				}
				this.store.closeRecordStore();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Encodes the fields before opening the store, and only RecordStoreException is caught there;
	 * a failed write leaves the in-memory values as set.
	 */
	public void save() {
		if (this.store == null) {
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeInt(this.savedStage);
			out.writeInt(this.mode);
			out.writeInt(this.level);
			out.writeInt(this.delay);
			out.writeInt(this.firstRow[0]);
			out.writeInt(this.firstRow[1]);
			out.writeInt(this.firstRow[2]);
			out.writeInt(this.firstRow[3]);
			out.writeInt(this.firstRow[4]);
			out.writeInt(this.secondRow[0]);
			out.writeInt(this.secondRow[1]);
			out.writeInt(this.secondRow[2]);
			out.writeInt(this.secondRow[3]);
			out.writeInt(this.secondRow[4]);
			out.writeInt(this.flag);
			out.writeInt(this.valuesA[0]);
			out.writeInt(this.valuesA[1]);
			out.writeInt(this.valuesA[2]);
			out.writeInt(this.valuesA[3]);
			out.writeInt(this.valuesA[4]);
			out.writeInt(this.valuesA[5]);
			out.writeInt(this.valuesB[0]);
			out.writeInt(this.valuesB[1]);
			out.writeInt(this.valuesB[2]);
			out.writeInt(this.valuesB[3]);
			out.writeInt(this.valuesB[4]);
			out.writeInt(this.valuesB[5]);
		} catch (IOException e) {
		}
		byte[] data = bytes.toByteArray();
		try {
			this.store = RecordStore.openRecordStore(this.storeName, true);
			// Overwrites the record just below the next id, the same one load reads.
			this.recordId = this.store.getNextRecordID();
			this.store.setRecord(this.recordId - 1, data, 0, data.length);
			this.store.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	/**
	 * Each setter saves at once, so every change opens and closes the store.
	 */
	public void setSettings(int mode, int level, int delay) {
		this.mode = mode;
		this.level = level;
		this.delay = delay;
		this.save();
	}

	/**
	 * Saving the stage also stores flag 99 and saves at once.
	 */
	public void setSavedStage(int savedStage) {
		this.savedStage = savedStage;
		this.flag = 99;
		this.save();
	}

	/**
	 * Fills both rows in order and saves once for all ten values.
	 */
	public void setValues(int first0, int first1, int first2, int first3, int first4, int second0,
			int second1, int second2, int second3, int second4) {
		this.firstRow[0] = first0;
		this.firstRow[1] = first1;
		this.firstRow[2] = first2;
		this.firstRow[3] = first3;
		this.firstRow[4] = first4;
		this.secondRow[0] = second0;
		this.secondRow[1] = second1;
		this.secondRow[2] = second2;
		this.secondRow[3] = second3;
		this.secondRow[4] = second4;
		this.save();
	}
}
