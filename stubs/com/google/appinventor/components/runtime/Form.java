// Stand-in for the component runtime's Form: the Activity of a screen. It lays out the screen's
// components in a column, becomes the active form and builds the screen through $define.
package com.google.appinventor.components.runtime;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;
import gnu.mapping.Symbol;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class Form extends AppInventorCompatActivity implements Component, ComponentContainer, HandlesEventDispatching {
    private static Form activeForm;

    private LinearLayout layout;
    private String appName = "";
    private String backgroundImage = "";
    private boolean showListsAsJson;
    private String sizing = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        activeForm = this;
        runtime.setThisForm();
        $define();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activeForm = this;
    }

    /** The form on screen. */
    public static Form getActiveForm() {
        return activeForm;
    }

    /** Declares and builds the screen's components, handlers and events. */
    public abstract void $define();

    /** The value bound to the name in the screen's environment, or Boolean.FALSE. */
    public abstract Object lookupInFormEnvironment(Symbol name);

    public abstract void addToFormEnvironment(Symbol name, Object object);

    @Override
    public Form $form() {
        return this;
    }

    @Override
    public void $add(AndroidViewComponent component) {
        layout.addView(component.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public HandlesEventDispatching getDispatchDelegate() {
        return this;
    }

    /** Runs the component's own Initialize(), where it has one. */
    public void callInitialize(Object component) throws Throwable {
        Method initialize;
        try {
            initialize = component.getClass().getMethod("Initialize");
        } catch (NoSuchMethodException e) {
            return;
        }
        try {
            initialize.invoke(component);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Raises this form's PermissionDenied event; the alert shows when no handler takes it. */
    public void PermissionDenied(Component component, String functionName, String permissionName) {
        // When no handler takes the event, the App Inventor runtime raises the form's
        // ErrorOccurred event; this stub shows a Permission Denied alert instead.
        if (!EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permissionName)) {
            RuntimeErrorAlert.alert(this, functionName + " needs the permission " + permissionName, "Permission Denied", "End Application");
        }
    }

    /** Opens the screen of that name: the activity of the class so named in this form's package. */
    public void switchForm(String name) throws ClassNotFoundException {
        startActivity(new Intent(this, Class.forName(getClass().getPackage().getName() + "." + name)));
    }

    /** The asset of that name as a drawable; null for none or one that can't be read. */
    Drawable assetDrawable(String name) {
        if (name.isEmpty()) {
            return null;
        }
        try (InputStream in = getAssets().open(name)) {
            return Drawable.createFromStream(in, name);
        } catch (IOException e) {
            Log.w("Form", "cannot read the asset " + name, e);
            return null;
        }
    }

    public void AppName(String appName) {
        this.appName = appName;
    }

    public void Title(String title) {
        setTitle(title);
    }

    /** The asset behind the screen. */
    public String BackgroundImage() {
        return backgroundImage;
    }

    public void BackgroundImage(String image) {
        backgroundImage = image;
        layout.setBackground(assetDrawable(image));
    }

    public void ShowListsAsJson(boolean json) {
        showListsAsJson = json;
    }

    public void Sizing(String sizing) {
        // Only stored in this stub; in the App Inventor runtime the value switches the screen
        // between fixed and responsive scaling.
        this.sizing = sizing;
    }
}
