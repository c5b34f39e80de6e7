package com.example.gameland;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources are in the asked language, and makes that language the
 * default Locale, which Main.Lan reads to decide the next flip.
 */
public class Language {
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // A copy, so the caller's context keeps its own configuration; only the returned context
        // uses the new language.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
