/*
 * Dialog fragment base that applies the session's language to the resources before the view is set
 * up. While the view exists it keeps two local broadcast receivers registered, one for the
 * theme-updated action and one for the language-updated action. onViewCreated and onDestroyView
 * are final, so subclasses hook in through onViewReady, which runs after both receivers are
 * registered.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import java.util.Locale;

public abstract class BaseThemeFragment extends androidx.fragment.app.DialogFragment {
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        applyLocale();
        super.onViewCreated(view, savedInstanceState);
        themeReceiver = new ActionReceiver(this, 3);
        languageReceiver = new ActionReceiver(this, 3);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(themeReceiver, new IntentFilter("current_theme_udpated"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(languageReceiver, new IntentFilter("current_language_udpated"));
        onViewReady();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(themeReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(languageReceiver);
    }

    public void onViewReady() {

    }

    public ActionReceiver themeReceiver;
    public ActionReceiver languageReceiver;

    /**
     * Needs an attached context. It sets both the process default locale and the resources'
     * configuration, so strings loaded afterwards use the session language.
     */
    public final void applyLocale() {
        Configuration conf = getContext().getResources().getConfiguration();
        Locale locale = new Locale(ServiceLocator.getSession().getLanguage2());
        Locale.setDefault(locale);
        conf.locale = locale;
        getContext().getResources().updateConfiguration(conf, getContext().getResources().getDisplayMetrics());
    }
}
