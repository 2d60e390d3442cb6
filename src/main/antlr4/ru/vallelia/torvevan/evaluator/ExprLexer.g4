// Lexer for ExprParser.java: its token types (1 to 19) follow the rule order below and must stay
// equal to the parser's; Expr.g4.txt beside this file is the combined grammar the parser came from.
lexer grammar ExprLexer;

ASSIGN:     '=' ;
ROOT:       '√' ;
POW:        '^' ;
LBRACE:     '{' ;
RBRACE:     '}' ;
LPAREN:     '(' ;
RPAREN:     ')' ;
DEPENDENCY: 'dependency' ;
NUMBER:     INT | FLOAT ;
DIGIT:      [0-9] ;
FUNC:       'sin' | 'cos' | 'tg' | 'arcsin' | 'arccos' | 'arctg' ;
ID:         [a-zA-Z_α-ωΑ-Ω] [a-zA-Z_α-ωΑ-Ω0-9]* ;
INT:        DIGIT+ ;
FLOAT:      DIGIT+ '.' DIGIT+ ;
WS:         [ \t\r\n]+ -> skip ;
MUL:        '*' | '×' ;
DIV:        '/' ;
ADD:        '+' ;
SUB:        '-' ;
