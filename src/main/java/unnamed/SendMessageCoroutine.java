/*
 * A coroutine body that records one change, from an operation to a data source, in an action card
 * repository. create copies the captured fields with a new continuation. invoke builds a fresh
 * instance and runs it. invokeSuspend dispatches the change once and never suspends.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

    public final class SendMessageCoroutine extends esb implements Function2 {
        /**
         * The repository the change is dispatched to. Its currentVersion is read when the body
         * runs, not at construction.
         */
        public final ActionCardRepository controller;
        public final Operation source;
        public final ActionCardDataSource target;
        public final boolean shouldAnimate;

        public SendMessageCoroutine(ActionCardRepository actionCardRepository, Operation operation, ActionCardDataSource actionCardDataSource, boolean shouldAnimate, nj2<? super SendMessageCoroutine> continuation) {
            // Arity 2 matches the two-argument invoke below.
            super(2, continuation);
            this.controller = actionCardRepository;
            this.source = operation;
            this.target = actionCardDataSource;
            this.shouldAnimate = shouldAnimate;
        }

        @Override
        public final nj2 create(Object object, nj2 continuation) {
            return new SendMessageCoroutine(
                    this.controller,
                    this.source,
                    this.target,
                    this.shouldAnimate,
                    continuation);
        }

        @Override
        public final Object invoke(Object object, Object object2) {
            // Each invocation runs on a new instance from create, so this instance's fields are
            // only a template.
            return ((SendMessageCoroutine)create(object, (nj2)object2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            do2 coroutineSingletons = do2.COROUTINE_SUSPENDED;
            ResultKt.a(obj);
            ActionCardRepository actionCardRepository = this.controller;
            int i = actionCardRepository.currentVersion;
            // The change is tagged with currentVersion read just before dispatch, so it reflects
            // the repository when the body runs. shouldAnimate is forwarded and the following flag
            // is always true.
            actionCardRepository.dispatch(new ActionCardRepository.Change(this.source, this.target, i, 0, 8, null), this.shouldAnimate, true, null);
            return Unit.INSTANCE;
        }
    }
