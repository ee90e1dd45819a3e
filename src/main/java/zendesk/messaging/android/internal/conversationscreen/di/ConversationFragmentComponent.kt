/*
 * Dagger subcomponent in the conversation-fragment scope that injects ConversationFragment using
 * ConversationFragmentModule. Its factory binds the given activity, the saved-state owner and the
 * optional defaultArgs Bundle, which defaults to null, so module providers can request them.
 */
package zendesk.messaging.android.internal.conversationscreen.di

import android.os.Bundle

import dagger.BindsInstance
import dagger.Subcomponent

import unnamed.mma
import unnamed.ty

import zendesk.messaging.android.internal.conversationscreen.ConversationFragment

@ConversationFragmentScope
@Subcomponent(
    modules = [
        ConversationFragmentModule::class
    ]
)
internal interface ConversationFragmentComponent {
    fun inject(conversationFragment: ConversationFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(
            @BindsInstance activity: ty,
            @BindsInstance savedStateRegistryOwner: mma,
            @BindsInstance defaultArgs: Bundle? = null
        ): ConversationFragmentComponent
    }
}
