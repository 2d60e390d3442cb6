package ru.vallelia.torvevan.evaluator;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * Base visitor for the expressions tree
 *
 * @param <T> type of the visit result
 */
public abstract class BaseEvaluator<T> extends AbstractParseTreeVisitor<T> implements ExprVisitor<T> {

    /**
     * Both statement kinds go to the inherited visitChildren(...), so subclasses need not override them.
     */
    @Override
    public T visitExprStat(ExprParser.ExprStatContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public T visitProg(ExprParser.ProgContext ctx) {
        return visitChildren(ctx);
    }
}
