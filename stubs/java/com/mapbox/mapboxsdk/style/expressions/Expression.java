// Stand-in for the Mapbox map SDK's style Expression (its renderer is native code): the operator and
// its arguments, kept so that a layer's expressions can be read back.
package com.mapbox.mapboxsdk.style.expressions;

import java.util.Arrays;

public class Expression {
    private final String operator;
    private final Object[] arguments;

    Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression get(String key) { return new Expression("get", key); }

    /**
     * Prints as ["literal", value] here, while the SDK's literal prints only the value itself,
     * such as 5 or "red".
     */
    public static Expression literal(Object value) { return new Expression("literal", value); }

    public static Expression gt(Expression left, Expression right) { return new Expression(">", left, right); }

    public static Expression toNumber(Expression input) { return new Expression("to-number", input); }

    public static Expression switchCase(Expression... input) { return new Expression("case", (Object[]) input); }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[\"").append(operator).append('"');
        for (Object argument : arguments) {
            out.append(", ").append(argument instanceof String ? "\"" + argument + "\"" : argument instanceof Object[] ? Arrays.toString((Object[]) argument) : argument);
        }
        return out.append(']').toString();
    }
}
