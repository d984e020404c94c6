package com.telbero.android.lib.controller.main;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbero.android.lib.ResourceIds;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.backgroundmenu.menu.BackgroundMenu;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;
import com.telbero.android.shopgateintroslider.IntroSlider;

/**
 * The app's main activity: it lays out the root views, hands them to the dependency graph
 * (setupDependencies) and, as the root, owns the back key chain and the teardown on exit
 * (SGActivityAbstract treats it so).
 */
public abstract class RootActivity extends SGActivityAbstract {

    /**
     * Set only in onCreate; other code reaches it through getScannerContainer().
     */
    private ViewGroup scannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which return null otherwise.
        setContentView(ResourceIds.Layouts.sg_main_activity);

        rootView = findViewById(ResourceIds.ViewIds.sg_root_view);
        contentFrame = (FrameLayout) findViewById(ResourceIds.ViewIds.sg_content_frame);
        contentContainer = (ViewGroup) findViewById(ResourceIds.ViewIds.sg_content_container);
        headerContainer = (ViewGroup) findViewById(ResourceIds.ViewIds.sg_header_container);
        mainContainer = (ViewGroup) findViewById(ResourceIds.ViewIds.sg_main_container);

        scannerContainer = (ViewGroup) findViewById(ResourceIds.ViewIds.sg_scanner_container);

        // the layers above the content, bottom to top
        backgroundMenu = new BackgroundMenu(this);
        contentFrame.addView(backgroundMenu);
        splashScreenContainer = new SGSplashScreenContainer(this);
        contentFrame.addView(splashScreenContainer);
        interjectionOverlay = new SGInterjectionOverlay(this);
        contentFrame.addView(interjectionOverlay);
        // the intro slider covers everything while it runs (it is GONE until it starts)
        introSlider = new IntroSlider(this);
        ((ViewGroup) rootView).addView(introSlider, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Runs last, once every root view and layer exists, so the dependency graph receives them
        // all.
        setupDependencies();
    }

    /**
     * The container the scanner shows itself in (above the page, hidden while no scanner runs).
     */
    public final ViewGroup getScannerContainer() {
        return scannerContainer;
    }
}
