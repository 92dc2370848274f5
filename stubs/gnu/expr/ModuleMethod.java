// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that its module's frame serves by selector.
// A call first asks the frame's matchN whether it takes the arguments, then runs its applyN.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;
import java.util.HashMap;
import java.util.Map;

public class ModuleMethod extends Procedure {
    /** A refusal 0xFFF4nnnn names argument nnnn as of the wrong type. */
    private static final int WRONG_TYPE = 0xFFF40000;

    private final ModuleBody module;
    public final int selector;
    private final Object name;
    /** The fewest arguments in the low 12 bits, the most above them; negative: any number. */
    private final int numArgs;
    private final Map<Object, Object> properties = new HashMap<>();

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
        this.name = name;
        this.numArgs = numArgs;
    }

    public void setProperty(Object key, Object value) {
        properties.put(key, value);
    }

    @Override
    public Object apply0() throws Throwable {
        check(module.match0(this, CallContext.getInstance()));
        return module.apply0(this);
    }

    @Override
    public Object apply1(Object arg1) throws Throwable {
        check(module.match1(this, arg1, CallContext.getInstance()), arg1);
        return module.apply1(this, arg1);
    }

    @Override
    public Object apply2(Object arg1, Object arg2) throws Throwable {
        check(module.match2(this, arg1, arg2, CallContext.getInstance()), arg1, arg2);
        return module.apply2(this, arg1, arg2);
    }

    @Override
    public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        check(module.match4(this, arg1, arg2, arg3, arg4, CallContext.getInstance()), arg1, arg2, arg3, arg4);
        return module.apply4(this, arg1, arg2, arg3, arg4);
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        if (numArgs >= 0) {
            switch (args.length) {
                case 0: return apply0();
                case 1: return apply1(args[0]);
                case 2: return apply2(args[0], args[1]);
                // This stub has no three-argument path, so three arguments go to the frame's
                // matchN and applyN, where Kawa would use match3 and apply3.
                case 4: return apply4(args[0], args[1], args[2], args[3]);
                default: break;
            }
        }
        check(module.matchN(this, args, CallContext.getInstance()), args);
        return module.applyN(this, args);
    }

    private void check(int code, Object... args) {
        if (code >= 0) {
            return;
        }
        int argNo = code & 0xFFFF;
        if ((code & 0xFFFF0000) == WRONG_TYPE && argNo >= 1 && argNo <= args.length) {
            throw new WrongType(null, String.valueOf(name), argNo, args[argNo - 1]);
        }
        throw new IllegalArgumentException("'" + name + "' does not take " + args.length + " argument(s)");
    }

    @Override
    public String toString() {
        return "#<procedure " + name + ">";
    }
}
