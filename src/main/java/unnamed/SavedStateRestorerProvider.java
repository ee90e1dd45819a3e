/*
 * Builds a Bundle in one of two modes chosen by constructor. Mode 1 registers itself with a
 * registry and saves an insertion-ordered set as a string list. Mode 0 wraps a ty.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SavedStateRestorerProvider implements ima {
	public final int mode;
	public final Object payload;

	public SavedStateRestorerProvider(jma savedStateRegistry) {
		this.mode = 1;
		this.payload = new LinkedHashSet();
		// Mode and set are assigned before registering, so the registry receives a fully set-up
		// provider.
		savedStateRegistry.c("androidx.savedstate.Restarter", this);
	}

	@Override
	public final Bundle a() {
		switch (this.mode) {
			case 1: {
				Pair[] pairArr = new Pair[0];
				Bundle bundle = sbf.a(Arrays.copyOf(pairArr, 0));
				List classNamesList = CollectionsKt.g0((LinkedHashSet) this.payload);
				classNamesList.getClass();
				// putStringArrayList takes an ArrayList, so the list is reused if it already is
				// one and copied otherwise.
				ArrayList arrayList = classNamesList instanceof ArrayList ? (ArrayList) classNamesList : new ArrayList((Collection) classNamesList);
				bundle.putStringArrayList("classes_to_restore", (ArrayList) arrayList);
				return bundle;
			}
			default: {
				Bundle bundle = new Bundle();
				((ty) this.payload).getDelegate().getClass();
				return bundle;
			}
		}
	}

	public SavedStateRestorerProvider(ty chatGPTHelper) {
		this.mode = 0;
		this.payload = chatGPTHelper;
	}
}
