/*
 * Represents one equation as an optional defined variable, a constant and an ArrayRow of terms. It
 * reads as variable = constantValue + the sum of coefficient times variable, or as 0 = ... when no
 * variable is set. Builder methods fill in the terms for a relation, and pivot solves the row for
 * a chosen variable. The substitute methods replace a final variable with its value, or a defined
 * variable with its own row, and they can set emptied here and emptyRowFound on the
 * EquationSystem.
 */
package app.solver;

import java.util.ArrayList;

import app.text.AppCommonUtils;

import net.Zenrorex.activity.hall.ApiClient;

public class SolverRow {
    /**
     * Variable this row defines; null means the row reads 0 = constant + terms.
     */
    public Variable variable = null;
    public float constantValue = 0.0F;
    public final ArrayList updateList = new ArrayList<>();
    /**
     * Set when a substitution leaves the row without terms.
     */
    public boolean emptied = false;
    /**
     * Terms, created with this row as their owner, so each added variable registers with this row.
     */
    public final ArrayRow row;

    public SolverRow(ApiClient cache) {
        row = new ArrayRow(this, cache);
    }

    /**
     * Adds two new variables from system.createVariable(strength), with coefficients +1 and -1.
     */
    public final void addErrorPair(EquationSystem system, int strength) {
        Variable positive = system.createVariable(strength);
        row.put(positive, 1.0F);
        Variable negative = system.createVariable(strength);
        row.put(negative, -1.0F);
    }

    /**
     * Reading the row as 0 = constantValue + terms, both branches give first = second + slack +
     * margin. A negative margin flips every sign so that constantValue stays non-negative; for
     * example, margin -5 sets constant 5 with terms +first -second -slack. A margin of 0 leaves
     * constantValue unchanged.
     */
    public final void setTermsPlusSlack(Variable first, Variable second, Variable slack, int margin) {
        int negated = 0;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negated = 1;
            }
            constantValue = margin;
        }
        if (negated == 0) {
            row.put(first, -1.0F);
            row.put(second, 1.0F);
            row.put(slack, 1.0F);
            return;
        }
        row.put(first, 1.0F);
        row.put(second, -1.0F);
        row.put(slack, -1.0F);
    }

    /**
     * Same form with slack subtracted: both branches give first = second - slack + margin.
     */
    public final void setTermsMinusSlack(Variable first, Variable second, Variable slack, int margin) {
        int negated = 0;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negated = 1;
            }
            constantValue = margin;
        }
        if (negated == 0) {
            row.put(first, -1.0F);
            row.put(second, 1.0F);
            row.put(slack, -1.0F);
            return;
        }
        row.put(first, 1.0F);
        row.put(second, -1.0F);
        row.put(slack, 1.0F);
    }

    public Variable pickPivot(boolean[] excluded) {
        return pickPivotExcluding(excluded, null);
    }

    /**
     * True only with no defined variable, a zero constant and no terms.
     */
    public boolean isEmpty() {
        return variable == null && constantValue == 0.0F && row.count() == 0;
    }

    // Picks the most negative coefficient among variables of type 3 or 4
    public final Variable pickPivotExcluding(boolean[] excluded, Variable skipped) {
        // Ties keep the first candidate in list order, excluded is indexed by variable id, and
        // null means no variable qualified. For example, -2 (type 3), -5 (type 1) and -3 (type 4)
        // pick the -3 variable.
        int count = this.row.count();
        Variable candidate = null;
        float lowest = 0.0F;
        for (int i = 0; i < count; i++) {
            float value = this.row.valueAt(i);
            if (value < 0.0F) {
                Variable current = this.row.variableAt(i);
                if ((excluded == null || !excluded[current.id]) && current != skipped) {
                    int type = current.type;
                    if ((type == 3 || type == 4) && value < lowest) {
                        lowest = value;
                        candidate = current;
                    }
                }
            }
        }
        return candidate;
    }

    /**
     * Solves the row for target. The current defined variable first moves into the terms with
     * coefficient -1, then target's term is removed, and the constant and all coefficients are
     * divided by minus its coefficient. For example, y = 6 + 2x pivoted on x gives factor -2, so x
     * = -3 + 0.5y.
     */
    public final void pivot(Variable target) {
        Variable previous = variable;
        if (previous != null) {
            this.row.put(previous, -1.0F);
            variable.definitionId = -1;
            variable = null;
        }
        float factor = this.row.remove(target, true) * -1.0F;
        variable = target;
        // A factor of 1 needs no scaling.
        if (factor == 1.0F) {
            return;
        }
        constantValue /= factor;
        ArrayRow row = this.row;
        int current = row.head;
        int counter = 0;
        for (; current != -1 && counter < row.size; current = row.nextLinks[current], counter++) {
            row.coefficients[current] /= factor;
        }
    }

    /**
     * Only a final variable is substituted: its value times its coefficient moves into the
     * constant and its term is dropped. An absent variable has coefficient 0, so the constant
     * stays unchanged.
     */
    public final void substituteFinal(EquationSystem system, Variable finalVariable, boolean removeFromDefinition) {
        if (finalVariable.isFinal) {
            float coefficient = row.get(finalVariable);
            float constant = this.constantValue;
            this.constantValue = finalVariable.value * coefficient + constant;
            row.remove(finalVariable, removeFromDefinition);
            if (removeFromDefinition) {
                finalVariable.removeFromRow(this);
            }
            // Here the row is flagged as emptied even when it defines no variable.
            if (row.count() == 0) {
                emptied = true;
                system.emptyRowFound = true;
            }
        }
    }

    /**
     * Replaces definition.variable with the definition's expression, scaling every term and the
     * constant by its coefficient here. For example, 2x with x = 3 + y - z adds 2y, -2z and 6 to
     * the constant. Terms are merged through add, so values that cancel within 0.001 drop out, and
     * a coefficient of 0 adds nothing.
     */
    public void substituteRow(EquationSystem system, SolverRow definition, boolean removeFromDefinition) {
        ArrayRow row = this.row;
        float coefficient = row.get(definition.variable);
        row.remove(definition.variable, removeFromDefinition);
        ArrayRow definitionRow = definition.row;
        int count = definitionRow.count();
        for (int i = 0; i < count; i++) {
            Variable current = definitionRow.variableAt(i);
            row.add(current, definitionRow.get(current) * coefficient, removeFromDefinition);
        }
        float constant = this.constantValue;
        this.constantValue = definition.constantValue * coefficient + constant;
        if (removeFromDefinition) {
            definition.variable.removeFromRow(this);
        }
        // Here emptied is flagged only for a row that defines a variable.
        if (variable != null && this.row.count() == 0) {
            emptied = true;
            system.emptyRowFound = true;
        }
    }

    @Override
    public String toString() {
        // Renders "variable = constant + terms", omitting a zero constant and coefficients of 1.
        // For example, v with terms -1·a and 2.5·b prints "v = - a + 2.5 b".
        String text = AppCommonUtils.concat(variable == null ? "0" : "" + variable, " = ");
        float constant = this.constantValue;
        int i = 0;
        int hasTerms;
        if (constant != 0.0F) {
            text = StringBuilders.start(text).append(this.constantValue).toString();
            hasTerms = 1;
        } else {
            hasTerms = 0;
        }
        int count = this.row.count();
        for (; i < count; i++) {
            Variable current = this.row.variableAt(i);
            if (current != null) {
                float value = this.row.valueAt(i);
                if (value != 0.0F) {
                    String name = current.toString();
                    if (hasTerms == 0) {
                        if (value < 0.0F) {
                            text = AppCommonUtils.concat(text, "- ");
                            value *= -1.0F;
                        }
                    } else if (value > 0.0F) {
                        text = AppCommonUtils.concat(text, " + ");
                    } else {
                        text = AppCommonUtils.concat(text, " - ");
                        value *= -1.0F;
                    }
                    if (value == 1.0F) {
                        text = AppCommonUtils.concat(text, name);
                    } else {
                        text = text + value + " " + name;
                    }
                    hasTerms = 1;
                }
            }
        }
        // With no constant and no nonzero terms, the right side becomes 0.0.
        if (hasTerms == 0) {
            return AppCommonUtils.concat(text, "0.0");
        }
        return text;
    }
}
