package ru.vallelia.torvevan.evaluator;

import f.a.a.a.d.g;

/**
 * Base visitor for the expressions tree
 *
 * @param <T> type of the visit result
 */
public class BaseEvaluator<T> extends f.a.a.a.d.a_2<T> implements ExprVisitor<T> {

    /**
     * Both statement kinds go to the inherited a(...), so subclasses need not override them.
     */
    @Override
    public T visitExprStat(ExprParser.ExprStatContext ctx) {
        return a((g) ctx);
    }

    @Override
    public T visitProg(ExprParser.ProgContext ctx) {
        return a((g) ctx);
    }
}
