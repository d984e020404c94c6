/*
 * Fills thirteen dependency fields of SGCommandHandler_15_0, from the activity launcher and page
 * commands through the identity, payment, Activity and Context objects, using javax.inject
 * Providers. The constructor or the static create stores one Provider per field. Each
 * injectMembers call then pulls a value from every Provider and assigns it to the matching field
 * of the given handler. Six static helpers set a single field from a Provider the caller passes,
 * without using the stored ones. No state is shared between calls beyond the stored Providers, so
 * one injector can serve any number of handler instances.
 */
package com.telbero.android.lib.controller.cmdhandler;

import dagger.MembersInjector;

import android.app.Activity;
import android.content.Context;

import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.cookie.CookieSyncer;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;
import com.telbero.android.lib.controller.deeplink.branch.BranchIoController;
import com.telbero.android.lib.controller.identity.amazon.AmazonIdentityProvider;
import com.telbero.android.lib.controller.identity.provider.FacebookIdentityProvider;
import com.telbero.android.lib.controller.intro.IntroController;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.payment.amazon.AmazonPayController;
import com.telbero.android.lib.controller.tracking.TrackingHub;
import com.telbero.android.lib.controller.webview.pipeline.PipelineController;

import javax.inject.Provider;

/**
 * Pairs each injected field of SGCommandHandler_15_0 with the Provider that supplies it, and
 * implements Dagger's MembersInjector contract for that class.
 */
public final class SGCommandHandler_15_0_MembersInjector implements MembersInjector<SGCommandHandler_15_0> {
	/**
	 * Providers are only held here, not queried; get() runs on each injectMembers call, so values
	 * are fetched per injection rather than once at construction.
	 */
	private final Provider<ActivityLauncher> activityHelperProvider;
	private final Provider<PageCommands> pageCommandsProvider;
	private final Provider<TrackingHub> trackingServiceManagerProvider;
	private final Provider<Logger> loggerProvider;
	private final Provider<PipelineController> pipelineControllerProvider;
	private final Provider<IntroController> introSliderControllerProvider;
	private final Provider<CookieSyncer> cookieControllerProvider;
	private final Provider<BranchIoController> branchIoLinkControllerProvider;
	private final Provider<FacebookIdentityProvider> identityProviderFacebookProvider;
	private final Provider<AmazonIdentityProvider> identityProviderAmazonProvider;
	private final Provider<AmazonPayController> amazonPayControllerProvider;
	private final Provider<Activity> activityProvider;
	private final Provider<Context> contextProvider;

	/**
	 * The asserts are checked only when Java assertions are enabled. With them off, a null
	 * Provider is stored as is and shows up as a NullPointerException only when injectMembers
	 * calls its get().
	 */
	public SGCommandHandler_15_0_MembersInjector(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider, Provider<TrackingHub> trackingServiceManagerProvider, Provider<Logger> loggerProvider, Provider<PipelineController> pipelineControllerProvider, Provider<IntroController> introSliderControllerProvider, Provider<CookieSyncer> cookieControllerProvider, Provider<BranchIoController> branchIoLinkControllerProvider, Provider<FacebookIdentityProvider> identityProviderFacebookProvider, Provider<AmazonIdentityProvider> identityProviderAmazonProvider, Provider<AmazonPayController> amazonPayControllerProvider, Provider<Activity> activityProvider, Provider<Context> contextProvider)
	{
		assert activityHelperProvider != null;
		this.activityHelperProvider = activityHelperProvider;
		assert pageCommandsProvider != null;
		this.pageCommandsProvider = pageCommandsProvider;
		assert trackingServiceManagerProvider != null;
		this.trackingServiceManagerProvider = trackingServiceManagerProvider;
		assert loggerProvider != null;
		this.loggerProvider = loggerProvider;
		assert pipelineControllerProvider != null;
		this.pipelineControllerProvider = pipelineControllerProvider;
		assert introSliderControllerProvider != null;
		this.introSliderControllerProvider = introSliderControllerProvider;
		assert cookieControllerProvider != null;
		this.cookieControllerProvider = cookieControllerProvider;
		assert branchIoLinkControllerProvider != null;
		this.branchIoLinkControllerProvider = branchIoLinkControllerProvider;
		assert identityProviderFacebookProvider != null;
		this.identityProviderFacebookProvider = identityProviderFacebookProvider;
		assert identityProviderAmazonProvider != null;
		this.identityProviderAmazonProvider = identityProviderAmazonProvider;
		assert amazonPayControllerProvider != null;
		this.amazonPayControllerProvider = amazonPayControllerProvider;
		assert activityProvider != null;
		this.activityProvider = activityProvider;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	/**
	 * Static entry point that forwards all thirteen Providers, in the same order, to the
	 * constructor and returns the new injector typed as a MembersInjector.
	 */
	public static MembersInjector<SGCommandHandler_15_0> create(Provider<ActivityLauncher> activityHelperProvider, Provider<PageCommands> pageCommandsProvider, Provider<TrackingHub> trackingServiceManagerProvider, Provider<Logger> loggerProvider, Provider<PipelineController> pipelineControllerProvider, Provider<IntroController> introSliderControllerProvider, Provider<CookieSyncer> cookieControllerProvider, Provider<BranchIoController> branchIoLinkControllerProvider, Provider<FacebookIdentityProvider> identityProviderFacebookProvider, Provider<AmazonIdentityProvider> identityProviderAmazonProvider, Provider<AmazonPayController> amazonPayControllerProvider, Provider<Activity> activityProvider, Provider<Context> contextProvider)
	{
		return new SGCommandHandler_15_0_MembersInjector(activityHelperProvider, pageCommandsProvider, trackingServiceManagerProvider, loggerProvider, pipelineControllerProvider, introSliderControllerProvider, cookieControllerProvider, branchIoLinkControllerProvider, identityProviderFacebookProvider, identityProviderAmazonProvider, amazonPayControllerProvider, activityProvider, contextProvider);
	}

	@Override
	public final void injectMembers(SGCommandHandler_15_0 instance) {
		// The null check comes before any Provider is consulted, so a null target triggers no
		// get() calls.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Fields are assigned one by one in this order. If a Provider throws partway, the fields
		// above it are already set and the ones below keep their previous values.
		instance.activityHelper = this.activityHelperProvider.get();
		instance.pageCommands = this.pageCommandsProvider.get();
		instance.trackingServiceManager = this.trackingServiceManagerProvider.get();
		instance.logger = this.loggerProvider.get();
		instance.pipelineController = this.pipelineControllerProvider.get();
		instance.introSliderController = this.introSliderControllerProvider.get();
		instance.cookieController = this.cookieControllerProvider.get();
		instance.branchIoLinkController = this.branchIoLinkControllerProvider.get();
		instance.identityProviderFacebook = this.identityProviderFacebookProvider.get();
		instance.identityProviderAmazon = this.identityProviderAmazonProvider.get();
		instance.amazonPayController = this.amazonPayControllerProvider.get();
		// activity and context are filled last from their own Providers. The Context field gets
		// whatever the Context Provider returns, independent of the Activity Provider.
		instance.activity = this.activityProvider.get();
		instance.context = this.contextProvider.get();
	}

	/**
	 * Unlike injectMembers, the static helpers do not check instance for null, so a null target
	 * fails with a NullPointerException on the field write. Each helper calls get() once on the
	 * Provider passed in.
	 */
	public static void injectBranchIoLinkController(SGCommandHandler_15_0 instance, Provider<BranchIoController> branchIoLinkControllerProvider)
	{
		instance.branchIoLinkController = branchIoLinkControllerProvider.get();
	}

	public static void injectIdentityProviderFacebook(SGCommandHandler_15_0 instance, Provider<FacebookIdentityProvider> identityProviderFacebookProvider)
	{
		instance.identityProviderFacebook = identityProviderFacebookProvider.get();
	}

	public static void injectIdentityProviderAmazon(SGCommandHandler_15_0 instance, Provider<AmazonIdentityProvider> identityProviderAmazonProvider)
	{
		instance.identityProviderAmazon = identityProviderAmazonProvider.get();
	}

	public static void injectAmazonPayController(SGCommandHandler_15_0 instance, Provider<AmazonPayController> amazonPayControllerProvider)
	{
		instance.amazonPayController = amazonPayControllerProvider.get();
	}

	/**
	 * Sets only the activity field; the other twelve fields are left as they are.
	 */
	public static void injectActivity(SGCommandHandler_15_0 instance, Provider<Activity> activityProvider)
	{
		instance.activity = activityProvider.get();
	}

	public static void injectContext(SGCommandHandler_15_0 instance, Provider<Context> contextProvider)
	{
		instance.context = contextProvider.get();
	}
}
