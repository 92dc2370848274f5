// Stand-in for the component runtime's Button: a tap raises its Click event. An image fills it,
// clipped to its shape.
package com.google.appinventor.components.runtime;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class Button extends TextViewComponent {
    /** The corner radius of the rounded shape, in pixels. */
    private static final float ROUNDED_RADIUS = 20;

    private String image = "";

    public Button(ComponentContainer container) {
        super(container, new android.widget.Button(container.$form()));
        getView().setOnClickListener(view -> EventDispatcher.dispatchEvent(this, "Click"));
    }

    /** The asset shown as the button. */
    public String Image() {
        return image;
    }

    public void Image(String image) {
        this.image = image;
        getView().setBackground($form().assetDrawable(image));
    }

    /** 0 default, 1 rounded, 2 rectangle, 3 oval. */
    public void Shape(int shape) {
        View view = getView();
        view.setClipToOutline(shape != 0);
        view.setOutlineProvider(shape == 0 ? ViewOutlineProvider.BACKGROUND : new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (shape == 3) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), shape == 1 ? ROUNDED_RADIUS : 0);
                }
            }
        });
    }
}
