package ru.vallelia.torvevan.evaluator;

import f.a.a.a.d.f_2;

public interface ExprVisitor<T> extends f_2<T> {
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
