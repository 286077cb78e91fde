package de.zalronix.classifcation;

import de.zalronix.classifcation.model.SparseVector;

import java.util.ArrayList;
import java.util.List;

/**
 * Labelled vectors shared by the tests.
 */
public final class TestData {

    private TestData() {}

    /**
     * A vector whose entry i is values[i]; zeros are left out.
     */
    public static SparseVector vector(double label, double... values) {
        SparseVector vector = new SparseVector();
        vector.setLabel(label);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != 0) {
                vector.set(i, values[i]);
            }
        }
        return vector;
    }

    /**
     * Three clusters in two dimensions, labelled 7 near (2, 0), 3 near (0, 2) and 9 near (-2, -2).
     */
    public static List<SparseVector> threeClasses() {
        List<SparseVector> vectors = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            double a = (i % 5) * 0.15 - 0.3;
            double b = (i / 5) * 0.3 - 0.15;
            vectors.add(vector(7, 2 + a, b));
            vectors.add(vector(3, b, 2 + a));
            vectors.add(vector(9, -2 + a, -2 + b));
        }
        return vectors;
    }
}
