/*
 * Declares one visit method for each labeled parse-tree context of ExprParser, each returning T.
 * The contexts' accept methods call these when given an ExprVisitor, and each implementation
 * decides how to descend into child nodes.
 */
package ru.vallelia.torvevan.evaluator;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public interface ExprVisitor<T> extends ParseTreeVisitor<T> {
    T visitAddSub(ExprParser.AddSubContext ctx);

    T visitAssignStat(ExprParser.AssignStatContext ctx);

    T visitDependency(ExprParser.DependencyContext ctx);

    T visitExprStat(ExprParser.ExprStatContext ctx);

    T visitFunc(ExprParser.FuncContext ctx);

    T visitBraces(ExprParser.BracesContext ctx);

    T visitAtom(ExprParser.AtomContext ctx);

    T visitMulDiv(ExprParser.MulDivContext ctx);

    T visitNumber(ExprParser.NumberContext ctx);

    T visitParen(ExprParser.ParenContext ctx);

    T visitPow(ExprParser.PowContext ctx);

    T visitProg(ExprParser.ProgContext ctx);

    T visitPrimary(ExprParser.PrimaryContext ctx);

    T visitNeg(ExprParser.NegContext ctx);
}
