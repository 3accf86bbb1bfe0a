import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * The saved run: one record store holding one record of nine ints, in GameData's record order
 * (level, score, coins, timer, lives, maxTime, items, keys, gems). Each save overwrites it.
 */
public final class SaveData {
    private static final String STORE = "SaveData";
    private static final int COUNT = 9;

    public static final void save(int[] values) {
        RecordStore store = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (int i = 0; i < COUNT; i++) {
                out.writeInt(values[i]);
            }
            byte[] data = bytes.toByteArray();
            store = RecordStore.openRecordStore(STORE, true);
            // Only this class adds records, so the one record always has the store's first id, 1.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            close(store);
        }
    }

    /**
     * A store that was never created just means no run has been saved yet.
     */
    public static final boolean hasData() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(STORE, false);
            return store.getNumRecords() > 0;
        } catch (RecordStoreNotFoundException none) {
            return false;
        } catch (Exception error) {
            error.printStackTrace();
            return false;
        } finally {
            close(store);
        }
    }

    /**
     * Values that could not be read stay 0.
     */
    public static final int[] loadValues() {
        int[] values = new int[COUNT];
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(STORE, false);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            for (int i = 0; i < COUNT; i++) {
                values[i] = in.readInt();
            }
        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            close(store);
        }
        return values;
    }

    private static void close(RecordStore store) {
        if (store == null) {
            return;
        }
        try {
            store.closeRecordStore();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
