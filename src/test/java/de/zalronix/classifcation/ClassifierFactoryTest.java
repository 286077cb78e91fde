/*
 * Checks that both factories build classifiers that work, with default and with chosen arguments,
 * and that they refuse wrongly typed arguments with IllegalArgumentException. Each built
 * classifier first goes through trained, which fits it to the shared three-cluster data and
 * asserts that a point near (0, 2) gets label 3 before the test uses it further.
 */
package de.zalronix.classifcation;

import static de.zalronix.classifcation.TestData.threeClasses;
import static de.zalronix.classifcation.TestData.vector;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.bwaldvogel.liblinear.SolverType;
import de.zalronix.classifcation.liblinear.LiblinearFactory;
import de.zalronix.classifcation.svm.SVMWrapperFactory;

import org.junit.jupiter.api.Test;

class ClassifierFactoryTest {

    /**
     * Returns the same classifier, so a caller can chain a further call after the shared accuracy
     * check.
     */
    private static Classifier trained(Classifier classifier) {
        classifier.train(threeClasses());
        assertEquals(3.0, classifier.predict(vector(0, 0.1, 2.1)));
        return classifier;
    }

    @Test
    void buildDefaultAndChosenClassifiers() {
        trained(new SVMWrapperFactory().create());
        trained(new LiblinearFactory().create());

        // With probabilities turned on, the most probable label for the same point must also be 3.
        assertEquals(3, trained(new SVMWrapperFactory().create(true))
                .predictWithProbabilities(vector(0, 0.1, 2.1)).getLabel());
        // A solver that is not logistic regression has no probabilities.
        assertThrows(IllegalStateException.class, () -> trained(
                new LiblinearFactory().create(SolverType.L2R_L2LOSS_SVC, 1.0, 0.01))
                .predictWithProbabilities(vector(0, 0.1, 2.1)));
    }

    @Test
    void refuseWronglyTypedArguments() {
        // Arguments are checked by type: a string for the flag, a solver given as a string and an
        // int where a double is expected are all refused.
        assertThrows(IllegalArgumentException.class, () -> new SVMWrapperFactory().create("true"));
        assertThrows(IllegalArgumentException.class, () -> new LiblinearFactory().create("L2R_LR", 5.0, 0.001));
        assertThrows(IllegalArgumentException.class, () -> new LiblinearFactory().create(SolverType.L2R_LR, 5, 0.001));
    }
}
