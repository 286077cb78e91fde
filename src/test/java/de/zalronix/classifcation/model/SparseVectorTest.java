/*
 * Checks how SparseVector stores and overwrites values, prints itself, refuses negative indices
 * and iterates in index order.
 */
package de.zalronix.classifcation.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Iterator;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SparseVectorTest {

    @Test
    void storesValuesAndPrintsLabelThenEntries() {
        SparseVector vector = new SparseVector();
        vector.set(3, 2.0);
        vector.set(0, 0.5);
        // Setting index 3 again replaces 2.0 with 4.0 rather than adding a second entry.
        vector.set(3, 4.0);
        vector.setLabel(1);

        assertEquals(4.0, vector.get(3));
        // An index that was never set reads as 0.0.
        assertEquals(0.0, vector.get(1));
        // The label is printed first, then index:value pairs by ascending index, so 0 comes before
        // 3 even though it was set later.
        assertEquals("1.0 0:0.5 3:4.0", vector.toString());
    }

    @Test
    void refusesNegativeIndices() {
        SparseVector vector = new SparseVector();
        assertThrows(IllegalArgumentException.class, () -> vector.set(-1, 1.0));
        assertThrows(IllegalArgumentException.class, () -> vector.get(-1));
    }

    @Test
    void iteratesInAscendingIndexOrder() {
        SparseVector vector = new SparseVector();
        // The indices are set out of order, so the test shows that iteration goes by index and not
        // by insertion.
        vector.set(5, 1.0);
        vector.set(1, 2.0);
        vector.set(3, 3.0);

        Iterator<Map.Entry<Integer, Double>> entries = vector.iterator();
        assertEquals(1, entries.next().getKey());
        assertEquals(3, entries.next().getKey());
        assertEquals(5, entries.next().getKey());
    }
}
