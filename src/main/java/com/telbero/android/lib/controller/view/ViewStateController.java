package com.telbero.android.lib.controller.view;

import android.app.Application;

import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.json.JsonSerializer;

/**
 * A binding of the activity graph (MainController.viewStateController) built from the
 * application, the action controller and the JSON converter. Nothing calls it.
 */
public final class ViewStateController {

    private final Application application;

    private final ActionController actionController;

    private final JsonSerializer jsonSerializer;

    public ViewStateController(Application application, ActionController actionController, JsonSerializer jsonSerializer) {
        this.application = application;
        this.actionController = actionController;
        this.jsonSerializer = jsonSerializer;
    }
}
