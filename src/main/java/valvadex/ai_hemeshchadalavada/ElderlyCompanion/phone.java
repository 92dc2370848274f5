/*
 * Defines the phone screen as a form holding two vertical arrangements, three horizontal
 * arrangements, two labels and five buttons; four buttons open the "family" screen and Button1
 * opens "Screen1". run(CallContext) resets the form's state and, outside the REPL, only queues
 * work: components, events and a form-property promise go into lists, and Click handlers go into
 * the form environment. $define runs run, registers the queued events, creates each component
 * inside its container in declaration order, evaluates the global variables, applies each
 * component's property thunk and calls callInitialize. At event time, dispatchEvent and
 * dispatchGenericEvent find handlers in the form environment by symbol and report failures through
 * processException.
 */
package valvadex.ai_hemeshchadalavada.ElderlyCompanion;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * A Form that is also Runnable. run() executes run(CallContext), which fills the form's queues,
 * and $define empties those queues to build the screen.
 */
public class phone extends Form implements Runnable {
  /**
   * These symbols name procedures, components, properties and type names. They are built once in
   * the static block and used as keys into form$Mnenvironment and as arguments to
   * runtime.setAndCoerceProperty$Ex.
   */
  static final SimpleSymbol lookupHandlerSymbol;
  static final SimpleSymbol dispatchGenericEventSymbol;
  static final SimpleSymbol dispatchEventSymbol;
  static final SimpleSymbol sendErrorSymbol;
  static final SimpleSymbol addToFormDoAfterCreationSymbol;
  static final SimpleSymbol addToGlobalVarsSymbol;
  static final SimpleSymbol addToComponentsSymbol;
  static final SimpleSymbol addToEventsSymbol;
  static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
  static final SimpleSymbol isBoundInFormEnvironmentSymbol;
  static final SimpleSymbol lookupInFormEnvironmentSymbol;
  static final SimpleSymbol addToFormEnvironmentSymbol;
  static final SimpleSymbol androidLogFormSymbol;
  static final SimpleSymbol getSimpleNameSymbol;
  static final SimpleSymbol gdClickSymbol;
  static final SimpleSymbol textType;
  /**
   * A one-element list holding textType, tagged with a source position. gd$Click passes it to
   * callYailPrimitive along with its single "family" argument, and the other ...ClickPos fields
   * follow the same pattern for their handlers.
   */
  static final PairWithPosition gdClickPos;
  static final FString gdType;
  static final SimpleSymbol gdSymbol;
  static final FString gdReplType;
  static final SimpleSymbol dClickSymbol;
  static final PairWithPosition dClickPos;
  static final FString dType;
  static final SimpleSymbol dSymbol;
  static final FString dReplType;
  static final FString horizontalArrangement2Type;
  static final SimpleSymbol horizontalArrangement2Symbol;
  static final FString horizontalArrangement2ReplType;
  static final SimpleSymbol grandsonClickSymbol;
  static final PairWithPosition grandsonClickPos;
  static final FString grandsonType;
  static final IntNum numberOne;
  static final SimpleSymbol grandsonSymbol;
  static final FString grandsonReplType;
  static final SimpleSymbol sonClickSymbol;
  static final PairWithPosition sonClickPos;
  static final FString sonType;
  static final SimpleSymbol shapeProperty;
  static final SimpleSymbol sonSymbol;
  static final FString sonReplType;
  static final FString horizontalArrangement1Type;
  static final IntNum numberTwo;
  static final SimpleSymbol alignVerticalProperty;
  static final SimpleSymbol horizontalArrangement1Symbol;
  static final FString horizontalArrangement1ReplType;
  static final FString horizontalArrangement3Type;
  static final SimpleSymbol horizontalArrangement3Symbol;
  static final FString horizontalArrangement3ReplType;
  static final FString label2Type;
  static final IntNum fontSize20;
  static final SimpleSymbol fontItalicProperty;
  static final SimpleSymbol label2Symbol;
  static final FString label2ReplType;
  static final FString label1Type;
  static final IntNum blueColor;
  static final SimpleSymbol textColorProperty;
  static final SimpleSymbol textProperty;
  static final IntNum fontSize40;
  static final SimpleSymbol fontSizeProperty;
  static final SimpleSymbol fontBoldProperty;
  static final SimpleSymbol label1Symbol;
  static final FString label1ReplType;
  static final SimpleSymbol clickEvent;
  static final SimpleSymbol button1ClickSymbol;
  static final PairWithPosition button1ClickPos;
  static final FString button1Type;
  static final IntNum size60;
  static final SimpleSymbol imageProperty;
  static final IntNum size50;
  static final SimpleSymbol button1Symbol;
  static final FString button1ReplType;
  static final FString verticalArrangement2Type;
  static final IntNum size150;
  static final SimpleSymbol verticalArrangement2Symbol;
  static final FString verticalArrangement2ReplType;
  static final FString verticalArrangement1Type;
  static final SimpleSymbol widthProperty;
  static final IntNum fillParentSize;
  static final SimpleSymbol heightProperty;
  static final IntNum lightGrayColor;
  static final SimpleSymbol backgroundColorProperty;
  static final SimpleSymbol numberType;
  static final IntNum numberThree;
  static final SimpleSymbol alignHorizontalProperty;
  static final SimpleSymbol verticalArrangement1Symbol;
  static final FString verticalArrangement1ReplType;
  static final SimpleSymbol titleProperty;
  static final SimpleSymbol sizingProperty;
  static final SimpleSymbol booleanType;
  static final SimpleSymbol showListsAsJsonProperty;
  static final SimpleSymbol appNameProperty;
  static final SimpleSymbol theNullValueSymbol;
  static final SimpleSymbol getMessageSymbol;
  static final SimpleSymbol phoneSymbol;
  /**
   * Selector 18 in phone$frame returns null. $define queues this method as the value thunk of
   * *the-null-value*, so that global variable is bound to null when the global variables are
   * evaluated.
   */
  static ModuleMethod nullValueThunk = null;
  /**
   * These are zero-argument ModuleMethods whose selectors call the static property setters;
   * formThunk sets the form's own properties. Each ...ReplThunk goes to addComponentWithinRepl and
   * each plain ...Thunk to addToComponents. Because the fields are static, every new phone
   * replaces them with methods bound to its own frame.
   */
  static ModuleMethod formThunk = null;
  static ModuleMethod verticalArrangement1ReplThunk = null;
  static ModuleMethod verticalArrangement1Thunk = null;
  static ModuleMethod verticalArrangement2ReplThunk = null;
  static ModuleMethod verticalArrangement2Thunk = null;
  static ModuleMethod button1ReplThunk = null;
  static ModuleMethod button1Thunk = null;
  static ModuleMethod label1ReplThunk = null;
  static ModuleMethod label1Thunk = null;
  static ModuleMethod label2ReplThunk = null;
  static ModuleMethod label2Thunk = null;
  static ModuleMethod horizontalArrangement3ReplThunk = null;
  static ModuleMethod horizontalArrangement3Thunk = null;
  static ModuleMethod horizontalArrangement1ReplThunk = null;
  static ModuleMethod horizontalArrangement1Thunk = null;
  static ModuleMethod sonReplThunk = null;
  static ModuleMethod sonThunk = null;
  static ModuleMethod grandsonReplThunk = null;
  static ModuleMethod grandsonThunk = null;
  static ModuleMethod horizontalArrangement2ReplThunk = null;
  static ModuleMethod horizontalArrangement2Thunk = null;
  static ModuleMethod dReplThunk = null;
  static ModuleMethod dThunk = null;
  static ModuleMethod gdReplThunk = null;
  static ModuleMethod gdThunk = null;
  /**
   * Holds the most recently defined instance. run(CallContext) clears it to null, and $define sets
   * it to this once run has returned.
   */
  public static phone phone;
  public Boolean $Stdebug$Mnform$St;
  public Button Button1;
  public HorizontalArrangement HorizontalArrangement1;
  public HorizontalArrangement HorizontalArrangement2;
  public HorizontalArrangement HorizontalArrangement3;
  public Label Label1;
  public Label Label2;
  public VerticalArrangement VerticalArrangement1;
  public VerticalArrangement VerticalArrangement2;
  /**
   * Queued component records, each a four-element list of container symbol, class name, component
   * symbol and property thunk. The list is newest first because addToComponents prepends, and
   * $define reverses it to restore declaration order.
   */
  public LList components$Mnto$Mncreate;
  public Button d;
  /**
   * Queued (component symbol . event symbol) pairs, newest first. $define walks this list without
   * reversing it, so events are registered in the opposite order to their queuing.
   */
  public LList events$Mnto$Mnregister;
  /**
   * Queued thunks or promises that $define forces before any component exists. run adds the
   * promise wrapping formThunk here when not in the REPL.
   */
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Maps symbols to this form, its components and its Click handler methods. run(CallContext)
   * creates it fresh each time, so a lookup made before that sees null and returns its default.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  public Button gd;
  /**
   * Holds global variable values. $define binds each one from the result of its queued value
   * thunk.
   */
  public Environment global$Mnvar$Mnenvironment;
  /**
   * Queued (variable symbol, value thunk) lists, newest first. $define reverses the list before
   * evaluating the thunks.
   */
  public LList global$Mnvars$Mnto$Mncreate;
  public Button grandson;
  public Button son;
  /**
   * Callable handles for this form's methods. Each carries a selector that phone$frame maps back
   * to a method; for example, son$Click uses selector 38, which apply0 sends to son$Click().
   */
  public final ModuleMethod get$Mnsimple$Mnname;
  public final ModuleMethod onCreate;
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod dispatchGenericEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  public final ModuleMethod Button1$Click;
  public final ModuleMethod son$Click;
  public final ModuleMethod grandson$Click;
  public final ModuleMethod d$Click;
  public final ModuleMethod gd$Click;

  static {
    // Any Throwable raised while building these constants is rethrown unchecked through rethrow,
    // which makes class initialization fail.
    try {
      lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchGenericEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      getSimpleNameSymbol = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      gdClickSymbol = (SimpleSymbol) new SimpleSymbol("gd$Click").readResolve();
      // The text symbol also serves as the type name for text properties in
      // setAndCoerceProperty$Ex calls and as the element of each click position list below.
      textType = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      gdClickPos = PairWithPosition.make(textType, LList.Empty, "/tmp/1593341645393_0.7136044745074321-0/youngandroidproject/../src/valvadex/ai_sampleuser/ElderlyCompanion/phone.yail", 667725);
      gdType = new FString("com.google.appinventor.components.runtime.Button");
      gdSymbol = (SimpleSymbol) new SimpleSymbol("gd").readResolve();
      gdReplType = new FString("com.google.appinventor.components.runtime.Button");
      dClickSymbol = (SimpleSymbol) new SimpleSymbol("d$Click").readResolve();
      dClickPos = PairWithPosition.make(textType, LList.Empty, "/tmp/1593341645393_0.7136044745074321-0/youngandroidproject/../src/valvadex/ai_sampleuser/ElderlyCompanion/phone.yail", 606285);
      dType = new FString("com.google.appinventor.components.runtime.Button");
      dSymbol = (SimpleSymbol) new SimpleSymbol("d").readResolve();
      dReplType = new FString("com.google.appinventor.components.runtime.Button");
      horizontalArrangement2Type = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      horizontalArrangement2Symbol = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement2").readResolve();
      horizontalArrangement2ReplType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      grandsonClickSymbol = (SimpleSymbol) new SimpleSymbol("grandson$Click").readResolve();
      grandsonClickPos = PairWithPosition.make(textType, LList.Empty, "/tmp/1593341645393_0.7136044745074321-0/youngandroidproject/../src/valvadex/ai_sampleuser/ElderlyCompanion/phone.yail", 507981);
      grandsonType = new FString("com.google.appinventor.components.runtime.Button");
      numberOne = IntNum.make(1);
      grandsonSymbol = (SimpleSymbol) new SimpleSymbol("grandson").readResolve();
      grandsonReplType = new FString("com.google.appinventor.components.runtime.Button");
      sonClickSymbol = (SimpleSymbol) new SimpleSymbol("son$Click").readResolve();
      sonClickPos = PairWithPosition.make(textType, LList.Empty, "/tmp/1593341645393_0.7136044745074321-0/youngandroidproject/../src/valvadex/ai_sampleuser/ElderlyCompanion/phone.yail", 446541);
      sonType = new FString("com.google.appinventor.components.runtime.Button");
      shapeProperty = (SimpleSymbol) new SimpleSymbol("Shape").readResolve();
      sonSymbol = (SimpleSymbol) new SimpleSymbol("son").readResolve();
      sonReplType = new FString("com.google.appinventor.components.runtime.Button");
      horizontalArrangement1Type = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      numberTwo = IntNum.make(2);
      alignVerticalProperty = (SimpleSymbol) new SimpleSymbol("AlignVertical").readResolve();
      horizontalArrangement1Symbol = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement1").readResolve();
      horizontalArrangement1ReplType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      horizontalArrangement3Type = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      horizontalArrangement3Symbol = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement3").readResolve();
      horizontalArrangement3ReplType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      label2Type = new FString("com.google.appinventor.components.runtime.Label");
      fontSize20 = IntNum.make(20);
      fontItalicProperty = (SimpleSymbol) new SimpleSymbol("FontItalic").readResolve();
      label2Symbol = (SimpleSymbol) new SimpleSymbol("Label2").readResolve();
      label2ReplType = new FString("com.google.appinventor.components.runtime.Label");
      label1Type = new FString("com.google.appinventor.components.runtime.Label");
      // Low word of the unsigned color value 0xFF0000FF
      blueColor = IntNum.make(new int[] {-16776961, 0});
      textColorProperty = (SimpleSymbol) new SimpleSymbol("TextColor").readResolve();
      textProperty = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      fontSize40 = IntNum.make(40);
      fontSizeProperty = (SimpleSymbol) new SimpleSymbol("FontSize").readResolve();
      fontBoldProperty = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
      label1Symbol = (SimpleSymbol) new SimpleSymbol("Label1").readResolve();
      label1ReplType = new FString("com.google.appinventor.components.runtime.Label");
      clickEvent = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      button1ClickSymbol = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
      button1ClickPos = PairWithPosition.make(textType, LList.Empty, "/tmp/1593341645393_0.7136044745074321-0/youngandroidproject/../src/valvadex/ai_sampleuser/ElderlyCompanion/phone.yail", 204878);
      button1Type = new FString("com.google.appinventor.components.runtime.Button");
      size60 = IntNum.make(60);
      imageProperty = (SimpleSymbol) new SimpleSymbol("Image").readResolve();
      size50 = IntNum.make(50);
      button1Symbol = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
      button1ReplType = new FString("com.google.appinventor.components.runtime.Button");
      verticalArrangement2Type = new FString("com.google.appinventor.components.runtime.VerticalArrangement");
      size150 = IntNum.make(150);
      verticalArrangement2Symbol = (SimpleSymbol) new SimpleSymbol("VerticalArrangement2").readResolve();
      verticalArrangement2ReplType = new FString("com.google.appinventor.components.runtime.VerticalArrangement");
      verticalArrangement1Type = new FString("com.google.appinventor.components.runtime.VerticalArrangement");
      widthProperty = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      fillParentSize = IntNum.make(-2);
      heightProperty = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      // Low word of the unsigned color value 0xFFCCCCCC
      lightGrayColor = IntNum.make(new int[] {-3355444, 0});
      backgroundColorProperty = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      numberType = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      numberThree = IntNum.make(3);
      alignHorizontalProperty = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
      verticalArrangement1Symbol = (SimpleSymbol) new SimpleSymbol("VerticalArrangement1").readResolve();
      verticalArrangement1ReplType = new FString("com.google.appinventor.components.runtime.VerticalArrangement");
      titleProperty = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      sizingProperty = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
      booleanType = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      showListsAsJsonProperty = (SimpleSymbol) new SimpleSymbol("ShowListsAsJson").readResolve();
      appNameProperty = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      theNullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      phoneSymbol = (SimpleSymbol) new SimpleSymbol("phone").readResolve();
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Returns the unqualified class name, for example "Button" for a Button. dispatchGenericEvent
   * uses it to build handler names. A null object throws NullPointerException.
   */
  public String getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }

  @Override
  public void onCreate(Bundle icicle) {
    // The flag is set before super.onCreate so it is already in place while Form.onCreate runs.
    AppInventorCompatActivity.setClassicModeFromYail(true);
    super.onCreate(icicle);
  }

  /**
   * The body is empty, so every message passed here is dropped. That includes those formatted by
   * the environment setters and the error paths of the dispatchers.
   */
  public void androidLogForm(Object message) {
  }

  public void addToFormEnvironment(Symbol name, Object object) {
    // put replaces any earlier binding for the same symbol, so adding a name twice keeps only the
    // newest value. The formatted message goes to androidLogForm first.
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, object));
    this.form$Mnenvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    // Guards against a null environment, which is the state before run(CallContext) creates it.
    // defaultValue is returned both then and when the symbol is unbound.
    return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name) ? this.form$Mnenvironment.get(name) : defaultValue;
  }

  public Object lookupInFormEnvironment(Symbol symbol) {
    // The default is Boolean.FALSE, the marker callers compare against. A symbol bound to
    // Boolean.FALSE therefore looks the same as an unbound one.
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    // Requires form$Mnenvironment to exist. Called before run(CallContext) creates it, this throws
    // NullPointerException.
    return this.form$Mnenvironment.isBound(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    // Mirrors addToFormEnvironment for global$Mnvar$Mnenvironment, which $define fills from each
    // queued value thunk.
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, object));
    this.global$Mnvar$Mnenvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName) {
    // Prepends a (componentName . eventName) pair; for the son button this is (son . Click).
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    // Prepends one four-element record. For example, the son button queues HorizontalArrangement1,
    // the Button class name, son and sonThunk.
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }

  public void addToGlobalVars(Object var, Object valThunk) {
    // Prepends a two-element list. $define later calls valThunk and binds its result to var.
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
  }

  public void addToFormDoAfterCreation(Object thunk) {
    // Prepends, so the list ends up newest first. $define reverses it and forces the entries
    // oldest first.
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(Object error) {
    // A null error is forwarded as a null string instead of having toString called on it.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  public void processException(Object ex) {
    try {
      // Fetches the exception's message through the Scheme named-part lookup of getMessage and
      // shows it with RuntimeErrorAlert. A YailRuntimeError supplies its own error type, anything
      // else gets "Runtime Error", and "End Application" is passed as the last argument.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable th) {
      // Any failure while reading the message or raising the alert is rethrown unchecked.
      throw rethrow(th);
    }
  }

  /**
   * Runs the handler for an event delegated to this form and reports whether it ran. The
   * registered name must be bound in form$Mnenvironment to this very component. A name bound to
   * another object gives false and stays registered, while an unbound name gives false and is
   * unregistered. Handler errors are reported, not thrown, and also give false.
   */
  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
    // The name becomes the same symbol key used when the component was bound, for example "son"
    // becomes son.
    SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredObject)) {
      if (lookupInFormEnvironment(registeredObject) == componentObject) {
        // The handler is found under the full event name; run(CallContext) binds the son button's
        // handler as son$Click.
        Object handler = lookupHandler(registeredComponentName, eventName);
        try {
          // The event arguments become a Scheme list that is applied to the handler. true is
          // returned only if the handler finishes without throwing.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          return true;
        } catch (PermissionException e) {
          e.printStackTrace();
          // The form's own PermissionNeeded event is not routed back to PermissionDenied
          if (this != componentObject || !IsEqual.apply(eventName, "PermissionNeeded")) {
            PermissionDenied(componentObject, eventName, e.getPermissionNeeded());
          } else {
            processException(e);
          }
          return false;
        } catch (Throwable th) {
          androidLogForm(th.getMessage());
          th.printStackTrace();
          processException(th);
          return false;
        }
      }
      return false;
    }
    // Reached only when the name has no binding, so the dispatcher is told to stop delegating this
    // component's event here.
    EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    return false;
  }

  /**
   * Runs a handler written for every component of one class. The symbol is any$ plus the class's
   * simple name, $, and the event, so a Button's Click gives any$Button$Click. With no such
   * binding the lookup returns Boolean.FALSE and nothing runs.
   */
  @Override
  public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args) {
    SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend("any$", getSimpleName(componentObject), "$", eventName));
    Object handler = lookupInFormEnvironment(handlerSymbol);

    if (handler != Boolean.FALSE) {
      try {
        // The handler receives the component first, then notAlreadyHandled boxed as a Boolean,
        // then the event arguments in order.
        Scheme.apply.apply2(handler, lists.cons(componentObject, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (PermissionException e) {
        e.printStackTrace();
        if (this != componentObject || !IsEqual.apply(eventName, "PermissionNeeded")) {
          PermissionDenied(componentObject, eventName, e.getPermissionNeeded());
        } else {
          processException(e);
        }
      } catch (Throwable th) {
        androidLogForm(th.getMessage());
        th.printStackTrace();
        processException(th);
      }
    }
  }

  /**
   * Both names are converted with toString, with null passed through as null, and the resulting
   * full event name is looked up. With no binding the result is Boolean.FALSE.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    String fullEventName = EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName != null ? eventName.toString() : null);
    return lookupInFormEnvironment(misc.string$To$Symbol(fullEventName));
  }

  /**
   * Builds the screen. The steps below run in a fixed order because each one relies on the state
   * the earlier steps leave behind.
   */
  @Override
  public void $define() {
    try {
      // Makes Scheme the default language before run executes the form body.
      Language.setDefaults(Scheme.getInstance());
      try {
        // Errors from run are logged and shown, but setup continues with whatever run managed to
        // queue.
        run();
      } catch (Exception e) {
        androidLogForm(e.getMessage());
        processException(e);
      }

      // The form binds itself under phone before any component is created. VerticalArrangement1
      // names phone as its container and is looked up by that symbol.
      phone = this;
      addToFormEnvironment(phoneSymbol, this);

      // Registers each queued pair, converting both symbols to their names; for example, (son .
      // Click) becomes "son" and "Click".
      for (Object rest = this.events$Mnto$Mnregister; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
        Object eventInfo = ((Pair) rest).getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameText = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentNameText, eventName == null ? null : eventName.toString());
      }

      try {
        // addToComponents prepended, so the queue starts with gd. Reversing it puts
        // VerticalArrangement1 first, as declared in run, and the three component loops below
        // share this order.
        LList components = lists.reverse(this.components$Mnto$Mncreate);
        // Queues *the-null-value* with the null-returning thunk, so it is bound together with any
        // other queued global variables.
        addToGlobalVars(theNullValueSymbol, nullValueThunk);

        // Forces the queued entries oldest first. Here this applies the form's own properties
        // through formThunk before any child exists.
        for (Object rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          misc.force(((Pair) rest).getCar());
        }

        // Creates each component with its container's object as the constructor argument. Every
        // container must appear earlier in the list than its children, which run's declaration
        // order provides. An unbound container would be looked up as Boolean.FALSE.
        for (Object rest = components; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object componentInfo = ((Pair) rest).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol) containerName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          }
          Object componentContainer = lookupInFormEnvironment(containerSymbol);
          // Invoke.make builds an instance of the class named by componentType and passes the
          // container to it.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // Stores the new object in the public field with the same name, for example the son
          // field.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol) componentName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }
          // The binding lets later children find this component as their container and lets
          // dispatchEvent match it by identity.
          addToFormEnvironment(componentSymbol, componentObject);
        }

        // Evaluates each value thunk and binds the result. Reversal makes the variables bound in
        // the order they were queued.
        for (Object rest = lists.reverse(this.global$Mnvars$Mnto$Mncreate); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object varVal = ((Pair) rest).getCar();
          Object var = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          Symbol varSymbol;
          try {
            varSymbol = (Symbol) var;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 0, var);
          }
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
        }

        // Applies each component's property thunk after every component exists; for example,
        // sonThunk runs setSonProperties through selector 37. A Boolean.FALSE thunk is skipped.
        for (Object rest = components; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object componentInfo = ((Pair) rest).getCar();
          Object initThunk = lists.cadddr.apply1(componentInfo);
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }

        // callInitialize runs last for each component, once every property has been set, using the
        // object read back from its field.
        for (Object rest = components; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object componentInfo = ((Pair) rest).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
      } catch (YailRuntimeError e) {
        processException(e);
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Runs run(CallContext) with output sent to VoidConsumer, so values written by the REPL branches
   * are discarded. The saved consumer and any caught Throwable are handed to
   * ModuleBody.runCleanup.
   */
  @Override
  public void run() {
    CallContext instance = CallContext.getInstance();
    Consumer consumer = instance.consumer;
    instance.consumer = VoidConsumer.instance;
    Throwable th = null;
    try {
      run(instance);
    } catch (Throwable th2) {
      th = th2;
    }
    ModuleBody.runCleanup(instance, th, consumer);
  }

  /**
   * Rethrows any Throwable, checked or not, without wrapping it. The declared RuntimeException
   * return lets callers write throw rethrow(th).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
    throw (T) thr;
  }

  /**
   * Sets the form's four properties and returns the result of the last call. Outside the REPL it
   * runs when $define forces the promise wrapping formThunk; in the REPL, run(CallContext) makes
   * the same four calls directly.
   */
  static Object setFormProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(phoneSymbol, appNameProperty, "ElderlyCompanion", textType);
    runtime.setAndCoerceProperty$Ex(phoneSymbol, showListsAsJsonProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(phoneSymbol, sizingProperty, "Responsive", textType);
    return runtime.setAndCoerceProperty$Ex(phoneSymbol, titleProperty, "Family Phone", textType);
  }

  /**
   * Each ...PropertiesRepl setter makes the same calls as its non-Repl partner. run(CallContext)
   * passes the Repl thunk to addComponentWithinRepl in the REPL and otherwise queues the plain
   * thunk with addToComponents.
   */
  static Object setVerticalArrangement1PropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(verticalArrangement1Symbol, alignHorizontalProperty, numberThree, numberType);
    runtime.setAndCoerceProperty$Ex(verticalArrangement1Symbol, backgroundColorProperty, lightGrayColor, numberType);
    runtime.setAndCoerceProperty$Ex(verticalArrangement1Symbol, heightProperty, fillParentSize, numberType);
    return runtime.setAndCoerceProperty$Ex(verticalArrangement1Symbol, widthProperty, fillParentSize, numberType);
  }

  /**
   * Reached through verticalArrangement1Thunk, selector 22, when $define applies property thunks
   * after all components exist.
   */
  static Object setVerticalArrangement1Properties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(verticalArrangement1Symbol, alignHorizontalProperty, numberThree, numberType);
    runtime.setAndCoerceProperty$Ex(verticalArrangement1Symbol, backgroundColorProperty, lightGrayColor, numberType);
    runtime.setAndCoerceProperty$Ex(verticalArrangement1Symbol, heightProperty, fillParentSize, numberType);
    return runtime.setAndCoerceProperty$Ex(verticalArrangement1Symbol, widthProperty, fillParentSize, numberType);
  }

  static Object setVerticalArrangement2PropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(verticalArrangement2Symbol, heightProperty, size150, numberType);
    return runtime.setAndCoerceProperty$Ex(verticalArrangement2Symbol, widthProperty, fillParentSize, numberType);
  }

  static Object setVerticalArrangement2Properties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(verticalArrangement2Symbol, heightProperty, size150, numberType);
    return runtime.setAndCoerceProperty$Ex(verticalArrangement2Symbol, widthProperty, fillParentSize, numberType);
  }

  static Object setButton1PropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(button1Symbol, heightProperty, size50, numberType);
    runtime.setAndCoerceProperty$Ex(button1Symbol, imageProperty, "output-onlinepngtools(1).png", textType);
    return runtime.setAndCoerceProperty$Ex(button1Symbol, widthProperty, size60, numberType);
  }

  static Object setButton1Properties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(button1Symbol, heightProperty, size50, numberType);
    runtime.setAndCoerceProperty$Ex(button1Symbol, imageProperty, "output-onlinepngtools(1).png", textType);
    return runtime.setAndCoerceProperty$Ex(button1Symbol, widthProperty, size60, numberType);
  }

  /**
   * Bound in form$Mnenvironment as Button1$Click and reached through dispatchEvent. setThisForm
   * runs before the primitive, which is called with the single argument "Screen1" and
   * button1ClickPos.
   */
  public Object Button1$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), button1ClickPos, "open another screen");
  }

  static Object setLabel1PropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(label1Symbol, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(label1Symbol, fontSizeProperty, fontSize40, numberType);
    runtime.setAndCoerceProperty$Ex(label1Symbol, textProperty, "Family Phone", textType);
    return runtime.setAndCoerceProperty$Ex(label1Symbol, textColorProperty, blueColor, numberType);
  }

  static Object setLabel1Properties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(label1Symbol, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(label1Symbol, fontSizeProperty, fontSize40, numberType);
    runtime.setAndCoerceProperty$Ex(label1Symbol, textProperty, "Family Phone", textType);
    return runtime.setAndCoerceProperty$Ex(label1Symbol, textColorProperty, blueColor, numberType);
  }

  static Object setLabel2PropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(label2Symbol, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(label2Symbol, fontItalicProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(label2Symbol, fontSizeProperty, fontSize20, numberType);
    return runtime.setAndCoerceProperty$Ex(label2Symbol, textProperty, "Click on the Images to call", textType);
  }

  static Object setLabel2Properties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(label2Symbol, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(label2Symbol, fontItalicProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(label2Symbol, fontSizeProperty, fontSize20, numberType);
    return runtime.setAndCoerceProperty$Ex(label2Symbol, textProperty, "Click on the Images to call", textType);
  }

  static Object setHorizontalArrangement3PropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(horizontalArrangement3Symbol, heightProperty, size50, numberType);
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement3Symbol, widthProperty, fillParentSize, numberType);
  }

  static Object setHorizontalArrangement3Properties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(horizontalArrangement3Symbol, heightProperty, size50, numberType);
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement3Symbol, widthProperty, fillParentSize, numberType);
  }

  static Object setHorizontalArrangement1PropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, alignHorizontalProperty, numberThree, numberType);
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, alignVerticalProperty, numberTwo, numberType);
  }

  static Object setHorizontalArrangement1Properties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, alignHorizontalProperty, numberThree, numberType);
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, alignVerticalProperty, numberTwo, numberType);
  }

  static Object setSonPropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(sonSymbol, heightProperty, size150, numberType);
    runtime.setAndCoerceProperty$Ex(sonSymbol, imageProperty, "dad.png", textType);
    runtime.setAndCoerceProperty$Ex(sonSymbol, shapeProperty, numberTwo, numberType);
    return runtime.setAndCoerceProperty$Ex(sonSymbol, widthProperty, size150, numberType);
  }

  static Object setSonProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(sonSymbol, heightProperty, size150, numberType);
    runtime.setAndCoerceProperty$Ex(sonSymbol, imageProperty, "dad.png", textType);
    runtime.setAndCoerceProperty$Ex(sonSymbol, shapeProperty, numberTwo, numberType);
    return runtime.setAndCoerceProperty$Ex(sonSymbol, widthProperty, size150, numberType);
  }

  /**
   * Works like Button1$Click but opens "family". grandson$Click, d$Click and gd$Click do the same,
   * each with its own position list.
   */
  public Object son$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("family"), sonClickPos, "open another screen");
  }

  static Object setGrandsonPropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(grandsonSymbol, heightProperty, size150, numberType);
    runtime.setAndCoerceProperty$Ex(grandsonSymbol, imageProperty, "son.png", textType);
    // The grandson button receives shape numberOne, whereas son, d and gd receive numberTwo.
    runtime.setAndCoerceProperty$Ex(grandsonSymbol, shapeProperty, numberOne, numberType);
    return runtime.setAndCoerceProperty$Ex(grandsonSymbol, widthProperty, size150, numberType);
  }

  static Object setGrandsonProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(grandsonSymbol, heightProperty, size150, numberType);
    runtime.setAndCoerceProperty$Ex(grandsonSymbol, imageProperty, "son.png", textType);
    runtime.setAndCoerceProperty$Ex(grandsonSymbol, shapeProperty, numberOne, numberType);
    return runtime.setAndCoerceProperty$Ex(grandsonSymbol, widthProperty, size150, numberType);
  }

  public Object grandson$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("family"), grandsonClickPos, "open another screen");
  }

  static Object setHorizontalArrangement2PropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(horizontalArrangement2Symbol, alignHorizontalProperty, numberThree, numberType);
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement2Symbol, alignVerticalProperty, numberTwo, numberType);
  }

  static Object setHorizontalArrangement2Properties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(horizontalArrangement2Symbol, alignHorizontalProperty, numberThree, numberType);
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement2Symbol, alignVerticalProperty, numberTwo, numberType);
  }

  static Object setDPropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(dSymbol, heightProperty, size150, numberType);
    runtime.setAndCoerceProperty$Ex(dSymbol, imageProperty, "grand.png", textType);
    runtime.setAndCoerceProperty$Ex(dSymbol, shapeProperty, numberTwo, numberType);
    return runtime.setAndCoerceProperty$Ex(dSymbol, widthProperty, size150, numberType);
  }

  static Object setDProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(dSymbol, heightProperty, size150, numberType);
    runtime.setAndCoerceProperty$Ex(dSymbol, imageProperty, "grand.png", textType);
    runtime.setAndCoerceProperty$Ex(dSymbol, shapeProperty, numberTwo, numberType);
    return runtime.setAndCoerceProperty$Ex(dSymbol, widthProperty, size150, numberType);
  }

  public Object d$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("family"), dClickPos, "open another screen");
  }

  static Object setGdPropertiesRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(gdSymbol, heightProperty, size150, numberType);
    runtime.setAndCoerceProperty$Ex(gdSymbol, imageProperty, "daughter.png", textType);
    runtime.setAndCoerceProperty$Ex(gdSymbol, shapeProperty, numberTwo, numberType);
    return runtime.setAndCoerceProperty$Ex(gdSymbol, widthProperty, size150, numberType);
  }

  static Object setGdProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(gdSymbol, heightProperty, size150, numberType);
    runtime.setAndCoerceProperty$Ex(gdSymbol, imageProperty, "daughter.png", textType);
    runtime.setAndCoerceProperty$Ex(gdSymbol, shapeProperty, numberTwo, numberType);
    return runtime.setAndCoerceProperty$Ex(gdSymbol, widthProperty, size150, numberType);
  }

  public Object gd$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("family"), gdClickPos, "open another screen");
  }

  /**
   * Joins the names of the given symbols into a single symbol; for example, symbols foo and bar
   * give foobar. Any element that is not a Symbol throws ClassCastException.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
    LList names = LList.Empty;
    Object rest = LList.makeList(argsArray, 0);
    while (rest != LList.Empty) {
      Pair pair = (Pair) rest;
      rest = pair.getCdr();
      // Names are pushed onto the front of the list, then reverseInPlace restores argument order
      // before string-append joins them.
      names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
    }
    Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    return misc.string$To$Symbol((CharSequence) appended);
  }

  /**
   * The target of selector 18, queued by $define as the value thunk of *the-null-value*.
   */
  static Object returnNull() {
    return null;
  }

  /**
   * Registers the module, then creates the frame and points it at this instance before creating
   * any ModuleMethod, since each method dispatches through the frame's $main. Every selector below
   * must match the same case number in phone$frame.
   */
  public phone() {
    ModuleInfo.register(this);
    phone$frame frame = new phone$frame();
    frame.$main = this;
    this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, getSimpleNameSymbol, 4097);
    this.onCreate = new ModuleMethod(frame, 2, "onCreate", 4097);
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 3, androidLogFormSymbol, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 4, addToFormEnvironmentSymbol, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, lookupInFormEnvironmentSymbol, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 7, isBoundInFormEnvironmentSymbol, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 8, addToGlobalVarEnvironmentSymbol, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 9, addToEventsSymbol, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 10, addToComponentsSymbol, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 11, addToGlobalVarsSymbol, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 12, addToFormDoAfterCreationSymbol, 4097);
    this.send$Mnerror = new ModuleMethod(frame, 13, sendErrorSymbol, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 14, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 15, dispatchEventSymbol, 16388);
    this.dispatchGenericEvent = new ModuleMethod(frame, 16, dispatchGenericEventSymbol, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 17, lookupHandlerSymbol, 8194);
    // Selector 18 gets no name and is tagged with a source-location property before being stored
    // in the static nullValueThunk.
    ModuleMethod nullValueMethod = new ModuleMethod(frame, 18, null, 0);
    nullValueMethod.setProperty("source-location", "/tmp/runtime4614685546883446523.scm:622");
    nullValueThunk = nullValueMethod;
    this.$define = new ModuleMethod(frame, 19, "$define", 0);
    // The property thunks get null names; only the Scheme-visible procedures and the Click
    // handlers are given symbols.
    formThunk = new ModuleMethod(frame, 20, null, 0);
    verticalArrangement1ReplThunk = new ModuleMethod(frame, 21, null, 0);
    verticalArrangement1Thunk = new ModuleMethod(frame, 22, null, 0);
    verticalArrangement2ReplThunk = new ModuleMethod(frame, 23, null, 0);
    verticalArrangement2Thunk = new ModuleMethod(frame, 24, null, 0);
    button1ReplThunk = new ModuleMethod(frame, 25, null, 0);
    button1Thunk = new ModuleMethod(frame, 26, null, 0);
    this.Button1$Click = new ModuleMethod(frame, 27, button1ClickSymbol, 0);
    label1ReplThunk = new ModuleMethod(frame, 28, null, 0);
    label1Thunk = new ModuleMethod(frame, 29, null, 0);
    label2ReplThunk = new ModuleMethod(frame, 30, null, 0);
    label2Thunk = new ModuleMethod(frame, 31, null, 0);
    horizontalArrangement3ReplThunk = new ModuleMethod(frame, 32, null, 0);
    horizontalArrangement3Thunk = new ModuleMethod(frame, 33, null, 0);
    horizontalArrangement1ReplThunk = new ModuleMethod(frame, 34, null, 0);
    horizontalArrangement1Thunk = new ModuleMethod(frame, 35, null, 0);
    sonReplThunk = new ModuleMethod(frame, 36, null, 0);
    sonThunk = new ModuleMethod(frame, 37, null, 0);
    this.son$Click = new ModuleMethod(frame, 38, sonClickSymbol, 0);
    grandsonReplThunk = new ModuleMethod(frame, 39, null, 0);
    grandsonThunk = new ModuleMethod(frame, 40, null, 0);
    this.grandson$Click = new ModuleMethod(frame, 41, grandsonClickSymbol, 0);
    horizontalArrangement2ReplThunk = new ModuleMethod(frame, 42, null, 0);
    horizontalArrangement2Thunk = new ModuleMethod(frame, 43, null, 0);
    dReplThunk = new ModuleMethod(frame, 44, null, 0);
    dThunk = new ModuleMethod(frame, 45, null, 0);
    this.d$Click = new ModuleMethod(frame, 46, dClickSymbol, 0);
    gdReplThunk = new ModuleMethod(frame, 47, null, 0);
    gdThunk = new ModuleMethod(frame, 48, null, 0);
    this.gd$Click = new ModuleMethod(frame, 49, gdClickSymbol, 0);
  }

  /**
   * Resets all form state, then declares the components in order. In the REPL each component is
   * added at once and each handler and event is bound through the runtime; otherwise everything is
   * queued for $define. Each container is declared before its children, which $define's creation
   * loop relies on.
   */
  public final void run(CallContext callContext) throws Throwable {
    Consumer consumer = callContext.consumer;
    runtime.$instance.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // Creates fresh environments named phone and phone-global-vars, so bindings from any earlier
    // run are dropped.
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(phoneSymbol));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(phoneSymbol), "-global-vars");
    this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    // Stays null until $define, after this method returns, sets it back to this.
    phone = null;
    this.form$Mnname$Mnsymbol = phoneSymbol;
    // All four queues start empty, so each run begins a new set of entries.
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // In REPL mode the form properties are set now, and the last result is written to the
    // consumer.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(phoneSymbol, appNameProperty, "ElderlyCompanion", textType);
      runtime.setAndCoerceProperty$Ex(phoneSymbol, showListsAsJsonProperty, Boolean.TRUE, booleanType);
      runtime.setAndCoerceProperty$Ex(phoneSymbol, sizingProperty, "Responsive", textType);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(phoneSymbol, titleProperty, "Family Phone", textType), consumer);
    } else {
      // Wrapped in a Promise so that forcing it in $define runs setFormProperties through
      // formThunk once.
      addToFormDoAfterCreation(new Promise(formThunk));
    }
    // The field stays null until $define creates the component and stores it by name.
    this.VerticalArrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(phoneSymbol, verticalArrangement1ReplType, verticalArrangement1Symbol, verticalArrangement1ReplThunk), consumer);
    } else {
      addToComponents(phoneSymbol, verticalArrangement1Type, verticalArrangement1Symbol, verticalArrangement1Thunk);
    }
    this.VerticalArrangement2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(verticalArrangement1Symbol, verticalArrangement2ReplType, verticalArrangement2Symbol, verticalArrangement2ReplThunk), consumer);
    } else {
      addToComponents(verticalArrangement1Symbol, verticalArrangement2Type, verticalArrangement2Symbol, verticalArrangement2Thunk);
    }
    this.Button1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(verticalArrangement2Symbol, button1ReplType, button1Symbol, button1ReplThunk), consumer);
    } else {
      addToComponents(verticalArrangement2Symbol, button1Type, button1Symbol, button1Thunk);
    }
    // The handler method is bound under Button1$Click, the name lookupHandler searches for when
    // Button1 fires Click.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(button1ClickSymbol, this.Button1$Click);
    } else {
      addToFormEnvironment(button1ClickSymbol, this.Button1$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In the REPL the event is registered against the runtime's current form at once; otherwise
      // $define registers the queued pair.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1", "Click");
    } else {
      addToEvents(button1Symbol, clickEvent);
    }
    this.Label1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(verticalArrangement1Symbol, label1ReplType, label1Symbol, label1ReplThunk), consumer);
    } else {
      addToComponents(verticalArrangement1Symbol, label1Type, label1Symbol, label1Thunk);
    }
    this.Label2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(verticalArrangement1Symbol, label2ReplType, label2Symbol, label2ReplThunk), consumer);
    } else {
      addToComponents(verticalArrangement1Symbol, label2Type, label2Symbol, label2Thunk);
    }
    this.HorizontalArrangement3 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(verticalArrangement1Symbol, horizontalArrangement3ReplType, horizontalArrangement3Symbol, horizontalArrangement3ReplThunk), consumer);
    } else {
      addToComponents(verticalArrangement1Symbol, horizontalArrangement3Type, horizontalArrangement3Symbol, horizontalArrangement3Thunk);
    }
    this.HorizontalArrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(verticalArrangement1Symbol, horizontalArrangement1ReplType, horizontalArrangement1Symbol, horizontalArrangement1ReplThunk), consumer);
    } else {
      addToComponents(verticalArrangement1Symbol, horizontalArrangement1Type, horizontalArrangement1Symbol, horizontalArrangement1Thunk);
    }
    // son is declared after HorizontalArrangement1, its container, as the creation order requires.
    this.son = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, sonReplType, sonSymbol, sonReplThunk), consumer);
    } else {
      addToComponents(horizontalArrangement1Symbol, sonType, sonSymbol, sonThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(sonClickSymbol, this.son$Click);
    } else {
      addToFormEnvironment(sonClickSymbol, this.son$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "son", "Click");
    } else {
      addToEvents(sonSymbol, clickEvent);
    }
    this.grandson = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, grandsonReplType, grandsonSymbol, grandsonReplThunk), consumer);
    } else {
      addToComponents(horizontalArrangement1Symbol, grandsonType, grandsonSymbol, grandsonThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(grandsonClickSymbol, this.grandson$Click);
    } else {
      addToFormEnvironment(grandsonClickSymbol, this.grandson$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "grandson", "Click");
    } else {
      addToEvents(grandsonSymbol, clickEvent);
    }
    this.HorizontalArrangement2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(verticalArrangement1Symbol, horizontalArrangement2ReplType, horizontalArrangement2Symbol, horizontalArrangement2ReplThunk), consumer);
    } else {
      addToComponents(verticalArrangement1Symbol, horizontalArrangement2Type, horizontalArrangement2Symbol, horizontalArrangement2Thunk);
    }
    // d and gd sit inside HorizontalArrangement2, declared just above, and follow the same handler
    // and event steps as son.
    this.d = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement2Symbol, dReplType, dSymbol, dReplThunk), consumer);
    } else {
      addToComponents(horizontalArrangement2Symbol, dType, dSymbol, dThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(dClickSymbol, this.d$Click);
    } else {
      addToFormEnvironment(dClickSymbol, this.d$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "d", "Click");
    } else {
      addToEvents(dSymbol, clickEvent);
    }
    this.gd = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement2Symbol, gdReplType, gdSymbol, gdReplThunk), consumer);
    } else {
      addToComponents(horizontalArrangement2Symbol, gdType, gdSymbol, gdThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(gdClickSymbol, this.gd$Click);
    } else {
      addToFormEnvironment(gdClickSymbol, this.gd$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "gd", "Click");
    } else {
      addToEvents(gdSymbol, clickEvent);
    }
    // Runs after every component, handler and event has been queued or added.
    runtime.initRuntime();
  }
}
