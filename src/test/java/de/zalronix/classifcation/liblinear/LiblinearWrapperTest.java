/*
 * Checks the liblinear wrapper on two classes that differ only at one feature index, once at the
 * lowest index 0 and once at index 9, with the entry at index 1 the same for all vectors. It also
 * checks that probability predictions return the expected label with a probability above one half,
 * for two classes and for the three shared clusters.
 */
package de.zalronix.classifcation.liblinear;

import static de.zalronix.classifcation.TestData.threeClasses;
import static de.zalronix.classifcation.TestData.vector;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zalronix.classifcation.model.SparseVector;

import java.util.ArrayList;
import java.util.List;

import org.javatuples.LabelValue;
import org.junit.jupiter.api.Test;

class LiblinearWrapperTest {

    /**
     * Two classes told apart only by the entry at the given index; index 1 is the same for all.
     */
    private static List<SparseVector> separatedAt(int index) {
        List<SparseVector> vectors = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // The length max(index, 1) + 1 makes room for both the chosen index and the constant
            // entry at 1, which gives length 2 for index 0 and length 10 for index 9.
            double[] a = new double[Math.max(index, 1) + 1];
            double[] b = new double[Math.max(index, 1) + 1];
            a[1] = 1;
            b[1] = 1;
            // Class 1 gets 1.0 to 1.5 and class 2 gets -1.0 to -1.5 at the index, so the sign
            // alone splits them, and six of each give 12 vectors.
            a[index] = 1 + i * 0.1;
            b[index] = -1 - i * 0.1;
            vectors.add(vector(1, a));
            vectors.add(vector(2, b));
        }
        return vectors;
    }

    @Test
    void learnsFromIndexZero() {
        LiblinearWrapper wrapper = new LiblinearWrapper();
        wrapper.train(separatedAt(0));

        // vector(0, 1, 1) puts 1 at index 0 and the shared 1 at index 1, which places it on class
        // 1's side.
        assertEquals(1.0, wrapper.predict(vector(0, 1, 1)));
        assertEquals(2.0, wrapper.predict(vector(0, -1, 1)));
    }

    @Test
    void learnsFromTheHighestIndex() {
        LiblinearWrapper wrapper = new LiblinearWrapper();
        wrapper.train(separatedAt(9));

        // Eleven values put the shared 1 at index 1 and ±1 at index 10, while the zeros in between
        // are left out of the vector.
        assertEquals(1.0, wrapper.predict(vector(0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1)));
        assertEquals(2.0, wrapper.predict(vector(0, 0, 1, 0, 0, 0, 0, 0, 0, 0, -1)));
    }

    @Test
    void givesTheMostProbableLabelOfTwoOrThreeWithItsProbability() {
        LiblinearWrapper two = new LiblinearWrapper();
        two.train(separatedAt(0));
        LabelValue<Integer, Double> result = two.predictWithProbabilities(vector(0, -1, 1));
        assertEquals(2, result.getLabel());
        // The probability must lie in (0.5, 1], so the winning label has to be clearly more likely
        // than the rest.
        assertTrue(result.getValue() > 0.5 && result.getValue() <= 1.0, "probability " + result.getValue());

        LiblinearWrapper three = new LiblinearWrapper();
        three.train(threeClasses());
        result = three.predictWithProbabilities(vector(0, 0.1, 2.1));
        assertEquals(3, result.getLabel());
        assertTrue(result.getValue() > 0.5 && result.getValue() <= 1.0, "probability " + result.getValue());
    }
}
