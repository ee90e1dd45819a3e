/*
 * Dagger subcomponent in the messaging-activity scope that injects MessagingActivity using
 * MessagingActivityModule. Its factory binds the activity, the saved-state owner and an optional
 * defaultArgs Bundle, which is null unless given, so they are available to that module's
 * providers.
 */
package zendesk.messaging.android.internal.di

import android.os.Bundle

import dagger.BindsInstance
import dagger.Subcomponent

import unnamed.mma
import unnamed.ty

import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

@MessagingActivityScope
@Subcomponent(
    modules = [
        MessagingActivityModule::class
    ]
)
internal interface MessagingActivityComponent {
    fun inject(messagingActivity: MessagingActivity)

    @Subcomponent.Factory
    interface Factory {
        fun create(
            @BindsInstance activity: ty,
            @BindsInstance savedStateRegistryOwner: mma,
            @BindsInstance defaultArgs: Bundle? = null
        ): MessagingActivityComponent
    }
}
