/*
 * Dagger subcomponent in the conversation-list-activity scope that injects
 * ConversationListFragment using ConversationsListFragmentModule. Its factory binds only the
 * supplied activity, with no saved-state owner or argument Bundle.
 */
package zendesk.messaging.android.internal.conversationslistscreen.di

import dagger.BindsInstance
import dagger.Subcomponent

import unnamed.ty

import zendesk.messaging.android.internal.conversationslistscreen.ConversationListFragment

@ConversationListActivityScope
@Subcomponent(
    modules = [
        ConversationsListFragmentModule::class
    ]
)
internal interface ConversationListFragmentComponent {
    fun inject(conversationsListFragment: ConversationListFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(
            @BindsInstance activity: ty,
        ): ConversationListFragmentComponent
    }
}
