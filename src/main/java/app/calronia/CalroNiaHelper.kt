/*
 * Shows an exit confirmation bottom sheet with an ad, but only for users without an active
 * purchase and when the configuration flag is on. updateLifecycleCallbacks registers a resume
 * callback. On a qualifying activity, that callback removes itself and calls observeLifecycle,
 * which injects the sheet and overlay views and preloads a native or AppLovin ad into
 * pendingContainer. onActivityShown then attaches that ad, or loads a banner instead, slides the
 * sheet in, and wires the confirm and dismiss handlers. Dismissing hides the sheet, clears the ad
 * and preloads the next one. The inProgress, pendingContainer and lifecycleCallbacks fields are
 * shared by all of these paths.
 */
package app.calronia

import ads.AdCallback
import ads.AdManager
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.android.gms.ads.nativead.NativeAdView
import com.telriro.ads.config.PHAdSize
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.util.ActivityLifecycleCallbacksAdapter
import com.telriro.premiumhelper.util.ConfigResult
import com.telriro.premiumhelper.util.getError
import d5.NativeAdPopulator
import h5.ActivityUtils
import h5.Layouts
import h5.ViewIds
import configuration.RateDialogEnums
import p5.TimberLoggerProperty
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Keeps the exit-sheet state for one application; its methods touch views, so the non-suspending
 * entry points are expected on the main thread.
 */
class CalroNiaHelper(
    private val adManager: AdManager,
    private val application: Application
) {
    /**
     * isNative picks the analytics type in trackAdShown (NATIVE versus BANNER_MEDIUM_RECT); a null
     * exitView means there is nothing to attach, so both loaders drop such containers with takeIf.
     */
    data class ExitViewContainer(val exitView: View?, val isNative: Boolean)

    private val log by TimberLoggerProperty("PremiumHelper")

    /**
     * Set when the exit sheet starts showing and cleared on confirm, once a dismiss has hidden
     * the sheet, or by resetInProgress, so a second call does nothing while one is running.
     */
    private var inProgress: Boolean = false
    /**
     * Non-null only while a callback is registered; every unregister also nulls it, which is what
     * lets updateLifecycleCallbacks register again later.
     */
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    /**
     * Filled by observeLifecycle after a successful preload and consumed by onActivityShown; while
     * it is null, onActivityShown falls back to loading a banner.
     */
    private var pendingContainer: ExitViewContainer? = null

    fun getInProgress(): Boolean = inProgress

    /**
     * Registering happens only when no callback exists, so calling this twice while showing is
     * allowed still registers once; once showing stops being allowed, for example after a
     * purchase, the callback is removed.
     */
    fun updateLifecycleCallbacks() {
        if (shouldShowCalroNia()) {
            if (lifecycleCallbacks == null) {
                lifecycleCallbacks = object : ActivityLifecycleCallbacksAdapter() {
                    override fun onActivityResumed(activity: Activity) {
                        handleActivityResumed(activity)
                    }
                }
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            }
        } else {
            lifecycleCallbacks?.let { application.unregisterActivityLifecycleCallbacks(it) }
            lifecycleCallbacks = null
        }
    }

    fun canShowOn(activity: Activity): Boolean {
        return ActivityUtils.supportsCalroNia(activity)
    }

    /**
     * Returns true when the exit ad must not be shown.
     */
    fun isCalroNiaDisabled(): Boolean {
        return !shouldShowCalroNia()
    }

    /**
     * forceShow is not used here directly; it is only carried into the dismiss handler, which
     * passes it on to observeLifecycle for the next preload.
     */
    fun onActivityShown(activity: Activity, forceShow: Boolean) {
        if (!shouldShowCalroNia()) return

        if (inProgress) return
        inProgress = true

        // Use pre-loaded ad if available, otherwise load now
        val preloadedContainer = pendingContainer
        // The preloaded view is attached and pendingContainer cleared, so the same ad is not
        // offered to a later show.
        if (preloadedContainer != null) {
            attachAdView(activity, preloadedContainer)
            pendingContainer = null
            trackAdShown(preloadedContainer)
        } else {
            // The banner load is asynchronous: the sheet below animates in right away, and the ad
            // view replaces the close progress only when the load finishes.
            loadCalroNia(activity)
        }

        val calroNiaContainer = activity.findViewById<ViewGroup>(ViewIds.exit_bottom_sheet)

        // The sheet is animated only in portrait, only when prepareContainers has already injected
        // it, and not when it is already on screen.
        if (!isPortrait(activity) || calroNiaContainer == null || calroNiaContainer.visibility == View.VISIBLE) return

        val exitBackground = activity.findViewById<ViewGroup>(ViewIds.exit_background)
        // Both animations are posted to the views' queues instead of run inline; slideInView reads
        // exitBackground.height as its starting offset.
        exitBackground.post { exitBackground.fadeIn() }
        calroNiaContainer.post { calroNiaContainer.slideInView(exitBackground) }

        // Set exit dialog controls' listeners
        activity.findViewById<TextView>(ViewIds.confirm_exit_text)
            .setOnClickListener { onConfirmExit(activity, it) }
        // Tapping the dimmed background outside the sheet dismisses it.
        exitBackground.setOnClickListener {
            onDismissClick(exitBackground, calroNiaContainer, activity, forceShow, it)
        }
    }

    /**
     * Both conditions are read again on every call, so a purchase or a configuration change takes
     * effect at the next check.
     */
    private fun shouldShowCalroNia(): Boolean {
        val premiumHelper = PremiumHelper.getInstance()
        return !premiumHelper.hasActivePurchase() &&
            premiumHelper.configuration.get(RateDialogEnums.EXIT_AD_ENABLED)
    }

    private fun isPortrait(activity: Activity): Boolean {
        return activity.resources.configuration.orientation ==
            Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Fallback path used when nothing was preloaded. The banner is fetched off the main thread and
     * attached on Main because it touches views. If no banner comes back, the sheet stays without
     * an ad.
     */
    private fun loadCalroNia(activity: Activity) {
        // Tied to the activity's lifecycle where it has one, so a destroyed activity is let go.
        val scope = (activity as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(Dispatchers.Default)
        scope.launch(Dispatchers.Default) {
            val container = loadBannerContainer(activity)?.takeIf { it.exitView != null } ?: return@launch
            withContext(Dispatchers.Main) {
                attachAdView(activity, container)
            }
            trackAdShown(container)
        }
    }

    /**
     * Prepares the exit views on the activity and loads the next exit ad into them.
     */
    private fun observeLifecycle(activity: Activity, forceShow: Boolean) {
        // Activities that are not LifecycleOwners never get the exit views injected or an ad
        // preloaded.
        if (activity !is LifecycleOwner) return
        activity.lifecycleScope.i {
            // A false result means the ad container already holds a view, so no second ad is
            // loaded on top of it.
            if (!prepareContainers(activity)) return@i

            pendingContainer = loadAdForActivity(activity, forceShow)?.takeIf { it.exitView != null }

            val container = activity.findViewById<ViewGroup>(ViewIds.ad_container)
            // The ad is centred inside the container; a view whose layout params are null is
            // skipped by the nullable cast.
            val exitLayoutParams = pendingContainer?.exitView?.layoutParams as FrameLayout.LayoutParams?
            exitLayoutParams?.gravity = Gravity.CENTER

            // The container's minimum height is raised to the ad's measured height, for example to
            // 300 px for a 300 px ad. onDismissClick later restores the 250dp default.
            pendingContainer?.exitView?.apply {
                // Wait for layout to ensure view is ready for getting its total height
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    container?.minimumHeight = height
                } else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int
                        ) {
                            // The listener removes itself first, so the height is copied on the
                            // first layout only.
                            view.removeOnLayoutChangeListener(this)
                            container?.minimumHeight = view.height
                        }
                    })
                }
            }
        }
    }

    /**
     * The ad container is looked up here so the inflated native view gets layout params of the
     * container's type.
     */
    private suspend fun loadAdForActivity(activity: Activity, forceShow: Boolean) =
        activity.findViewById<ViewGroup>(ViewIds.ad_container).let {
            loadNativeAdInto(activity, it, forceShow)
        }

    /**
     * Returns null when preloading is refused, when the load fails, or when any exception is
     * thrown. Under AppLovin it returns a container whose view may itself be null; otherwise it
     * returns a Google native view populated with the loaded ad.
     */
    private suspend fun loadNativeAdInto(
        context: Context,
        viewGroup: ViewGroup,
        forceShow: Boolean
    ): ExitViewContainer? {
        try {
            if (!adManager.preloadAd(AdManager.AdType.NATIVE, navigationSafe = true)) return null
            if (adManager.adProvider == RateDialogEnums.AdsProvider.APPLOVIN) {
                val exitView = loadAppLovinAd(context, forceShow)
                return ExitViewContainer(exitView, isNative = true)
            }
            val adResult = adManager.loadNative(navigationSafe = true)
            if (adResult is ConfigResult.Success) {
                // Inflated without attaching; the actual addView happens later in attachAdView, on
                // show.
                val calroNiaView = LayoutInflater.from(context)
                    .inflate(Layouts.exit_native_ad, viewGroup, false) as NativeAdView
                NativeAdPopulator.populate(
                    adResult.value, calroNiaView
                )
                return ExitViewContainer(calroNiaView, isNative = true)
            } else {
                log.error("Failed to get native ad for CalroNia view. Error: %s".format(adResult.getError()))
                return null
            }
        } catch (e: Exception) {
            // View with ad cannot be created
            log.error("Failed to get native ad for CalroNia view. Error: %s".format(e.message))
            return null
        }
    }

    /**
     * Wraps the banner with isNative false, so a shown banner is reported as BANNER_MEDIUM_RECT; a
     * refused preload gives null.
     */
    private suspend fun loadBannerContainer(activity: Activity): ExitViewContainer? {
        if (adManager.preloadAd(AdManager.AdType.BANNER, navigationSafe = true)) {
            val adSize = PHAdSize.adaptiveBanner(activity, 250)
            val calroNiaView = adManager.loadBanner(
                PHAdSize.SizeType.ADAPTIVE, adSize, ExitBannerCallback(),
                navigationSafe = true
            )
            return ExitViewContainer(calroNiaView, isNative = false)
        }
        return null
    }

    /**
     * Turns a launched load into a suspension. The MaxNativeAdView is created on Main because it
     * inflates views, then the ad is rendered into it and the caller is resumed. The isActive
     * checks skip that work once the caller has been cancelled.
     */
    private suspend fun loadAppLovinAd(context: Context, forceShow: Boolean): View? =
        try {
            suspendCancellableCoroutine { continuation ->
                GlobalScope.launch {
                    val maxAdResult = adManager
                        .loadAppLovin(navigationSafe = true)
                    if (maxAdResult is ConfigResult.Success) {
                        if (continuation.isActive) {
                            val maxNativeAdView = withContext(Dispatchers.Main) {
                                createMaxAdView(context)
                            }
                            maxAdResult.value.adLoader.render(
                                maxNativeAdView, maxAdResult.value.nativeAd
                            )
                            continuation.resume(maxNativeAdView)
                        }
                    } else {
                        log.error("AppLovin exit ad failed to load. Error: %s".format(maxAdResult.getError()))
                        if (continuation.isActive) continuation.resume(null)
                    }
                }
            }
        } catch (e: CancellationException) {
            // The caller's scope was cancelled: the cancellation goes on up.
            throw e
        } catch (e: Exception) {
            log.exception(e)
            null
        }

    /**
     * A view that already has a parent is not added again, since Android's addView throws for such
     * a child. If the ad container is missing, the method returns before hiding the close
     * progress.
     */
    private fun attachAdView(activity: Activity, container: ExitViewContainer) {
        val nativeAdViewContainer = activity.findViewById<ViewGroup>(ViewIds.ad_container)
            ?: return
        if (container.exitView?.parent == null) {
            nativeAdViewContainer.addView(container.exitView)
        }
        activity.findViewById<View>(ViewIds.ph_ad_close_progress).visibility = View.GONE
    }

    /**
     * Impressions are reported here as BANNER under the exit_ad placement, while trackAdShown
     * reports the same banner as BANNER_MEDIUM_RECT.
     */
    private class ExitBannerCallback : AdCallback() {
        override fun onAdClosed() {
            // Do nothing
        }

        override fun onAdImpression() {
            PremiumHelper.getInstance().analytics.reportAdImpression(AdManager.AdType.BANNER, "exit_ad")
        }
    }

    /**
     * Maps the AppLovin layout's child ids to the ad's assets; it inflates views, so the caller
     * runs it on Main.
     */
    private fun createMaxAdView(context: Context): MaxNativeAdView {
        val adViewBinder = MaxNativeAdViewBinder.Builder(Layouts.applovin_exit_native_ad)
            .setTitleTextViewId(ViewIds.native_ad_title)
            .setBodyTextViewId(ViewIds.native_ad_body)
            .setAdvertiserTextViewId(ViewIds.native_ad_advertiser)
            .setIconImageViewId(ViewIds.native_ad_icon)
            .setMediaContentViewGroupId(ViewIds.native_ad_media)
            .setOptionsContentViewGroupId(ViewIds.native_ad_options)
            .setCallToActionButtonId(ViewIds.native_ad_call_to_action)
            .build()
        return MaxNativeAdView(adViewBinder, context)
    }

    /**
     * Lets outside code clear the guard that onActivityShown checks.
     */
    fun resetInProgress() {
        inProgress = false
    }

    /**
     * Each resume launches its own main-thread coroutine. An activity that fails canShowOn leaves
     * the callback registered so a later resume can qualify, while the first one that passes
     * unregisters it and gets the exit views. If showing is no longer allowed, the callback is
     * simply removed.
     */
    private fun handleActivityResumed(activity: Activity) {
        CoroutineScope(Dispatchers.Main).launch {
            // The configuration read by shouldShowCalroNia is only checked once the ad manager is
            // initialized.
            adManager.awaitInitialized()
            if (shouldShowCalroNia()) {
                if (canShowOn(activity)) {
                    application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
                    lifecycleCallbacks = null
                    observeLifecycle(activity, forceShow = false)
                }
            } else {
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
                lifecycleCallbacks = null
            }
        }
    }

    /**
     * Reports the show under the exit_ad placement with the type chosen from isNative.
     */
    private fun trackAdShown(container: ExitViewContainer) {
        val adType =
            if (container.isNative) AdManager.AdType.NATIVE else AdManager.AdType.BANNER_MEDIUM_RECT
        PremiumHelper.getInstance().analytics.reportAdShown(adType, "exit_ad")
    }

    /**
     * alpha is reset to 0 so the fade always starts from transparent, for example after a dismiss
     * faded the view out. setListener(null) drops the GONE listener that onDismissClick left on
     * this view's animator, which would otherwise hide the background again when the fade-in ends.
     */
    private fun ViewGroup.fadeIn() {
        alpha = 0f
        visibility = View.VISIBLE

        animate()
            .alpha(1f)
            .setDuration(250L)
            .setListener(null)
            .start()
    }

    /**
     * Starts the sheet one background height below its rest position, for example translationY
     * 2000 for a 2000 px background, then slides it to 0 over 250 ms after a 200 ms delay. The
     * delay lets the fade-in lead the slide.
     */
    private fun ViewGroup.slideInView(exitBackground: View) {
        translationY = (exitBackground.height).toFloat()
        visibility = View.VISIBLE

        animate()
            .translationY(0f)
            .setStartDelay(200L)
            .setDuration(250L)
            .setInterpolator(K.b_2())
            .setListener(null)
            .start()
    }

    /**
     * The ad views are removed before the activity finishes, and the guard is cleared so a later
     * show on another activity is not blocked.
     */
    private fun onConfirmExit(activity: Activity, view: View?) {
        activity.findViewById<ViewGroup>(ViewIds.ad_container)
            .removeAllViews()
        inProgress = false
        activity.finish()
    }

    /**
     * The background fades over 500 ms while the sheet slides down after a 200 ms delay, so the
     * sheet's end listener runs last, at about 700 ms, and does all the cleanup.
     */
    private fun onDismissClick(
        exitBackground: ViewGroup, calroNiaContainer: ViewGroup,
        activity: Activity, forceShow: Boolean, view: View?
    ) {
        exitBackground.animate()
            .alpha(0f)
            .setDuration(500L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    exitBackground.visibility = View.GONE
                }
            })
            .start()
        calroNiaContainer.animate()
            .translationY(exitBackground.height.toFloat())
            .setStartDelay(200L)
            .setDuration(500L)
            .setInterpolator(K.b_2())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // For the restored default, 250dp at a density of 2.75 gives 687.5, which
                    // toInt truncates to 687 px.
                    val adContainer = activity.findViewById<ViewGroup>(ViewIds.ad_container)
                    adContainer.removeAllViews()
                    calroNiaContainer.visibility = View.GONE

                    // Reset the container's minimum height to its default of 250dp
                    val defaultMinHeight = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 250f,
                        activity.resources.displayMetrics
                    )
                    adContainer.minimumHeight = defaultMinHeight.toInt()

                    // Load the next ad the same way
                    observeLifecycle(activity, forceShow)

                    // Show the close progress again
                    activity.findViewById<View>(ViewIds.ph_ad_close_progress).visibility = View.VISIBLE

                    // Cleared once the sheet is hidden, so a new show does not stop on it half-way.
                    inProgress = false
                }
            })
            .start()
    }

    /**
     * On the first call, this inflates the overlay and then the dialog and returns true; adding
     * the overlay first puts the dialog above it in the content view. On later calls, it returns
     * true only when the ad container is empty, as it is after a dismiss or a confirm.
     */
    private fun prepareContainers(activity: Activity): Boolean {
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
        val calroNiaView = contentView.findViewById<View>(ViewIds.exit_bottom_sheet)

        if (calroNiaView == null) {
            val exitView = LayoutInflater.from(activity)
                .inflate(Layouts.exit_dialog, contentView, false)
            val transparentView = LayoutInflater.from(activity)
                .inflate(Layouts.exit_overlay, contentView, false)

            contentView.addView(transparentView)
            contentView.addView(exitView)

            ViewCompat.setOnApplyWindowInsetsListener(exitView) { _, insets ->
                if (insets.n()) {
                    // Remove the listener once the insets have been handled
                    ViewCompat.setOnApplyWindowInsetsListener(exitView, null)

                    // Apply the bottom inset as the confirm text's bottom margin
                    val exitContainerNative = exitView.findViewById<View>(ViewIds.confirm_exit_text)
                    // This cast expects the confirm text to sit inside a LinearLayout in the exit
                    // dialog layout.
                    val params = exitContainerNative.layoutParams as LinearLayout.LayoutParams
                    params.bottomMargin = insets.f(WindowInsetsCompat.Type.e()).d
                    exitContainerNative.layoutParams = params
                }
                insets
            }

            return true
        }

        // Returns false while an ad view is still attached, which stops observeLifecycle from
        // loading another one.
        return contentView.findViewById<ViewGroup>(ViewIds.ad_container).childCount == 0
    }
}
