/*
 * Parses a token stream into a typed parse tree for an expression language with assignments,
 * parentheses, braces, function application, negation and 'dependency' expressions. A program is
 * one or more statements read by prog. Each statement is a bare expression or an assignment,
 * chosen by stat. Expressions come from expr, a precedence-climbing rule that reads one prefix or
 * atomic operand and then loops, folding in '^', MUL/DIV and ADD/SUB operators. Each alternative
 * builds its own context subclass whose accept method routes to ExprVisitor, and the ATN,
 * per-decision DFAs and prediction context cache are static and shared by every parser instance.
 */
package ru.vallelia.torvevan.evaluator;

import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.Vocabulary;
import org.antlr.v4.runtime.VocabularyImpl;
import org.antlr.v4.runtime.atn.ParserATNSimulator;
import org.antlr.v4.runtime.atn.PredictionContextCache;
import org.antlr.v4.runtime.atn.ATN;
import org.antlr.v4.runtime.atn.ATNDeserializer;
import org.antlr.v4.runtime.dfa.DFA;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.antlr.v4.runtime.FailedPredicateException;
import org.antlr.v4.runtime.NoViableAltException;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.RuleContext;
import org.antlr.v4.runtime.RuntimeMetaData;
import org.antlr.v4.runtime.Token;

public class ExprParser extends Parser {

    static {
        // Compares the running ANTLR runtime version with the two version strings; RuntimeMetaData
        // reports a mismatch instead of stopping class loading.
        RuntimeMetaData.checkVersion("4.5.3", "4.7.1");
    }

    /**
     * One cache for all instances, handed to each ParserATNSimulator so prediction contexts are
     * reused across parses.
     */
    protected static final PredictionContextCache sharedContextCache;
    /**
     * Token types referred to by name; the rule methods also match types 1 through 8 and 12 by
     * number, and the spellings those have, if any, appear only in literalNames.
     */
    public static final int
            NUMBER = 9, DIGIT = 10, FUNC = 11, INT = 13, FLOAT = 14, MUL = 16, DIV = 17,
            ADD = 18, SUB = 19;
    /**
     * Rule indexes passed to enterRule and returned by getRuleIndex; they index ruleNames, and
     * sempred switches on RULE_expr's value 2.
     */
    public static final int
            RULE_prog = 0, RULE_stat = 1, RULE_expr = 2;

    public static final String[] ruleNames;

    static {
        sharedContextCache = new PredictionContextCache();
        ruleNames = new String[]{
                "prog", "stat", "expr"
        };
    }

    private static final String[] literalNames;
    private static final String[] symbolicNames;

    static {
        // Both arrays are indexed by token type; a null entry means that type has no name of that
        // kind.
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

    /**
     * Declared after the name arrays because static initializers run in textual order; placed
     * earlier, it would be built while both arrays were still null.
     */
    public static final Vocabulary VOCABULARY = new VocabularyImpl(literalNames, symbolicNames);

    @Deprecated
    public static final String[] tokenNames;

    static {
        // Each token type gets its literal name, else its symbolic name, else "<INVALID>".
        // Example: type 9 has a null literal name and becomes "NUMBER", while type 0 is null in
        // both arrays and becomes "<INVALID>".
        tokenNames = new String[symbolicNames.length];
        for (int i = 0; i < tokenNames.length; i++) {
            tokenNames[i] = VOCABULARY.getLiteralName(i);
            if (tokenNames[i] == null) {
                tokenNames[i] = VOCABULARY.getSymbolicName(i);
            }

            if (tokenNames[i] == null) {
                tokenNames[i] = "<INVALID>";
            }
        }
    }

    @Override
    @Deprecated
    public String[] getTokenNames() {
        return tokenNames;
    }

    @Override
    public String getGrammarFileName() {
        return "Expr.g4";
    }

    @Override

    public Vocabulary getVocabulary() {
        return VOCABULARY;
    }

    @Override
    public String[] getRuleNames() {
        return ruleNames;
    }

    @Override
    public ATN getATN() {
        return _ATN;
    }

    public ExprParser(TokenStream input) {
        super(input);
        // Wires the interpreter to the static ATN, DFA array and context cache, so DFA states
        // learned while one instance predicts also serve later instances.
        _interp = new ParserATNSimulator(this, _ATN, _decisionToDFA, sharedContextCache);
    }

    /**
     * Root node of a parse; its children are the statements prog matched, in input order.
     */
    public static class ProgContext extends ParserRuleContext {
        public ProgContext(ParserRuleContext parent, int invokingState) {
            super(parent, invokingState);
        }

        @Override
        public int getRuleIndex() {
            return RULE_prog;
        }

        /**
         * Dispatches to visitProg when the visitor is an ExprVisitor and otherwise just visits the
         * children; every labeled context below overrides accept the same way with its own visit
         * method.
         */
        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitProg(this);
            else return visitor.visitChildren(this);
        }
    }

    /**
     * Entry rule: matches one or more statements and returns the root context. After a
     * RecognitionException it still returns that context, with the exception stored and the error
     * handler having reported it and resynchronized.
     */
    public final ProgContext prog() {
        ProgContext _localctx = new ProgContext(_ctx, getState());
        enterRule(_localctx, 0, RULE_prog);
        try {
            enterOuterAlt(_localctx, 1);
            {
                setState(7);
                _errHandler.sync(this);
                _input.LA(1);
            }
            int flag;
            // A do-while, so stat runs at least once even when the first token cannot start a
            // statement, and stat then raises the error.
            do {
                setState(6);
                stat();
                setState(9);
                _errHandler.sync(this);
                // The loop test first requires the type to lie in 0..63, because a long shift uses
                // only the low six bits of its count; EOF (-1) fails that check and ends the loop.
                flag = _input.LA(1);
                // continue while the next token can begin a statement
            } while ((flag & ~0x3f) == 0 && ((1L << flag) & 0x81b54L) != 0);
        } catch (RecognitionException re) {
            _localctx.exception = re;
            _errHandler.reportError(this, re);
            _errHandler.recover(this, re);
        } finally {
            // exitRule runs on the error path too, keeping the context stack balanced with
            // enterRule.
            exitRule();
        }
        return _localctx;
    }

    /**
     * Base statement context; stat creates it first, then replaces it with ExprStatContext or
     * AssignStatContext once the alternative is known.
     */
    public static class StatContext extends ParserRuleContext {
        public StatContext() {
        }

        public StatContext(ParserRuleContext parent, int invokingState) {
            super(parent, invokingState);
        }

        /**
         * Lets a labeled context take over the parent link, invoking state and token bounds of the
         * base context it replaces.
         */
        public void copyFrom(StatContext ctx) {
            super.copyFrom(ctx);
        }

        @Override
        public int getRuleIndex() {
            return RULE_stat;
        }
    }

    /**
     * Assignment: a type-12 token, '=' (type 1 in literalNames), then an expression.
     */
    public static class AssignStatContext extends StatContext {
        public AssignStatContext(StatContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitAssignStat(this);
            else return visitor.visitChildren(this);
        }

        /**
         * Returns the type-12 child token on the left of '=', or null when there is none.
         */
        public TerminalNode getFuncToken() {
            return getToken(12, 0);
        }

        /**
         * The expression on the right of '='.
         */
        public ExprContext getExpr() {
            return getRuleContext(ExprContext.class, 0);
        }
    }

    /**
     * A statement made of one expression; it declares no accessor, so the expression is its first
     * child.
     */
    public static class ExprStatContext extends StatContext {
        public ExprStatContext(StatContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitExprStat(this);
            else return visitor.visitChildren(this);
        }
    }

    /**
     * Uses adaptivePredict rather than one token of lookahead because both alternatives can begin
     * with a type-12 token (AtomContext in expr starts with one), so the parser must look further,
     * for instance for '=', to tell an assignment from a bare expression.
     */
    public final StatContext stat() {
        StatContext _localctx = new StatContext(_ctx, getState());
        enterRule(_localctx, 2, RULE_stat);
        try {
            setState(15);
            _errHandler.sync(this);
            int alt = getInterpreter().adaptivePredict(_input, 1, _ctx);
            switch (alt) {
                case 1:
                    _localctx = new ExprStatContext(_localctx);
                    enterOuterAlt(_localctx, 1);
                    {
                        setState(11);
                        // Precedence 0 lets the expression take every binary operator.
                        expr(0);
                    }
                    break;
                case 2:
                    _localctx = new AssignStatContext(_localctx);
                    enterOuterAlt(_localctx, 2);
                    {
                        setState(12);
                        match(12);
                        setState(13);
                        match(1);
                        setState(14);
                        // The right-hand side is also parsed at precedence 0, so it may contain
                        // any operator chain.
                        expr(0);
                    }
                    break;
            }
        } catch (RecognitionException re) {
            _localctx.exception = re;
            _errHandler.reportError(this, re);
            _errHandler.recover(this, re);
        } finally {
            exitRule();
        }
        return _localctx;
    }

    /**
     * Base for all expression alternatives; expr starts with it and swaps in the labeled subclass
     * chosen by the first token or by the operator loop.
     */
    public static class ExprContext extends ParserRuleContext {
        public ExprContext() {
        }

        public ExprContext(ParserRuleContext parent, int invokingState) {
            super(parent, invokingState);
        }

        public void copyFrom(ExprContext ctx) {
            super.copyFrom(ctx);
        }

        @Override
        public int getRuleIndex() {
            return RULE_expr;
        }
    }

    public static class NumberContext extends ExprContext {
        public NumberContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitNumber(this);
            else return visitor.visitChildren(this);
        }

        /**
         * The NUMBER token holding the literal's text.
         */
        public TerminalNode getNumberToken() {
            return getToken(NUMBER, 0);
        }
    }

    /**
     * Binary '^' node: getExpr(0) is the left operand, which pushNewRecursionContext made the
     * first child, and getExpr(1) is the right operand.
     */
    public static class PowContext extends ExprContext {
        public PowContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitPow(this);
            else return visitor.visitChildren(this);
        }

        public ExprContext getExpr(int i) {
            return getRuleContext(ExprContext.class, i);
        }
    }

    public static class MulDivContext extends ExprContext {
        /**
         * The operator token actually read, MUL or DIV, or the token returned by recoverInline
         * when neither was present.
         */
        public Token right;

        public MulDivContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitMulDiv(this);
            else return visitor.visitChildren(this);
        }

        public ExprContext getExpr(int i) {
            return getRuleContext(ExprContext.class, i);
        }
    }

    /**
     * Prefix SUB. Its operand is parsed at precedence 10, above every binary operator, so -2^3
     * parses as (-2)^3.
     */
    public static class NegContext extends ExprContext {
        public NegContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitNeg(this);
            else return visitor.visitChildren(this);
        }

        public ExprContext getExpr() {
            return getRuleContext(ExprContext.class, 0);
        }
    }

    /**
     * A lone type-12 token with no operand.
     */
    public static class AtomContext extends ExprContext {
        public AtomContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitAtom(this);
            else return visitor.visitChildren(this);
        }

        public TerminalNode getFuncToken() {
            return getToken(12, 0);
        }
    }

    public static class AddSubContext extends ExprContext {
        /**
         * The operator token read, ADD or SUB, or recoverInline's token when neither was present.
         */
        public Token right;

        public AddSubContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitAddSub(this);
            else return visitor.visitChildren(this);
        }

        public ExprContext getExpr(int i) {
            return getRuleContext(ExprContext.class, i);
        }
    }

    /**
     * 'dependency' followed by a whole statement, so an assignment can appear inside an
     * expression.
     */
    public static class DependencyContext extends ExprContext {
        public DependencyContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitDependency(this);
            else return visitor.visitChildren(this);
        }

        public StatContext getStat() {
            return getRuleContext(StatContext.class, 0);
        }
    }

    /**
     * FUNC applied to one operand parsed at precedence 9. Because '^' needs level 8, FUNC x ^ y
     * parses as (FUNC x) ^ y.
     */
    public static class FuncContext extends ExprContext {
        public FuncContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitFunc(this);
            else return visitor.visitChildren(this);
        }

        public TerminalNode getFuncToken() {
            return getToken(FUNC, 0);
        }

        public ExprContext getExpr() {
            return getRuleContext(ExprContext.class, 0);
        }
    }

    /**
     * '(' expression ')', with the inner expression reset to precedence 0.
     */
    public static class ParenContext extends ExprContext {
        public ParenContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitParen(this);
            else return visitor.visitChildren(this);
        }

        public ExprContext getExpr() {
            return getRuleContext(ExprContext.class, 0);
        }
    }

    /**
     * A type-2 token followed by an operand at precedence 11, the tightest of the prefix forms.
     */
    public static class PrimaryContext extends ExprContext {
        public PrimaryContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitPrimary(this);
            else return visitor.visitChildren(this);
        }

        public ExprContext getExpr() {
            return getRuleContext(ExprContext.class, 0);
        }
    }

    /**
     * '{' expression '}', with the inner expression reset to precedence 0.
     */
    public static class BracesContext extends ExprContext {
        public BracesContext(ExprContext ctx) {
            copyFrom(ctx);
        }

        @Override
        public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
            if (visitor instanceof ExprVisitor)
                return ((ExprVisitor<? extends T>) visitor).visitBraces(this);
            else return visitor.visitChildren(this);
        }

        public ExprContext getExpr() {
            return getRuleContext(ExprContext.class, 0);
        }
    }

    /**
     * _p is the lowest operator precedence this call may consume, and the binary loop only takes
     * an operator whose level is at least _p. Private, so parsing always starts through prog or
     * stat, and both pass 0.
     */
    private ExprContext expr(int _p) {
        ParserRuleContext parentCtx = _ctx;
        int parentState = getState();
        ExprContext _localctx = new ExprContext(_ctx, parentState);
        int _startState = 4;
        // Pushes _p onto the precedence stack that precpred reads; unrollRecursionContexts in the
        // finally block pops it.
        enterRecursionRule(_localctx, _startState, RULE_expr, _p);
        try {
            enterOuterAlt(_localctx, 1);
            {
                setState(36);
                // One token of lookahead picks the prefix or atomic alternative; any other token
                // throws NoViableAltException, which the catch below reports.
                switch (_input.LA(1)) {
                    case 2: {
                        _localctx = new PrimaryContext(_localctx);
                        // _ctx must point at the new labeled context so nested calls and the later
                        // operator wrapping attach to it, not to the discarded base.
                        _ctx = _localctx;

                        setState(18);
                        match(2);
                        setState(19);
                        expr(11);
                    }
                    break;
                    case 6: {
                        _localctx = new ParenContext(_localctx);
                        _ctx = _localctx;
                        setState(30);
                        match(6);
                        setState(31);
                        expr(0);
                        setState(32);
                        match(7);
                    }
                    break;
                    case 4: {
                        _localctx = new BracesContext(_localctx);
                        _ctx = _localctx;
                        setState(26);
                        match(4);
                        setState(27);
                        expr(0);
                        setState(28);
                        match(5);
                    }
                    break;
                    case 8: {
                        _localctx = new DependencyContext(_localctx);
                        _ctx = _localctx;
                        setState(34);
                        match(8);
                        setState(35);
                        stat();
                    }
                    break;
                    case 12: {
                        _localctx = new AtomContext(_localctx);
                        _ctx = _localctx;
                        setState(25);
                        match(12);
                    }
                    break;
                    case NUMBER: {
                        _localctx = new NumberContext(_localctx);
                        _ctx = _localctx;
                        setState(24);
                        match(NUMBER);
                    }
                    break;
                    case SUB: {
                        _localctx = new NegContext(_localctx);
                        _ctx = _localctx;
                        setState(20);
                        match(SUB);
                        setState(21);
                        expr(10);
                    }
                    break;
                    case FUNC: {
                        _localctx = new FuncContext(_localctx);
                        _ctx = _localctx;
                        setState(22);
                        match(FUNC);
                        setState(23);
                        expr(9);
                    }
                    break;
                    default:
                        throw new NoViableAltException(this);
                }
                // Sets the stop token now, because this context may become the left child of an
                // operator node before the rule exits.
                _ctx.stop = _input.LT(-1);
            }
            setState(49);
            _errHandler.sync(this);
            // Predicts whether another binary operator follows that this call may take;
            // alternative 2 ends the loop.
            int alt = getInterpreter().adaptivePredict(_input, 4, _ctx);
            // 0 is the invalid alternative number
            while (alt != 2 && alt != 0) {
                if (alt == 1) {
                    // Listeners see the left operand exit before it is nested under the operator
                    // node.
                    if (_parseListeners != null)
                        triggerExitRuleEvent();
                    setState(47);
                    _errHandler.sync(this);
                    // Picks the operator alternative; during prediction the precedence checks are
                    // evaluated through sempred.
                    switch (getInterpreter().adaptivePredict(_input, 3, _ctx)) {
                        case 1: {
                            // The new node gets the original parent and state, and
                            // pushNewRecursionContext makes the finished left operand its first
                            // child and sets _ctx to it.
                            _localctx = new PowContext(new ExprContext(parentCtx, parentState));
                            pushNewRecursionContext(_localctx, _startState, RULE_expr);
                            setState(38);
                            // '^' has level 8 and is only taken when 8 is at least this call's _p.
                            if (!(precpred(_ctx, 8)))
                                throw new FailedPredicateException(this, "precpred(_ctx, 8)");
                            setState(39);
                            match(3);

                            setState(40);
                            // The right operand at the same level 8 may take '^' again, so 2^3^2
                            // becomes 2^(3^2) and '^' groups to the right.
                            expr(8);
                        }
                        break;
                        case 2: {
                            _localctx = new MulDivContext(new ExprContext(parentCtx, parentState));
                            pushNewRecursionContext(_localctx, _startState, RULE_expr);
                            setState(41);
                            // MUL and DIV have level 7.
                            if (!(precpred(_ctx, 7)))
                                throw new FailedPredicateException(this, "precpred(_ctx, 7)");
                            setState(42);
                            {
                                ((MulDivContext) _localctx).right = _input.LT(1);
                                int la = _input.LA(1);
                                // On any token other than MUL or DIV, recoverInline either repairs
                                // the input or throws, and the token it returns is stored in
                                // right.
                                if (!(la == MUL || la == DIV)) {
                                    ((MulDivContext) _localctx).right = _errHandler.recoverInline(this);
                                } else {
                                    consume();
                                }
                            }
                            setState(43);
                            // The right operand at 8, one above MUL/DIV's level, stops before the
                            // next MUL or DIV and leaves it to this loop, so 8/4/2 is (8/4)/2.
                            expr(8);
                        }
                        break;
                        case 3: {
                            _localctx = new AddSubContext(new ExprContext(parentCtx, parentState));
                            pushNewRecursionContext(_localctx, _startState, RULE_expr);
                            setState(44);
                            if (!(precpred(_ctx, 6)))
                                throw new FailedPredicateException(this, "precpred(_ctx, 6)");
                            setState(45);
                            {
                                ((AddSubContext) _localctx).right = _input.LT(1);
                                int la = _input.LA(1);
                                if (!(la == ADD || la == SUB)) {
                                    ((AddSubContext) _localctx).right = _errHandler.recoverInline(this);
                                } else {
                                    consume();
                                }
                            }
                            setState(46);
                            // The right operand at 7 still takes MUL, DIV and '^' but stops before
                            // the next ADD or SUB, so 1-2-3 is (1-2)-3.
                            expr(7);
                        }
                        break;
                    }
                }
                setState(51);
                _errHandler.sync(this);
                // Re-predicted after each operator, so the loop keeps folding until no acceptable
                // operator follows.
                alt = getInterpreter().adaptivePredict(_input, 4, _ctx);
            }
        } catch (RecognitionException re) {
            // Whichever context is current, possibly an operator node, records the exception
            // before it is reported and recovered.
            _localctx.exception = re;
            _errHandler.reportError(this, re);
            _errHandler.recover(this, re);
        } finally {
            // Restores _ctx to the caller's context, fires exit events and pops _p; this recursive
            // rule needs it in place of exitRule.
            unrollRecursionContexts(parentCtx);
        }
        return _localctx;
    }

    @Override
    public boolean sempred(RuleContext _localctx, int ruleIndex, int predIndex) {
        switch (ruleIndex) {
            case 2:
                return expr_sempred((ExprContext) _localctx, predIndex);
        }
        return true;
    }

    private boolean expr_sempred(ExprContext _localctx, int predIndex) {
        // Predicate indexes 0, 1 and 2 are the '^', MUL/DIV and ADD/SUB checks, tested against the
        // same levels 8, 7 and 6 as the inline checks in expr.
        switch (predIndex) {
            case 0:
                return precpred(_ctx, 8);
            case 1:
                return precpred(_ctx, 7);
            case 2:
                return precpred(_ctx, 6);
        }
        return true;
    }

    /**
     * _ATN is rebuilt from this at class load; the state numbers given to setState and the
     * decision numbers given to adaptivePredict refer into that network.
     */
    public static final String _serializedATN =
            "\3\u608b\ua72a\u8133\ub9ed\u417c\u3be7\u7786\u5964\3\25\67\4\2\t\2\4\3"+
            "\t\3\4\4\t\4\3\2\6\2\n\n\2\r\2\16\2\13\3\3\3\3\3\3\3\3\5\3\22\n\3\3\4"+
            "\3\4\3\4\3\4\3\4\3\4\3\4\3\4\3\4\3\4\3\4\3\4\3\4\3\4\3\4\3\4\3\4\3\4\3"+
            "\4\5\4\'\n\4\3\4\3\4\3\4\3\4\3\4\3\4\3\4\3\4\3\4\7\4\62\n\4\f\4\16\4\65"+
            "\13\4\3\4\2\3\6\5\2\4\6\2\4\3\2\22\23\3\2\24\25\2?\2\t\3\2\2\2\4\21\3"+
            "\2\2\2\6&\3\2\2\2\b\n\5\4\3\2\t\b\3\2\2\2\n\13\3\2\2\2\13\t\3\2\2\2\13"+
            "\f\3\2\2\2\f\3\3\2\2\2\r\22\5\6\4\2\16\17\7\16\2\2\17\20\7\3\2\2\20\22"+
            "\5\6\4\2\21\r\3\2\2\2\21\16\3\2\2\2\22\5\3\2\2\2\23\24\b\4\1\2\24\25\7"+
            "\4\2\2\25\'\5\6\4\r\26\27\7\25\2\2\27\'\5\6\4\f\30\31\7\r\2\2\31\'\5\6"+
            "\4\13\32\'\7\13\2\2\33\'\7\16\2\2\34\35\7\6\2\2\35\36\5\6\4\2\36\37\7"+
            "\7\2\2\37\'\3\2\2\2 !\7\b\2\2!\"\5\6\4\2\"#\7\t\2\2#\'\3\2\2\2$%\7\n\2"+
            "\2%\'\5\4\3\2&\23\3\2\2\2&\26\3\2\2\2&\30\3\2\2\2&\32\3\2\2\2&\33\3\2"+
            "\2\2&\34\3\2\2\2& \3\2\2\2&$\3\2\2\2\'\63\3\2\2\2()\f\n\2\2)*\7\5\2\2"+
            "*\62\5\6\4\n+,\f\t\2\2,-\t\2\2\2-\62\5\6\4\n./\f\b\2\2/\60\t\3\2\2\60"+
            "\62\5\6\4\t\61(\3\2\2\2\61+\3\2\2\2\61.\3\2\2\2\62\65\3\2\2\2\63\61\3"+
            "\2\2\2\63\64\3\2\2\2\64\7\3\2\2\2\65\63\3\2\2\2\7\13\21&\61\63";
    public static final ATN _ATN = new ATNDeserializer().deserialize(_serializedATN.toCharArray());
    protected static final DFA[] _decisionToDFA;

    static {
        // One DFA per decision, filled during prediction and shared by all instances; this block
        // must follow _ATN in the file because it reads it during class initialization.
        _decisionToDFA = new DFA[_ATN.getNumberOfDecisions()];
        for (int i = 0; i < _ATN.getNumberOfDecisions(); i++) {
            _decisionToDFA[i] = new DFA(_ATN.getDecisionState(i), i);
        }
    }
}
