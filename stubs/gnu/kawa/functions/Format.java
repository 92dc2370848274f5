// Stand-in for Kawa's gnu.kawa.functions.Format: Common Lisp style format, for the ~A directive.
package gnu.kawa.functions;

public class Format {
    /** Fills each ~A of the format with the display text of the next argument; ~~ is a tilde. */
    public static String formatToString(int column, String format, Object... args) {
        StringBuilder text = new StringBuilder();
        int next = 0;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (c == '~' && i + 1 < format.length()) {
                char directive = format.charAt(++i);
                if (directive == 'A' || directive == 'a') {
                    text.append(args[next++]);
                    continue;
                }
                // Any directive other than ~A and ~~ throws in this stub, and column is ignored,
                // though Kawa's format also takes ~S, ~D and ~%.
                if (directive != '~') {
                    throw new IllegalArgumentException("unsupported format directive ~" + directive);
                }
            }
            text.append(c);
        }
        return text.toString();
    }
}
