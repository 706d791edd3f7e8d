/*
 * Builds EditViewModel instances for dependency injection, taking the context, billing handler and
 * domain model from three providers. get reads every provider on each call, so each call yields a
 * new view model. create wraps the providers in a factory, and newEditViewModel builds a view
 * model directly from values already in hand.
 */
package com.tools.screenshot.editing.image;

import android.content.Context;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.monetization.BillingHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditViewModel_Factory implements Factory<EditViewModel> {
    private final Provider<Context> contextProvider;

    private final Provider<BillingHandler> billingHandlerProvider;

    private final Provider<DomainModel> domainModelProvider;

    public EditViewModel_Factory(Provider<Context> contextProvider, Provider<BillingHandler> billingHandlerProvider, Provider<DomainModel> domainModelProvider) {
        this.contextProvider = contextProvider;
        this.billingHandlerProvider = billingHandlerProvider;
        this.domainModelProvider = domainModelProvider;
    }

    @Override
    public EditViewModel get() {
        // Providers are read in constructor order: context, then billing handler, then domain
        // model.
        return new EditViewModel(contextProvider.get(), billingHandlerProvider.get(), domainModelProvider.get());
    }

    public static Factory<EditViewModel> create(Provider<Context> contextProvider, Provider<BillingHandler> billingHandlerProvider, Provider<DomainModel> domainModelProvider) {
        return new EditViewModel_Factory(contextProvider, billingHandlerProvider, domainModelProvider);
    }

    public static EditViewModel newEditViewModel(Context context, BillingHandler billingHandler, DomainModel domainModel) {
        return new EditViewModel(context, billingHandler, domainModel);
    }
}
