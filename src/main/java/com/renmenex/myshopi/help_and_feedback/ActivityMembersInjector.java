/*
 * Fills the config, appInfo and presenter fields of a HelpAndFeedbackActivity from three providers
 * given at construction. HelpAndFeedbackComponent builds it through create and calls injectMembers
 * from its inject method. Each injection calls get once on every provider, so with the component's
 * unscoped providers each activity receives a newly built presenter.
 */
package com.renmenex.myshopi.help_and_feedback;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.utils.ConnectionInfo;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<HelpAndFeedbackActivity> {
    private final Provider<ParameterDao> configProvider;

    private final Provider<ConnectionInfo> appInfoProvider;

    private final Provider<HelpAndFeedbackContract.Presenter> presenterProvider;

    public ActivityMembersInjector(Provider<ParameterDao> configProvider, Provider<ConnectionInfo> appInfoProvider, Provider<HelpAndFeedbackContract.Presenter> presenterProvider) {
        super();
        // These asserts only run when JVM assertions are enabled; otherwise a null provider is
        // stored and fails later, at get in injectMembers.
        assert configProvider != null;
        this.configProvider = configProvider;
        assert appInfoProvider != null;
        this.appInfoProvider = appInfoProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HelpAndFeedbackActivity> create(Provider<ParameterDao> configProvider, Provider<ConnectionInfo> appInfoProvider, Provider<HelpAndFeedbackContract.Presenter> presenterProvider) {
        return new ActivityMembersInjector(configProvider, appInfoProvider, presenterProvider);
    }

    @Override
    public void injectMembers(HelpAndFeedbackActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are package-private, which is why this injector must stay in the same package
        // as the activity.
        instance.config = configProvider.get();
        instance.appInfo = appInfoProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
