/*
 * Builds three labelled clusters of two-dimensional points and trains an SVM classifier with
 * probability output and a liblinear classifier on them. It then prints what each predicts for one
 * query point that lies near the second cluster.
 */
import de.zalronix.classifcation.Classifier;
import de.zalronix.classifcation.liblinear.LiblinearFactory;
import de.zalronix.classifcation.model.SparseVector;
import de.zalronix.classifcation.svm.SVMWrapperFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Trains one classifier from each factory on a few labelled vectors and prints what they predict.
 */
public class Example {

    /**
     * Only entries 0 and 1 are set, so every vector here has two features, and the label is stored
     * alongside them.
     */
    static SparseVector vector(double label, double x, double y) {
        SparseVector vector = new SparseVector();
        vector.setLabel(label);
        vector.set(0, x);
        vector.set(1, y);
        return vector;
    }

    public static void main(String[] args) {
        List<SparseVector> training = new ArrayList<>();
        // Six steps of d = 0, 0.1 … 0.5 give 18 vectors: label 1 along x from 2 to 2.5, label 2
        // along y from 2 to 2.5, and label 3 with x from -2 to -2.5 and y fixed at -2.
        for (int i = 0; i < 6; i++) {
            double d = i * 0.1;
            training.add(vector(1, 2 + d, 0));
            training.add(vector(2, 0, 2 + d));
            training.add(vector(3, -2 - d, -2));
        }
        // The query at (0.2, 1.9) is closest to the label 2 cluster, and its label 0 is none of
        // the trained labels.
        SparseVector query = vector(0, 0.2, 1.9);

        // The true argument turns on probability estimates; without them predictWithProbabilities
        // throws IllegalStateException, as the SVM tests show.
        Classifier svm = new SVMWrapperFactory().create(true);
        Classifier linear = new LiblinearFactory().create();
        svm.train(training);
        linear.train(training);

        System.out.println("query " + query);
        System.out.println("SVM predicts " + svm.predict(query));
        System.out.println("liblinear predicts " + linear.predict(query));
        System.out.println("SVM (label, probability) " + svm.predictWithProbabilities(query));
    }
}
