/*
 * Adapts a Play services OnFailureListener to one of three behaviours fixed by the kind given at
 * construction. Kinds 0 and 1 pass the awaiter and the exception on to FailureRouter or
 * ErrorRouter, with leading integers drawn from SeedProvider or TokenProvider. Any other kind
 * casts the awaiter to AwaiterCallback, completes it with null and steps TaskState's shared
 * counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureHandler implements OnFailureListener {
    /**
     * Values other than 0 and 1 all fall to the default branch.
     */
    public final int kind;
    public final LocationAwaiter locationAwaiter;

    public FailureHandler(LocationAwaiter locationAwaiter, int kind) {
        this.kind = kind;
        this.locationAwaiter = locationAwaiter;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        switch (this.kind) {
            case 0: {
                Object[] args = {locationAwaiter, it};
                // The inline nextSeed() below is the fourth draw, so the router's third parameter
                // gets a later seed than its fourth and fifth.
                int first = SeedProvider.nextSeed();
                int second = SeedProvider.nextSeed();
                int third = SeedProvider.nextSeed();
                FailureRouter.route(first, 1195661907, SeedProvider.nextSeed(), second, third, args, -1195661907);
                return;
            }
            case 1: {
                Object[] args = {locationAwaiter, it};
                // This token is drawn before the three inline ones, so it is the first draw even
                // though it sits in the fourth position.
                int token = TokenProvider.nextToken();
                ErrorRouter.route(TokenProvider.nextToken(), TokenProvider.nextToken(), TokenProvider.nextToken(), token, -1107737887, args, 1107737887);
                return;
            }
            default: {
                int index = TaskState.Counters.stateIndex;
                int next = ((index | 0x69) << 1) - (index ^ 0x69);
                TaskState.Counters.stateFlag = next % 128;
                int parity = next % 2;
                ((AwaiterCallback) locationAwaiter).complete(null);
                if (parity == 0) {
                    throw null;
                }
                return;
            }
        }
    }
}
