package ru.vallelia.torvevan.evaluator;

import org.antlr.v4.runtime.tree.ParseTree;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class for evaluating expressions tree and building solution trace
 */

public class TracingEvaluator extends BaseEvaluator<Double> {


    /**
     * The caller's map is used directly: the constructor puts "π" into it, and new assignments add
     * names to it.
     */
    Map<String, Double> variables = new HashMap<>();

    // trace is building here
    String trace = "";
    /**
     * Turned off while simple operands are evaluated, so only the parent's computed result reaches
     * the trace.
     */
    boolean traceEnabled = true;

    /*
     * number of digits after comma used when formatting numbers
     * */
    int precision = 0;

    // flags for trace building
    boolean callSeen = false;
    /**
     * Set when an assignment traces as nothing but its formatted value; it is never reset, so it
     * stays true for this evaluator.
     */
    boolean exactMatch = false;

    // for Greek letter recognition
    private final static String ALPHA = Character.toString('α');
    private final static String BETA  = Character.toString('β');
    private final static String GAMMA = Character.toString('γ');

    /**
     * Assignments to these names may show an already stored value instead, see visitAssignStat.
     */
    private static List<String> GREEK_LETTERS = new ArrayList<>(3);

    static {
        GREEK_LETTERS.add(ALPHA);
        GREEK_LETTERS.add(BETA);
        GREEK_LETTERS.add(GAMMA);
    }

    public TracingEvaluator(Map<String, Double> variables, double PI, int precision) {
        this.variables = variables;
        this.precision = precision;
        // Written last, so it overrides any "π" already in the passed map.
        this.variables.put("π", PI);
    }


    /*
     * calculate value for trigonometric functions in degrees
     * and get reverse function
     * */
    private Double applyFunction(String fname, Double arg) {
        Double res;
        // Forward functions take degrees and inverse ones return degrees, e.g. sin 30 gives 0.5
        // and arcsin 0.5 gives 30, up to rounding. Unknown names return the argument unchanged,
        // and arcsin or arccos outside -1..1 give NaN.
        switch (fname) {
            case "sin":
                res = Math.sin(Math.toRadians(arg));
                break;

            case "cos":
                res = Math.cos(Math.toRadians(arg));
                break;

            case "tg":
                res = Math.tan(Math.toRadians(arg));
                break;

            case "arccos":
                res = Math.acos(arg);
                res = Math.toDegrees(res);
                break;

            case "arctg":
                res = Math.atan(arg);
                res = Math.toDegrees(res);
                break;

            case "arcsin":
                res = Math.asin(arg);
                res = Math.toDegrees(res);
                break;

            default:
                res = arg;
        }
        return res;
    }
    
    /**
     * formatting result according to desired
     * precision parameter
     *
     * @param number - number to format
     */
    private String formatNumber(Double number) {
        // fix up precision here
        BigDecimal bigResult = new BigDecimal(number);
        // Rounds the exact binary value of the double, e.g. 2.675 is stored slightly below that,
        // so at precision 2 it becomes 2.67. A NaN or infinite number throws NumberFormatException
        // in the BigDecimal constructor above.
        bigResult = bigResult.setScale(precision, RoundingMode.HALF_UP);

        // strip zeroes from the end
        Double resultStripped = bigResult.doubleValue();
        // Whole results print with no fraction, e.g. 3.0 at precision 2 prints "3", while 2.5
        // prints "2.50".
        if ((resultStripped == Math.floor(resultStripped)) && !Double.isInfinite(resultStripped))
            return "" + bigResult.toBigInteger();
        else {
            return "" + bigResult.toPlainString();
        }
    }

    /**
     * is current expression tree leaf with single int or real value, not a branch
     */
    private boolean isSimpleOperand(ExprParser.ExprContext t) {
        // A negation counts as simple only when what it negates is simple, e.g. -2 but not -a.
        return t instanceof ExprParser.NumberContext
                || t instanceof ExprParser.NegContext && isSimpleOperand(((ExprParser.NegContext) t).getExpr());
    }


    // implement list of visit* methods

    /**
     * method evaluating addition/subtraction nodes in expressions tree,
     * all following similar nodes handled same way
     *
     * @param ctx - current subtree is calculating
     */
    @Override
    public Double visitAddSub(ExprParser.AddSubContext ctx) {

        Double left, right, result;
        // if have simple operands to plus/minus
        if (isSimpleOperand(ctx.getExpr(0)) && isSimpleOperand(ctx.getExpr(1))) {
            // With two simple operands, the trace gets only the result, e.g. 2+3 traces as "5".
            traceEnabled = false;
            left = visit((ParseTree) ctx.getExpr(0));
            right = visit((ParseTree) ctx.getExpr(1));
            traceEnabled = true;
            // evaluating, token type 18 is addition
            if (ctx.right.getType() == 18) {
                result = left + right;
            } else {
                result = left - right;
            }
            trace += formatNumber(result);
        } else {
            // have other operand types calculating left recursively, then add sign and calculating right recursively,
            left = visit((ParseTree) ctx.getExpr(0));
            char op;
            // Any token type other than 18 is taken as subtraction.
            if (ctx.right.getType() == 18) {
                op = '+';
            } else {
                op = '-';
            }
            // The sign goes between the two subtraces, so the left operand must be visited first.
            trace += op;
            right = visit((ParseTree) ctx.getExpr(1));

            if (ctx.right.getType() == 18) {
                result = left + right;
            } else {
                result = left - right;
            }
        }
        return result;
    }

    @Override
    public Double visitAssignStat(ExprParser.AssignStatContext ctx) {

        // getting left side symbol
        String assignee = ctx.getFuncToken().getText();
        // Written before the right side is evaluated, so the snapshot below includes it.
        trace += assignee + "=";

        // saving last trace state without result of subtree at this point
        String oldTrace = trace;

        // calculating subtree
        Double whatAssignee = visit((ParseTree) ctx.getExpr());

        // formatting result before compare
        String toAddTrace = formatNumber(whatAssignee);
        // True when the right side added only its own formatted value, e.g. "a=5" from a bare
        // number, with no visible steps.
        if (trace.equals(oldTrace + toAddTrace)) {
            exactMatch = true;

            // additional check for case without expression:
            // if the assignee is a Greek letter that already has a different value,
            // that stored value is shown instead
            if (GREEK_LETTERS.contains(assignee) && variables.containsKey(assignee)
                    && !variables.get(assignee).equals(whatAssignee)) {
                trace = oldTrace + formatNumber(variables.get(assignee));
            }
        }

        // The first assignment wins: a name already present, including one from the caller's map,
        // keeps its value, but the new value is still returned.
        if (!variables.containsKey(assignee)) variables.put(assignee, whatAssignee);
        return whatAssignee;
    }

    /**
     * evaluating a dependency statement
     */
    @Override
    public Double visitDependency(ExprParser.DependencyContext ctx) {
        // remember that a dependency was evaluated
        callSeen = true;
        return visit((ParseTree) ctx.getStat());
    }

    /**
     * function application
     */
    @Override
    public Double visitFunc(ExprParser.FuncContext ctx) {

        // getting function name
        String fname = ctx.getFuncToken().getText();

        Double res;

        // A simple argument traces only the result, e.g. sin 30 as "0.5"; otherwise the name and a
        // space come before the argument's trace.
        if (isSimpleOperand(ctx.getExpr())) {
            traceEnabled = false;
            res = applyFunction(fname, visit((ParseTree) ctx.getExpr()));
            traceEnabled = true;
            trace += formatNumber(res);
        } else {
            trace += fname + " ";
            res = applyFunction(fname, visit((ParseTree) ctx.getExpr()));
        }
        return res;
    }

    /**
     * handling braces
     */
    @Override
    public Double visitBraces(ExprParser.BracesContext ctx) {
        // saving trace "snapshot" before trace evaluated subtree
        String oldTrace = trace;

        // opening brace
        trace += "{";

        // evaluating subtree inside braces
        Double partialResult = visit((ParseTree) ctx.getExpr());
        String toAddTrace = formatNumber(partialResult);

        // Braces around a bare value are dropped, e.g. {5} traces as "5"; anything else keeps both
        // braces.
        if (trace.equals(oldTrace + "{" + toAddTrace)) trace = oldTrace + toAddTrace;
        else {
            // closing brace
            trace += "}";
        }


        return partialResult;
    }

    /**
     * constant symbol (like Pi) evaluation
     */
    @Override
    public Double visitAtom(ExprParser.AtomContext ctx) {
        String varname = ctx.getFuncToken().getText();
        // An unknown name evaluates to 0.0 and traces as "0" instead of failing.
        Double value = 0.0;
        if (variables.containsKey(varname)) value = variables.get(varname);
        trace += formatNumber(value);
        return value;
    }

    /**
     * evaluating multiplication expressions
     */
    @Override
    public Double visitMulDiv(ExprParser.MulDivContext ctx) {
        // checking if evaluating "simple" mul expression with number operands only
        if (isSimpleOperand(ctx.getExpr(0)) && isSimpleOperand(ctx.getExpr(1))) {

            // operands are evaluated without adding them to the trace
            traceEnabled = false;
            Double left = visit((ParseTree) ctx.getExpr(0));
            Double right = visit((ParseTree) ctx.getExpr(1));
            traceEnabled = true;

            // getting sign, token type 16 is multiplication
            Double result;
            // Division by zero gives an infinite or NaN result, which formatNumber cannot convert.
            if (ctx.right.getType() == 16) result = left * right;
            else result = left / right;

            // putting result into trace
            trace += formatNumber(result);
            return result;
        } else {
            // evaluating multiplication with operand other than simple number
            Double left = visit((ParseTree) ctx.getExpr(0));
            char op;
            if (ctx.right.getType() == 16) {
                op = '×';
            } else {
                op = '/';
            }
            trace += op;

            Double right = visit((ParseTree) ctx.getExpr(1));

            if (ctx.right.getType() == 16) return left * right;
            else return left / right;
        }

    }

    /**
     * just a number handling
     */
    @Override
    public Double visitNumber(ExprParser.NumberContext ctx) {
        Double result = Double.valueOf(ctx.getNumberToken().getText());

        // Under a simple-operand parent this writes nothing, and the parent traces the result.
        if (traceEnabled) {
            trace += formatNumber(result);
        }
        return result;
    }

    /**
     * parentheses are dropped from the trace when they
     * contain only the formatted result
     */
    @Override
    public Double visitParen(ExprParser.ParenContext ctx) {
        // saving trace "snapshot" before trace evaluated subtree
        String oldTrace = trace;

        // opening brace
        trace += "(";

        // evaluating subtree inside parentheses
        Double partialResult = visit((ParseTree) ctx.getExpr());
        String toAddTrace = formatNumber(partialResult);

        // Parentheses around a bare value are dropped, e.g. (2+3) traces as "5".
        if (trace.equals(oldTrace + "(" + toAddTrace)) trace = oldTrace + toAddTrace;
        else {
            // closing brace
            trace += ")";
        }

        return partialResult;
    }

    /**
     * power function
     */
    @Override
    public Double visitPow(ExprParser.PowContext ctx) {
        Double left, right;
        // e.g. 2^3 traces as "8".
        if (isSimpleOperand(ctx.getExpr(0)) && isSimpleOperand(ctx.getExpr(1))) {
            traceEnabled = false;
            left = visit((ParseTree) ctx.getExpr(0));
            right = visit((ParseTree) ctx.getExpr(1));
            traceEnabled = true;
            Double result = Math.pow(left, right);
            trace += formatNumber(result);
            return result;
        } else {
            left = visit((ParseTree) ctx.getExpr(0));
            trace += "^";
            right = visit((ParseTree) ctx.getExpr(1));
            return Math.pow(left, right);
        }
    }

    /**
     * root handling
     */
    @Override
    public Double visitPrimary(ExprParser.PrimaryContext ctx) {
        if (isSimpleOperand(ctx.getExpr())) {
            traceEnabled = false;
            Double res = Math.sqrt(visit((ParseTree) ctx.getExpr()));
            traceEnabled = true;
            trace += formatNumber(res);
            return res;
        } else {
            String oldTrace = trace;
            trace += "√";
            Double child = visit((ParseTree) ctx.getExpr());
            String toAddTrace = formatNumber(child);
            if (trace.equals(oldTrace + "√" + toAddTrace)) trace = oldTrace + "√" + formatNumber(child);

            return Math.sqrt(child);
        }
    }

    /**
     * unary minus
     */
    @Override
    public Double visitNeg(ExprParser.NegContext ctx) {

        // The minus is written only while tracing is on; otherwise the sign appears in the
        // parent's formatted result.
        if (traceEnabled) trace += "-";

        Double child = visit((ParseTree) ctx.getExpr());

        return -child;
    }

    public String getTrace() {
        return trace;
    }

    /**
     * True once any dependency has been visited; it is never reset.
     */
    public boolean isCallSeen() {
        return callSeen;
    }

    public boolean isExactMatch() {
        return exactMatch;
    }
}
