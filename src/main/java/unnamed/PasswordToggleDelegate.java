/*
 * Keeps a TextView's transformation method and input filters in step with one boolean flag.
 * setPasswordVisible stores the flag, then rewrites the view's transformation through
 * wrapTransformation and its filter array through updateFilters, and both read the flag. With the
 * flag true, its initial value, the current method is wrapped in a PasswordToggleTransformation
 * and this delegate's PasswordFilter is appended. With it false, the wrapper is removed and every
 * PasswordFilter is stripped. onTransformChanged reapplies only the transformation side.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class PasswordToggleDelegate extends TextViewHelper {
	/**
	 * This delegate owns a single filter instance; the identity check in updateFilters stops it
	 * being appended twice.
	 */
	public final PasswordFilter filter;
	public boolean passwordVisible;
	public final TextView textView;

	public PasswordToggleDelegate(TextView textView) {
		this.textView = textView;
		// The constructor stores true but does not apply it to the view; the view changes only
		// once setPasswordVisible or onTransformChanged(true) runs.
		this.passwordVisible = true;
		this.filter = new PasswordFilter(textView);
	}

	@Override
	public final InputFilter[] updateFilters(InputFilter[] inputFilterArr) {
		boolean z = this.passwordVisible;
		PasswordFilter passwordFilter = this.filter;
		if (!z) {
			// Records the index of every PasswordFilter, including ones this delegate did not
			// create.
			SparseArray sparseArray = new SparseArray(1);
			for (int i = 0; i < inputFilterArr.length; i++) {
				InputFilter inputFilter = inputFilterArr[i];
				if (inputFilter instanceof PasswordFilter) {
					sparseArray.put(i, inputFilter);
				}
			}
			// With nothing to remove, the caller's own array is returned rather than a copy.
			if (sparseArray.size() == 0) {
				return inputFilterArr;
			}
			int length = inputFilterArr.length;
			// For [A, P, B] with P at index 1, the result is the length-2 array [A, B], with order
			// kept.
			InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArray.size()];
			int i2 = 0;
			for (int i3 = 0; i3 < length; i3++) {
				if (sparseArray.indexOfKey(i3) < 0) {
					inputFilterArr2[i2] = inputFilterArr[i3];
					i2++;
				}
			}
			return inputFilterArr2;
		}
		int length2 = inputFilterArr.length;
		for (int i4 = 0; i4 < length2; i4++) {
			// The check compares identity, so an equal but distinct PasswordFilter does not count
			// and this one is still appended.
			if (inputFilterArr[i4] == passwordFilter) {
				return inputFilterArr;
			}
		}
		InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length + 1];
		System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length2);
		inputFilterArr3[length2] = passwordFilter;
		return inputFilterArr3;
	}

	@Override
	public final boolean isPasswordVisible() {
		return this.passwordVisible;
	}

	@Override
	public final void onTransformChanged(boolean z) {
		// With false the view is left untouched.
		if (z) {
			TextView textView = this.textView;
			textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
		}
	}

	@Override
	public final void setPasswordVisible(boolean z) {
		this.passwordVisible = z;
		TextView textView = this.textView;
		textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
		textView.setFilters(updateFilters(textView.getFilters()));
	}

	@Override
	public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
		boolean z = this.passwordVisible;
		if (z) {
			// The text is already masked by the wrapper or by a plain
			// PasswordTransformationMethod, so no extra layer is added.
			if (transformationMethod instanceof PasswordToggleTransformation) {
				return transformationMethod;
			}
			if (transformationMethod instanceof PasswordTransformationMethod) {
				return transformationMethod;
			}
			return new PasswordToggleTransformation(transformationMethod);
		} else if (transformationMethod instanceof PasswordToggleTransformation) {
			// Restores the method captured when wrapping; a plain PasswordTransformationMethod is
			// returned as it is, not removed.
			return ((PasswordToggleTransformation) transformationMethod).original;
		} else {
			return transformationMethod;
		}
	}
}
