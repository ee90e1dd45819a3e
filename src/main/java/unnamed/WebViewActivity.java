/*
 * Shows a page in a bridge-capable web view inside a data-bound layout with a top bar, a close
 * button and a bottom navigation bar. onCreate reads the URL, title and navigation flags from
 * intent extras. It configures the main web view, disables it under an indeterminate progress bar,
 * loads the URL, and then wires the bottom bar, the extra view and the window insets. Finished
 * pages go through onPageFinished to pageFinished, which updates the title, buttons and presenter.
 * When a second web view is open, it handles back presses first and is torn down by
 * destroyWebView.
 */
package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.WebViewBottomNavigation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import wendu.dsbridge.DWebView;

/**
 * Base activity that shows a page in a {@link DWebView} with an optional bottom navigation bar.
 *
 * <p>Subclasses may inject an extra view into the content layout via {@link #createExtraView()}.</p>
 */
public abstract class WebViewActivity extends BaseActivity implements ConfigMarker
{
    // Secondary web view shown in its own container; released by destroyWebView()
    public DWebView webView;

    /**
     * URL from the "web_view_url" extra. When absent it stays null and no page is loaded.
     */
    public String initialUrl;
    /**
     * Title from the "web_view_title" extra. When it is blank, pageFinished uses the page's own
     * title instead.
     */
    public String pageTitle;
    /**
     * Last finished URL, never null: pageFinished stores "" for a null URL.
     */
    public String currentUrl = "";
    /**
     * Set true by the first finished page; until then the reload button stays disabled.
     */
    public boolean pageLoaded = false;

    /**
     * Each navigation flag starts true and is overwritten in onCreate from its own extra.
     * updateNavigationButtons combines the flags with the web view's history.
     */
    public boolean navigationBackEnabled = true;
    public boolean navigationForwardEnabled = true;
    public boolean navigationReloadEnabled = true;
    public boolean navigationShareEnabled = true;
    public boolean navigationExternalEnabled = true;

    /**
     * Holds the secondary web view; destroyWebView removes it from binding.container and sets it
     * to null.
     */
    public FrameLayout webViewContainer;
    /**
     * Pending file-chooser callback, answered once in onActivityResult for request code 2 and then
     * cleared.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    public WebHostFragment binding;

    //region Lifecycle
    @Override
    public int getLayoutResourceId()
    {
        return -1;
    }

    @Override
    public View getView()
    {
        // DataBindingUtil.setContentView inflates activity_web_view and also makes it the
        // activity's content, so binding is available from here on. Later code still null-checks
        // it.
        binding = (WebHostFragment) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        return (binding != null) ? binding.contentView : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The URL is taken only when the extra is present; otherwise initialUrl keeps its earlier
        // value.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            String url = bundle.getString("web_view_url");
            if (url != null)
                this.initialUrl = url;
        }

        bundle = getIntent().getExtras();
        this.pageTitle = (bundle != null) ? bundle.getString("web_view_title") : null;
        // Only a non-empty title extra replaces the layout's title text here.
        if (pageTitle != null && pageTitle.length() > 0)
        {
            View view = (binding != null) ? binding.titleView : null;
            if (view instanceof TextView)
                ((TextView) view).setText(pageTitle);
        }

        View view = (binding != null) ? binding.closeButton : null;

        // The close button acts like back, so it walks back through web history before leaving.
        if (view != null)
            view.setOnClickListener(v -> onBackPressed());

        DWebView webView = getWebView();
        if (webView != null)
        {
            // Configured with the bridge flag off; the origin string is "" when no URL was given.
            configureWebView(webView, false, (initialUrl != null) ? initialUrl : "");

            String startUrl = initialUrl;

            DWebView pageView = getWebView();
            if (pageView != null)
            {
                List<View> disabledViews = new ArrayList();
                disabledViews.add(pageView);
                RelativeLayout progressParent = getWebViewContainer();
                // The web view is disabled but stays visible (disappearViews false) while the
                // progress bar sits at the top of the container.
                if (progressParent != null)
                    showProgressView(progressParent, disabledViews, false);
                if (startUrl != null)
                    pageView.loadUrl(startUrl);
            }
        }

        Bundle extras = getIntent().getExtras();
        // The bottom bar stays hidden unless "navigation_enabled" parses as true.
        // Boolean.parseBoolean ignores case, so "TRUE" shows the bar while "yes" or "1" leave it
        // hidden.
        boolean navigationEnabled = false;
        if (extras != null)
        {
            String flag = extras.getString("navigation_enabled");
            if (flag != null)
                navigationEnabled = Boolean.parseBoolean(flag);
        }
        view = binding != null ? binding.bottomNavigation : null;
        if (view != null)
            view.setVisibility(navigationEnabled ? View.VISIBLE : View.GONE);

        Bundle intentExtras = getIntent().getExtras();
        String navigationBackEnabledFlag;
        // Each button flag follows this pattern but defaults to true. An absent extra keeps the
        // button allowed, and any present value other than "true" turns it off.
        boolean navigationBackEnabled = true;
        if (intentExtras != null && (navigationBackEnabledFlag = intentExtras.getString("navigation_back")) != null)
            navigationBackEnabled = Boolean.parseBoolean(navigationBackEnabledFlag);
        this.navigationBackEnabled = navigationBackEnabled;

        Bundle intentExtras2 = getIntent().getExtras();
        String navigationForwardEnabledFlag;
        boolean navigationForwardEnabled = true;
        if (intentExtras2 != null && (navigationForwardEnabledFlag = intentExtras2.getString("navigation_forward")) != null)
            navigationForwardEnabled = Boolean.parseBoolean(navigationForwardEnabledFlag);
        this.navigationForwardEnabled = navigationForwardEnabled;

        Bundle intentExtras3 = getIntent().getExtras();
        String navigationReloadEnabledFlag;
        boolean navigationReloadEnabled = true;
        if (intentExtras3 != null && (navigationReloadEnabledFlag = intentExtras3.getString("navigation_reload")) != null)
            navigationReloadEnabled = Boolean.parseBoolean(navigationReloadEnabledFlag);
        this.navigationReloadEnabled = navigationReloadEnabled;

        Bundle intentExtras4 = getIntent().getExtras();
        String navigationShareEnabledFlag;
        boolean navigationShareEnabled = true;
        if (intentExtras4 != null && (navigationShareEnabledFlag = intentExtras4.getString("navigation_share")) != null)
            navigationShareEnabled = Boolean.parseBoolean(navigationShareEnabledFlag);
        this.navigationShareEnabled = navigationShareEnabled;

        Bundle intentExtras5 = getIntent().getExtras();
        String navigationExternalEnabledFlag;
        boolean navigationExternalEnabled = true;
        if (intentExtras5 != null && (navigationExternalEnabledFlag = intentExtras5.getString("navigation_external")) != null)
            navigationExternalEnabled = Boolean.parseBoolean(navigationExternalEnabledFlag);
        this.navigationExternalEnabled = navigationExternalEnabled;

        WebViewBottomNavigation v1 = (binding != null) ? binding.bottomNavigation : null;
        if (v1 != null)
            v1.setListener(new WebViewNavigationHandler(this));

        // Runs after every flag has been read, so the bar reflects them before any page loads.
        // Reload stays off until pageLoaded.
        updateNavigationButtons();

        if (binding != null)
        {
            ConstraintLayout root = binding.contentLayout;
            View extraView = createExtraView();
            if (extraView != null)
            {
                // ConstraintSet links views by id, so a view without one gets a generated id
                // first.
                if (extraView.getId() == View.NO_ID)
                    extraView.setId(View.generateViewId());
                root.addView(extraView);

                androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();

                constraints.clone(root);
                // Sides 3, 4, 6 and 7 are ConstraintSet TOP, BOTTOM, START and END. The extra view
                // is centred vertically and pinned to the end, and the title's end is tied to the
                // extra view's start.
                constraints.connect(extraView.getId(), 3, root.getId(), 3);
                constraints.connect(extraView.getId(), 4, root.getId(), 4);
                // 16 dp converted to pixels and truncated: at density 2.625 this gives 42 px.
                int margin = (int) (16 * getResources().getDisplayMetrics().density);
                constraints.connect(extraView.getId(), 7, root.getId(), 7, margin);
                constraints.connect(binding.titleView.getId(), 7, extraView.getId(), 6);

                constraints.applyTo(root);
            }
        }

        View rootView = getRootView();
        if (rootView == null) return;

        ViewCompat.setOnApplyWindowInsetsListener(rootView, (insetsView, insets) -> {
            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Applies the system-bar insets to the top bar, web view and bottom bar; the padding
            // set below then replaces the web view's bottom padding.
            updateWindowsInsets(insetsView, systemInsets);
            // With a 48 px navigation bar and a 700 px keyboard, the bottom padding becomes 700;
            // with the keyboard closed, it is 48.
            int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            DWebView insetsWebView = getWebView();
            if (insetsWebView != null) {
                // Pads the web view by the larger of the system and keyboard bottoms so its
                // content stays above whichever is taller.
                insetsWebView.setPadding(insetsWebView.getPaddingLeft(), insetsWebView.getPaddingTop(), insetsWebView.getPaddingRight(), Math.max(systemInsets.bottom, imeBottom));
            }
            // Consumed here, so child views receive no insets.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The secondary web view is released first, then the main one. Loading stops and the
        // chrome client is detached before destroy.
        destroyWebView();

        DWebView webView = getWebView();
        if (webView != null)
        {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.destroy();
        }
    }

    @Override
    public final void onBackPressed()
    {
        // An open secondary web view takes over back: it steps back through its own history and is
        // removed once it has none, without leaving the activity.
        if (webView != null)
        {
            if (webView.canGoBack())
                webView.goBack();
            else
                destroyWebView();
            return;
        }

        DWebView webView = getWebView();
        if (webView == null)
        {
            super.onBackPressed();
            return;
        }

        // For the main web view, back goes through its history while possible and otherwise leaves
        // the activity.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    public final void destroyWebView()
    {
        // Does nothing harmful when nothing is open: each step null-checks, and both fields end up
        // null.
        FrameLayout container = webViewContainer;
        if (container != null)
        {
            if (binding != null)
            {
                ViewGroup parent = binding.container;
                if (parent != null)
                    parent.removeView(container);
            }
        }
        webViewContainer = null;

        DWebView webView = this.webView;
        if (webView != null)
        {
            webView.setWebChromeClient(null);
            webView.stopLoading();
            webView.destroy();
        }
        this.webView = null;
    }

    @Override
    public final void showProgressView(ViewGroup parent, List disabledViews, boolean disappearViews)
    {
        parent.getClass();
        disabledViews.getClass();

        // Returns early while a progress bar is already showing, so repeated calls add no second
        // bar.
        if (getShowingProgress()) return;

        setProgressParent(parent);

        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(true);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        // -1 is RelativeLayout.TRUE, the value addRule expects for a rule with no anchor view.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

        int topMarginDp = -8;
        // -8 dp in pixels with integer division: at 480 dpi, 480 * -8 / 160 = -24, which moves the
        // bar up past the container's top edge.
        int pixels = getResources().getDisplayMetrics().densityDpi * topMarginDp / 160;
        params.topMargin = pixels;

        progressBar.setLayoutParams(params);

        setProgressBar(progressBar);
        setDisabledViews(disabledViews);

        Iterator iterator = disabledViews.iterator();
        while (iterator.hasNext())
        {
            View view = (View) iterator.next();
            view.setEnabled(false);
            // Views are always disabled. With disappearViews they are also made invisible, after
            // any running animation is cleared.
            if (disappearViews)
            {
                view.clearAnimation();
                view.setVisibility(View.INVISIBLE);
            }
        }

        ViewGroup parentViewGroup = getProgressParent();
        if (parentViewGroup != null)
            parentViewGroup.addView(getProgressBar());
        setShowingProgress(true);
    }

    @Override
    public final void hideProgressView()
    {
        // Posted to the UI thread so callers on any thread can hide the progress bar.
        runOnUiThread(new ProgressHostHideRunnable(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 needs nothing beyond the superclass. Code 2 parses the chooser result
        // with FileChooserParams.parseResult, which may be null, and passes it to the pending
        // callback.
        if (requestCode == 1)
            return;


        if (requestCode == 2 && fileChooserCallback != null)
        {
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            fileChooserCallback.onReceiveValue(results);
            // Cleared so the same callback is never answered twice.
            fileChooserCallback = null;
        }
    }
    //endregion

    //region DWebView Config
    public boolean allowJavaScriptOpenWindows()
    {
        return false;
    }

    public void configureWebView(DWebView webView, boolean dsBridge, String origin)
    {
        // Enables JavaScript, DOM storage, databases, file and content access and multiple
        // windows. Media may autoplay, and pages are fitted to the screen width. The dsBridge flag
        // goes to both the view client and the chrome client.
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(allowJavaScriptOpenWindows());
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        webView.setWebViewClient(new WebClientHandler(dsBridge, this));
        webView.setWebChromeClient(new WebChromeHandler(this, dsBridge, webView));
    }
    //endregion

    //region Custom WebViewClient
    public boolean shouldOverrideUrlLoading(String url)
    {
        // Throws on a null url. Returning false lets the web view load every URL itself.
        url.getClass();
        return false;
    }

    public void onPageFinished(String url)
    {
        pageFinished(url);
    }

    /** The screen's steps when a page finishes; the signed-in screens hand their page finish here from their presenter. */
    public void pageFinished(String url)
    {
        // Set before updateNavigationButtons below, so this finish already makes reload available.
        pageLoaded = true;
        currentUrl = url != null ? url : "";

        int flag = AppUrlHelper.defaultFlag;
        // The page's own title from the main web view is used only when no title extra was given
        // and that page title is not blank.
        if (TextFormatUtils.isBlankOrEmpty(pageTitle))
        {
            DWebView webView = (binding != null) ? (binding.webView) : null;
            String title = (webView != null) ? webView.getTitle() : null;
            if (!TextFormatUtils.isBlankOrEmpty(title))
            {
                View titleView = (binding != null) ? (binding.titleView) : null;
                if (titleView instanceof TextView)
                    ((TextView) titleView).setText(title);
            }
        }

        updateNavigationButtons();

        if (url != null && kotlin.text.StringsKt.startsWith(url, "exampleapp://", false))
        {
            Intent result = new Intent();
            result.putExtra("url", url);
            setResult(Activity.RESULT_OK, result);
            finish();
        }

        WebViewPresenter presenter = (WebViewPresenter) getPresenter();
        if (presenter != null)
            presenter.onPageUrlChanged(url);
    }
    //endregion

    public View createExtraView()
    {
        return null;
    }

    //region Navigation + Misc
    public final void updateNavigationButtons()
    {
        if (binding == null) return;

        DWebView webView = binding.webView;
        WebViewBottomNavigation bottomNavigation = binding.bottomNavigation;

        // Without a web view, history is ignored and only the flag decides. Reload needs both its
        // flag and a finished page. bottomNavigation is used without a null check, so the layout
        // must contain it.
        boolean canGoBack = navigationBackEnabled && (webView != null ? webView.canGoBack() : true);
        boolean canGoForward = navigationForwardEnabled && (webView != null ? webView.canGoForward() : true);
        boolean reloadEnabled = navigationReloadEnabled && pageLoaded;

        bottomNavigation.setBackEnabled(canGoBack);
        bottomNavigation.setForwardEnabled(canGoForward);
        bottomNavigation.setReloadEnabled(reloadEnabled);
        bottomNavigation.setShareEnabled(navigationShareEnabled);
        bottomNavigation.setExternalEnabled(navigationExternalEnabled);
    }

    public DWebView getWebView()
    {
        return (binding != null) ? (binding.webView) : null;
    }

    public RelativeLayout getWebViewContainer()
    {
        return (binding != null) ? binding.container : null;
    }

    @Override
    public View getRootView()
    {
        return (binding != null) ? binding.rootView : null;
    }

    @Override
    public void updateAppearance()
    {
        // Re-applies theme colors to the title, close button, top bar, root and container, so a
        // theme change recolors them. The title also gets the heading text style.
        super.updateAppearance();

        if (binding == null) return;

        TextView titleView = binding.titleView;
        titleView.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.colorTextPrimary));
        binding.closeButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.colorTextPrimary));
        binding.topBar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.colorPrimary));
        binding.rootView.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg));
        binding.container.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface));

        titleView.setTextAppearance(R.style.heading_5_bold);
    }

    @Override
    public boolean updateWindowsInsets(View view, Insets insets)
    {
        view.getClass();
        insets.getClass();

        // Returns false without touching any view when there is no binding. Otherwise the top bar
        // takes the top inset, the web view and bottom bar take the bottom inset, and it returns
        // true. Example: a 24 px status bar and a 48 px navigation bar give top padding 24 and
        // bottom padding 48.
        int bottomInset = insets.bottom;
        if (binding == null) return false;

        View topBar = binding.topBar;
        topBar.getClass();
        int paddingTop = insets.top;
        topBar.setPadding(topBar.getPaddingLeft(), paddingTop, topBar.getPaddingRight(), topBar.getPaddingBottom());

        DWebView webView = binding.webView;
        webView.getClass();
        InrWarning.applyBottomInset(webView, bottomInset);

        WebViewBottomNavigation bottomNavigation = binding.bottomNavigation;
        bottomNavigation.getClass();
        bottomNavigation.setPadding(bottomNavigation.getPaddingLeft(), bottomNavigation.getPaddingTop(), bottomNavigation.getPaddingRight(), bottomInset);
        return true;
    }
    //endregion
}
