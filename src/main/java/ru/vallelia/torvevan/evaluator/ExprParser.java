package ru.vallelia.torvevan.evaluator;

import f.a.a.a.C;
import f.a.a.a.D;
import f.a.a.a.E;
import f.a.a.a.a.O;
import f.a.a.a.a.V;
import f.a.a.a.a.a_2;
import f.a.a.a.a.h;
import f.a.a.a.b.b_2;
import f.a.a.a.d.f_2;
import f.a.a.a.d.i;
import f.a.a.a.l;
import f.a.a.a.q;
import f.a.a.a.r;
import f.a.a.a.s;
import f.a.a.a.u;
import f.a.a.a.x;
import f.a.a.a.y;
import f.a.a.a.z;

public class ExprParser extends r {

    static {
        y.a("4.5.3", "4.7.1");
    }

    protected static final V sharedContextCache;
    public static final int
            NUMBER = 9, DIGIT = 10, FUNC = 11, INT = 13, FLOAT = 14, MUL = 16, DIV = 17,
            ADD = 18, SUB = 19;
    public static final int
            RULE_prog = 0, RULE_stat = 1, RULE_expr = 2;

    public static final String[] ruleNames;

    static {
        sharedContextCache = new V();
        ruleNames = new String[]{
                "prog", "stat", "expr"
        };
    }

    private static final String[] literalNames;
    private static final String[] symbolicNames;

    static {
        literalNames = new String[]{
                null, "'='", "", "'^'", "'{'", "'}'", "'('",
                "')'", "'dependency'", null, null, null, null, null,
                null, null, "", "'/'", "'+'", "'-'"
        };
        symbolicNames = new String[]{
                null, null, null, null, null, null, null, null, null,
                "NUMBER", "DIGIT", "FUNC", "", "INT", "FLOAT", "",
                "MUL", "DIV", "ADD", "SUB"
        };
    }

    public static final D VOCABULARY = new E(literalNames, symbolicNames);

    @Deprecated
    public static final String[] tokenNames;

    static {
        tokenNames = new String[symbolicNames.length];
        for (int i = 0; i < tokenNames.length; i++) {
            tokenNames[i] = VOCABULARY.a(i);
            if (tokenNames[i] == null) {
                tokenNames[i] = VOCABULARY.b(i);
            }

            if (tokenNames[i] == null) {
                tokenNames[i] = "<INVALID>";
            }
        }
    }

    @Override

    public D k() {
        return VOCABULARY;
    }

    @Override
    public String[] i() {
        return ruleNames;
    }

    @Override
    public a_2 e() {
        return _ATN;
    }

    public ExprParser(C input) {
        super(input);
        d = new O(this, _ATN, _decisionToDFA, sharedContextCache);
    }

    public static class ProgContext extends s {
        public ProgContext(s parent, int invokingState) {
            super(parent, invokingState);
        }

        @Override
        public int b() {
            return RULE_prog;
        }

        @Override
        public <T> T a(f_2<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitProg(this);
            else return visitor.a(this);
        }
    }

    public final ProgContext prog() {
        ProgContext _localctx = new ProgContext(j, j());
        a(_localctx, 0, RULE_prog);
        try {
            a(_localctx, 1);
            {
                a(7);
                g.d(this);
                h.b(1);
            }
            int flag;
            do {
                a(6);
                stat();
                a(9);
                g.d(this);
                flag = h.b(1);
                // continue while the next token can begin a statement
            } while ((flag & ~0x3f) == 0 && ((1L << flag) & 0x81b54L) != 0);
        } catch (u re) {
            _localctx.g = re;
            g.b(this, re);
            g.a(this, re);
        } finally {
            n();
        }
        return _localctx;
    }

    public static class StatContext extends s {
        public StatContext() {
        }

        public StatContext(s parent, int invokingState) {
            super(parent, invokingState);
        }

        public void copyFrom(StatContext ctx) {
            super.a(ctx);
        }

        @Override
        public int b() {
            return RULE_stat;
        }
    }

    public static class AssignStatContext extends StatContext {
        public AssignStatContext(StatContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T a(f_2<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitAssignStat(this);
            else return visitor.a(this);
        }

        public i getFuncToken() {
            return a(12, 0);
        }

        public ExprContext getExpr() {
            return b(ExprContext.class, 0);
        }
    }

    public static class ExprStatContext extends StatContext {
        public ExprStatContext(StatContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T a(f_2<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitExprStat(this);
            else return visitor.a(this);
        }
    }

    public final StatContext stat() {
        StatContext _localctx = new StatContext(j, j());
        a(_localctx, 2, RULE_stat);
        try {
            a(15);
            g.d(this);
            int alt = h().a(h, 1, j);
            switch (alt) {
                case 1:
                    _localctx = new ExprStatContext(_localctx);
                    a(_localctx, 1);
                    {
                        a(11);
                        expr(0);
                    }
                    break;
                case 2:
                    _localctx = new AssignStatContext(_localctx);
                    a(_localctx, 2);
                    {
                        a(12);
                        b(12);
                        a(13);
                        b(1);
                        a(14);
                        expr(0);
                    }
                    break;
            }
        } catch (u re) {
            _localctx.g = re;
            g.b(this, re);
            g.a(this, re);
        } finally {
            n();
        }
        return _localctx;
    }

    public static class ExprContext extends s {
        public ExprContext() {
        }

        public ExprContext(s parent, int invokingState) {
            super(parent, invokingState);
        }

        public void copyFrom(ExprContext ctx) {
            super.a(ctx);
        }

        @Override
        public int b() {
            return RULE_expr;
        }
    }

    public static class NumberContext extends ExprContext {
        public NumberContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T a(f_2<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitNumber(this);
            else return visitor.a(this);
        }

        public i getNumberToken() {
            return a(NUMBER, 0);
        }
    }

    public static class PowContext extends ExprContext {
        public PowContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T a(f_2<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitPow(this);
            else return visitor.a(this);
        }

        public ExprContext getExpr(int i) {
            return b(ExprContext.class, i);
        }
    }

    public static class MulDivContext extends ExprContext {
        public z right;

        public MulDivContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T a(f_2<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitMulDiv(this);
            else return visitor.a(this);
        }

        public ExprContext getExpr(int i) {
            return b(ExprContext.class, i);
        }
    }

    public static class NegContext extends ExprContext {
        public NegContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T a(f_2<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitNeg(this);
            else return visitor.a(this);
        }

        public ExprContext getExpr() {
            return b(ExprContext.class, 0);
        }
    }

    public static class AtomContext extends ExprContext {
        public AtomContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T a(f_2<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitAtom(this);
            else return visitor.a(this);
        }

        public i getFuncToken() {
            return a(12, 0);
        }
    }

    public static class AddSubContext extends ExprContext {
        public z right;

        public AddSubContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T a(f_2<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitAddSub(this);
            else return visitor.a(this);
        }

        public ExprContext getExpr(int i) {
            return b(ExprContext.class, i);
        }
    }

    public static class DependencyContext extends ExprContext {
        public DependencyContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T a(f_2<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitDependency(this);
            else return visitor.a(this);
        }

        public StatContext getStat() {
            return b(StatContext.class, 0);
        }
    }

    public static class FuncContext extends ExprContext {
        public FuncContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T a(f_2<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitFunc(this);
            else return visitor.a(this);
        }

        public i getFuncToken() {
            return a(FUNC, 0);
        }

        public ExprContext getExpr() {
            return b(ExprContext.class, 0);
        }
    }

    public static class ParenContext extends ExprContext {
        public ParenContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T a(f_2<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitParen(this);
            else return visitor.a(this);
        }

        public ExprContext getExpr() {
            return b(ExprContext.class, 0);
        }
    }

    public static class PrimaryContext extends ExprContext {
        public PrimaryContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T a(f_2<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitPrimary(this);
            else return visitor.a(this);
        }

        public ExprContext getExpr() {
            return b(ExprContext.class, 0);
        }
    }

    public static class BracesContext extends ExprContext {
        public BracesContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T a(f_2<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitBraces(this);
            else return visitor.a(this);
        }

        public ExprContext getExpr() {
            return b(ExprContext.class, 0);
        }
    }

    private ExprContext expr(int _p) {
        s parentCtx = j;
        int parentState = j();
        ExprContext _localctx = new ExprContext(j, parentState);
        int _startState = 4;
        a(_localctx, _startState, RULE_expr, _p);
        try {
            a(_localctx, 1);
            {
                a(36);
                switch (h.b(1)) {
                    case 2: {
                        _localctx = new PrimaryContext(_localctx);
                        j = _localctx;

                        a(18);
                        b(2);
                        a(19);
                        expr(11);
                    }
                    break;
                    case 6: {
                        _localctx = new ParenContext(_localctx);
                        j = _localctx;
                        a(30);
                        b(6);
                        a(31);
                        expr(0);
                        a(32);
                        b(7);
                    }
                    break;
                    case 4: {
                        _localctx = new BracesContext(_localctx);
                        j = _localctx;
                        a(26);
                        b(4);
                        a(27);
                        expr(0);
                        a(28);
                        b(5);
                    }
                    break;
                    case 8: {
                        _localctx = new DependencyContext(_localctx);
                        j = _localctx;
                        a(34);
                        b(8);
                        a(35);
                        stat();
                    }
                    break;
                    case 12: {
                        _localctx = new AtomContext(_localctx);
                        j = _localctx;
                        a(25);
                        b(12);
                    }
                    break;
                    case NUMBER: {
                        _localctx = new NumberContext(_localctx);
                        j = _localctx;
                        a(24);
                        b(NUMBER);
                    }
                    break;
                    case SUB: {
                        _localctx = new NegContext(_localctx);
                        j = _localctx;
                        a(20);
                        b(SUB);
                        a(21);
                        expr(10);
                    }
                    break;
                    case FUNC: {
                        _localctx = new FuncContext(_localctx);
                        j = _localctx;
                        a(22);
                        b(FUNC);
                        a(23);
                        expr(9);
                    }
                    break;
                    default:
                        throw new q(this);
                }
                j.f = h.d(-1);
            }
            a(49);
            g.d(this);
            int alt = h().a(h, 4, j);
            // 0 is the invalid alternative number
            while (alt != 2 && alt != 0) {
                if (alt == 1) {
                    if (m != null)
                        v();
                    a(47);
                    g.d(this);
                    switch (h().a(h, 3, j)) {
                        case 1: {
                            _localctx = new PowContext(new ExprContext(parentCtx, parentState));
                            b(_localctx, _startState, RULE_expr);
                            a(38);
                            if (!(a((x) j, 8)))
                                throw new l(this, "precpred(_ctx, 8)");
                            a(39);
                            b(3);

                            a(40);
                            expr(8);
                        }
                        break;
                        case 2: {
                            _localctx = new MulDivContext(new ExprContext(parentCtx, parentState));
                            b(_localctx, _startState, RULE_expr);
                            a(41);
                            if (!(a((x) j, 7)))
                                throw new l(this, "precpred(_ctx, 7)");
                            a(42);
                            {
                                ((MulDivContext) _localctx).right = h.d(1);
                                int la = h.b(1);
                                if (!(la == MUL || la == DIV)) {
                                    ((MulDivContext) _localctx).right = g.c(this);
                                } else {
                                    m();
                                }
                            }
                            a(43);
                            expr(8);
                        }
                        break;
                        case 3: {
                            _localctx = new AddSubContext(new ExprContext(parentCtx, parentState));
                            b(_localctx, _startState, RULE_expr);
                            a(44);
                            if (!(a((x) j, 6)))
                                throw new l(this, "precpred(_ctx, 6)");
                            a(45);
                            {
                                ((AddSubContext) _localctx).right = h.d(1);
                                int la = h.b(1);
                                if (!(la == ADD || la == SUB)) {
                                    ((AddSubContext) _localctx).right = g.c(this);
                                } else {
                                    m();
                                }
                            }
                            a(46);
                            expr(7);
                        }
                        break;
                    }
                }
                a(51);
                g.d(this);
                alt = h().a(h, 4, j);
            }
        } catch (u re) {
            _localctx.g = re;
            g.b(this, re);
            g.a(this, re);
        } finally {
            a(parentCtx);
        }
        return _localctx;
    }

    @Override
    public boolean b(x _localctx, int ruleIndex, int predIndex) {
        switch (ruleIndex) {
            case 2:
                return expr_sempred((ExprContext) _localctx, predIndex);
        }
        return true;
    }

    private boolean expr_sempred(ExprContext _localctx, int predIndex) {
        switch (predIndex) {
            case 0:
                return a((x) j, 8);
            case 1:
                return a((x) j, 7);
            case 2:
                return a((x) j, 6);
        }
        return true;
    }

    public static final a_2 _ATN = new h().a("".toCharArray());
    protected static final b_2[] _decisionToDFA;

    static {
        _decisionToDFA = new b_2[_ATN.a()];
        for (int i = 0; i < _ATN.a(); i++) {
            _decisionToDFA[i] = new b_2(_ATN.a(i), i);
        }
    }
}
