/*
 * Writes a trained SVM classifier and a trained liblinear classifier to bytes with Java
 * serialization and reads each back in memory. It then checks that the copy answers exactly as the
 * original, for both the plain label and the label with its probability, on one query near each of
 * the three clusters.
 */
package de.zalronix.classifcation;

import static de.zalronix.classifcation.TestData.threeClasses;
import static de.zalronix.classifcation.TestData.vector;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.zalronix.classifcation.liblinear.LiblinearWrapper;
import de.zalronix.classifcation.model.SparseVector;
import de.zalronix.classifcation.svm.SVMWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class ClassifierSerializationTest {

    @Test
    void trainedClassifiersPredictAsBeforeAfterReading() throws Exception {
        List<SparseVector> queries = List.of(vector(0, 2.1, 0.1), vector(0, 0.1, 2.1), vector(0, -2.1, -1.9));
        // Both support predictWithProbabilities, SVMWrapper through true and LiblinearWrapper by
        // default, as their own tests show, and that support is needed because the loop compares
        // it too.
        for (Classifier classifier : List.of(new SVMWrapper(true), new LiblinearWrapper())) {
            classifier.train(threeClasses());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Closing the stream flushes it, so the byte array is complete before it is read back.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(classifier);
            }
            Classifier read;
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                read = (Classifier) in.readObject();
            }
            for (SparseVector query : queries) {
                // LabelValue equality compares label and probability, so both must match exactly
                // after reading.
                assertEquals(classifier.predict(query), read.predict(query));
                assertEquals(classifier.predictWithProbabilities(query), read.predictWithProbabilities(query));
            }
        }
    }
}
