/*
 * Dispatches the zero-argument procedures that the Screen1 constructor creates: match0 accepts
 * selectors 1 to 5 and records the method in the call context, and apply0 then runs the matching
 * static property setter or, for 4 and 5, a click handler on owner. Any other selector goes to
 * ModuleBody.
 */
package valvadex.ai_hemeshchadalavada.ElderlyCompanion;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;

/**
 * Routes calls on Screen1's ModuleMethods by selector. Every number must equal the one given in
 * the Screen1 constructor.
 */
public class Screen1$frame extends ModuleBody {
    Screen1 owner;

    @Override // gnu.expr.ModuleBody
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 1:
                return Screen1.initFormProperties();
            case 2:
                return Screen1.initButton1Properties();
            case 3:
                return Screen1.initButton2Properties();
            case 4:
                // Selectors 4 and 5 need owner to be set, so with owner null they throw
                // NullPointerException.
                return this.owner.Button1$Click();
            case 5:
                return this.owner.Button2$Click();
            default:
                return super.apply0(moduleMethod);
        }
    }

    @Override // gnu.expr.ModuleBody
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            default:
                return super.match0(moduleMethod, callContext);
        }
    }
}
