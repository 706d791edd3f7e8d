/*
 * Supplies a ViewModelProvider.Factory to the dependency graph. The factory creates view models
 * from a map of providers keyed by class.
 */
package com.tools.screenshot.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.util.Map;

import javax.inject.Provider;

import dagger.Provides;

@dagger.Module
public class ViewModelModule {

    /**
     * Creates each view model with the provider the component keeps for its class.
     */
    @Provides
    ViewModelProvider.Factory factory(final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The lookup uses the exact class asked for, so a subclass or superclass of a
                // bound class does not match.
                Provider<ViewModel> creator = creators.get(modelClass);
                if (creator == null) {
                    // Fails at once for a class with no provider in the map, instead of returning
                    // null.
                    throw new IllegalArgumentException("Unknown view model " + modelClass);
                }
                // The unchecked cast holds as long as each map entry's provider makes objects of
                // its key's class.
                return (T) creator.get();
            }
        };
    }
}
