/*
 * Adapts libsvm to the Classifier contract. Vectors become svm_node rows that keep their own
 * indices unchanged. train builds an svm_problem and stores the trained model, and both predict
 * methods convert input the same way before querying that model. Probability output needs a
 * parameter with probability enabled before training.
 */
package de.zalronix.classifcation.svm;

import de.zalronix.classifcation.Classifier;
import de.zalronix.classifcation.model.SparseVector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;
import libsvm.svm_parameter;
import libsvm.svm_print_interface;
import libsvm.svm_problem;

import org.javatuples.LabelValue;

public class SVMWrapper implements Classifier {

    private static final long serialVersionUID = -4187142843119505797L;
    /**
     * A printer that does nothing; train installs it through libsvm's static setter, which mutes
     * libsvm's console output for the whole process, not just for this instance.
     */
    private static svm_print_interface svm_print_null = new svm_print_interface() {
        @Override
        public void print(String s) {}
    };
    private svm_model model;
    /**
     * The reference is final, but the boolean constructor still changes the object after the
     * default constructor fills it.
     */
    private final svm_parameter parameter;

    public SVMWrapper() {
        parameter = new svm_parameter();
        // Defaults: C-SVC with a linear kernel, C of 5.0, stopping tolerance 0.001; the other
        // fields are not set here.
        parameter.C = 5.0;
        parameter.kernel_type = svm_parameter.LINEAR;
        parameter.svm_type = svm_parameter.C_SVC;
        parameter.eps = 1e-3;

    }

    public SVMWrapper(svm_parameter parameter) {
        this.parameter = parameter;
    }

    public SVMWrapper(boolean computeProbabilies) {
        this();
        if (computeProbabilies) {
            // With this flag libsvm fits extra probability models during training, so
            // svm_predict_probability can return class estimates.
            parameter.probability = 1;
        }
    }

    @Override
    public void train(List<SparseVector> featureVectors) {
        svm_problem problem = convertToSvmProblem(featureVectors);
        svm.svm_set_print_string_function(svm_print_null);
        model = svm.svm_train(problem, parameter);
    }

    /**
     * Row i of x and entry i of y come from the same vector, which keeps labels aligned; unlike
     * the liblinear wrapper, no index shift is applied.
     */
    private svm_problem convertToSvmProblem(List<SparseVector> featureVectors) {
        svm_node[][] trainData = new svm_node[featureVectors.size()][];
        double[] labels = new double[featureVectors.size()];

        int i = 0;
        for (SparseVector featureVector : featureVectors) {
            trainData[i] = convertToSvmNode(featureVector);
            labels[i] = featureVector.getLabel();
            i++;
        }

        svm_problem problem = new svm_problem();
        problem.l = featureVectors.size();
        problem.x = trainData;
        problem.y = labels;
        return problem;
    }

    private svm_node[] convertToSvmNode(SparseVector featureVector) {
        List<svm_node> nodes = new ArrayList<>();
        // SparseVector iterates in ascending index order, which libsvm expects within each row.
        for (Map.Entry<Integer, Double> entry : featureVector) {
            svm_node node = new svm_node();
            node.index = entry.getKey();
            node.value = entry.getValue();
            nodes.add(node);
        }

        return nodes.toArray(new svm_node[nodes.size()]);
    }

    @Override
    public double predict(SparseVector featureVector) {
        return svm.svm_predict(this.model, convertToSvmNode(featureVector));
    }

    @Override
    public LabelValue<Integer, Double> predictWithProbabilities(SparseVector featureVector) {
        if (svm.svm_check_probability_model(this.model) == 0) {
            throw new IllegalStateException("No SVM Model for outputting prediction probabilities trained.");
        }

        // Estimates follow the order returned by svm_get_labels, so index i in both arrays names
        // the same class.
        double[] probabilityEstimates = new double[model.nr_class];

        svm.svm_predict_probability(model, convertToSvmNode(featureVector), probabilityEstimates);

        int[] labels = new int[svm.svm_get_nr_class(model)];
        svm.svm_get_labels(model, labels);

        double maxValue = Double.MIN_VALUE;
        int maxValueIndex = Integer.MIN_VALUE;

        // The strict comparison keeps the first index on ties; e.g. estimates [0.3, 0.6, 0.1] with
        // labels [2, 0, 1] return (0, 0.6).
        for (int i = 0; i < probabilityEstimates.length; i++) {
            if (maxValue < probabilityEstimates[i]) {
                maxValue = probabilityEstimates[i];
                maxValueIndex = i;
            }
        }

        return new LabelValue<>(labels[maxValueIndex], maxValue);
    }

}
