package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.gms.internal.zzbz;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class BitslicedTransformsTest {

    interface Maker {
        BlockTransform make(zzbz state);
    }

    private static final Field[] FIELDS = zzbz.class.getFields();

    @Test
    public void bitslicedCipher() throws Exception {
        check(s -> new BitslicedCipher(s, new CipherParams()));
    }

    @Test
    public void bitslicedCipher2() throws Exception {
        check(s -> new BitslicedCipher2(s, new CipherParams()));
    }

    @Test
    public void stateProcessor() throws Exception {
        check(s -> new StateProcessor(s, new StateProcessorAccess()));
    }

    /**
     * The state taking A's bits where mask M is set and B's elsewhere gives, after one pass, A's
     * results where M is set and B's elsewhere (each bit position is its own copy of the circuit);
     * one pass changes the state and a second pass changes it again.
     */
    private static void check(Maker maker) throws Exception {
        Random random = new Random(29);
        int[] a = randomState(random), b = randomState(random);
        int m = random.nextInt();
        int[] mixed = new int[FIELDS.length], expected = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            mixed[i] = (a[i] & m) | (b[i] & ~m);
        }
        int[] onceA = run(maker, a, 1), onceB = run(maker, b, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            expected[i] = (onceA[i] & m) | (onceB[i] & ~m);
        }
        assertArrayEquals(expected, run(maker, mixed, 1));
        assertFalse(Arrays.equals(a, onceA));
        assertFalse(Arrays.equals(onceA, run(maker, a, 2)));
    }

    private static int[] randomState(Random random) {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = random.nextInt();
        }
        return values;
    }

    /** Loads the values into a fresh zzbz, runs the passes on one transform and reads them back. */
    private static int[] run(Maker maker, int[] values, int iPasses) throws Exception {
        zzbz state = new zzbz();
        for (int i = 0; i < FIELDS.length; i++) {
            FIELDS[i].setInt(state, values[i]);
        }
        BlockTransform transform = maker.make(state);
        for (int i = 0; i < iPasses; i++) {
            transform.processBlock(null, null);
        }
        int[] result = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            result[i] = FIELDS[i].getInt(state);
        }
        return result;
    }
}
